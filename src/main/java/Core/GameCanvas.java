/*
 * Owns the shown screen and the loop thread. run calls step and a synchronous repaint each frame,
 * show and close swap the screen, and the phone's key and pointer events are translated and passed
 * to it. These are synchronized on the canvas, so a change coming from another thread waits until
 * the frame, paint or event in progress ends; DialogManager locks the same object.
 */
package Core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.AboutScreen;
import unnamed.HighScoreScreen;
import unnamed.Host;
import unnamed.InGameMenuScreen;
import unnamed.LevelScreen;
import unnamed.LoadingScreen;
import unnamed.MenuScreen;
import unnamed.PageEditor;
import unnamed.PageGridScreen;
import unnamed.ResultScreen;
import unnamed.ShopScreen;

/**
 * The full-screen canvas and the game loop, 16 frames a second. It shows the screens by id,
 * turns the phone's keys and pointer into the screens' hooks, and paints the screen shown
 * (over its host when it was pushed).
 */
public final class GameCanvas extends Canvas implements Runnable {

    /** The canvas, for the screens. */
    public static GameCanvas navigator;

    public static int width;

    public static int height;

    /** The phone has a touch screen: the screens lay out touch buttons. */
    public static boolean touchEnabled;

    public final DataStream dataStream = new DataStream();

    public final Layout layout = new Layout();

    /** The screen shown now, a pushed one included. */
    public BaseScreen screen;

    /** The screen shown before it. */
    public BaseScreen previousScreen;

    private Thread loop;

    private int pressX;

    private int pressY;

    private long pressTime;

    private boolean pointerDown;

    public GameCanvas() {
        navigator = this;
        setFullScreenMode(true);
        // Read after going full screen so the size covers the whole display, and sizeChanged
        // updates it later. BaseScreen's constructor reads these, so screens must be built after
        // the canvas.
        width = getWidth();
        height = getHeight();
        touchEnabled = hasPointerEvents();
    }

    /** Shows screen id, in place of the one shown or (push) over it; arg is the level of screen 24. */
    public synchronized void show(short id, boolean push, int arg) {
        BaseScreen next;
        // An id with no case returns before anything changes.
        switch (id) {
        case 1:
            next = new MenuScreen();
            break;
        case 2:
            next = new PageGridScreen();
            break;
        case 3:
            next = new InGameMenuScreen();
            break;
        case 6:
            next = new LevelScreen(6);
            break;
        case 8:
            next = new HighScoreScreen();
            break;
        case 9:
            next = new Host();
            break;
        case 10:
            next = new AboutScreen();
            break;
        case 12:
            next = new ResultScreen();
            break;
        case 14:
            next = new LoadingScreen();
            break;
        case 23:
            next = new PageEditor();
            break;
        case 24:
            next = new LevelScreen(24, arg);
            break;
        case 25:
            next = new ShopScreen();
            break;
        default:
            return;
        }
        // A pushed screen keeps its host alive and unreleased; replacing releases the shown screen
        // and, if it was pushed, its host too.
        if (push) {
            next.host = screen;
        } else if (screen != null) {
            screen.release();
            if (screen.host != null) {
                screen.host.release();
            }
        }
        previousScreen = screen;
        screen = next;
        // Forgetting the pointer stops a drag or release begun on the old screen from reaching the
        // new one.
        pointerDown = false;
        next.init();
        // Buttons are cleared after init and before setupButtons, so the new screen's buttons
        // replace the old ones.
        ButtonBar.clear();
        next.setupButtons();
    }

    synchronized void close(BaseScreen pushed) {
        // Ignores a screen that is not the one shown or was not pushed.
        if (screen != pushed || pushed.host == null) {
            return;
        }
        pushed.release();
        previousScreen = pushed;
        // The host is shown again as it was, without init.
        screen = pushed.host;
        // Clearing the key keeps the host from seeing the key that closed the pushed screen.
        KeyInput.clear();
        ButtonBar.clear();
        screen.setupButtons();
    }

    public void start() {
        loop = new Thread(this);
        loop.start();
    }

    public void stop() {
        // Clearing loop ends run after its current frame; start makes a fresh thread, so any older
        // thread also exits.
        loop = null;
    }

    public void run() {
        Thread thread = Thread.currentThread();
        while (loop == thread) {
            long start = System.currentTimeMillis();
            step();
            repaint();
            serviceRepaints();
            // 1000 / 16 is 62 ms in int math: a frame that took 20 ms sleeps 42 ms, and one that
            // took 70 ms does not sleep.
            long wait = 1000 / 16 - (System.currentTimeMillis() - start);
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /** One frame of the game. */
    public synchronized void step() {
        if (screen != null) {
            screen.update();
        }
    }

    protected synchronized void paint(Graphics g) {
        if (screen == null) {
            return;
        }
        // The host may leave a clip behind, so the clip is reset before the pushed screen paints
        // over it.
        if (screen.host != null) {
            screen.host.paint(g);
            g.setClip(0, 0, width, height);
        }
        screen.paint(g);
        g.setClip(0, 0, width, height);
        // updateOverlay draws the sending message last, over everything.
        screen.updateOverlay(g);
    }

    protected synchronized void sizeChanged(int w, int h) {
        width = w;
        height = h;
        // Every screen in the host chain is laid out again, since a host still shows under a
        // pushed screen.
        for (BaseScreen s = screen; s != null; s = s.host) {
            s.setLayout(w, h, 0);
            s.layout();
        }
        if (screen != null) {
            ButtonBar.clear();
            screen.setupButtons();
        }
    }

    protected synchronized void keyPressed(int keyCode) {
        int code = -1;
        switch (keyCode) {
        // -6 and -7 become 19 and 20 and -8 or -11 become 17; any other key goes through its game
        // action, and a key with none is dropped.
        case -6:
            code = 19;
            break;
        case -7:
            code = 20;
            break;
        case -8:
        case -11:
            code = 17;
            break;
        default:
            switch (getGameAction(keyCode)) {
            case UP:
                code = 12;
                break;
            case DOWN:
                code = 13;
                break;
            case LEFT:
                code = 14;
                break;
            case RIGHT:
                code = 15;
                break;
            case FIRE:
                code = 18;
                break;
            }
        }
        if (code < 0 || screen == null) {
            return;
        }
        KeyInput.press(code);
        screen.keyPressed(code);
    }

    protected synchronized void pointerPressed(int x, int y) {
        if (screen == null) {
            return;
        }
        ButtonBar.pressed = true;
        pointerDown = true;
        pressX = x;
        pressY = y;
        pressTime = System.currentTimeMillis();
        // The touch buttons act on press: the screen first gets the raw press, then the button
        // under the point. If that press already switched the screen, the button is not passed on,
        // because the old screen is no longer shown.
        BaseScreen pressed = screen;
        pressed.pointerPressed(-1, x, y);
        int button = ButtonBar.find(x, y);
        if (screen == pressed && button >= 0) {
            pressed.pointerReleased(button, x, y);
        }
    }

    protected synchronized void pointerDragged(int x, int y) {
        if (pointerDown) {
            screen.dragTo(x, y);
        }
    }

    protected synchronized void pointerReleased(int x, int y) {
        ButtonBar.pressed = false;
        if (pointerDown) {
            pointerDown = false;
            // Reports how long the pointer was held and where the press began: a release 300 ms
            // after a press at (10, 20) passes 300, 10, 20.
            screen.onPointerReleased(x, y, (int) (System.currentTimeMillis() - pressTime), pressX, pressY);
        }
    }
}
