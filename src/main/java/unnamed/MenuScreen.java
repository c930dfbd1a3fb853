/*
 * Runs the title flow as a four-state machine held in the static screenState: a sound on/off
 * prompt, a splash animation, a two-column main menu and a one-column options list. init loads the
 * splash images and the main menu. keyPressed moves between states and picks menu actions, while
 * pointerReleased and pointerPressed turn touches into the same command codes (19, 20 and 18) or
 * into a selection change. update drives only the splash timing, and paint draws the current
 * state, revealing items one after another through revealCount. loadMenu and loadSubMenu each drop
 * the other's images before loading their own.
 */
package unnamed;

import Core.BaseScreen;
import Core.ButtonBar;
import Core.DataStream;
import Core.GMain;
import Core.GameCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Uses sound, clipY, drawBackground, drawText and switchScreen from BaseScreen.
 */
public final class MenuScreen extends BaseScreen {

    private Image checkButton = null;
    private Image cancelButton = null;
    // 0 = sound prompt, 1 = splash animation, 2 = main menu, 3 = options menu
    public static int screenState = 0;
    private Image background;
    private Image leaf;
    private Image top;
    private Image bottom;
    /**
     * Slots 0 to 10 hold files 1.png to 11.png; update steps through them after the scroll ends.
     */
    private Image[] splashFrames = new Image[11];
    private Image title;
    private boolean pending;
    private int scrollSpeed;
    /**
     * Vertical position of the top image in the splash: update moves it up by scrollSpeed each
     * tick until it reaches clipY - 171, then scrollDone hands over to the frame animation.
     */
    private int scrollY;
    private boolean scrollDone;
    /**
     * splashFrame indexes splashFrames; frameTick counts update calls so the frame advances every
     * fourth tick.
     */
    private int splashFrame = 0;
    private int frameTick = 0;
    /**
     * Options entries in the order keyPressed handles them: index 0 toggles sound, 1 opens screen
     * 8, and any other index returns to the main menu.
     */
    private String[] subMenuNames = {"m_amthanh", "m_diemcao", "m_backmenu"};
    private Image[] subMenuImages = new Image[subMenuNames.length];
    private Image onImage = null;
    private Image offImage;
    /**
     * Six entries when otherGameRunning is set; otherwise loadMenu swaps in a five-entry list
     * without the fourth name, which changes the indexes keyPressed tests.
     */
    private String[] menuNames = {"m_choitiep", "m_choi", "m_tuychon", "m_gamekhac", "m_gioithieu", "m_thoat"};
    private Image focusImage;
    private Image buttonImage;
    private Image menuBackground;
    private Image[] menuImages = new Image[menuNames.length];
    /**
     * Index into the visible list, shared by keys, touch and paint; in the main menu it counts
     * from the first shown entry, so it marks menuImages[selection + firstGameOffset].
     */
    private static int selection = 0;
    public static boolean otherGameRunning = false;
    /**
     * Number of visible entries in the current list, used as the bound for navigation, touch and
     * the paint loops.
     */
    private int itemCount = 0;
    // 1 when there is no game to continue, which hides the first menu entry
    private int firstGameOffset = 0;
    /**
     * Grows during paint until every item is due to be drawn; loadMenu and loadSubMenu reset it so
     * the reveal starts again.
     */
    private int revealCount = 0;

