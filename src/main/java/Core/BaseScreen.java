package Core;

import javax.microedition.lcdui.Graphics;

/**
 * A screen of the game. The engine calls its hooks: init when it is shown, release when it
 * goes, paint, update each frame, layout when the size changes, and the key, button and
 * pointer hooks. The screen's area (clipX, clipY, clipWidth, clipHeight) is the whole
 * canvas unless setLayout says otherwise.
 */
public abstract class BaseScreen {

    public int clipX;

    public int clipY;

    public int clipWidth;

    public int clipHeight;

    /** The screen this one is shown over, when it was pushed. */
    public BaseScreen host;

    protected SoundPlayer sound = SoundPlayer.instance;

    public BaseScreen() {
        setLayout(GameCanvas.width, GameCanvas.height, 0);
    }

    public void init() {
    }

    public void release() {
    }

    public abstract void paint(Graphics g);

    public void update() {
    }

    public void layout() {
    }

    /** A key, in the codes of KeyInput. */
    public void keyPressed(int key) {
    }

    /** Lays out the touch buttons with ButtonBar.setButton. */
    public void setupButtons() {
    }

    /** The touch button id was pressed at (x, y). */
    public void pointerReleased(int id, int x, int y) {
    }

    /** The pointer went down at (x, y); type -1 is a press. */
    public void pointerPressed(int type, int x, int y) {
    }

    public void dragTo(int x, int y) {
    }

    /** The pointer went up at (x, y), duration ms after it went down at (startX, startY). */
    public void onPointerReleased(int x, int y, int duration, int startX, int startY) {
    }

    /** Sets the area: at most width by height, centred above a bottom margin. */
    public final void setLayout(int width, int height, int bottomMargin) {
        clipWidth = Math.min(width, GameCanvas.width);
        clipHeight = Math.min(height, GameCanvas.height - bottomMargin);
        clipX = (GameCanvas.width - clipWidth) >> 1;
        clipY = (GameCanvas.height - bottomMargin - clipHeight) >> 1;
    }

    /** Shows screen id in place of this one. */
    public final void switchScreen(short id) {
        GameCanvas.navigator.show(id, false, 0);
    }

    /** Shows screen id over this one, which becomes its host. */
    public final void pushScreen(short id) {
        GameCanvas.navigator.show(id, true, 0);
    }

    /** Takes this pushed screen away and gives the host back. */
    public final void close() {
        GameCanvas.navigator.close(this);
    }

    /** Draws text from its top, left-aligned (align 0) or centred on x (align 2). */
    public final void drawText(Graphics g, String text, int x, int y, int align, int color) {
        g.setFont(GameCanvas.navigator.layout.font);
        g.setColor(color);
        g.drawString(text, x, y, align == 2 ? Graphics.TOP | Graphics.HCENTER : Graphics.TOP | Graphics.LEFT);
    }

    public final void drawBackground(Graphics g) {
        g.setColor(0x10301C);
        g.fillRect(clipX, clipY, clipWidth, clipHeight);
    }

    /** Draws, in the area, what DialogManager shows while it sends; then frees the clip. */
    public final void updateOverlay(Graphics g) {
        if (DialogManager.active) {
            Layout layout = GameCanvas.navigator.layout;
            int width = layout.stringWidth(DialogManager.SENDING) + 20;
            int y = clipY + (clipHeight - layout.lineHeight * 2 >> 1);
            g.setColor(0xFFFFFF);
            g.fillRect(clipX + (clipWidth - width >> 1), y, width, layout.lineHeight * 2);
            drawText(g, DialogManager.SENDING, clipX + (clipWidth >> 1), y + (layout.lineHeight >> 1), 2, 0);
        }
        g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
    }
}
