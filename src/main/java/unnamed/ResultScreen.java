/*
 * Shows how a game ended and its score, drawn each frame from the values setResult stores, and
 * lets the player send the score by SMS. The confirm key or right button opens a name TextBox of
 * up to 16 characters. Its Send command hands the trimmed name to sendScore, which either shows a
 * message for an empty name or sends the score with success and failure callbacks. A message set
 * through showMessageFrom stays on screen for 50 updates. The back key or left button runs a
 * ResumeAction.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The end of a game: its result and score, which enters the high scores. The player may
 * send the score by SMS under a name; the back key returns to the menu.
 */
public final class ResultScreen extends Core.BaseScreen implements CommandListener {

    /** The game's code, sent with each SMS. */
    public static String gameCode;

    /** When the game played was started. */
    public static long startTime;

    /** The SMS text and number that the score is sent with. */
    public static String scoreSyntax;

    public static String scoreNumber;

    String infoText = "Your score was sent!";

    String emptyNameMessage = "The score was not sent";

    /**
     * 1 when the game was won; any other value is painted as game over.
     */
    private int won;

    private int score;

    private String message;

    private int messageTimer;

    /**
     * Created afresh on each askName and read back in commandAction.
     */
    private TextBox nameBox;

    private Image checkButton;

    private Image cancelButton;

    /** Records how the game ended and puts the score among the high scores. */
    public final void setResult(int won, int score) {
        this.won = won;
        // The navigator's previous screen must be a LevelScreen here, or the following cast throws
        // ClassCastException.
        this.score = score;
        ((LevelScreen) Core.GameCanvas.navigator.previousScreen).addHighScore(score);
    }

    public final void init() {
        try {
            checkButton = Image.createImage("/bt_check.png");
            cancelButton = Image.createImage("/bt_cancel.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void release() {
        checkButton = null;
        cancelButton = null;
    }

    public final void setupButtons() {
        Core.ButtonBar.setButton(0, 0, Core.GameCanvas.height - 40, 70, 40);
        Core.ButtonBar.setButton(2, Core.GameCanvas.width - 70, Core.GameCanvas.height - 40, 70, 40);
    }

    public final void pointerReleased(int id, int x, int y) {
        // Button id 0 becomes key 17 (resume) and any other id key 18 (ask for a name), matching
        // the cancel image at left and the check image at right.
        keyPressed(id == 0 ? 17 : 18);
    }

    public final void keyPressed(int key) {
        switch (key) {
        case 17:
        case 19:
            new ResumeAction(this).run();
            break;
        case 18:
        case 20:
            // No name box opens while a dialog is active.
            if (!Core.DialogManager.active) {
                askName();
            }
            break;
        }
    }

    private void askName() {
        // Starts empty and accepts up to 16 characters of any kind.
        nameBox = new TextBox("Your name", "", 16, TextField.ANY);
        nameBox.addCommand(new Command("Send", Command.OK, 1));
        nameBox.addCommand(new Command("Cancel", Command.CANCEL, 1));
        nameBox.setCommandListener(this);
        // The box replaces the game canvas on screen until commandAction puts the navigator back.
        Display.getDisplay(Core.GMain.gMidlet).setCurrent(nameBox);
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Either command returns to the navigator first; Cancel does nothing more, so no message
        // appears.
        Display.getDisplay(Core.GMain.gMidlet).setCurrent(Core.GameCanvas.navigator);
        // The send runs under the navigator's lock, so it doesn't interleave with other code
        // holding that lock.
        synchronized (Core.GameCanvas.navigator) {
            if (command.getCommandType() == Command.OK) {
                // Because of the trim, a name made only of spaces counts as empty.
                sendScore(nameBox.getString().trim());
            }
        }
    }

    /** Sends the score under the name, or says it was not sent when the name is empty. */
    final void sendScore(String name) {
        if (name.length() == 0) {
            showMessageFrom(this, emptyNameMessage);
            return;
        }
        // The token is built from the name and score and follows scoreSyntax after a space; both
        // callbacks get this screen so they can act on it.
        Core.DialogManager.send(scoreSyntax + " " + HudUtil.createToken(name, score), scoreNumber,
                new SuccessCallback(this), new FailureCallback(this));
    }

    public final void update() {
        // Only counts down; the screen stays put when the message ends.
        if (messageTimer > 0) {
            messageTimer--;
        }
    }

    public final void paint(Graphics g) {
        drawBackground(g);
        int centre = Core.GameCanvas.width >> 1;
        // Rows hang from a quarter of the way down the clip: with clipY 0 and clipHeight 320, the
        // title is at 80, Score at 110, the number at 130, the prompt at 170 and any message at
        // 200.
        int y = clipY + (clipHeight >> 2);
        drawText(g, won == 1 ? "You won!" : "Game over", centre, y, 2, 0xFFFF00);
        drawText(g, "Score", centre, y + 30, 2, 0xFFFFFF);
        HudUtil.drawNumber(g, score, centre, y + 50, Graphics.TOP | Graphics.HCENTER, false);
        drawText(g, "Send your score by SMS?", centre, y + 90, 2, 0xFFFFFF);
        if (messageTimer > 0) {
            drawText(g, message, centre, y + 120, 2, 0xFF8080);
        }
        g.drawImage(cancelButton, 10, Core.GameCanvas.height - 10, Graphics.LEFT | Graphics.BOTTOM);
        g.drawImage(checkButton, Core.GameCanvas.width - 10, Core.GameCanvas.height - 10, Graphics.RIGHT | Graphics.BOTTOM);
    }

    /**
     * Static so callers outside the instance can set the private message and start its 50-update
     * timer.
     */
    static void showMessageFrom(ResultScreen screen, String text) {
        screen.message = text;
        screen.messageTimer = 50;
    }

    /**
     * Passes the given screen id straight to switchScreen.
     */
    static void leaveToMenu(ResultScreen screen, short id) {
        screen.switchScreen(id);
    }
}
