package Core;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless 240x320 device once a test JVM, stops its
 * loop thread, and drives it as a player would: device keys, taps and frames.
 */
public final class Phone {

    /**
     * The device's key codes, passed as they are to keyPressed.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    private static final Graphics SCREEN;

    static {
        // The system class loader, so tests see the same static fields the game sets.
        Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system", "Core.GMain",
                "--propertiesjad", "src/main/midlet/MANIFEST.MF" });
        // Waits up to 10 seconds for the MIDlet, its canvas and a first screen.
        long end = System.currentTimeMillis() + 10000;
        while ((GMain.gMidlet == null || GameCanvas.navigator == null || GameCanvas.navigator.screen == null)
                && System.currentTimeMillis() < end) {
            sleep(20);
        }
        // Pausing stops the game's own loop, so only frames() moves the game on; the 200 ms let
        // the loop end.
        GMain.gMidlet.pauseApp();
        sleep(200);
        // An off-screen image to paint into; nothing is shown.
        SCREEN = Image.createImage(240, 320).getGraphics();
    }

    public static GameCanvas canvas() {
        return GameCanvas.navigator;
    }

    public static BaseScreen screen() {
        return GameCanvas.navigator.screen;
    }

    public static void key(int keyCode) {
        canvas().keyPressed(keyCode);
    }

    public static void tap(int x, int y) {
        // Press then release at the same point makes one tap.
        canvas().pointerPressed(x, y);
        canvas().pointerReleased(x, y);
    }

    /** Frames of the game, each painted. */
    public static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Step before paint, as in one frame of the game.
            canvas().step();
            canvas().paint(SCREEN);
        }
    }

    /** What the phone shows, once it is of the kind asked for. */
    public static Object current(Class kind) {
        long end = System.currentTimeMillis() + 5000;
        Object shown = null;
        // Null until something is shown; after 5 seconds whatever is current is returned, even of
        // another kind.
        while (!kind.isInstance(shown) && System.currentTimeMillis() < end) {
            sleep(10);
            shown = Display.getDisplay(GMain.gMidlet).getCurrent();
        }
        return shown;
    }

    /** Frames until the SMS being sent has its answer. */
    public static void awaitSms() {
        long end = System.currentTimeMillis() + 5000;
        // Waits without frames for up to 5 seconds, then one frame lets the game show the answer.
        while (DialogManager.active && System.currentTimeMillis() < end) {
            sleep(10);
        }
        frames(1);
    }

    public static void show(int id, int arg) {
        canvas().show((short) id, false, arg);
    }

    /** Forgets the saved game. */
    public static void clearSave() {
        try {
            // The same store name as DataStream's.
            RecordStore.deleteRecordStore("frog");
        } catch (Exception e) {
            // there was none
        }
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }
}
