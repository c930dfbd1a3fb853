/*
 * Shows a high-score table. init loads the images, reads seven ints from the navigator's data
 * stream into topScores and then calls layout to cap how many rows fit in the clip height. paint
 * draws the background layers, the title, the back icon and a rank and score for each positive
 * score within that cap. Releasing pointer button 2, or pressing key 17 or 20, returns to screen 1
 * and reloads the menu. release nulls the images and the score array, so paint must not run after
 * it.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HighScoreScreen extends Core.BaseScreen {

    private Image highScoreImage = null;

    private Image backImage = null;

    private int[] topScores = new int[7];

    private int maxEntries = 7;

    private Image luudiemImage;

    private int slideX = 0;

    private Image bgImage;

    private Image borderImage;

    private Image bgTopImage;

    public final void init() {
        try {
            luudiemImage = Image.createImage("/luudiem.png");
            borderImage = Image.createImage("/Border.png");
            backImage = Image.createImage("/IGP/back.png");
            highScoreImage = Image.createImage("/menu/HighScore.png");
            bgImage = Image.createImage("/main_splash/background.png");
            bgTopImage = Image.createImage("/bgtop.png");

            Core.DataStream dataStream = Core.GameCanvas.navigator.dataStream;

            // If open returns false, every score stays 0 and paint lists no rows.
            if (dataStream.open(false)) {
                dataStream.writeLength(1, (byte) 7);
                for (int i = 0; i < topScores.length; i++) {
                    topScores[i] = dataStream.readInt();
                    System.out.println("arrTopScore[i] " + topScores[i]);
                    // A stored -1 becomes 0, so paint skips that rank.
                    if (topScores[i] == -1) {
                        topScores[i] = 0;
                    }
                }
            }
            layout();
        } catch (IOException e) {
        }
    }

    public final void release() {
        highScoreImage = null;
        luudiemImage = null;
        topScores = null;
        backImage = null;
        bgImage = null;
        borderImage = null;
    }

    public final void setupButtons() {
        // Registers button 2 as a 50x50 square in the bottom-right corner, under the back icon;
        // pointerReleased reacts to this id.
        Core.ButtonBar.setButton(2, Core.GameCanvas.width - 50, Core.GameCanvas.height - 50, 50, 50);
    }

    public final void pointerReleased(int id, int x, int y) {
        if (id == 2) {
            keyPressed(17);
        }
    }

    public final void keyPressed(int key) {
        switch (key) {
        case 17:
        case 20:
            // The cast on the next line depends on this switch having made a MenuScreen the
            // current screen.
            switchScreen((short) 1);
            ((MenuScreen) Core.GameCanvas.navigator.screen).loadMenu();
            MenuScreen.screenState = 2;
            break;
        }
    }

    public final void layout() {
        // Each row is 30 px below a 50 px header, so a clipHeight of 200 gives 5 rows. A
        // clipHeight of 290 gives 8, which is capped to 7 so that topScores[i] stays in bounds.
        maxEntries = (clipHeight - 50) / 30;
        if (maxEntries > 7) {
            maxEntries = 7;
        }
    }

    public final void update() {
        if (slideX < 160) {
            // Moves a quarter of the remaining gap plus one each frame: 0 becomes 41, then 71, and
            // so on toward 160.
            slideX += (160 - slideX + 4) >> 2;
        }
    }

    public final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, Core.GameCanvas.width, Core.GameCanvas.height);
        g.drawImage(bgImage, Core.GameCanvas.width / 2, clipY, Graphics.HCENTER | Graphics.TOP);
        g.drawImage(luudiemImage, clipX + (clipWidth >> 1), clipY + 30, Graphics.HCENTER | Graphics.TOP);
        g.drawImage(borderImage, Core.GameCanvas.width / 2, clipY, Graphics.HCENTER | Graphics.TOP);

        g.drawImage(bgTopImage, Core.GameCanvas.width >> 1, clipY + highScoreImage.getHeight() / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);

        g.drawImage(highScoreImage, Core.GameCanvas.width >> 1, clipY + highScoreImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(backImage, Core.GameCanvas.width - 10, Core.GameCanvas.height - 5, Graphics.RIGHT | Graphics.BOTTOM);

        for (int i = 0; i < maxEntries; i++) {
            if (topScores[i] > 0) {
                // Each rank and its score share a row, 30 px apart, starting 50 px below clipY.
                drawText(g, "" + (i + 1), clipX + 40, clipY + 50 + i * 30, 0, 0x5F3232);

                HudUtil.drawNumber(g, topScores[i], clipX + clipWidth - 40, clipY + 50 + i * 30, 24, false);
            }
        }
    }
}
