/*
 * Shows a pause menu of three image buttons stacked 34 pixels apart around the screen centre:
 * resume, sound toggle and exit. Up and down keys, or taps on a row, move the selected index, and
 * confirming a row calls activateSelected. Images are loaded only when focusImage is still null,
 * so repeated init calls reuse them and only reset the selection and sound state.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InGameMenuScreen extends Core.BaseScreen {

    /**
     * Each name is also the file name of its label image under /menu/.
     */
    private String[] menuItems = { "m_choitiep", "m_amthanh", "m_thoat" };

    private Image onImage;

    private Image offImage;

    private Image focusImage;

    private Image buttonImage;

    private Image[] itemImages = new Image[menuItems.length];

    private int selected = 0;

    private int baseOffset = 20;

    public final void init() {
        try {
            // focusImage acts as the loaded marker for the whole image set.
            if (focusImage == null) {

                System.out.println("InGameMenu Init");

                onImage = Image.createImage("/on.png");
                offImage = Image.createImage("/off.png");
                buttonImage = Image.createImage("/menu/button.png");
                focusImage = Image.createImage("/focus_menu.png");
                for (int i = 0; i < menuItems.length; i++) {
                    itemImages[i] = Image.createImage("/menu/" + menuItems[i] + ".png");
                }
            }
            itemImages[0].getWidth();

            selected = 0;
            sound.reset();
            layout();
        } catch (IOException e) {
        }
    }

    public final void release() {
        onImage = null;
        focusImage = null;
        for (int i = 0; i < menuItems.length; i++) {
            if (itemImages[i] != null) {
                itemImages[i] = null;
            }
        }
        itemImages = null;
        offImage = null;
    }

    public final void pointerPressed(int id, int x, int y) {
        // The hit area is as wide as the button, centred horizontally, and 100 pixels tall around
        // the screen middle. Shifts bind looser than addition here, so the left edge is (width -
        // buttonWidth) / 2.
        if (x >= (Core.GameCanvas.width - buttonImage.getWidth() >> 1) && x <= (Core.GameCanvas.width + buttonImage.getWidth() >> 1) && y >= (Core.GameCanvas.height / 2 - 50) && y <= (Core.GameCanvas.height / 2 + 50)) {
            // Rows are 34-pixel bands measured from 50 pixels above centre. For example, height
            // 320 and y=150 give (150 - 160 + 50) / 34 = 1.
            int row = (y - Core.GameCanvas.height / 2 + 50) / 34;

            // Tapping the row that is already selected confirms it, the same as key 18; any other
            // row only moves the selection.
            if (row == selected) {
                keyPressed(18);
                return;
            }

            if (row < menuItems.length) {
                selected = row;
            }

            return;
        }
    }

    public final void layout() {
    }

    public final void paint(Graphics g) {
        for (int i = 0; i < menuItems.length; i++) {
            // Button i is centred at height/2 - 34 + 34*i, so the sound button (index 1) sits
            // exactly at the screen middle.
            g.drawImage(buttonImage, Core.GameCanvas.width >> 1, Core.GameCanvas.height / 2 - 34 + i * 34, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(itemImages[i], Core.GameCanvas.width >> 1, Core.GameCanvas.height / 2 - 34 + i * 34, Graphics.HCENTER | Graphics.VCENTER);
        }

        if (!sound.isEnabled()) {
            // The on/off marker is drawn 62 pixels right of centre at the middle height, next to
            // the sound button.
            g.drawImage(offImage, Core.GameCanvas.width / 2 + 62, Core.GameCanvas.height / 2, Graphics.LEFT | Graphics.VCENTER);
        } else {
            g.drawImage(onImage, Core.GameCanvas.width / 2 + 62, Core.GameCanvas.height / 2, Graphics.LEFT | Graphics.VCENTER);
        }

        // The focus highlight tracks the selected row with the same 34-pixel step, nudged 7 pixels
        // left and 2 up.
        g.drawImage(focusImage, Core.GameCanvas.width / 2 - 7, Core.GameCanvas.height / 2 - 34 + selected * 34 - 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void update() {
    }

    /**
     * Key 12 moves up and 13 moves down, both stopping at the ends. Key 17 jumps to the first row
     * and activates it, which resumes play, and key 18 activates the current row.
     */
    public final void keyPressed(int key) {
        switch (key) {
        case 12:
            if (selected > 0) {
                selected--;
            }
            break;
        case 13:
            if (selected < menuItems.length - 1) {
                selected++;
            }
            break;
        case 17:
            selected = 0;
            activateSelected();
            break;
        case 18:
            if (selected >= 0) {
                activateSelected();
            }
            break;
        }
    }

    private void activateSelected() {
        switch (selected) {
        case 0:
            close();
            sound.resume();
            break;
        case 1:
            // Sound is toggled, and mode 1 is set only when it was just switched on.
            sound.setEnabled(!sound.isEnabled());
            if (sound.isEnabled()) {
                sound.setMode(1);
            }
            break;
        case 2:
            ((LevelScreen) host).saveGame();
            switchScreen((short) 1);
            ((MenuScreen) Core.GameCanvas.navigator.screen).loadMenu();
            MenuScreen.screenState = 2;
            break;
        }
    }
}
