/*
 * Tracks content of worldWidth by worldHeight shown through a view rectangle on screen. offsetX
 * and offsetY are the target scroll, kept between -(world - view) and 0 by clampX and clampY.
 * smoothX and smoothY are the drawn position, which smoothFollow eases toward the target on each
 * call. onPress, onDragMove and onDrag move the target directly or by a fling, and getScreenX and
 * getScreenY give where to draw the content origin. setListener turns on bounded mode, in which
 * content that fits is pinned to the top and reaching the bottom invokes the listener unless grow
 * has set expanding.
 */
package unnamed;

import Core.ButtonBar;
import Core.Callback;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Viewport {

    public int moveStep;
    /**
     * The easing divisor is 2 to the power shift; smoothing equals that power and is added so each
     * step moves at least one pixel.
     */
    private int shift;
    private int smoothing;
    public int heightStep;
    public int worldWidth;
    public int worldHeight;
    /**
     * Set by setListener: keeps vertical scrolling active even for short content, pins it to the
     * top and turns on the bottom callback.
     */
    public boolean bounded;
    public boolean pointerInside;
    /**
     * Set by grow and cleared by shrink; while it is set, reaching the bottom does not invoke the
     * listener.
     */
    public boolean expanding;
    private int smoothX;
    private int smoothY;
    public int offsetX;
    public int offsetY;
    private int viewX;
    private int viewY;
    private int viewW;
    private int viewH;
    private int lastX;
    private int lastY;
    private Callback listener;
    /**
     * True when the content fits the view on that axis, which is then centred and skipped by
     * dragging and easing; fitsHeight is never true in bounded mode.
     */
    private boolean fitsWidth;
    private boolean fitsHeight;

    public Viewport() {
    }

    /**
     * Always adds the remainder after the last match, so "a,,b" yields three parts with an empty
     * middle one, and a trailing delimiter yields an empty last part.
     */
    public static String[] split(String text, String delimiter) {
        Vector results;
        int idx;
        for (results = new Vector(); (idx = text.indexOf(delimiter)) >= 0; text = text.substring(idx + delimiter.length())) {
            results.addElement(text.substring(0, idx));
        }

        results.addElement(text);
        String[] array = new String[results.size()];
        if (results.size() > 0) {
            for (idx = 0; idx < results.size(); ++idx) {
                array[idx] = (String) results.elementAt(idx);
            }
        }

        return array;
    }

    /**
     * A non-positive shiftBits falls back to 3, so the easing divisor is at least 2.
     */
    public Viewport(int width, int height, int shiftBits) {
        this.moveStep = 55;
        this.shift = 3;
        this.smoothing = 1 << this.shift;
        this.heightStep = 30;
        this.worldWidth = 0;
        this.worldHeight = 0;
        this.bounded = false;
        this.pointerInside = false;
        this.expanding = false;
        this.smoothX = 0;
        this.smoothY = 0;
        this.offsetX = this.offsetY = 0;
        this.viewX = this.viewY = 0;
        this.viewW = this.viewH = 0;
        this.lastX = this.lastY = 0;
        this.listener = null;
        this.fitsWidth = this.fitsHeight = false;
        this.worldWidth = width;
        this.worldHeight = height;
        this.shift = shiftBits > 0 ? shiftBits : 3;
        this.smoothing = 1 << this.shift;
    }

    public void setListener(Callback listener) {
        this.bounded = true;
        this.listener = listener;
    }

    /**
     * A non-positive size keeps the previous one. A fitting axis is centred at once, for example
     * view 240 and world 200 give offset 20; an overflowing axis is re-clamped to the new size
     * only if a size was set before.
     */
    public void setViewport(int x, int y, int width, int height) {
        if (width <= 0) {
            width = this.viewW;
        }

        if (height <= 0) {
            height = this.viewH;
        }

        if (this.worldWidth <= width) {
            this.offsetX = this.smoothX = width - this.worldWidth >> 1;
        } else if (this.viewW != 0) {
            this.viewW = width;
            this.clampX(0);
        }

        if (this.worldHeight <= height) {
            this.offsetY = this.smoothY = this.bounded ? 0 : height - this.worldHeight >> 1;
        } else if (this.viewH != 0) {
            this.viewH = height;
            this.clampY(0);
        }

        this.fitsWidth = this.worldWidth <= width;
        this.fitsHeight = this.bounded ? false : this.worldHeight <= height;
        this.viewX = x;
        this.viewY = y;
        this.viewW = width;
        this.viewH = height;
        System.out.println("view X " + this.offsetX + " w : " + this.viewW + " " + this.viewH);
    }

    /**
     * Ignores its arguments: the target moves to the top-left, or to centre on a fitting axis, and
     * the drawn position jumps there without easing.
     */
    public void snapToOrigin(int x, int y) {
        this.clampOffset(0, 0);
        this.smoothX = this.offsetX;
        this.smoothY = this.offsetY;
    }

    /**
     * Targets the offset that puts the point at the view's centre; for example, view width 240 and
     * targetX 300 give -180, which is then clamped, and points within half a view of the origin
     * give 0.
     */
    public void aimAt(int targetX, int targetY) {
        System.out.println("x of gun " + targetX + " : w : " + this.viewW);
        int overflowX;
        if ((overflowX = targetX - (this.viewW >> 1)) <= 0) {
            targetX = 0;
        } else {
            targetX = -overflowX;
        }

        int overflowY;
        if ((overflowY = targetY - (this.viewH >> 1)) <= 0) {
            targetY = 0;
        } else {
            targetY = -overflowY;
        }

        System.out.println("X 1 ==== " + targetX);
        this.clampOffset(targetX, targetY);
    }

    /**
     * clampX and clampY add their argument to the current offset, so passing -offset + x makes the
     * result x, clamped to range.
     */
    private void clampOffset(int x, int y) {
        System.out.println("viewX " + this.offsetX);
        if (!this.fitsWidth) {
            this.clampX(-this.offsetX + x);
        } else {
            this.offsetX = this.viewW - this.worldWidth >> 1;
        }

        if (!this.fitsHeight) {
            this.clampY(-this.offsetY + y);
        } else {
            this.offsetY = this.bounded ? 0 : this.viewH - this.worldHeight >> 1;
        }

    }

    /**
     * Scrolls by the least amount that brings content rows top to top + height into view, without
     * clamping. For example, view height 100 and offsetY -50 show rows 50 to 150; a band at 160 of
     * height 20 is 30 past the bottom, so offsetY becomes -80.
     */
    public void scrollBy(int top, int height) {
        int excess;
        if (this.worldHeight > this.viewH) {
            if ((excess = -this.offsetY - top) > 0) {
                this.offsetY += excess;
            } else if ((excess = top + height - (this.viewH - this.offsetY)) > 0) {
                this.offsetY -= excess;
            }
        }

        if (!this.expanding && this.listener != null && top + height >= this.worldHeight) {
            this.listener.invoke();
        }

    }

    public void scrollDown() {
        if (!this.fitsHeight) {
            this.clampY(this.moveStep);
        }
    }

    /**
     * Lowers offsetY by moveStep toward the end of the content; in bounded mode reaching the end
     * can invoke the listener.
     */
    public void scrollUp() {
        if (!this.fitsHeight) {
            this.clampY(-this.moveStep);
        }
    }

    /**
     * Each call closes (gap + 2^shift) >> shift of the gap, so with shift 3 a gap of 20 moves 3
     * and a gap of 1 moves 1; with shift at least 1 it never overshoots.
     */
    public void smoothFollow() {
        if (!ButtonBar.pressed) {
            if (!this.fitsWidth) {
                if (this.smoothX < this.offsetX) {
                    this.smoothX += this.offsetX - this.smoothX + this.smoothing >> this.shift;
                } else if (this.smoothX > this.offsetX) {
                    this.smoothX -= this.smoothX - this.offsetX + this.smoothing >> this.shift;
                }
            }

            if (!this.fitsHeight) {
                if (this.smoothY < this.offsetY) {
                    this.smoothY += this.offsetY - this.smoothY + this.smoothing >> this.shift;
                } else if (this.smoothY > this.offsetY) {
                    this.smoothY -= this.smoothY - this.offsetY + this.smoothing >> this.shift;
                }
            }

        }
    }

    /**
     * Screen x of the content origin: the drawn offset plus the view's left edge.
     */
    public int getScreenX() {
        return this.smoothX + this.viewX;
    }

    public int getScreenY() {
        return this.smoothY + this.viewY;
    }

    /**
     * Takes a screen y for the content origin, clamps it, and jumps there without easing.
     */
    public void setOffsetY(int y) {
        this.offsetY = y - this.viewY;
        this.clampY(0);
        this.smoothY = this.offsetY;
    }

    public int toLocalY(int y) {
        return y - (this.smoothY + this.viewY);
    }

    public int getViewY() {
        return this.viewY;
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * A press counts when it lands inside the view, edges included, or when the content fits both
     * axes. Making the drawn position the target stops easing, except in bounded mode while the
     * drawn y lies past a limit, so an overscroll keeps easing back.
     */
    public void onPress(int x, int y) {
        this.pointerInside = this.fitsWidth && this.fitsHeight || x >= this.viewX && x <= this.viewX + this.viewW && y >= this.viewY && y <= this.viewY + this.viewH;
        if (this.pointerInside) {
            this.lastX = x;
            this.lastY = y;
            if (this.bounded) {
                if (this.smoothY <= 0 && this.smoothY >= -(this.worldHeight - this.viewH)) {
                    this.offsetX = this.smoothX;
                    this.offsetY = this.smoothY;
                } else {
                    return;
                }
            } else {
                this.offsetX = this.smoothX;
                this.offsetY = this.smoothY;
            }
        }

    }

    public void onDrag(int x, int y, int duration, int startX, int startY) {
        if (this.pointerInside) {
            x -= startX;
            y -= startY;
            // a quick swipe scrolls further, scaled by how fast it was
            if (duration > 0 && duration < 250 && (Math.abs(x) > 1 || Math.abs(y) > 1)) {
                if (!this.fitsWidth) {
                    // x and y now hold total displacement: 40 pixels in 100 gives 500 / 100 = 5, a
                    // target move of 200, while durations 167 to 249 give a factor of only 2.
                    this.clampX(x * (500 / duration));
                }

                if (!this.fitsHeight) {
                    this.clampY(y * (500 / duration));
                }
            }

        }
    }

    /**
     * Horizontal moves and unbounded vertical moves change target and drawn position together. In
     * bounded mode the drawn y follows the finger past the limits while the target clamps to it,
     * and smoothFollow later pulls it back.
     */
    public void onDragMove(int x, int y) {
        if (this.pointerInside) {
            if (!this.fitsWidth) {
                this.clampX(x - this.lastX);
                this.smoothX = this.offsetX;
            }

            if (!this.fitsHeight) {
                if (this.bounded) {
                    this.smoothY += y - this.lastY;
                    this.clampY(this.smoothY - this.offsetY);
                } else {
                    this.clampY(y - this.lastY);
                    this.smoothY = this.offsetY;
                }
            }

            this.lastX = x;
            this.lastY = y;
        }

    }

    /**
     * When the content is shorter than the view the lower limit is positive; bounded mode then
     * forces 0.
     */
    private void clampY(int delta) {
        int target;
        if ((target = this.offsetY + delta) > 0) {
            this.offsetY = 0;
        } else if (target < -(this.worldHeight - this.viewH)) {
            this.offsetY = -(this.worldHeight - this.viewH);
            if (this.bounded) {
                if (this.offsetY > 0) {
                    this.offsetY = 0;
                }

                if (this.expanding || this.listener == null || this.worldHeight <= 0) {
                    return;
                }

                // reached the bottom of a bounded list
                this.listener.invoke();
            }
        } else {
            this.offsetY = target;
        }

    }

    private void clampX(int delta) {
        System.out.println("value : --- " + delta);
        int target;
        if ((target = this.offsetX + delta) > 0) {
            delta = 0;
        } else if (target < -(this.worldWidth - this.viewW)) {
            delta = -(this.worldWidth - this.viewW);
        } else {
            delta = target;
        }

        this.offsetX = delta;
    }

    /**
     * True when screen rows top to top + height meet the view's rows, touching edges excluded: a
     * view at 100 of height 50 overlaps a band at 140 of height 20 but not one at 150.
     */
    public boolean overlapsY(int top, int height) {
        boolean overlaps;
        if ((overlaps = top + height > this.viewY) && top < this.viewY + this.viewH) {
            overlaps = true;
        } else {
            overlaps = false;
        }

        return overlaps;
    }

    /**
     * If the view sat at the bottom, offsetY moves by heightStep too so it stays there; the test
     * uses the height from before the change.
     */
    public void grow() {
        this.expanding = true;
        if (this.worldHeight > this.viewH && this.offsetY <= -(this.worldHeight - this.viewH)) {
            this.offsetY -= this.heightStep;
        }

        this.worldHeight += this.heightStep;
    }

    public void shrink() {
        this.expanding = false;
        if (this.worldHeight > this.viewH && this.offsetY <= -(this.worldHeight - this.viewH)) {
            this.offsetY += this.heightStep;
        }

        this.worldHeight -= this.heightStep;
    }

    public void applyClip(Graphics graphics) {
        graphics.setClip(this.viewX, this.viewY, this.viewW, this.viewH);
    }

    /**
     * A 48-pixel cell at (x, y) is cut to the view: with viewX 0, viewW 100 and x 80, clipX is 80
     * and clipW is 20.
     */
    public void applyClipRegion(Graphics graphics, int x, int y, int width, int height) {
        int clipX = this.viewX < x ? x : this.viewX;
        int clipY = this.viewY < y ? y : this.viewY;
        int clipW = this.viewX + this.viewW < x + 48 ? this.viewX + this.viewW - x : x + 48 - clipX;
        int clipH = this.viewY + this.viewH < y + 48 ? this.viewY + this.viewH - y : y + 48 - clipY;
        graphics.setClip(clipX, clipY, clipW, clipH);
    }

    /**
     * Returns the drawn offset, not the target.
     */
    public int getScrollY() {
        return this.smoothY;
    }
}
