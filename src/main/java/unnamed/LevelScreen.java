/*
 * A frog-jumping level screen: it loads saved progress, runs each level through the shared
 * FrogLevel2 board, and draws the grid, frog and HUD. Touch taps become key presses through
 * KeyInput, and update() reads those keys to move the game on. The static flags
 * activationRequested and levelEnding steer update() between normal play, the level-end animation
 * and leaving for screen 12. Progress is saved by saveProgress() as levels change and by
 * saveGame() on exit. Both write the same record layout that init() reads back.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import Core.BaseScreen;
import Core.ButtonBar;
import Core.DataStream;
import Core.DialogManager;
import Core.GameCanvas;
import Core.KeyInput;

public final class LevelScreen extends BaseScreen {

    /**
     * Set only when the last level is passed; the next update() then shows screen 12 with result
     * code 1.
     */
    private boolean finished;
    /**
     * While set, update() stops normal play and either opens an AgreementScreen dialog or leaves
     * for screen 12 with result code 0.
     */
    public static boolean activationRequested;
    /**
     * Starts the end-of-level sequence in update() and paint(); update() clears it again once the
     * animation has run out.
     */
    public static boolean levelEnding;
    /**
     * Sizes the per-level arrays as maxLevel + 1 = 22 slots, so bonus levels 22 to 24 all share
     * slot 21.
     */
    public static int maxLevel = 21;
    public static int score = 0;
    public static int level = 1;
    public static int timeLeft = 0;
    public static int elapsed = 0;
    public static int lives = 0;
    /**
     * Counts down only as a flag: it is set to 3 when the animation starts, and paint() or key 18
     * drops it to 0 to end the animation.
     */
    private int animTimer;
    /**
     * Vertical offset of the result image from clipY; it grows by animSpeed on each paint.
     */
    private int animY;
    private int animSpeed;
    private int animFrame;
    private Image inButton;
    private Image outButton;
    private Image resultImage;
    private Image levelsImage;
    private boolean transitionStarted;
    /**
     * When above 0 it overrides both the stored level and level 1 at the end of init().
     */
    private int forcedLevel;
    private Image background;
    private Image timeImage;
    private Image bonusImage;
    private Image lifeImage;
    public static FrogLevel2 board;
    /**
     * Kept in descending order by addHighScore(); seven ints are read and written in the saved
     * record.
     */
    private int[] highScores = new int[7];
    /**
     * When false, init() resumes the stored level instead of starting at level 1.
     */
    private boolean recordingEnabled = true;
    /**
     * Slot level - 1 holds the score on entering that level, and levelLives mirrors it for lives;
     * init() restores both from these slots.
     */
    private int[] levelScores = new int[maxLevel + 1];
    private int[] levelLives = new int[maxLevel + 1];
    /**
     * Non-null only while the activation dialog is shown; it switches touch handling to the corner
     * buttons and is painted last.
     */
    private AgreementScreen dialog = null;

    public LevelScreen(int fromScreen) {
        // Coming from screen 6 resumes the saved level; any other screen starts fresh.
        if (fromScreen == 6) {
            recordingEnabled = false;
        } else {
            recordingEnabled = true;
        }
        level = 1;
        score = 0;
    }

    public LevelScreen(int fromScreen, int forcedLevel) {
        this.forcedLevel = forcedLevel;
        // Screens 24 and 6 both resume the saved level; forcedLevel can still override it in
        // init().
        if (fromScreen == 24 || fromScreen == 6) {
            recordingEnabled = false;
        } else {
            recordingEnabled = true;
        }
        level = 1;
        score = 0;
    }

    public final void init() {
        int ii;
        
        KeyInput.clear();

        transitionStarted = false;
        score = 0;
        level = 1;
        finished = false;
        activationRequested = false;
        levelEnding = false;
        timeLeft = 120;
        elapsed = 0;
        lives = 3;
        for (ii = 0; ii < highScores.length; ++ii) {
            highScores[ii] = 0;
        }
        for (ii = 0; ii < levelScores.length; ++ii) {
            levelScores[ii] = 0;
            levelLives[ii] = 0;
        }

        // Images are loaded only when inButton is null, so a call after release(), which nulls
        // inButton, loads them all again.
        if (inButton == null) {
            try {
                inButton = Image.createImage("/in.png");
                outButton = Image.createImage("/out.png");
                background = Image.createImage("/bg.png");
                levelsImage = Image.createImage("/levels.png");
                timeImage = Image.createImage("/time.png");
                bonusImage = Image.createImage("/bonus.png");
                lifeImage = Image.createImage("/life.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A new board is built on each init(), so earlier board state does not carry over.
        board = new FrogLevel2(this);

        DataStream store = GameCanvas.navigator.dataStream;
        // These reads follow the order saveGame() writes high scores, level scores, level and
        // lives, so the two methods must change together.
        if (store.open(false)) {
            store.skipHeader();
            
            for (ii = 0; ii < highScores.length; ++ii) {
                highScores[ii] = store.readInt();
            }
            for (ii = 0; ii < levelScores.length; ++ii) {
                levelScores[ii] = store.readInt();
            }
            // The stored level int is still read here so that the lives that follow line up.
            if (recordingEnabled) {
                level = 1;
                store.readInt();
                System.out.println(">>>>>>>1: vao day ne!!!!!!!!>>>>>>.");
            } else {
                level = store.readInt();
                System.out.println(">>>>>>1111>>>>>>" + level);
            }
            for (ii = 0; ii < levelLives.length; ++ii) {
                levelLives[ii] = store.readInt();
            }
            store.close();

            // A missing or zero stored level falls back to 1 before forcedLevel gets a chance to
            // override it.
            if (level <= 0) {
                level = 1;
            }
            if (forcedLevel > 0) {
                level = forcedLevel;
            }
            board.loadImages();
        } else {
            if (level <= 0) {
                level = 1;
            }
            if (forcedLevel > 0) {
                level = forcedLevel;
            }
            board.loadImages();
        }

        // Walks back from slot level - 1 to the newest slot with a positive score; for level 5 it
        // tries slot 4 first, then 3, and so on. If none is found, score stays 0 and lives stays
        // 3.
        for (ii = Math.min(level, maxLevel + 1) - 1; ii >= 0; --ii) {
            if (levelScores[ii] > 0) {
                score = levelScores[ii];
                lives = levelLives[ii];
                break;
            }
        }
        layout();
        sound.play(0, -1);

    }

    /**
     * Resets the timer and flags for another try at the current level; the level number itself is
     * set by the caller before this call.
     */
    private void restartLevel() {
        finished = false;
        activationRequested = false;
        levelEnding = false;
        timeLeft = 120;
        elapsed = 0;
        board.setupLevel();
        transitionStarted = false;
        setupButtons();
    }

    public final void layout() {
        // The last argument is 0 on touch devices and 20 otherwise.
        setLayout(320, 260, GameCanvas.touchEnabled ? 0 : 20);
    }

    /**
     * Only the two button images and the background are dropped here; the board frees its own
     * images.
     */
    public final void release() {

        inButton = null;
        outButton = null;
        background = null;
        board.releaseImages();
    }

    public final void dragTo(int x, int y) {
    }

    public final void onPointerReleased(int x, int y, int duration, int startX, int startY) {
    }

    public final void pointerPressed(int event, int pointerX, int pointerY) {

        // Grid taps count only while no dialog is open; with a dialog, only the corner taps below
        // count.
        if (dialog == null) {
            // Cells are drawn centred, 35 px wide and 25 px tall, so the grid edge lies 17 px left
            // of and 12 px above originX and originY.
            if (pointerX > board.originX - 17 && pointerX < board.originX + FrogLevel2.rowCount * 35 - 17 && pointerY > board.originY - 12
                    && pointerY < board.originY + FrogLevel2.columnCount * 25 - 12) {
                // Adding the half-cell offsets before dividing maps a tap to the nearest centre; a
                // tap at originX + 40 gives (40 + 17) / 35 = 1.
                int x = (pointerX - board.originX + 17) / 35;
                int y = (pointerY - board.originY + 12) / 25;
                
                // A tap on a disabled cell or on the frog's own cell does nothing.
                boolean unchooseFrog = (board.cells[x][y].enabled == false || (x == FrogLevel2.frogRow && y == FrogLevel2.frogCol));

                if (unchooseFrog == false) {
                    // Only taps in the frog's own row or column lead to a key press; diagonal taps
                    // are ignored.
                    if (x == FrogLevel2.frogRow) {
                        if (y > FrogLevel2.frogCol) {
                            int i;
                            int xt;
                            // Scans from the frog toward the tap: the first enabled cell met must
                            // be the tapped one, or the loop stops. With the frog at y = 1 and
                            // disabled cells at y = 2 and 3, a tap at y = 4 presses code 13, but
                            // an enabled cell at y = 3 blocks it.
                            for (i = FrogLevel2.frogCol + 1; i <= y; i++) {
                                if (board.cells[x][i].enabled) {
                                    xt = x;
                                    System.out.println("xt:" + xt + ",i:" + i);
                                    if (i == y) {
                                        if (i != FrogLevel2.frogCol + 1) {
                                            KeyInput.press(13);
                                        } else {
                                            KeyInput.press(13);
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        } else if (y < FrogLevel2.frogCol) {
                            int i;
                            int xt;
                            for (i = FrogLevel2.frogCol - 1; i >= y; i--) {
                                if (board.cells[x][i].enabled) {
                                    xt = x;
                                    System.out.println("xt:" + xt + ",i:" + i);
                                    if (i == y) {
                                        if (i != FrogLevel2.frogCol - 1) {
                                            KeyInput.press(12);
                                        } else {
                                            KeyInput.press(12);
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    } else if (y == FrogLevel2.frogCol) {
                        // The same nearest-enabled-cell rule along x, with code 15 for larger x
                        // and code 14 for smaller x.
                        if (x > FrogLevel2.frogRow) {
                            int i;
                            int yt;
                            for (i = FrogLevel2.frogRow + 1; i <= x; i++) {

                                if (board.cells[i][y].enabled) {
                                    yt = y;
                                    System.out.println("yt:" + yt + ",i:" + i);
                                    if (i == x) {
                                        if (i != FrogLevel2.frogRow - 1) {
                                            KeyInput.press(15);
                                        } else {
                                            KeyInput.press(15);
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        } else if (x < FrogLevel2.frogRow) {
                            for (int i = FrogLevel2.frogRow - 1; i >= x; i--) {
                                if (board.cells[i][y].enabled) {
                                    int yt = y;
                                    System.out.println("yt:" + yt + ",i:" + i);
                                    if (i == x) {
                                        if (i != FrogLevel2.frogRow - 1) {
                                            KeyInput.press(14);
                                        } else {
                                            KeyInput.press(14);
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    return;
                }
            }

        } else if (pointerX > GameCanvas.width - 30 && pointerX < GameCanvas.width && pointerY > GameCanvas.height - 30
                && pointerY < GameCanvas.height) {
            // Bottom-right 30 px corner; it matches ButtonBar id 2 and key 20 as read by update().
            KeyInput.press(20);
        } else if (pointerX > 0 && pointerX < 30 && pointerY > GameCanvas.height - 30 && pointerY < GameCanvas.height) {
            KeyInput.press(19);
        }
    }

    public final void pointerReleased(int action, int x, int y) {
        // ButtonBar id 0 (bottom-left) maps to key 19 and id 2 (bottom-right) to key 20, matching
        // setupButtons().
        switch (action) {
            case 0:
                KeyInput.press(19);
                break;
            case 2:
                KeyInput.press(20);
            default:
                break;
        }
    }

    /**
     * On non-touch devices no buttons are made, so pointerReleased gets no ButtonBar ids from
     * here.
     */
    public final void setupButtons() {
        if (!GameCanvas.touchEnabled) {
            return;
        }
        ButtonBar.clear();
        ButtonBar.setButton(2, GameCanvas.width - 30, GameCanvas.height - 30, 30, 30);
        ButtonBar.setButton(0, 0, GameCanvas.height - 30, 30, 30);
    }

    public final void paint(Graphics g) {

        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.width, GameCanvas.height);
        g.drawImage(this.background, GameCanvas.width / 2, GameCanvas.height / 2, 3);

        // Each enabled cell is drawn centred at origin + (i * 35, j * 25), the same spacing
        // pointerPressed uses to map taps back to cells.
        for (int i = 0; i < FrogLevel2.rowCount; i++) {
            for (int j = 0; j < FrogLevel2.columnCount; j++) {
                if (board.cells[i][j].enabled) {

                    // A cycling cell draws its animation frame first, and the phase image is then
                    // drawn over it.
                    if (board.cells[i][j].cycling) {
                        g.drawImage(board.leafFrames[board.cells[i][j].frame],
                                board.originX + i * 35, board.originY + j * 25, 3);
                    }
                    // At phase 0 a red cell uses the red leaf instead of leafFrames[0].
                    if (board.cells[i][j].phase == 0 && board.cells[i][j].red) {
                        g.drawImage(board.redLeafImage, board.originX + i * 35, board.originY + j * 25, 3);
                    } else {
                        g.drawImage(board.leafFrames[board.cells[i][j].phase],
                                board.originX + i * 35, board.originY + j * 25, 3);
                    }
                    if (board.cells[i][j].gift) {
                        g.drawImage(board.giftImage, board.originX + i * 35, board.originY + j * 25 - 5, 3);
                    }

                }
            }
        }
        // Direction 1 to 4 selects the sprite set and jumpStage the frame; any other value draws
        // no frog.
        switch (board.direction) {

            case 1:
                g.drawImage(board.leftFrames[FrogLevel2.jumpStage], board.frogX,
                        board.frogY, 3);
                break;
            case 2:
                g.drawImage(board.rightFrames[FrogLevel2.jumpStage], board.frogX,
                        board.frogY, 3);
                break;
            case 3:
                g.drawImage(board.upFrames[FrogLevel2.jumpStage], board.frogX,
                        board.frogY, 3);
                break;
            case 4:
                g.drawImage(board.downFrames[FrogLevel2.jumpStage], board.frogX,
                        board.frogY, 3);
                break;
            default:
                break;
        }

        // The clip is set only after the board is drawn, so the board itself is drawn without this
        // clip.
        g.setClip(clipX, clipY, clipWidth, clipHeight);

        updateOverlay(g);

        // The corner buttons use the MIDP anchors BOTTOM|LEFT (36) and BOTTOM|RIGHT (40); they are
        // hidden on bonus levels above 21.
        if (LevelScreen.board != null && dialog == null && level <= 21) {
            if (MenuScreen.otherGameRunning) {
                g.drawImage(outButton, 5, GameCanvas.height, 36);
            }
            g.drawImage(inButton, GameCanvas.width - 5, GameCanvas.height, 40);
        }

        // The animation moves once per paint, so its speed follows the paint rate.
        if (levelEnding && animTimer > 0) {
            if (resultImage != null) {
                g.drawImage(resultImage, GameCanvas.width >> 1, clipY + animY, 3);
                // The image falls with a growing step: animY goes 0, 3, 7, 12, 18 and so on until
                // it is held at clipHeight / 2. It then stays for seven more paints before
                // animTimer is cleared.
                animY += animSpeed;
                animSpeed += 1;
                if (animY >= clipHeight >> 1) {
                    animY = clipHeight >> 1;

                    ++animFrame;
                    if (animFrame > 6) {
                        animTimer = 0;
                    }
                }
            }
        }

        g.drawImage(levelsImage, 10, 0, 20);
        // Levels 22 to 24 show the bonus image instead of a level number.
        if (level <= 21) {
            HudUtil.drawNumber(g, level, 7 + levelsImage.getWidth() / 2,
                    levelsImage.getHeight() - levelsImage.getHeight() / 3, 3, false);
        } else {
            g.drawImage(bonusImage, -10, 5, 20);
        }

        HudUtil.drawNumber(g, score, GameCanvas.width - 20, 20, 10, false);

        g.drawImage(timeImage, GameCanvas.width / 2 - 20, 20, 3);

        HudUtil.drawNumber(g, timeLeft, GameCanvas.width / 2 + 5 - 20, 20, 3, false);

        g.drawImage(lifeImage, 50, GameCanvas.height - 10, 36);
        HudUtil.drawNumber(g, lives, 72, GameCanvas.height - 10, 36, false);

        // The dialog is both updated and drawn from paint(), after the HUD, so it sits on top.
        if (dialog != null) {
            dialog.update();
            dialog.paint(g);
        }

    }//end paint

    public final void update() {
        // Dismissing the dialog, or pressing key 19, leaves for screen 12 with result code 0 and
        // saves the game.
        if (dialog != null) {
            if (!dialog.active) {
                dialog.release();
                dialog = null;
                switchScreen((short) 12);
                ((ResultScreen) GameCanvas.navigator.screen).setResult(0, score);
                board.releaseImages();
                saveGame();
            } else if (KeyInput.isPressed((short) 20)) {
                System.out.println("-------------");

                // An empty input is not sent; the dialog shows a failure message instead.
                if (AgreementScreen.lastInput.length() == 0) {
                    dialog.setMessage("Send activation failed");
                } else {
                    System.out.println("CUPHAP=" + AgreementScreen.primaryLabel + " " + ResultScreen.gameCode + " " + AgreementScreen.lastInput);
                    DialogManager.send(AgreementScreen.primaryLabel + " " + ResultScreen.gameCode, AgreementScreen.lastInput,
                            new ActivationSuccessCallback(dialog), new PackageFailCallback(dialog));

                }
            } else if (KeyInput.isPressed((short) 19)) {
                dialog.release();
                dialog = null;
                switchScreen((short) 12);
                ((ResultScreen) GameCanvas.navigator.screen).setResult(0, score);
                board.releaseImages();
                saveGame();
            }
        }

        // Normal play runs only while no flag is set: key 20 pushes screen 3, key 19 pushes screen
        // 25 on levels up to 21 when another game is running, and otherwise the board advances.
        if (!activationRequested && !finished && !levelEnding) {
            if (KeyInput.isPressed((short) 20) && !activationRequested) {
                pushScreen((short) 3);
                KeyInput.clear();
            } else if (KeyInput.isPressed((short) 19)) {
                if (level <= 21) {
                    if (MenuScreen.otherGameRunning) {
                        pushScreen((short) 25);
                    }
                }
                KeyInput.clear();
            } else if (!levelEnding) {
                board.update();
            }
        }

        // Keys are cleared and the method returns early, so board.update() does not run in the
        // same frame as a screen change.
        if (activationRequested || finished) {
            // With another game running, an AgreementScreen dialog opens first; otherwise the game
            // goes straight to screen 12.
            if (activationRequested && dialog == null) {
                if (MenuScreen.otherGameRunning) {
                    dialog = new AgreementScreen();
                    dialog.init();
                } else {
                    switchScreen((short) 12);
                    ((ResultScreen) GameCanvas.navigator.screen).setResult(0, score);
                    board.releaseImages();
                    saveGame();
                }
            } else if (finished) {
                // Passing the final level reports result code 1, while every exit through
                // activationRequested reports 0.
                switchScreen((short) 12);
                ((ResultScreen) GameCanvas.navigator.screen).setResult(1, score);
                board.releaseImages();
                saveGame();
                
            }
            KeyInput.clear();
            return;
        } else if (levelEnding) {
            // Any open dialog is dropped as soon as a level ends.
            if (dialog != null) {
                dialog.release();
                dialog = null;
            }
            // Key 18 skips the rest of the result animation.
            if (KeyInput.isPressed((short) 18)) {
                if (animTimer > 0) {
                    animTimer = 0;
                }
            }

            // The final level with no life lost skips the animation and sets finished, which the
            // next update() acts on.
            if (level == maxLevel && !board.lostLife) {
                finished = true;
            } else if (!transitionStarted) {
                // The first update() after a level ends starts the animation, and resultImage is
                // chosen by whether a life was lost.
                transitionStarted = true;
                animTimer = 3;
                this.animY = 0;
                animSpeed = 3;
                animFrame = 0;
                // resultImage is nulled at the end of each sequence, so the next ending loads the
                // die or pass image afresh.
                if (resultImage == null) {
                    try {
                        if (board.lostLife) {
                            resultImage = Image.createImage("/die.png");
                        } else {
                            resultImage = Image.createImage("/passLevel.png");
                        }
                    } catch (IOException e) {
                        System.out.println("Load imgPassLevel error: " + e.toString());
                    }
                }
            } else if (animTimer <= 0) {
                System.out.println(board.lostLife);
                // Losing a life replays the same level and saves progress, without changing the
                // level number.
                if (board.lostLife) {
                    board.lostLife = false;
                    restartLevel();
                    saveProgress();
                } else {
                    // Levels 6, 12 and 18 lead into bonus levels 22, 23 and 24 without saving.
                    // Each bonus level then returns to 7, 13 or 19 and saves there.
                    if (level == 6) {
                        level = 22;
                        restartLevel();
                    } else if (level == 12) {
                        level = 23;
                        restartLevel();
                    } else if (level == 18) {
                        level = 24;
                        restartLevel();
                    } else if (level == 22) {
                        level = 7;
                        restartLevel();
                        saveProgress();
                    } else if (level == 23) {
                        level = 13;
                        restartLevel();
                        saveProgress();
                    } else if (level == 24) {
                        level = 19;
                        restartLevel();
                        saveProgress();
                    } else if (level == 21) {
                        finished = true;
                    } else {
                        ++level;
                        restartLevel();
                        saveProgress();
                    }
                }
                // Clearing these lets normal play resume and lets the next ending start a new
                // animation.
                levelEnding = false;
                resultImage = null;
                transitionStarted = false;

            }
            KeyInput.clear();
            return;
        }
    }

    /**
     * Inserts value before the first smaller entry and shifts the rest down, so the last entry is
     * lost. For [50, 30, 10, ...] and 40 the result is [50, 40, 30, 10, ...]; a value no greater
     * than any entry, including 0 when all slots are 0, is not kept.
     */
    public final void addHighScore(int value) {

        int ii;
        for (ii = 0; ii < this.highScores.length; ++ii) {
            if (value > this.highScores[ii]) {
                for (int jj = this.highScores.length - 1; jj > ii; --jj) {
                    this.highScores[jj] = this.highScores[jj - 1];
                }
                this.highScores[ii] = value;
                return;
            }
        }
    }

    private void saveProgress() {

        DataStream ds = GameCanvas.navigator.dataStream;
        // Levels 22 to 24 clamp to slot 21 through Math.min.
        levelScores[Math.min(level, maxLevel + 1) - 1] = score;
        levelLives[Math.min(level, maxLevel + 1) - 1] = lives;
        if (ds.open(true)) {
            int ii;
            int len;


            // len counts the 1-byte flag plus 4 bytes for each of the seven high scores (29)
            // before the first writeLength. After the other fields it reaches 209, the same total
            // saveGame() reports.
            for (len = 1, ii = 0; ii < highScores.length; ++ii) {
                len += 4;
            }
            ds.writeBoolean(false);
            ds.writeLength(len, (byte) 7);
            for (ii = 0; ii < levelScores.length; ++ii) {
                ds.writeInt(levelScores[ii]);
                len += 4;
            }
            ds.writeInt(level);
            len += 4;
            for (ii = 0; ii < levelLives.length; ++ii) {
                ds.writeInt(levelLives[ii]);
                len += 4;
            }
            ds.writeLength(len, (byte) 7);
            ds.close();
        }
    }

    public final void saveGame() {
        DataStream store = GameCanvas.navigator.dataStream;
        if (store.open(true)) {
            int index = 0;
            // && binds tighter than ||, so the store resets on finishing, on activation, or when
            // still at level 1 with a score of 0.
            boolean resetStore = finished || activationRequested || level == 1 && score == 0;
            if (resetStore) {
                for (int i = 0; i < levelScores.length; i++) {
                    levelScores[i] = 0;
                    levelLives[i] = 0;
                }
            }
            // On a reset the per-level arrays are already cleared, and the level written is 1, so
            // the next init() starts from the beginning.
            store.writeBoolean(resetStore);
            index++;
            for (int i = 0; i < highScores.length; i++) {
                store.writeInt(highScores[i]);
                index += 4;
            }
            for (int i = 0; i < levelScores.length; i++) {
                store.writeInt(levelScores[i]);
                index += 4;
            }
            // Written between the level scores and the lives; init() reads this slot as the level
            // to resume.
            store.writeInt(resetStore ? 1 : level);
            index += 4;
            for (int i = 0; i < levelLives.length; i++) {
                store.writeInt(levelLives[i]);
                index += 4;
                System.out.println("Test change level " + i + ": " + levelScores[i]);
            }
            // index is 1 + 7 * 4 + 22 * 4 + 4 + 22 * 4 = 209 bytes.
            store.writeLength(index, (byte) 7);
            store.close();
        }
    }
}
