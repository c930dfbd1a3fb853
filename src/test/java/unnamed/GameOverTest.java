/*
 * Runs level 1 out of time on its last life, then answers the SMS offer that follows with the soft
 * keys: left declines and right sends. Without SmsCenter open, the send fails. The @After closes
 * it and puts back the number 8385, since both are static and outlive a test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import Core.Phone;
import Core.SmsCenter;

public class GameOverTest {

    @After
    public void closeSmsCenter() {
        SmsCenter.close();
        AgreementScreen.lastInput = "8385";
    }

    /** Loses the last life of level 1 and returns the SMS offer shown. */
    private AgreementScreen loseTheLastLife(LevelScreen level) {
        LevelScreen.lives = 1;
        Play.timeOut();
        Phone.frames(2);
        return (AgreementScreen) Play.get(level, "dialog");
    }

    @Test
    public void theUnpaidOfferFailsAndTheResultFollows() {
        AgreementScreen offer = loseTheLastLife(Play.level(1));
        Phone.frames(20);
        Phone.key(Phone.RIGHT_SOFT);
        Phone.frames(1);
        Phone.awaitSms();
        assertEquals("The package failed to activate", offer.message);
        assertTrue(Phone.screen() instanceof LevelScreen);
        // The failure message shows until the offer is no longer active. Only then does the left
        // soft key lead to the result, with won 0.
        while (offer.active) {
            Phone.frames(1);
        }
        // a soft key in the frame the message ends
        Phone.key(Phone.LEFT_SOFT);
        Phone.frames(1);
        assertTrue(Phone.screen() instanceof ResultScreen);
        assertEquals(0, ((Integer) Play.get(Phone.screen(), "won")).intValue());
    }

    @Test
    public void theLeftSoftKeyDeclinesTheOffer() {
        loseTheLastLife(Play.level(1));
        Phone.key(Phone.LEFT_SOFT);
        Phone.frames(1);
        assertTrue(Phone.screen() instanceof ResultScreen);
    }

    @Test
    public void anEmptyNumberSendsNothing() {
        SmsCenter.open();
        LevelScreen level = Play.level(1);
        AgreementScreen.lastInput = "";
        AgreementScreen offer = loseTheLastLife(level);
        Phone.key(Phone.RIGHT_SOFT);
        Phone.frames(1);
        // With no number, the send fails at once without a wait, and nothing reaches SmsCenter.
        assertEquals("Send activation failed", offer.message);
        assertEquals(0, SmsCenter.sent.size());
    }

    @Test
    public void aPaidOfferPassesTheLevelWithOneLife() {
        SmsCenter.open();
        AgreementScreen offer = loseTheLastLife(Play.level(1));
        Phone.key(Phone.RIGHT_SOFT);
        Phone.frames(1);
        Phone.awaitSms();
        assertEquals("8385 FROG ON " + ResultScreen.gameCode, SmsCenter.sent.elementAt(0));
        assertEquals("You've successfully activated!", offer.message);
        // The frames let the success message run out; the game then passes to level 2 with one
        // life.
        Phone.frames(120);
        assertTrue(Phone.screen() instanceof LevelScreen);
        assertEquals(2, LevelScreen.level);
        assertEquals(1, LevelScreen.lives);
    }
}
