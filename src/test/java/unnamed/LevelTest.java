/*
 * Plays levels through the Play helpers and checks the rules: jumps by key and by tap, the clock
 * and lives, scores and saves. It also covers the in-game menu, bonus levels and continuing a
 * saved game. Level state is held in static fields and the save in the record store, so the tests
 * that read a save clear it first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import Core.DataStream;
import Core.GameCanvas;
import Core.Phone;
import Core.SoundPlayer;

public class LevelTest {

    @Test
    public void theFrogJumpsWithTheKeysAndTheLeafLeftSinks() {
        Play.level(1);
        assertEquals(0, FrogLevel2.frogRow);
        assertEquals(2, FrogLevel2.frogCol);
        // LEFT is refused. RIGHT adds 1 to the row and UP takes 1 from the column, the same steps
        // as FrogLevel's ROW_STEP and COLUMN_STEP.
        Play.jump(Phone.LEFT);
        assertEquals("no way back", 0, FrogLevel2.frogRow);
        Play.jump(Phone.RIGHT);
        assertEquals(1, FrogLevel2.frogRow);
        assertFalse(LevelScreen.board.cells[0][2].enabled);
        Play.jump(Phone.UP);
        assertEquals(1, FrogLevel2.frogCol);
        Play.jump(Phone.UP);
        assertEquals(0, FrogLevel2.frogCol);
    }

    @Test
    public void theFrogJumpsToALeafTappedInLineWithIt() {
        Play.level(1);
        // Taps follow the layout of FrogLevel.paint: x = originX + row * 35 and y = originY +
        // column * 25. Twelve frames after each tap let a jump finish.
        FrogLevel2 board = LevelScreen.board;
        // (3, 2) is in line but (1, 2) stands before it
        Phone.tap(board.originX + 3 * 35, board.originY + 2 * 25);
        Phone.frames(12);
        assertEquals(0, FrogLevel2.frogRow);
        Phone.tap(board.originX + 35, board.originY + 2 * 25);
        Phone.frames(12);
        assertEquals(1, FrogLevel2.frogRow);
        Phone.tap(board.originX + 35, board.originY);
        Phone.frames(12);
        assertEquals("a leaf stands between", 2, FrogLevel2.frogCol);
    }

    @Test
    public void theClockCountsAndRunningOutCostsALife() {
        Play.level(2);
        Phone.frames(32);
        assertEquals(118, LevelScreen.timeLeft);
        // Running out leaves 2 lives. After 40 frames, level 2 starts again with a full clock and
        // the frog back at column 4.
        Play.timeOut();
        assertEquals(2, LevelScreen.lives);
        Phone.frames(40);
        assertEquals(2, LevelScreen.level);
        assertTrue("the level starts again", LevelScreen.timeLeft > 117);
        assertEquals(4, FrogLevel2.frogCol);
    }

    @Test
    public void aPassedLevelScoresAndIsSaved() {
        Phone.clearSave();
        Play.level(1);
        Play.solve();
        assertEquals(2, LevelScreen.level);
        assertEquals(1500, LevelScreen.score);
        DataStream save = GameCanvas.navigator.dataStream;
        assertTrue(save.open(false));
        assertEquals(2, save.getLevel());
    }

    @Test
    public void allTwentyFourLevelsPlayInTurn() {
        Phone.clearSave();
        Play.level(1);
        for (int level = 1; level <= 21; level++) {
            assertEquals(level, LevelScreen.level);
            Play.solve();
            // After levels 6, 12 and 18 the game goes to bonus level 21 + level / 6, that is 22,
            // 23 and 24. One jump and a clock set to 1 end the bonus, and the next pass expects
            // the level after: 6, then 22, then 7. Level 21 ends in the result screen with won 1.
            if (level % 6 == 0) {
                int bonus = 21 + level / 6;
                assertEquals(bonus, LevelScreen.level);
                Play.jump(Phone.RIGHT);
                LevelScreen.timeLeft = 1;
                Phone.frames(60);
            }
        }
        assertEquals(3, LevelScreen.lives);
        assertTrue(Phone.screen() instanceof ResultScreen);
        assertEquals(1, ((Integer) Play.get(Phone.screen(), "won")).intValue());
    }

    @Test
    public void bonusLevelsGiveALife() {
        Play.level(24);
        int lives = LevelScreen.lives;
        // the frog at (4, 5) reaches the lily of (5, 1) by (4, 2), (4, 0), (5, 0)... by the guide
        Play.solve();
        // Solving bonus level 24 adds a life and goes on to 19, the level after 18, as in the run
        // above.
        assertEquals(lives + 1, LevelScreen.lives);
        assertEquals(19, LevelScreen.level);
    }

    @Test
    public void theInGameMenuContinuesTogglesSoundAndExitsWithASave() {
        Phone.clearSave();
        Play.level(3);
        Phone.key(Phone.RIGHT_SOFT);
        Phone.frames(1);
        assertTrue(Phone.screen() instanceof InGameMenuScreen);
        int time = LevelScreen.timeLeft;
        Phone.frames(40);
        assertEquals("the game waits", time, LevelScreen.timeLeft);
        Phone.key(Phone.FIRE);
        assertTrue(Phone.screen() instanceof LevelScreen);
        Phone.key(Phone.RIGHT_SOFT);
        Phone.frames(1);
        boolean sound = SoundPlayer.instance.isEnabled();
        // DOWN moves to the sound item, where each FIRE flips the sound. A further DOWN and FIRE
        // exit to the menu, saving level 3 as unfinished.
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        assertEquals(!sound, SoundPlayer.instance.isEnabled());
        Phone.key(Phone.FIRE);
        assertEquals(sound, SoundPlayer.instance.isEnabled());
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        assertTrue(Phone.screen() instanceof MenuScreen);
        assertEquals(2, MenuScreen.screenState);
        DataStream save = GameCanvas.navigator.dataStream;
        assertTrue(save.open(false));
        assertEquals(3, save.getLevel());
        assertFalse(save.isFinished());
    }

    @Test
    public void aSavedGameContinuesAndUnlocksTheLevelsReached() {
        Phone.clearSave();
        Play.level(1);
        Play.solve();
        Play.solve();
        int score = LevelScreen.score;
        Play.inGameMenu(2);
        // as after a restart: a new menu reads the save
        Play.menu();
        // Item 0 continues from the save through LoadingScreen; six frames bring back level 3 with
        // its score.
        Play.choose(0);
        assertTrue(Phone.screen() instanceof LoadingScreen);
        Phone.frames(6);
        assertEquals(3, LevelScreen.level);
        assertEquals(score, LevelScreen.score);
        Play.menu();
        Play.choose(1);
        assertTrue(Phone.screen() instanceof PageGridScreen);
        // In the level grid, two RIGHTs from level 1 reach the open level 3. DOWN from level 1
        // reaches the locked level 4, which opens PageEditor instead.
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.FIRE);
        assertTrue("level 3 is open", Phone.screen() instanceof LoadingScreen);
        Play.menu();
        Play.choose(1);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        assertTrue("level 4 is locked", Phone.screen() instanceof PageEditor);
    }

    @Test
    public void aGamePlayedAfterAGameOverContinues() {
        Phone.clearSave();
        Play.level(1);
        LevelScreen.lives = 1;
        Play.timeOut();
        Phone.frames(2);
        Phone.key(Phone.LEFT_SOFT);
        Phone.frames(1);
        assertTrue(Phone.screen() instanceof ResultScreen);
        // A new game after the game over: the save written on passing level 1 is what item 0
        // continues.
        Play.level(1);
        Play.solve();
        // the phone closes the game in level 2: the level's save is all there is
        Play.menu();
        Play.choose(0);
        assertTrue(Phone.screen() instanceof LoadingScreen);
        Phone.frames(6);
        assertEquals(2, LevelScreen.level);
    }

    @Test
    public void aGameSavedInABonusLevelContinuesThere() {
        Phone.clearSave();
        Play.level(12);
        Play.solve();
        // Level 12 leads to bonus level 21 + 12 / 6 = 23, and the save keeps 23, so the game
        // continues there.
        assertEquals(23, LevelScreen.level);
        Play.inGameMenu(2);
        Play.menu();
        Play.choose(0);
        Phone.frames(6);
        assertTrue(Phone.screen() instanceof LevelScreen);
        assertEquals(23, LevelScreen.level);
    }
}