    /**
     * An IOException stops the splash loading at the failing image and is only printed; loadMenu
     * still runs afterwards.
     */
    public final void init() {
        try {
            selection = 0;
            this.cancelButton = Image.createImage("/bt_cancel.png");
            this.checkButton = Image.createImage("/bt_check.png");
            this.background = Image.createImage("/main_splash/background.png");
            // Files are numbered from 1, slots from 0.
            for (int i = 1; i <= 11; i++) {
                this.splashFrames[i - 1] = Image.createImage("/main_splash/" + i + ".png");
            }
            this.title = Image.createImage("/main_splash/title.png");
            this.leaf = Image.createImage("/main_splash/leaf.png");
            this.top = Image.createImage("/main_splash/top.png");
            this.bottom = Image.createImage("/main_splash/bottom.png");
            this.title.getHeight();
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.out.println("flagOtherGame :  " + otherGameRunning);
        this.loadMenu();
    }

    public final void onShow() {
    }

    /**
     * Drops the prompt and splash images plus whichever menu's images the current state holds;
     * paint's leaf check stops state 1 from drawing once leaf is gone.
     */
    public final void release() {
        this.checkButton = null;
        this.cancelButton = null;
        this.background = null;
        this.title = null;
        this.leaf = null;
        if (screenState == 2) {
            this.unloadMenu();
        } else if (screenState == 3) {
            this.unloadSubMenu();
        }

    }

    /**
     * Two 70 by 40 touch zones at the bottom corners: id 0 on the left under the cancel image, id
     * 2 on the right under the check image.
     */
    public final void setupButtons() {
        ButtonBar.setButton(0, 0, GameCanvas.height - 40, 70, 40);
        ButtonBar.setButton(2, GameCanvas.width - 70, GameCanvas.height - 40, 70, 40);
    }

    /**
     * Only the sound prompt uses the corner buttons: the left one sends 19 (sound off), the right
     * one 20 (sound on).
     */
    public final void pointerReleased(int buttonId, int x, int y) {
        if (screenState == 0) {
            if (buttonId == 0) {
                this.keyPressed(19);
            } else if (buttonId == 2) {
                this.keyPressed(20);
            }
        }

    }

    /**
     * Commands: 12 and 13 step back and forward by a row, 14 and 15 both flip between columns, 18
     * activates the selection, 19 and 20 answer the sound prompt.
     */
    public final void keyPressed(int command) {
        // Either answer sets the sound flag, resets the splash scroll and moves to state 1.
        if (screenState == 0) {
            switch (command) {
                case 19:
                    sound.setEnabled(false);
                    this.resetSplash();
                    ++screenState;
                    return;
                case 20:
                    sound.setEnabled(true);
                    this.resetSplash();
                    ++screenState;
                    return;
                default:
                    return;
            }
        } else if (screenState == 2) {
            // The main menu is a two-column grid: even selections on the left, odd on the right,
            // with row = selection / 2.
            switch (command) {
                case 12:
                    if (selection >= 2) {
                        selection -= 2;
                        return;
                    }
                    break;
                case 13:
                    // Moves down only when an item exists a full row below: with itemCount 5,
                    // selection 2 goes to 4, but selection 3 stays because 3 < 3 fails.
                    if (selection < this.itemCount - 2) {
                        selection += 2;
                        return;
                    }
                    break;
                case 14:
                    // Cases 14 and 15 behave the same: from an even index move right if that item
                    // exists, from an odd index move left; with itemCount 5, selection 4 has no
                    // right neighbour and stays.
                    if (selection % 2 == 0) {
                        if (selection + 1 <= this.itemCount - 1) {
                            ++selection;
                            return;
                        }
                    } else {
                        --selection;
                        return;
                    }
                    break;
                case 15:
                    if (selection % 2 == 0) {
                        if (selection + 1 <= this.itemCount - 1) {
                            ++selection;
                            return;
                        }
                    } else {
                        --selection;
                        return;
                    }
                    break;
                case 18:
                    if (selection >= 0) {
                        // With otherGameRunning the list has an extra entry before the last two,
                        // which stops all sound and opens screen 9; the entries after it sit one
                        // index later than in the else branch.
                        if (otherGameRunning) {
                            // Continue occupies index 0 only when firstGameOffset is 0.
                            if (selection == 0 && this.firstGameOffset == 0) {
                                System.out.println("Continue");
                                ResultScreen.startTime = System.currentTimeMillis();
                                // The cast on the next line assumes switchScreen has already made
                                // a LoadingScreen the current screen, so these two calls must stay
                                // in this order.
                                switchScreen((short) 14);
                                ((LoadingScreen) GameCanvas.navigator.screen).startCountdown((short) 6);
                                return;
                            }

                            // Entry k sits at selection k + 1 when Continue is shown and at k when
                            // it is hidden; for example, with firstGameOffset 1, selection 0
                            // starts a new game through screen 2.
                            if (selection == 0 + (1 - this.firstGameOffset)) {
                                selection = 0;
                                switchScreen((short) 2);
                                return;
                            }

                            if (selection == 1 + (1 - this.firstGameOffset)) {
                                // loadSubMenu resets selection to 0 and itemCount to 3 before the
                                // state changes, so the options list opens on its first entry.
                                this.loadSubMenu();
                                screenState = 3;
                                return;
                            }

                            if (selection == 2 + (1 - this.firstGameOffset)) {
                                this.sound.stopAll();
                                switchScreen((short) 9);
                                return;
                            }

                            if (selection == 3 + (1 - this.firstGameOffset)) {
                                switchScreen((short) 10);
                                return;
                            }

                            if (selection == 4 + (1 - this.firstGameOffset)) {
                                GMain.gMidlet.destroyApp(true);
                                return;
                            }
                        } else {
                            if (selection == 0 && this.firstGameOffset == 0) {
                                ResultScreen.startTime = System.currentTimeMillis();
                                switchScreen((short) 14);
                                ((LoadingScreen) GameCanvas.navigator.screen).startCountdown((short) 6);
                                return;
                            }

                            if (selection == 0 + (1 - this.firstGameOffset)) {
                                selection = 0;
                                switchScreen((short) 2);
                                return;
                            }

                            if (selection == 1 + (1 - this.firstGameOffset)) {
                                this.loadSubMenu();
                                screenState = 3;
                                return;
                            }

                            if (selection == 2 + (1 - this.firstGameOffset)) {
                                switchScreen((short) 10);
                                return;
                            }

                            if (selection == 3 + (1 - this.firstGameOffset)) {
                                GMain.gMidlet.destroyApp(true);
                                return;
                            }
                        }
                    }
            }
        } else if (screenState == 3) {
            // The options list is a single column, and 12 and 13 step by one.
            switch (command) {
                case 12:
                    if (selection > 0) {
                        --selection;
                        return;
                    }
                    break;
                case 13:
                    if (selection < this.itemCount - 1) {
                        ++selection;
                        return;
                    }
                    break;
                case 18:
                    if (selection >= 0) {
                        // Entry 0 flips the sound flag and starts or stops sound 0 to match, so
                        // the change takes effect at once.
                        if (selection == 0) {
                            this.sound.setEnabled(!this.sound.isEnabled());
                            if (this.sound.isEnabled()) {
                                this.sound.play(0, -1);
                            } else {
                                this.sound.stop(0);
                            }
                            return;
                        }

                        if (selection == 1) {
                            switchScreen((short) 8);
                            return;
                        }

                        // Any other selection, which with three entries is entry 2, returns to the
                        // main menu; loadMenu drops the options images and resets selection.
                        screenState = 2;
                        this.loadMenu();
                    }
            }
        }
    }

    /**
     * Only the splash state advances here: the top image scrolls up first, then the frames play,
     * and after the last frame the menu loads and the state becomes 2.
     */
    public final void update() {
        if (screenState == 1) {
            if (!this.scrollDone) {
                // For example, from 0 toward a limit of -71 at speed 2: after 35 ticks scrollY is
                // -70, the 36th tick takes it to -72, and the 37th snaps it to -71 and sets
                // scrollDone.
                if (this.scrollY > clipY - 171) {
                    this.scrollY -= this.scrollSpeed;
                } else {
                    this.scrollY = clipY - 171;
                    this.scrollDone = true;
                }
            } else {
                ++this.frameTick;
                // Starting from frame 0, the 11th advance comes 44 ticks after the scroll ends and
                // passes 10; it is clamped back, so frame 10 stays on screen for four ticks before
                // the menu.
                if (this.frameTick % 4 == 0) {
                    ++this.splashFrame;
                    this.frameTick = 0;
                    if (this.splashFrame > 10) {
                        this.splashFrame = 10;
                        this.loadMenu();
                        screenState = 2;
                    }
                }
            }
        }

    }

    /**
     * Anchors are MIDP Graphics flags: 3 centres both ways, 17 is top-centre, 33 bottom-centre, 36
     * bottom-left, 40 bottom-right, and 6 is left edge, vertically centred.
     */
    public final void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameCanvas.width, GameCanvas.height);
        if (screenState == 0) {
            drawBackground(graphics);
            graphics.drawImage(this.background, GameCanvas.width / 2, GameCanvas.height / 2, 3);
            drawText(graphics, "Music and sound?", GameCanvas.width >> 1, GameCanvas.height >> 1, 2, 1379060);
            graphics.drawImage(this.cancelButton, 10, GameCanvas.height - 10, 36);
            graphics.drawImage(this.checkButton, GameCanvas.width - 10, GameCanvas.height - 10, 40);
        } else if (screenState == 1) {
            // release nulls leaf, so nothing is drawn here once the splash images are gone.
            if (leaf != null) {
                graphics.drawImage(this.background, GameCanvas.width / 2, GameCanvas.height / 2, 3);
                graphics.drawImage(this.leaf, GameCanvas.width / 2, GameCanvas.height / 2, 3);
                graphics.drawImage(this.splashFrames[this.splashFrame], GameCanvas.width / 2, GameCanvas.height / 2, 3);
                graphics.drawImage(this.bottom, GameCanvas.width / 2, GameCanvas.height / 2 + 160, 33);
                graphics.drawImage(this.top, GameCanvas.width / 2, this.scrollY, 17);
            }
        } else if (screenState == 2) {
            // Holds the top image at the position where the splash scroll ends.
            scrollY = clipY - 171;
            drawBackground(graphics);
            graphics.drawImage(this.menuBackground, GameCanvas.width / 2, GameCanvas.height / 2, 3);
            graphics.drawImage(this.bottom, GameCanvas.width / 2, GameCanvas.height / 2 + 160, 33);
            graphics.drawImage(this.top, GameCanvas.width / 2, this.scrollY, 17);
            graphics.drawImage(this.title, GameCanvas.width / 2, this.clipY, 17);
            // items appear one after another; even indexes in the left column, odd in the right
            for (int item = 0; item < this.itemCount; ++item) {
                // Each paint adds one to revealCount for every item not yet due, and item k
                // becomes due once revealCount reaches 10k. With 5 items the count reaches 4, 8
                // and 12 over three paints, so item 1 first appears on the fourth paint; item 0
                // shows at once.
                if (this.revealCount < item * 10) {
                    ++this.revealCount;
                } else if (item % 2 == 0) {
                    graphics.drawImage(this.buttonImage, GameCanvas.width / 2 - 65, GameCanvas.height - 100 + 34 * (item / 2), 3);
                    graphics.drawImage(this.menuImages[item + this.firstGameOffset], GameCanvas.width / 2 - 65, GameCanvas.height - 100 + 34 * (item / 2), 3);
                } else {
                    graphics.drawImage(this.buttonImage, GameCanvas.width / 2 + 65, GameCanvas.height - 100 + 34 * (item / 2), 3);
                    graphics.drawImage(this.menuImages[item + this.firstGameOffset], GameCanvas.width / 2 + 65, GameCanvas.height - 100 + 34 * (item / 2), 3);
                }
            }

            // The focus frame sits 7 pixels left of and 2 pixels above the selected button's
            // centre, in the column given by the parity of selection.
            if (selection % 2 != 0) {
                graphics.drawImage(this.focusImage, GameCanvas.width / 2 + 65 - 7, GameCanvas.height - 100 + 34 * (selection / 2) - 2, 3);
            } else {
                graphics.drawImage(this.focusImage, GameCanvas.width / 2 - 65 - 7, GameCanvas.height - 100 + 34 * (selection / 2) - 2, 3);
            }
        } else if (screenState == 3) {
            graphics.drawImage(this.menuBackground, GameCanvas.width / 2, GameCanvas.height / 2, 3);
            graphics.drawImage(this.bottom, GameCanvas.width / 2, GameCanvas.height / 2 + 160, 33);
            graphics.drawImage(this.top, GameCanvas.width / 2, this.scrollY, 17);
            graphics.drawImage(this.title, GameCanvas.width / 2, this.clipY, 17);

            // Single column at x = centre - 65 with a 34-pixel row per entry; entry 0 also gets an
            // on or off badge to its right.
            for (int item = 0; item < this.itemCount; ++item) {
                if (this.revealCount < item * 10) {
                    ++this.revealCount;
                } else {
                    graphics.drawImage(this.buttonImage, GameCanvas.width / 2 - 65, GameCanvas.height - 100 + 34 * item, 3);
                    graphics.drawImage(this.subMenuImages[item], GameCanvas.width / 2 - 65, GameCanvas.height - 100 + 34 * item, 3);
                    if (item == 0) {
                        if (!this.sound.isEnabled()) {
                            graphics.drawImage(this.offImage, GameCanvas.width / 2 - 3, GameCanvas.height - 100, 6);
                        } else {
                            graphics.drawImage(this.onImage, GameCanvas.width / 2 - 3, GameCanvas.height - 100, 6);
                        }
                    }
                }
            }

            graphics.drawImage(this.focusImage, GameCanvas.width / 2 - 65 - 7, GameCanvas.height - 100 + 34 * selection - 2, 3);
        }

    }

    /**
     * Prepares state 1: the prompt buttons are dropped, and the top image starts 160 above centre,
     * opposite bottom's anchor 160 below, scrolling up 2 pixels per tick.
     */
    private void resetSplash() {
        this.checkButton = null;
        this.cancelButton = null;
        this.pending = false;
        this.scrollSpeed = 2;
        this.scrollY = GameCanvas.height / 2 - 160;
        this.scrollDone = false;
    }

    private void loadSubMenu() {
        // subMenuImages is never set to null, so the other three checks decide whether loading
        // runs.
        if (this.subMenuImages == null || this.onImage == null || this.focusImage == null || this.offImage == null) {
            try {
                // Drops the main menu's images first, focusImage included, which is reloaded
                // below.
                this.unloadMenu();
                this.revealCount = 0;
                selection = 0;
                this.itemCount = this.subMenuNames.length;

                for (int i = 0; i < this.subMenuNames.length; ++i) {
                    System.out.println(">>>>>>>khoi tao sub>>>>>>>>" + this.subMenuNames[i] + ">>>>>>>>>" + this.firstGameOffset);
                    this.subMenuImages[i] = Image.createImage("/menu/" + this.subMenuNames[i] + ".png");
                }

                this.offImage = Image.createImage("/off.png");
                this.onImage = Image.createImage("/on.png");
                this.focusImage = Image.createImage("/focus_menu.png");
            } catch (Exception e) {
                System.out.println("Load image sub menu fail!!!!!!!!!!!!");
            }
        }

    }

    private void unloadSubMenu() {
        for (int i = 0; i < this.subMenuImages.length; ++i) {
            this.subMenuImages[i] = null;
        }

        this.focusImage = null;
        this.offImage = null;
        this.onImage = null;
    }

    public final void loadMenu() {
        // Passes after returning from the options list, because unloadMenu nulled menuImages, or
        // on the call from init, when focusImage is still null.
        if (this.menuImages == null || this.focusImage == null) {
            try {
                this.unloadSubMenu();
                this.revealCount = 0;
                selection = 0;
                // Without the other-games entry there are five names, so itemCount is 4 or 5
                // instead of 5 or 6.
                if (!otherGameRunning) {
                    this.menuNames = new String[]{"m_choitiep", "m_choi", "m_tuychon", "m_gioithieu", "m_thoat"};
                }

                DataStream saveData = GameCanvas.navigator.dataStream;
                boolean canContinue;
                // A save can be continued only if it opens, its level is not 0 and it is not
                // marked finished; every other case hides Continue.
                if (saveData.open(false)) {
                    boolean finished = saveData.isFinished();
                    byte level = saveData.getLevel();
                    if (level == 0) {
                        System.out.println("This is your first game!");
                        canContinue = false;
                    } else {
                        System.out.println("Game is finish: " + finished);
                        canContinue = !finished;
                    }
                } else {
                    System.out.println("-This is your first game!");
                    canContinue = false;
                }
                if (!canContinue) {
                    this.firstGameOffset = 1;
                }

                // For example, five names with Continue hidden give itemCount 4, and paint draws
                // menuImages[1] to [4].
                this.itemCount = this.menuNames.length - this.firstGameOffset;
                this.menuImages = new Image[this.menuNames.length];

                for (int i = 0; i < this.menuNames.length; ++i) {
                    this.menuImages[i] = Image.createImage("/menu/" + this.menuNames[i] + ".png");
                }

                this.menuBackground = Image.createImage("/main_splash/backgroundmenu.png");
                this.buttonImage = Image.createImage("/menu/button.png");
                this.focusImage = Image.createImage("/focus_menu.png");
                sound.play(0, -1);
            } catch (IOException e) {
            }

        }
    }

    /**
     * Nulls the array itself as well, which makes loadMenu's null test pass on its next call.
     */
    private void unloadMenu() {
        for (int i = 0; i < this.menuImages.length; ++i) {
            this.menuImages[i] = null;
        }

        this.menuImages = null;
        this.focusImage = null;
    }

    /**
     * Maps a touch to a list index using the layout paint draws: a 100-pixel band from height -
     * 115 to height - 15, cut into rows of 34.
     */
    public final void pointerPressed(int action, int x, int y) {
        int item;
        if (screenState == 2) {
            if (y <= GameCanvas.height - 115 || y >= GameCanvas.height - 15) {
                return;
            }

            if (x > GameCanvas.width / 2 - 126 && x < GameCanvas.width / 2 - 5) {
                // For example, y = height - 50 gives 65 / 34 = row 1, which is item 2 in the left
                // column or item 3 in the right one.
                item = 2 * ((y - GameCanvas.height + 115) / 34);
            } else {
                if (x >= GameCanvas.width / 2 + 126 || x <= GameCanvas.width / 2 + 5) {
                    return;
                }

                item = 1 + 2 * ((y - GameCanvas.height + 115) / 34);
            }
        } else {
            if (screenState != 3) {
                return;
            }

            // Options entries occupy only the left column.
            if (y <= GameCanvas.height - 115 || y >= GameCanvas.height - 15 || x <= GameCanvas.width / 2 - 126 || x >= GameCanvas.width / 2 - 5) {
                return;
            }

            item = (y - GameCanvas.height + 115) / 34;
        }

        // tapping the selected item activates it, any other item only selects it
        if (item == selection) {
            this.keyPressed(18);
        } else if (item < this.itemCount) {
            // An index past the list, such as a right-column tap in a row with one entry, is
            // ignored.
            selection = item;
        }

    }
}
