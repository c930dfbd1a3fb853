package unnamed;

import java.lang.reflect.Field;

import Core.Phone;

/** What a player does again and again: reach a screen, jump, play a level through. */
final class Play {

    /** The main menu, as after the splash. */
    static MenuScreen menu() {
        // State 2 skips the sound prompt and the splash.
        Phone.show(1, 0);
        MenuScreen.screenState = 2;
        ((MenuScreen) Phone.screen()).loadMenu();
        return (MenuScreen) Phone.screen();
    }

    /** Moves the menu's focus from the first item to item (two a row) and presses fire. */
    static void choose(int item) {
        // Two items a row: item 3 is one down and one right.
        for (int i = 0; i < item / 2; i++) {
            Phone.key(Phone.DOWN);
        }
        if (item % 2 == 1) {
            Phone.key(Phone.RIGHT);
        }
        Phone.key(Phone.FIRE);
    }

    /** Level n, opened through the loading screen as the level grid opens it. */
    static LevelScreen level(int n) {
        Phone.show(14, 0);
        ((LoadingScreen) Phone.screen()).startCountdownWithArg((short) 24, n);
        // Six frames let the loading countdown end on the level.
        Phone.frames(6);
        return (LevelScreen) Phone.screen();
    }

    /** Opens the in-game menu and chooses item (0 continue, 1 sound, 2 exit). */
    static void inGameMenu(int item) {
        Phone.key(Phone.RIGHT_SOFT);
        Phone.frames(1);
        for (int i = 0; i < item; i++) {
            Phone.key(Phone.DOWN);
        }
        Phone.key(Phone.FIRE);
    }

    static void jump(int key) {
        Phone.key(key);
        Phone.frames(12);
    }

    /** The key that jumps the frog to a leaf in line with it (row * 8 + column). */
    static int keyTo(int cell) {
        // Cells are numbered row * 8 + column, so cell 13 is row 1, column 5.
        int row = cell / 8;
        int column = cell % 8;
        // A route cell is in line with the frog, so only its row or its column differs.
        if (row != FrogLevel2.frogRow) {
            return row < FrogLevel2.frogRow ? Phone.LEFT : Phone.RIGHT;
        }
        return column < FrogLevel2.frogCol ? Phone.UP : Phone.DOWN;
    }

    /** Plays the level being played through, by the guide's way, and waits for the next. */
    static void solve() {
        FrogLevel guide = new FrogLevel();
        guide.loadLevel();
        // An empty route means the guide found no way, so fail at once rather than play nothing.
        if (guide.route.length == 0) {
            throw new AssertionError("no way through level " + LevelScreen.level);
        }
        for (int i = 0; i < guide.route.length; i++) {
            jump(keyTo(guide.route[i]));
        }
        // 60 frames for the level to end and the next one to open.
        Phone.frames(60);
    }

    /** Runs the clock of the level out. */
    static void timeOut() {
        // At 1 the clock runs out within the 16 frames of its next count.
        LevelScreen.timeLeft = 1;
        Phone.frames(16);
    }

    static Object get(Object owner, String name) {
        try {
            // A Class means a static field, read with no owner; only fields declared on that class
            // are found, not inherited ones.
            Field field = (owner instanceof Class ? (Class) owner : owner.getClass()).getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner instanceof Class ? null : owner);
        } catch (Exception e) {
            // Wraps reflection errors so tests need not declare them.
            throw new RuntimeException(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            Field field = (owner instanceof Class ? (Class) owner : owner.getClass()).getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner instanceof Class ? null : owner, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
