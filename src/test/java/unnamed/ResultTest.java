/*
 * Tests the result screen reached after a game over: the high-score table, and sending a score by
 * SMS under a typed name. gameOver sets a score and one life, then runs the clock out. sendScore
 * presses fire and types into the TextBox the phone shows. The Send command is invoked directly,
 * and the test then waits for the send. SmsCenter.open decides whether a send succeeds, and it is
 * closed after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Test;

import Core.ByteCipher;
import Core.GameCanvas;
import Core.Phone;
import Core.SmsCenter;

public class ResultTest {

    @After
    public void closeSmsCenter() {
        SmsCenter.close();
    }

    /** Plays level 1 to a game over with the score, declines the offer, and returns the result. */
    private ResultScreen gameOver(int score) {
        Play.level(1);
        LevelScreen.score = score;
        // With one life left, timing out ends the game rather than restarting the level.
        LevelScreen.lives = 1;
        Play.timeOut();
        Phone.frames(2);
        // After two frames an offer is showing, and the left soft key declines it to reach the
        // result.
        Phone.key(Phone.LEFT_SOFT);
        Phone.frames(1);
        return (ResultScreen) Phone.screen();
    }

    /** Fire on the result, and the name typed in the box the phone shows. */
    private void sendScore(ResultScreen result, String name) {
        Phone.key(Phone.FIRE);
        TextBox box = (TextBox) Phone.current(TextBox.class);
        box.setString(name);
        // Calls commandAction with a new OK command, as pressing Send in the box would.
        result.commandAction(new Command("Send", Command.OK, 1), box);
        Phone.awaitSms();
    }

    @Test
    public void scoresEnterTheHighScoresBestFirstSevenAtMost() {
        // Clears the save so that only these eight games fill the table.
        Phone.clearSave();
        int[] scores = { 300, 800, 100, 500, 200, 700, 400, 600 };
        for (int i = 0; i < scores.length; i++) {
            // Each game over should record exactly the score that was set.
            assertEquals(scores[i], ((Integer) Play.get(gameOver(scores[i]), "score")).intValue());
        }
        Play.menu();
        Play.choose(1);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        int[] table = (int[]) Play.get(Phone.screen(), "topScores");
        // Of the eight scores only seven are kept, sorted best first, so 100 drops out.
        int[] best = { 800, 700, 600, 500, 400, 300, 200 };
        for (int i = 0; i < best.length; i++) {
            assertEquals(best[i], table[i]);
        }
    }

    @Test
    public void anEmptyNameSendsNothing() {
        SmsCenter.open();
        ResultScreen result = gameOver(900);
        // A name of a single space counts as empty: the message says so, nothing is sent, and the
        // game canvas becomes the current display again.
        sendScore(result, " ");
        assertEquals(result.emptyNameMessage, Play.get(result, "message"));
        assertEquals(0, SmsCenter.sent.size());
        assertTrue(Phone.current(GameCanvas.class) == Phone.canvas());
    }

    @Test
    public void theScoreIsSentUnderTheName() throws Exception {
        SmsCenter.open();
        // Fixes the start time so that it appears verbatim in the decrypted payload.
        ResultScreen.startTime = 1234567;
        ResultScreen result = gameOver(900);
        sendScore(result, "Ann");
        assertEquals(result.infoText, Play.get(result, "message"));
        String sms = (String) SmsCenter.sent.elementAt(0);
        assertTrue(sms, sms.startsWith("8085 FROG SCORE "));
        // The text after the fixed prefix is the ciphertext, decrypted with the key MessageBox
        // gives.
        byte[] token = sms.substring("8085 FROG SCORE ".length()).getBytes();
        String info = new String(new ByteCipher(MessageBox.getKey().getBytes()).decrypt(token));
        // indexOf > 0 requires the fragment to stand after some leading field, not at the very
        // start.
        assertTrue(info, info.indexOf(",1234567,900,1|Ann|900") > 0);
    }

    @Test
    public void anUnpaidSendShowsTheFailure() {
        ResultScreen result = gameOver(900);
        sendScore(result, "Ann");
        assertEquals(result.emptyNameMessage, Play.get(result, "message"));
    }

    @Test
    public void theBackKeyReturnsToTheMenu() {
        gameOver(100);
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Phone.screen() instanceof MenuScreen);
        assertEquals(2, MenuScreen.screenState);
    }
}
