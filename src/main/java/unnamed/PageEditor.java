/*
 * Offers the level in currentPage for unlocking by SMS. Keys and the two bottom buttons either
 * close the screen or send an SMS built from unlockSyntax, ResultScreen.gameCode and the level. A
 * successful send switches screens and starts a countdown on the new LoadingScreen with the level.
 * A failed one shows a message for 40 updates, during which keys are ignored, and update closes
 * the screen when that timer runs out.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shown over the level grid for the next locked level: offers it by SMS, and opens it when
 * the SMS is sent. A failed SMS leaves it locked.
 */
public final class PageEditor extends Core.BaseScreen {

    /** The SMS text and number that unlock a level. */
    public static String unlockSyntax;

    public static String unlockNumber;

    /** The level offered. */
    public int currentPage;

    private String message;

    private int messageTimer;

    private Image checkButton;

    private Image cancelButton;

    /**
     * If an image fails to load, the stack trace is printed and loading stops there, so any image
     * after it stays unset.
     */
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
        // Slot 0 sits bottom-left and slot 2 bottom-right, each 70 by 40, under the drawn cancel
        // and check images; pointerReleased turns id 0 into key 19 (close) and any other id into
        // key 20 (send).
        Core.ButtonBar.setButton(0, 0, Core.GameCanvas.height - 40, 70, 40);
        Core.ButtonBar.setButton(2, Core.GameCanvas.width - 70, Core.GameCanvas.height - 40, 70, 40);
    }

    public final void pointerReleased(int id, int x, int y) {
        keyPressed(id == 0 ? 19 : 20);
    }

    public final void keyPressed(int key) {
        // Input is dropped while the failure message counts down or a dialog is open, so no second
        // send starts during one.
        if (messageTimer > 0 || Core.DialogManager.active) {
            return;
        }
        switch (key) {
        case 17:
        case 19:
            close();
            break;
        case 18:
        case 20:
            // The SMS is syntax, game code and level separated by spaces; with syntax A, code B
            // and level 3 it reads "A B 3".
            Core.DialogManager.send(unlockSyntax + " " + ResultScreen.gameCode + " " + currentPage, unlockNumber,
                    new Core.Task() {
                        public void run() {
                            // The cast below reads navigator.screen after this switch, so it
                            // expects the new current screen to be a LoadingScreen.
                            switchScreen((short) 14);
                            ((LoadingScreen) Core.GameCanvas.navigator.screen).startCountdownWithArg((short) 24, currentPage);
                        }
                    }, new Core.Task() {
                        public void run() {
                            // update counts this timer down and closes the screen when it reaches
                            // zero.
                            message = "Level " + currentPage + " stays locked";
                            messageTimer = 40;
                        }
                    });
            break;
        }
    }

    public final void update() {
        // The decrement that reaches zero triggers close once; a timer already at zero is left
        // alone.
        if (messageTimer > 0 && --messageTimer == 0) {
            close();
        }
    }

    public final void paint(Graphics g) {
        // The box is inset 20 on each side and is 100 high, centred vertically: with clipY 0 and
        // clipHeight 320, top is 110 and the box spans 110 to 210.
        int width = clipWidth - 40;
        int top = clipY + (clipHeight >> 1) - 50;
        g.setColor(0xF0E8C0);
        g.fillRect(clipX + 20, top, width, 100);
        // Text wraps 10 inside each box edge, and the failure message replaces the offer while its
        // timer runs.
        String[] lines = Core.GameCanvas.navigator.layout.wrap(messageTimer > 0 ? message
                : "Unlock level " + currentPage + " by SMS?", width - 20);
        for (int i = 0; i < lines.length; i++) {
            drawText(g, lines[i], Core.GameCanvas.width >> 1, top + 20 + i * Core.GameCanvas.navigator.layout.lineHeight, 2, 0);
        }
        g.drawImage(cancelButton, 10, Core.GameCanvas.height - 10, Graphics.LEFT | Graphics.BOTTOM);
        g.drawImage(checkButton, Core.GameCanvas.width - 10, Core.GameCanvas.height - 10, Graphics.RIGHT | Graphics.BOTTOM);
    }
}
