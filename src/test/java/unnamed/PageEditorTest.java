/*
 * Tests the unlock offer for a locked level, reached by tapping level 2 on the grid twice after
 * clearing the save. Whether the unlock SMS succeeds depends on SmsCenter.open, and the @After
 * hook closes it so each test starts with sending failing. A failed unlock returns to the grid,
 * and a paid one loads the level.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import Core.Phone;
import Core.SmsCenter;

public class PageEditorTest {

    @After
    public void closeSmsCenter() {
        SmsCenter.close();
    }

    /** The level grid with no level passed, and level 2 tapped twice. */
    private PageEditor offerLevelTwo() {
        Phone.clearSave();
        Play.menu();
        Play.choose(0);
        // The first tap only selects the level-2 cell, so the grid is still showing.
        Phone.tap(34 + 57 + 28, 60 + 25);
        assertTrue(Phone.screen() instanceof PageGridScreen);
        // A second tap on the locked level opens the editor offer instead of the level.
        Phone.tap(34 + 57 + 28, 60 + 25);
        return (PageEditor) Phone.screen();
    }

    @Test
    public void anUnpaidUnlockFailsAndTheLevelStaysLocked() {
        PageEditor editor = offerLevelTwo();
        assertEquals(2, editor.currentPage);
        Phone.key(Phone.RIGHT_SOFT);
        Phone.awaitSms();
        // 45 frames let the failure show and close back to the grid.
        Phone.frames(45);
        assertTrue(Phone.screen() instanceof PageGridScreen);
        // Fire on the still-selected level 2 brings the offer back, which shows the level stayed
        // locked.
        Phone.key(Phone.FIRE);
        assertTrue(Phone.screen() instanceof PageEditor);
    }

    @Test
    public void aPaidUnlockOpensTheLevel() {
        SmsCenter.open();
        offerLevelTwo();
        Phone.key(Phone.RIGHT_SOFT);
        Phone.awaitSms();
        // The unlock text carries the game code and the level number.
        assertEquals("8185 FROG LEVEL " + ResultScreen.gameCode + " 2", SmsCenter.sent.elementAt(0));
        Phone.frames(6);
        assertTrue(Phone.screen() instanceof LevelScreen);
        assertEquals(2, LevelScreen.level);
    }

    @Test
    public void theLeftSoftKeyGoesBackToTheGrid() {
        offerLevelTwo();
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Phone.screen() instanceof PageGridScreen);
    }
}
