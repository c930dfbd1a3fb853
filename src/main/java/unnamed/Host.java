/*
 * Lists other games and shows one game's details. init reads the list file into the ImageCache,
 * one row per line with a title, text, link and icon. The list and the details share games.index,
 * and details.selected keeps the row the details show. The key and pointer hooks move the
 * selection, open the details, hand the link to platformRequest or go back. update scrolls the
 * details text in a window four lines high, and paint draws whichever view is open with the
 * MessageBox on top.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Other games: a list read from /IGP/games.txt in the jar (name|text|link|icon on each line).
 * Fire opens the chosen game's details, and there hands its link to the phone.
 */
public final class Host extends Core.BaseScreen {

    /** The message shown over the screen. */
    MessageBox messageBox;

    private ImageCache games;

    /** The details of the chosen game, or null while the list shows. */
    private DialogState details;

    private int boxColor = 0xE8F4D0;

    public final void init() {
        messageBox = new MessageBox(this);
        games = new ImageCache(this);
        games.path = "/IGP/games.txt";
        games.prefix = "/IGP/";
        try {
            InputStream in = getClass().getResourceAsStream(games.path);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            // The file is read a byte at a time, so the whole of it is in memory before it is
            // decoded as UTF-8.
            for (int b = in.read(); b >= 0; b = in.read()) {
                data.write(b);
            }
            in.close();
            games.text = new String(data.toByteArray(), "UTF-8");
            // Trimming drops a trailing line break that would otherwise give an empty last row.
            String[] rows = HudUtil.split(games.text.trim(), "\n");
            ImageCache.setCount(games, rows.length);
            ImageCache.setTitles(games, new String[rows.length]);
            ImageCache.setLabels(games, new String[rows.length]);
            ImageCache.setCaptions(games, new String[rows.length]);
            games.images = new Image[rows.length];
            for (int i = 0; i < rows.length; i++) {
                // Each row needs at least four fields, and the fourth names an image under /IGP/.
                String[] fields = HudUtil.split(rows[i].trim(), "|");
                ImageCache.getTitles(games)[i] = fields[0];
                ImageCache.getLabels(games)[i] = fields[1];
                ImageCache.getCaptions(games)[i] = fields[2];
                games.images[i] = Image.createImage(games.prefix + fields[3]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        games.index = 0;
    }

    public final void release() {
        games.clear();
    }

    public final void setupButtons() {
        Core.ButtonBar.setButton(2, Core.GameCanvas.width - 70, Core.GameCanvas.height - 40, 70, 40);
    }

    public final void pointerReleased(int id, int x, int y) {
        keyPressed(17);
    }

    public final void pointerPressed(int type, int x, int y) {
        if (details != null) {
            // The bottom 40 pixels belong to the Back button, which GameCanvas passes on right
            // after this hook; any tap above them acts as fire.
            if (y < Core.GameCanvas.height - 40) {
                keyPressed(18);
            }
            return;
        }
        // Rows are 50 pixels high and start 40 below the area's top: with clipY 0, y = 145 gives
        // row 2.
        int row = (y - clipY - 40) / 50;
        // The check on y is needed because int division rounds toward zero: y = clipY + 10 gives
        // (10 - 40) / 50 = 0 and would pick row 0.
        if (y >= clipY + 40 && row < ImageCache.getCount(games)) {
            // A first tap selects a row, and a second tap on the same row opens it.
            if (row != games.index) {
                games.index = row;
            } else {
                keyPressed(18);
            }
        }
    }

    public final void keyPressed(int key) {
        switch (key) {
        case 12:
            if (details == null && games.index > 0) {
                games.index--;
            }
            break;
        case 13:
            if (details == null && games.index < ImageCache.getCount(games) - 1) {
                games.index++;
            }
            break;
        case 18:
            if (details == null) {
                openDetails();
            } else {
                // The link is the third field of the row the details were opened for.
                String link = ImageCache.getCaptions(games)[details.selected];
                try {
                    Core.GMain.gMidlet.platformRequest(link);
                    messageBox.setText("The phone opens " + link);
                } catch (ConnectionNotFoundException e) {
                    messageBox.setText("The phone cannot open " + link);
                }
            }
            break;
        case 17:
        case 20:
            // Back leaves the details first; only from the list does it go to the menu.
            if (details != null) {
                details = null;
                games.entry = null;
                messageBox.hide();
            } else {
                // switchScreen builds the menu at once, so it can be loaded on the next line.
                switchScreen((short) 1);
                ((MenuScreen) Core.GameCanvas.navigator.screen).loadMenu();
                MenuScreen.screenState = 2;
            }
            break;
        }
    }

    private void openDetails() {
        details = new DialogState(this);
        games.entry = details;
        details.selected = games.index;
        details.title = ImageCache.getTitles(games)[games.index];
        details.body = ImageCache.getLabels(games)[games.index];
        details.icon = games.images[games.index];
        details.hint = "Fire: get the game";
        details.footer = "Back: the list";
        // The body is wrapped and the scroll reset before the first frame paints the details.
        layout();
    }

    public final void layout() {
        messageBox.layout();
        if (details != null) {
            DialogState.setLines(details, Core.GameCanvas.navigator.layout.wrap(details.body, clipWidth - 20));
            // count sets the scroll limit in update.
            details.count = DialogState.getLines(details).length;
            DialogState.setScroll(details, 0);
        }
    }

    public final void update() {
        messageBox.tick();
        if (details == null) {
            return;
        }
        // the text waits, scrolls up a pixel a frame to its end, waits, and starts again
        if (DialogState.getDelay(details) > 0) {
            DialogState.decrementDelay(details);
        } else if (DialogState.getScroll(details) < details.count * Core.GameCanvas.navigator.layout.lineHeight - textHeight()) {
            DialogState.setScroll(details, DialogState.getScroll(details) + 1);
        } else {
            DialogState.setScroll(details, 0);
            // 24 frames is 1.5 seconds at the canvas's 16 frames a second.
            DialogState.resetDelay(details, 24);
        }
    }

    private int textHeight() {
        return Core.GameCanvas.navigator.layout.lineHeight * 4;
    }

    public final void paint(Graphics g) {
        drawBackground(g);
        int lineHeight = Core.GameCanvas.navigator.layout.lineHeight;
        if (details == null) {
            drawText(g, "Other games", Core.GameCanvas.width >> 1, clipY + 10, 2, 0xFFFF00);
            for (int i = 0; i < ImageCache.getCount(games); i++) {
                int y = clipY + 40 + i * 50;
                if (i == games.index) {
                    g.setColor(0x2E6B3A);
                    // The highlight is 46 pixels high, leaving a 4-pixel gap to the next 50-pixel
                    // row.
                    g.fillRect(clipX + 4, y, clipWidth - 8, 46);
                }
                g.drawImage(games.images[i], clipX + 10, y + 5, Graphics.LEFT | Graphics.TOP);
                drawText(g, ImageCache.getTitles(games)[i], clipX + 60, y + 15, 0, 0xFFFFFF);
            }
        } else {
            g.drawImage(details.icon, clipX + 10, clipY + 10, Graphics.LEFT | Graphics.TOP);
            drawText(g, details.title, clipX + 60, clipY + 20, 0, 0xFFFF00);
            int top = clipY + 70;
            // The clip keeps the scrolled lines inside the window below the title; lines outside
            // it are drawn but cut off.
            g.setClip(clipX, top, clipWidth, textHeight());
            String[] lines = DialogState.getLines(details);
            for (int i = 0; i < lines.length; i++) {
                drawText(g, lines[i], clipX + 10, top + i * lineHeight - DialogState.getScroll(details), 0, 0xFFFFFF);
            }
            // The clip is freed so the hint, footer and Back label draw in full.
            g.setClip(0, 0, Core.GameCanvas.width, Core.GameCanvas.height);
            drawText(g, details.hint, clipX + 10, top + textHeight() + 10, 0, 0xFFFF00);
            drawText(g, details.footer, clipX + 10, top + textHeight() + 10 + lineHeight, 0, 0xFFFF00);
        }
        drawText(g, "Back", Core.GameCanvas.width - 10 - Core.GameCanvas.navigator.layout.stringWidth("Back"),
                Core.GameCanvas.height - 10 - Core.GameCanvas.navigator.layout.height, 0, 0xFFFF00);
        // Painted last so the message covers the rest of the screen.
        messageBox.paint(g);
    }

    /**
     * Fills a round box in color; when framed, it also draws an outline in red, green and blue,
     * inset by insetX and insetY, with innerArc for both arcs.
     */
    static void drawBox(Host host, Graphics g, int x, int y, int width, int height, int color, int arcWidth,
            int arcHeight, int insetX, int insetY, int red, int green, int blue, int innerArc, boolean framed) {
        g.setColor(color);
        g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
        if (framed) {
            g.setColor(red, green, blue);
            g.drawRoundRect(x + insetX, y + insetY, width - 2 * insetX, height - 2 * insetY, innerArc, innerArc);
        }
    }

    /**
     * Gives other classes of the package the private fill colour.
     */
    static int boxColor(Host host) {
        return host.boxColor;
    }

    /**
     * Lets classes of the package draw in the host's font through BaseScreen.drawText.
     */
    static void drawText(Host host, Graphics g, String text, int x, int y, int align, int color) {
        host.drawText(g, text, x, y, align, color);
    }
}
