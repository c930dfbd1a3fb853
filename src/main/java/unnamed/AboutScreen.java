/*
 * Shows a fixed help text wrapped to the area, with a Back label at the bottom right. The back
 * key, the right soft key or a tap on its one touch button replaces it with the menu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** The game's name and how to play; the back key returns to the menu. */
public final class AboutScreen extends Core.BaseScreen {

    private static final String TEXT = "Frog Jump\n\n"
            + "Help the frog across the pond. It jumps in a straight line to the next leaf left, right, up or down, "
            + "but never back the way it came. The leaf it leaves sinks. Pass the level by leaving one leaf only, "
            + "before the time runs out.\n\n"
            + "Arrow keys or tap a leaf: jump. Right soft key: menu. Left soft key: shop. "
            + "After levels 6, 12 and 18 come bonus levels.";

    private String[] lines;

    public final void init() {
        layout();
    }

    public final void layout() {
        // 10 pixels of margin on each side; layout runs again on a size change, so the lines
        // follow the new width.
        lines = Core.GameCanvas.navigator.layout.wrap(TEXT, clipWidth - 20);
    }

    public final void setupButtons() {
        // Button 2 covers the 70 by 40 corner where paint draws "Back".
        Core.ButtonBar.setButton(2, Core.GameCanvas.width - 70, Core.GameCanvas.height - 40, 70, 40);
    }

    public final void pointerReleased(int id, int x, int y) {
        keyPressed(17);
    }

    public final void keyPressed(int key) {
        if (key == 17 || key == 20) {
            // switchScreen builds the menu at once, so navigator.screen is already the new menu on
            // the next line.
            switchScreen((short) 1);
            ((MenuScreen) Core.GameCanvas.navigator.screen).loadMenu();
            MenuScreen.screenState = 2;
        }
    }

    public final void paint(Graphics g) {
        drawBackground(g);
        for (int i = 0; i < lines.length; i++) {
            drawText(g, lines[i], clipX + 10, clipY + 10 + i * Core.GameCanvas.navigator.layout.lineHeight, 0, 0xFFFFFF);
        }
        drawText(g, "Back", Core.GameCanvas.width - 10 - Core.GameCanvas.navigator.layout.stringWidth("Back"),
                Core.GameCanvas.height - 10 - Core.GameCanvas.navigator.layout.height, 0, 0xFFFF00);
    }
}
