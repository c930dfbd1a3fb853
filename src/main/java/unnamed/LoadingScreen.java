/*
 * Fills the screen black and centres white "Loading..." text. Once a countdown is started, update
 * counts down five ticks and then asks the navigator to show the stored target screen with the
 * stored argument.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LoadingScreen extends Core.BaseScreen {

    private String text = "Loading...";

    private int textX;

    private int textY;

    private int textWidth;

    private short nextScreen;

    private boolean counting;

    private int timer;

    private int nextArg;

    public final void init() {
        counting = false;
        textWidth = Core.GameCanvas.navigator.layout.stringWidth(text);
        layout();
    }

    public final void layout() {
        textX = (Core.GameCanvas.width >> 1) - (textWidth >> 1);
        Core.Layout layout = Core.GameCanvas.navigator.layout;
        // Text is centred vertically using the layout's line height.
        textY = (Core.GameCanvas.height >> 1) - (layout.height >> 1);
    }

    public final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, Core.GameCanvas.width, Core.GameCanvas.height);
        drawText(g, text, textX, textY, 0, 0xFFFFFF);
    }

    public final void update() {
        if (!counting) {
            return;
        }
        timer--;
        if (timer <= 0) {
            counting = false;
            // startCountdown leaves nextArg unchanged, so that path passes whatever argument was
            // stored last.
            Core.GameCanvas.navigator.show(nextScreen, false, nextArg);
        }
    }

    public final void startCountdown(short nextId) {
        nextScreen = nextId;
        counting = true;
        timer = 5;
    }

    public final void startCountdownWithArg(short nextId, int arg) {
        nextScreen = nextId;
        counting = true;
        timer = 5;
        nextArg = arg;
    }

    public final void release() {
        text = null;
    }
}
