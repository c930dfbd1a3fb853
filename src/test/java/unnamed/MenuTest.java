/*
 * Checks the menu flow by driving the emulated phone with keys, taps and frame steps, then reading
 * the static MenuScreen.screenState and sound flag. The screen states are 0 for the sound prompt,
 * 1 for the splash, 2 for the main menu and 3 for options. Each test resets state first, either by
 * writing screenState or by calling Play.menu and Phone.clearSave, because these statics carry
 * over from one test to the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import Core.Phone;
import Core.SoundPlayer;

public class MenuTest {

    /**
     * A single shared player, so a sound setting made in one test stays visible to the next.
     */
    private static final SoundPlayer SOUND = SoundPlayer.instance;

    @Test
    public void soundPromptAnswersBothSoftKeysAndBothButtons() {
        // Each pair is a key and the expected sound flag: left soft turns sound off and right soft
        // turns it on.
        int[][] answers = { { Phone.LEFT_SOFT, 0 }, { Phone.RIGHT_SOFT, 1 } };
        for (int i = 0; i < answers.length; i++) {
            // Forces the sound prompt again before each answer, because answering moves the state
            // on to 1.
            MenuScreen.screenState = 0;
            Phone.key(answers[i][0]);
            assertEquals(1, MenuScreen.screenState);
            assertEquals(answers[i][1] == 1, SOUND.isEnabled());
        }
        MenuScreen.screenState = 0;
        // A tap at the bottom left answers like the left soft key, so sound ends up off.
        Phone.tap(20, 310);
        assertEquals(1, MenuScreen.screenState);
        assertFalse(SOUND.isEnabled());
        MenuScreen.screenState = 0;
        // A tap at the bottom right answers like the right soft key, so sound ends up on.
        Phone.tap(220, 310);
        assertEquals(1, MenuScreen.screenState);
        assertTrue(SOUND.isEnabled());
    }

    @Test
    public void splashPlaysIntoTheMainMenu() {
        Phone.show(1, 0);
        MenuScreen.screenState = 0;
        Phone.key(Phone.RIGHT_SOFT);
        // After 100 frames the splash is still running, and 60 frames more bring up the main menu.
        Phone.frames(100);
        assertEquals(1, MenuScreen.screenState);
        Phone.frames(60);
        assertEquals(2, MenuScreen.screenState);
    }

    @Test
    public void mainMenuMovesWithTheKeysAndByTapping() {
        Phone.clearSave();
        Play.menu();
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.DOWN);
        // Items sit two to a row, so RIGHT then DOWN reaches row 1, column 1, which is 1 * 2 + 1 =
        // 3.
        assertEquals(3, ((Integer) Play.get(MenuScreen.class, "selection")).intValue());
        Phone.key(Phone.UP);
        Phone.key(Phone.LEFT);
        assertEquals(0, ((Integer) Play.get(MenuScreen.class, "selection")).intValue());
        // the right column's first item: a tap selects it, a second tap opens options
        Phone.tap(120 + 65, 320 - 100);
        assertEquals(1, ((Integer) Play.get(MenuScreen.class, "selection")).intValue());
        assertEquals(2, MenuScreen.screenState);
        Phone.tap(120 + 65, 320 - 100);
        assertEquals(3, MenuScreen.screenState);
    }

    @Test
    public void optionsToggleSoundAndOpenTheHighScores() {
        Play.menu();
        // choose(1) presses RIGHT then FIRE, which opens options as state 3.
        Play.choose(1);
        assertEquals(3, MenuScreen.screenState);
        boolean sound = SOUND.isEnabled();
        // Fire on the first option flips the sound flag, and a second fire flips it back.
        Phone.key(Phone.FIRE);
        assertEquals(!sound, SOUND.isEnabled());
        Phone.key(Phone.FIRE);
        assertEquals(sound, SOUND.isEnabled());
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        assertTrue(Phone.screen() instanceof HighScoreScreen);
        // Lets the high-score screen draw before the right soft key is pressed to leave it.
        Phone.frames(5);
        Phone.key(Phone.RIGHT_SOFT);
        assertTrue(Phone.screen() instanceof MenuScreen);
        assertEquals(2, MenuScreen.screenState);
        // the third item goes back to the main menu
        Play.choose(1);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        assertEquals(2, MenuScreen.screenState);
    }

    @Test
    public void playOpensTheLevelGridAndALevelThroughLoading() {
        Phone.clearSave();
        Play.menu();
        Play.choose(0);
        assertTrue(Phone.screen() instanceof PageGridScreen);
        Phone.key(Phone.FIRE);
        assertTrue(Phone.screen() instanceof LoadingScreen);
        Phone.frames(6);
        assertTrue(Phone.screen() instanceof LevelScreen);
        // A fresh save starts on level 1 with 3 lives.
        assertEquals(1, LevelScreen.level);
        assertEquals(3, LevelScreen.lives);
    }

    @Test
    public void aboutTellsHowToPlayAndGoesBack() {
        Phone.clearSave();
        Play.menu();
        Play.choose(3);
        AboutScreen about = (AboutScreen) Phone.screen();
        String[] lines = (String[]) Play.get(about, "lines");
        assertEquals("Frog Jump", lines[0]);
        for (int i = 0; i < lines.length; i++) {
            // Every line of the about text must fit the screen's clip width less a 20-pixel
            // margin.
            assertTrue(lines[i], Core.GameCanvas.navigator.layout.stringWidth(lines[i]) <= about.clipWidth - 20);
        }
        Phone.frames(1);
        Phone.key(Phone.RIGHT_SOFT);
        assertTrue(Phone.screen() instanceof MenuScreen);
        assertEquals(2, MenuScreen.screenState);
    }
}
