/*
 * Shows a two-item shop panel that grows from zero size to the full item image on each update, and
 * shrinks back before calling close(). state chooses the mode: the item list, a timed message with
 * a note animation, or an embedded FrogLevel popup. Confirming a row sends a purchase request
 * through DialogManager with success and failure handlers. Those handlers reach back through the
 * static accessors at the end to mark a purchase pending, post a message and read the selected
 * row. When a message expires, the first row with openTutorial set opens the popup; otherwise the
 * shop starts closing.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ShopScreen extends Core.BaseScreen {

    private Image itemsImage = null;

    private Image[] frameImages = new Image[2];

    private int selectedIndex = 0;

    private int rowHeight = 60;

    private int originY = 0;

    private int originX;

    private int revealWidth;

    private int revealHeight;

    private boolean closing;

    private int contentX;

    private boolean buyPending;

    private Image[] noteImages = new Image[6];

    private int titleY;

    private FrogLevel popup = null;

    // 0 = item list, 1 = message shown, 2 = popup shown
    private int state = 0;

    private String message = "";

    /**
     * Counts down once per update from 50 and also drives the message blink.
     */
    private int messageTimer = 0;

    /**
     * One price string per row. An empty string makes confirmation show a failure message instead
     * of sending a request.
     */
    public static String[] prices;

    /**
     * Note animation frame, advanced once every four paints until it reaches the last image, index
     * 5.
     */
    private int noteFrame = 0;

    private int frameTick = 0;

    private Image shopImage;

    public static String playerName;

    public boolean openTutorial = false;

    static {
        String[] labels = { "X2", "X3", "X4", "X5", "X10" };
        // The entries start as null and must be assigned before a row is confirmed, since
        // keyPressed calls length() on them.
        prices = new String[2];
    }

    public final void init() {
        try {
            // release nulls frameImages, so the next init reloads every image.
            if (itemsImage == null || frameImages == null) {
                frameImages = new Image[2];
                noteImages = new Image[6];
                itemsImage = Image.createImage("/items.png");
                frameImages[0] = Image.createImage("/f1.png");
                frameImages[1] = Image.createImage("/f2.png");

                noteImages[0] = Image.createImage("/note1.png");
                noteImages[1] = Image.createImage("/note2.png");
                noteImages[2] = Image.createImage("/note3.png");
                noteImages[3] = Image.createImage("/note4.png");
                noteImages[4] = Image.createImage("/note5.png");
                noteImages[5] = Image.createImage("/note6.png");

                shopImage = Image.createImage("/shop.png");
            }
            layout();

        } catch (IOException e) {
            System.out.println("loi load anh");
        }
        // Resetting the reveal size makes the panel grow open again from nothing each time the
        // screen starts.
        revealHeight = 0;
        revealWidth = 0;
        closing = false;
        selectedIndex = 0;
        buyPending = false;
    }

    public final void release() {
        itemsImage = null;
        frameImages = null;
        noteImages = null;
    }

    public final void pointerPressed(int id, int x, int y) {
        if (state == 1) {
            return;
        }

        if (state == 2) {
            // While the popup is up, the 55x35 bottom-right corner acts as a key press, and any
            // key in that state dismisses the popup.
            if (x > Core.GameCanvas.width - 55 && x < Core.GameCanvas.width && y > Core.GameCanvas.height - 35 && y < Core.GameCanvas.height) {
                keyPressed(20);
                return;
            }
        } else {
            if (x < originX || x > originX + itemsImage.getWidth() || y < originY || y > originY + itemsImage.getHeight()) {
                return;
            }

            // Rows are 60 pixels tall from originY, so y = originY + 75 gives row 1; rows 2 and
            // above are ignored.
            int row = (y - originY) / rowHeight;

            if (row == selectedIndex) {
                keyPressed(18);
                return;
            }

            if (row < 2) {
                selectedIndex = row;
            }
        }
    }

    public final void setupButtons() {
        // Touch only: button 0 is a 30x30 square at the bottom-left, and releasing it starts the
        // closing animation.
        if (!Core.GameCanvas.touchEnabled) {
            return;
        }

        Core.ButtonBar.clear();
        Core.ButtonBar.setButton(0, 0, Core.GameCanvas.height - 30, 30, 30);

    }

    public final void pointerReleased(int id, int x, int y) {
        if (state != 1) {
            switch (id) {
            case 0:

                selectedIndex = 0;
                closing = true;
                break;
            }
        }
    }

    public final void layout() {
        // This reduces to height - imageHeight - 10; for example, height 320 and a 120-pixel image
        // give 190.
        originY = Core.GameCanvas.height - itemsImage.getHeight() - 20 + 4 + 6;
        // Centres a 320-pixel-wide area, or starts at 0 on narrower screens. Width 480 gives 80,
        // and width 240 gives 0.
        originX = Core.GameCanvas.width / 2 - (320 > Core.GameCanvas.width ? Core.GameCanvas.width / 2 : 160);
        contentX = originX + 5;
        titleY = Core.GameCanvas.height / 2 - 10;
    }

    public final void paint(Graphics g) {

        if (state == 2 && popup != null) {
            popup.paint(g);
            return;
        }

        // Item descriptions appear to the right of the item image only once it is fully revealed
        // vertically.
        if (revealHeight == itemsImage.getHeight()) {
            g.drawImage(shopImage, contentX + itemsImage.getWidth() - 6, originY + 4 * 0 - 1, Graphics.LEFT | Graphics.TOP);
            drawText(g, "Guide Through Man", contentX + itemsImage.getWidth() - 6 + shopImage.getWidth() / 2, originY + 4 * 0 + 10,
                    Graphics.VCENTER, 0xFF332A);
            drawText(g, "Price: 500VNĐ", contentX + itemsImage.getWidth() - 6 + shopImage.getWidth() / 2, originY + 4 * 0 + 30,
                    Graphics.VCENTER, 0xFF332A);

            g.drawImage(shopImage, contentX + itemsImage.getWidth() - 6, originY + rowHeight, Graphics.LEFT | Graphics.TOP);
            drawText(g, "1 Gutters Increase Them", contentX + itemsImage.getWidth() - 6 + shopImage.getWidth() / 2, originY + rowHeight + 10,
                    Graphics.VCENTER, 0xFF332A);
            drawText(g, "Price: 500VNĐ", contentX + itemsImage.getWidth() - 6 + shopImage.getWidth() / 2, originY + rowHeight + 30,
                    Graphics.VCENTER, 0xFF332A);
        }

        // Only the top-left revealWidth x revealHeight part of the image is drawn, anchored at its
        // bottom edge, so the panel grows upward.
        g.drawRegion(itemsImage, 0, 0, revealWidth, revealHeight, 0, originX, Core.GameCanvas.height - 20 - 14, Graphics.LEFT | Graphics.BOTTOM);

        if (revealWidth == itemsImage.getWidth() && revealHeight == itemsImage.getHeight()) {
            // The selection frame appears only when the panel is fully open in both directions.
            g.drawImage(frameImages[selectedIndex], contentX, originY + rowHeight * selectedIndex, Graphics.LEFT | Graphics.TOP);
        }

        if (state == 1) {

            // Note frames advance every fourth paint up to frame 5. After that the message blinks,
            // shown while messageTimer % 10 is above 4, which is five ticks of every ten.
            if (noteFrame < 5) {
                frameTick++;
                if (frameTick % 4 == 0) {
                    noteFrame++;
                    frameTick = 0;
                }
                g.drawImage(noteImages[noteFrame], Core.GameCanvas.width >> 1, Core.GameCanvas.height / 2 + 30, Graphics.HCENTER | Graphics.VCENTER);
            } else {
                g.drawImage(noteImages[noteFrame], Core.GameCanvas.width >> 1, Core.GameCanvas.height / 2 + 30, Graphics.HCENTER | Graphics.VCENTER);
                if (messageTimer % 10 > 4) {
                    drawText(g, message, clipX + (clipWidth >> 1) + 2, titleY, Graphics.VCENTER, 0xFF332A);
                }
            }

        }

    }

    /**
     * Opening grows the panel 8 pixels wide and 10 tall per tick, clamped to the image size.
     * Closing shrinks it only while no dialog is active and no purchase is pending.
     */
    public final void update() {

        if (!closing) {
            revealWidth += 8;
            revealHeight += 10;
            if (revealWidth >= itemsImage.getWidth()) {
                revealWidth = itemsImage.getWidth();
            }
            if (revealHeight >= itemsImage.getHeight()) {
                revealHeight = itemsImage.getHeight();
            }
        } else if (!Core.DialogManager.active && !buyPending) {
            revealWidth -= 8;
            revealHeight -= 10;
            if (revealWidth <= 0) {
                revealWidth = 0;
            }
            if (revealHeight <= 0) {
                revealHeight = 0;
            }

            // Once fully shrunk the screen closes, and closing is cleared so the next opening
            // grows again.
            if (revealWidth == 0 && revealHeight == 0) {
                close();
                closing = false;
            }
        }

        if (state == 1) {
            messageTimer--;
            if (messageTimer < 0) {
                // When the message expires, the first row with openTutorial set opens the popup
                // once by clearing the flag; any other case starts closing.
                if (selectedIndex == 0) {
                    if (openTutorial) {
                        state = 2;
                        popup = new FrogLevel();
                        popup.loadLevel();
                        openTutorial = false;
                    } else {
                        closing = true;
                        state = 0;
                    }
                } else {
                    closing = true;
                    state = 0;
                    if (buyPending) {
                        buyPending = false;
                    }
                }
            }
        }

        // The popup is ticked until it reports finished, and then the shop starts closing.
        if (state == 2 && popup != null) {
            if (popup.finished) {
                popup = null;
                closing = true;
                state = 0;
                if (buyPending) {
                    buyPending = false;
                }
            } else {
                popup.update();
            }
        }

    }

    public final void keyPressed(int key) {
        if (state == 1) {
            return;
        }

        if (state == 2) {
            popup = null;
            closing = true;
            state = 0;
            if (buyPending) {
                buyPending = false;
            }
            return;
        }

        switch (key) {
        case 12:
            if (Core.DialogManager.active || buyPending || closing) {
                break;
            } else {
                // Pre-decrement then wrap, so moving up from row 0 gives -1 and then 1.
                selectedIndex = --selectedIndex >= 0 ? selectedIndex : 1;
            }

            break;

        case 13:
            if (Core.DialogManager.active || buyPending || closing) {
                break;
            } else {
                // Moving down from row 1 wraps to 0.
                selectedIndex = ++selectedIndex < 2 ? selectedIndex : 0;
            }

            break;

        // Key 19 backs out by starting the closing animation.
        case 19:
            selectedIndex = 0;
            closing = true;
            break;

        case 18:

            System.out.println(prices[selectedIndex]);
            if (selectedIndex >= 0 && selectedIndex <= prices.length) {
                if (prices[selectedIndex].length() == 0) {
                    showMessage("Buying failure!");
                    return;
                }
                // The request text is the player name and game code joined by a space. The
                // handlers receive this screen so they can report back through the accessors
                // below.
                Core.DialogManager.send(playerName + " " + ResultScreen.gameCode, prices[selectedIndex], new BuySuccessHandler(this), new BuyFailureHandler(this));

            }

            break;
        }
    }

    private void showMessage(String msg) {
        message = msg;
        // 50 update ticks. State 1 makes key and pointer input return early until the timer runs
        // out.
        messageTimer = 50;
        state = 1;
    }

    // Accessors used by the purchase handlers
    static boolean markBuyPending(ShopScreen screen, boolean pending) {
        // A pending purchase stops the closing shrink and up/down navigation. It is cleared when
        // the popup ends or when a message expires with the second row selected.
        screen.buyPending = true;
        return true;
    }

    static void postMessage(ShopScreen screen, String msg) {
        screen.showMessage(msg);
    }

    static int selectedIndexOf(ShopScreen screen) {
        return screen.selectedIndex;
    }
}
