/*
 * Starts the game and ties it to the MIDlet lifecycle. The first startApp copies the application
 * properties into static fields, loads the HUD resources, builds the canvas, makes it current and
 * shows screen 1. Every startApp then starts the game loop, pauseApp stops it, and destroyApp also
 * stops all sound before ending.
 */
package Core;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AgreementScreen;
import unnamed.HudUtil;
import unnamed.MenuScreen;
import unnamed.PageEditor;
import unnamed.ResultScreen;
import unnamed.ShopScreen;

/**
 * The MIDlet. At start it takes the SMS texts and numbers and the other-games switch from the
 * application properties (the jar's manifest), then shows the menu.
 */
public final class GMain extends MIDlet {

    public static GMain gMidlet;

    private GameCanvas canvas;

    protected void startApp() {
        // startApp runs again on each resume after pauseApp, so this setup happens only once.
        if (canvas == null) {
            gMidlet = this;
            // getAppProperty gives null for a missing property, so the switch is off unless the
            // property is exactly "true".
            MenuScreen.otherGameRunning = "true".equals(getAppProperty("Other-Games"));
            ShopScreen.playerName = getAppProperty("Shop-Syntax");
            ShopScreen.prices[0] = getAppProperty("Shop-Guide-Number");
            ShopScreen.prices[1] = getAppProperty("Shop-Life-Number");
            AgreementScreen.primaryLabel = getAppProperty("Activation-Syntax");
            AgreementScreen.lastInput = getAppProperty("Activation-Number");
            ResultScreen.scoreSyntax = getAppProperty("Score-Syntax");
            ResultScreen.scoreNumber = getAppProperty("Score-Number");
            PageEditor.unlockSyntax = getAppProperty("Unlock-Syntax");
            PageEditor.unlockNumber = getAppProperty("Unlock-Number");
            HudUtil.loadResources();
            canvas = new GameCanvas();
            Display.getDisplay(this).setCurrent(canvas);
            canvas.show((short) 1, false, 0);
        }
        canvas.start();
    }

    protected void pauseApp() {
        canvas.stop();
    }

    /** Ends the game. */
    public void destroyApp(boolean unconditional) {
        canvas.stop();
        SoundPlayer.instance.stopAll();
        notifyDestroyed();
    }
}
