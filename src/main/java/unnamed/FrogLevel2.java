/*
 * Runs a leaf-hopping frog puzzle on a grid of Blinker cells. setupLevel lays out the leaves for
 * LevelScreen.level, and update, called once per frame, reads keys, starts and animates jumps,
 * ticks the timer and reports wins, lost lives and level ends through static fields of
 * LevelScreen. The first grid index sets x (35 pixels per cell) and the second sets y (25 pixels
 * per cell), so rowCount is the width in cells. A jump lands on the nearest enabled phase-0 leaf
 * in the pressed direction and puts the leaf left behind into phase 1. frogRow/frogCol change at
 * once, while frogX/frogY catch up over later frames.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Holds one puzzle board and the frog on it. loadImages, which also calls setupLevel, must run
 * before update, since update reads every cell of the grid.
 */
public final class FrogLevel2 {

    /**
     * Shared player taken from Core.SoundPlayer.instance. update plays sound 2 on every arrow key
     * press, whether or not a jump follows.
     */
    private Core.SoundPlayer soundPlayer = Core.SoundPlayer.instance;
    
    /**
     * Grid width in cells: the size of the first index of cells, which maps to x. It is static, so
     * it is shared by all instances, and every level sets it to 4, 5 or 6.
     */
    public static int rowCount;
    /**
     * Grid height in cells: the size of the second index of cells, which maps to y. Every level
     * sets it between 3 and 6, and only level 11 uses 3.
     */
    public static int columnCount;
    /**
     * Stage of the current jump: 0 at rest, then 1 to 4 as animStep reaches successive fifths of
     * jumpDistance. It returns to 0 on landing and in setupLevel.
     */
    public static int jumpStage;

    /**
     * First index (x cell) of the leaf the frog stands on or is jumping to. A left or right jump
     * switches it to the target on the frame the jump starts, before the sprite arrives.
     */
    public static int frogRow;
    /**
     * Second index (y cell) of the frog's leaf. An up or down jump switches it to the target on
     * the frame the jump starts.
     */
    public static int frogCol;

    //1:left,2:right,3:up,4:down
    public int direction;
    
    /**
     * Number of frames the current jump lasts: 5 for a one-cell hop and 10 for any longer hop,
     * after the cap applied when the jump starts. The stage thresholds are fifths of this value.
     */
    private int jumpDistance;
    /**
     * Pixel x of the frog sprite. At rest it equals originX + frogRow * 35; during a left or right
     * jump it moves by stepSize each frame.
     */
    public int frogX;
    /**
     * Pixel y of the frog sprite. At rest it equals originY + frogCol * 25 - 15, which is 15
     * pixels above the cell's anchor. Left and right jumps raise it by up to 10 pixels mid-arc.
     */
    public int frogY;     
    /**
     * Pixels moved per frame during a jump: 7 horizontally (35 / 5) and 5 vertically (25 / 5) on
     * one-cell hops. Longer hops scale it so ten frames cover the distance, rounded down; the
     * landing snap corrects any remainder.
     */
    private int stepSize;
    /**
     * Frame counter of the current jump, running from 0 up to jumpDistance. It is reset when a
     * jump starts and when it lands.
     */
    private int animStep;

    /**
     * Leaf grid indexed [x cell][y cell]. setupLevel fills every slot, and a leaf can be a jump
     * target only while it is enabled and in phase 0.
     */
    public Blinker[][] cells;
    /**
     * Five frames per facing. These array objects are created once, at construction, and
     * loadImages stores into them by index.
     */
    public Image[] leftFrames = new Image[5];
    public Image[] rightFrames = new Image[5];
    public Image[] upFrames = new Image[5];
    public Image[] downFrames = new Image[5];
    public Image[] leafFrames = new Image[4];
    public Image redLeafImage;
    public Image giftImage;

    /**
     * True from the frame a jump starts until its landing frame. While it is set, no arrow key can
     * start another jump.
     */
    private boolean jumping;
    /**
     * Set together with LevelScreen.levelEnding when a life is lost and lives remain. This class
     * only ever sets it to true.
     */
    public boolean lostLife = false;
    /**
     * Grid origin the frog position was last computed from. update compares it with the freshly
     * computed origin and re-anchors the frog when they differ.
     */
    private int lastX;
    private int lastY;

    /**
     * Pixel anchor of cell [0][0]. setupLevel computes it from the canvas size, and update
     * recomputes it at the start of every call so the grid stays centred.
     */
    public int originX;
    public int originY;

    /**
     * Takes the level screen but keeps nothing from it; loadImages and setupLevel set up all
     * state.
     */
    public FrogLevel2(LevelScreen level) {
    }

    /**
     * Loads every frame image from the application resources, then builds the grid.
     */
    public final void loadImages() {

        // When an image throws IOException, a message is printed and loading stops at that image.
        // That image and all later ones stay null, but setupLevel below still runs, so the grid is
        // built regardless.
        try {
            // Leaf animation frames
            this.leafFrames[0] = Image.createImage("/leaf/1.png");
            this.leafFrames[1] = Image.createImage("/leaf/2.png");
            this.leafFrames[2] = Image.createImage("/leaf/3.png");
            this.leafFrames[3] = Image.createImage("/leaf/4.png");

            // Frog animation frames for each direction
            this.downFrames[0] = Image.createImage("/frog/down/1.png");
            this.downFrames[1] = Image.createImage("/frog/down/2.png");
            this.downFrames[2] = Image.createImage("/frog/down/3.png");
            this.downFrames[3] = Image.createImage("/frog/down/4.png");
            this.downFrames[4] = Image.createImage("/frog/down/5.png");

            this.upFrames[0] = Image.createImage("/frog/up/1.png");
            this.upFrames[1] = Image.createImage("/frog/up/2.png");
            this.upFrames[2] = Image.createImage("/frog/up/3.png");
            this.upFrames[3] = Image.createImage("/frog/up/4.png");
            this.upFrames[4] = Image.createImage("/frog/up/5.png");

            this.leftFrames[0] = Image.createImage("/frog/left/1.png");
            this.leftFrames[1] = Image.createImage("/frog/left/2.png");
            this.leftFrames[2] = Image.createImage("/frog/left/3.png");
            this.leftFrames[3] = Image.createImage("/frog/left/4.png");
            this.leftFrames[4] = Image.createImage("/frog/left/5.png");

            this.rightFrames[0] = Image.createImage("/frog/right/1.png");
            this.rightFrames[1] = Image.createImage("/frog/right/2.png");
            this.rightFrames[2] = Image.createImage("/frog/right/3.png");
            this.rightFrames[3] = Image.createImage("/frog/right/4.png");
            this.rightFrames[4] = Image.createImage("/frog/right/5.png");

            // Special leaves
            this.redLeafImage = Image.createImage("/leaf/red.png");
            this.giftImage = Image.createImage("/leaf/gift.png");
        } catch (IOException e) {
            System.out.println("loi load anh");
        }
        // Build the grid for the current level
        this.setupLevel();
    }

    /**
     * Resets the jump state, lays out the board for LevelScreen.level, centres it on the canvas
     * and places the frog. A level number outside 1 to 24 matches no case, so cells, the grid size
     * and the frog's cell keep their previous values.
     */
    public final void setupLevel() {
        // Cancelling any jump in progress lets a restart or a new level begin with the frog at
        // rest.
        jumpStage = 0;
        this.jumping = false;
        // Each case sets the grid size, fills the grid and then enables the leaves. direction sets
        // the starting facing, and update refuses the key opposite to the facing, so the first
        // move can never reverse it.
        switch (LevelScreen.level) {
            // Level 1 is six cells wide and four tall, with twelve leaves. The frog starts on the
            // left edge at [0][2], facing right.
            case 1:
                rowCount = 6;
                columnCount = 4;
                // Every slot gets its own disabled Blinker before any leaf is enabled. This way no
                // cell is null when update, isPathBlocked and countSafeLeaves walk the whole grid.
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                // The start cell is among the leaves enabled below, so the frog always begins on a
                // leaf.
                frogRow = 0;
                frogCol = 2;
                this.direction = 2;
                // Each Blinker(true) replaces a disabled placeholder with an enabled leaf.
                this.cells[0][2] = new Blinker(true);
                this.cells[1][0] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][2] = new Blinker(true);
                this.cells[2][0] = new Blinker(true);
                this.cells[2][3] = new Blinker(true);
                this.cells[3][0] = new Blinker(true);
                this.cells[3][3] = new Blinker(true);
                this.cells[4][0] = new Blinker(true);
                this.cells[4][1] = new Blinker(true);
                this.cells[4][2] = new Blinker(true);
                this.cells[5][2] = new Blinker(true);
                break;
            // Level 2 is a 5 by 5 grid with fourteen leaves. The frog starts at the centre of the
            // bottom row, [2][4], facing up, so its first move cannot be down.
            case 2:
                rowCount = 5;
                columnCount = 5;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 2;
                frogCol = 4;
                this.direction = 3;
                this.cells[0][1] = new Blinker(true);
                this.cells[0][2] = new Blinker(true);
                this.cells[0][3] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][3] = new Blinker(true);
                this.cells[2][0] = new Blinker(true);
                this.cells[2][1] = new Blinker(true);
                this.cells[2][3] = new Blinker(true);
                this.cells[2][4] = new Blinker(true);
                this.cells[3][1] = new Blinker(true);
                this.cells[3][3] = new Blinker(true);
                this.cells[4][1] = new Blinker(true);
                this.cells[4][2] = new Blinker(true);
                this.cells[4][3] = new Blinker(true);
                break;
            // Level 3 is 4 by 4 with ten leaves. The frog starts in the top-left corner, [0][0],
            // facing right.
            case 3:
                rowCount = 4;
                columnCount = 4;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 0;
                frogCol = 0;
                this.direction = 2;
                this.cells[0][0] = new Blinker(true);
                this.cells[1][0] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][2] = new Blinker(true);
                this.cells[2][0] = new Blinker(true);
                this.cells[2][1] = new Blinker(true);
                this.cells[2][2] = new Blinker(true);
                this.cells[3][1] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[3][3] = new Blinker(true);
                break;
            // Level 4 is four wide and five tall, with thirteen leaves. The frog starts on the top
            // row at [2][0], facing down.
            case 4:
                rowCount = 4;
                columnCount = 5;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 2;
                frogCol = 0;
                this.direction = 4;
                this.cells[0][1] = new Blinker(true);
                this.cells[0][2] = new Blinker(true);
                this.cells[0][3] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][2] = new Blinker(true);
                this.cells[1][3] = new Blinker(true);
                this.cells[2][0] = new Blinker(true);
                this.cells[2][1] = new Blinker(true);
                this.cells[2][3] = new Blinker(true);
                this.cells[2][4] = new Blinker(true);
                this.cells[3][1] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[3][3] = new Blinker(true);
                break;
            // Level 5 is five wide and four tall, with twelve leaves. The frog starts in the
            // bottom-left corner, [0][3], facing right.
            case 5:
                rowCount = 5;
                columnCount = 4;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 0;
                frogCol = 3;
                this.direction = 2;
                this.cells[0][3] = new Blinker(true);
                this.cells[1][0] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][2] = new Blinker(true);
                this.cells[1][3] = new Blinker(true);
                this.cells[2][0] = new Blinker(true);
                this.cells[2][3] = new Blinker(true);
                this.cells[3][0] = new Blinker(true);
                this.cells[3][1] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[3][3] = new Blinker(true);
                this.cells[4][2] = new Blinker(true);
                break;
            // Level 6 is 5 by 5 with twelve leaves. The frog starts on the top row at [3][0],
            // facing down.
            case 6:
                rowCount = 5;
                columnCount = 5;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 3;
                frogCol = 0;
                this.direction = 4;
                this.cells[0][2] = new Blinker(true);
                this.cells[0][3] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][4] = new Blinker(true);
                this.cells[2][1] = new Blinker(true);
                this.cells[2][4] = new Blinker(true);
                this.cells[3][0] = new Blinker(true);
                this.cells[3][1] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[3][3] = new Blinker(true);
                this.cells[3][4] = new Blinker(true);
                this.cells[4][4] = new Blinker(true);
                break;
            // Level 7 is 4 by 4 with nine leaves, the fewest of levels 1 to 21. The frog starts on
            // the top row at [1][0], facing down.
            case 7:
                rowCount = 4;
                columnCount = 4;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 1;
                frogCol = 0;
                this.direction = 4;
                this.cells[0][1] = new Blinker(true);
                this.cells[0][2] = new Blinker(true);
                this.cells[1][0] = new Blinker(true);
                this.cells[1][2] = new Blinker(true);
                this.cells[1][3] = new Blinker(true);
                this.cells[2][2] = new Blinker(true);
                this.cells[2][3] = new Blinker(true);
                this.cells[3][1] = new Blinker(true);
                this.cells[3][3] = new Blinker(true);
                break;
            // Level 8 is 5 by 5 with thirteen leaves. The frog starts on the top row at [1][0],
            // facing down.
            case 8:
                rowCount = 5;
                columnCount = 5;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 1;
                frogCol = 0;
                this.direction = 4;
                this.cells[0][3] = new Blinker(true);
                this.cells[1][0] = new Blinker(true);
                this.cells[1][2] = new Blinker(true);
                this.cells[1][3] = new Blinker(true);
                this.cells[2][1] = new Blinker(true);
                this.cells[2][2] = new Blinker(true);
                this.cells[2][3] = new Blinker(true);
                this.cells[3][1] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[3][4] = new Blinker(true);
                this.cells[4][2] = new Blinker(true);
                this.cells[4][3] = new Blinker(true);
                this.cells[4][4] = new Blinker(true);
                break;
            // Level 9 is six wide and five tall, with fourteen leaves. The frog starts on the
            // right edge at [5][1], facing left.
            case 9:
                rowCount = 6;
                columnCount = 5;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 5;
                frogCol = 1;
                this.direction = 1;
                this.cells[0][1] = new Blinker(true);
                this.cells[0][3] = new Blinker(true);
                this.cells[1][0] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][3] = new Blinker(true);
                this.cells[2][2] = new Blinker(true);
                this.cells[2][3] = new Blinker(true);
                this.cells[3][1] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[3][4] = new Blinker(true);
                this.cells[4][0] = new Blinker(true);
                this.cells[4][1] = new Blinker(true);
                this.cells[4][3] = new Blinker(true);
                this.cells[5][1] = new Blinker(true);
                break;
            // Level 10 is five wide and four tall, with twelve leaves. The frog starts on the left
            // edge at [0][1], facing right.
            case 10:
                rowCount = 5;
                columnCount = 4;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 0;
                frogCol = 1;
                this.direction = 2;
                this.cells[0][0] = new Blinker(true);
                this.cells[0][1] = new Blinker(true);
                this.cells[0][3] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][2] = new Blinker(true);
                this.cells[2][1] = new Blinker(true);
                this.cells[2][2] = new Blinker(true);
                this.cells[3][1] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[3][3] = new Blinker(true);
                this.cells[4][2] = new Blinker(true);
                this.cells[4][3] = new Blinker(true);
                break;
            // Level 11 is six wide and three tall, the only height-3 grid and the reason originY
            // has a case for 3. It has twelve leaves, and the frog starts in the bottom-right
            // corner, [5][2], facing left.
            case 11:
                rowCount = 6;
                columnCount = 3;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 5;
                frogCol = 2;
                this.direction = 1;
                this.cells[0][2] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][2] = new Blinker(true);
                this.cells[2][0] = new Blinker(true);
                this.cells[2][1] = new Blinker(true);
                this.cells[2][2] = new Blinker(true);
                this.cells[3][0] = new Blinker(true);
                this.cells[3][1] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[4][1] = new Blinker(true);
                this.cells[4][2] = new Blinker(true);
                this.cells[5][2] = new Blinker(true);
                break;
            // Level 12 is 5 by 5 with fourteen leaves. The frog starts in the bottom-left corner,
            // [0][4], facing right.
            case 12:
                rowCount = 5;
                columnCount = 5;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 0;
                frogCol = 4;
                this.direction = 2;
                this.cells[0][4] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][2] = new Blinker(true);
                this.cells[1][3] = new Blinker(true);
                this.cells[1][4] = new Blinker(true);
                this.cells[2][1] = new Blinker(true);
                this.cells[2][4] = new Blinker(true);
                this.cells[3][1] = new Blinker(true);
                this.cells[3][4] = new Blinker(true);
                this.cells[4][0] = new Blinker(true);
                this.cells[4][1] = new Blinker(true);
                this.cells[4][2] = new Blinker(true);
                this.cells[4][3] = new Blinker(true);
                this.cells[4][4] = new Blinker(true);
                break;
            // Level 13 is 5 by 5 with eleven leaves. The frog starts in the top-right corner,
            // [4][0], facing left.
            case 13:
                rowCount = 5;
                columnCount = 5;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 4;
                frogCol = 0;
                this.direction = 1;
                this.cells[0][3] = new Blinker(true);
                this.cells[1][2] = new Blinker(true);
                this.cells[1][3] = new Blinker(true);
                this.cells[1][4] = new Blinker(true);
                this.cells[2][1] = new Blinker(true);
                this.cells[2][4] = new Blinker(true);
                this.cells[3][0] = new Blinker(true);
                this.cells[3][1] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[3][3] = new Blinker(true);
                this.cells[4][0] = new Blinker(true);
                break;
            // Level 14 is 6 by 6 with fifteen leaves. The frog starts on the right edge at [5][3],
            // facing left.
            case 14:
                rowCount = 6;
                columnCount = 6;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 5;
                frogCol = 3;
                this.direction = 1;
                this.cells[0][2] = new Blinker(true);
                this.cells[1][0] = new Blinker(true);
                this.cells[1][5] = new Blinker(true);
                this.cells[2][1] = new Blinker(true);
                this.cells[2][3] = new Blinker(true);
                this.cells[2][4] = new Blinker(true);
                this.cells[2][5] = new Blinker(true);
                this.cells[3][0] = new Blinker(true);
                this.cells[3][1] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[3][4] = new Blinker(true);
                this.cells[3][5] = new Blinker(true);
                this.cells[4][0] = new Blinker(true);
                this.cells[4][5] = new Blinker(true);
                this.cells[5][3] = new Blinker(true);
                break;
            // Level 15 is 6 by 6 with fifteen leaves. The frog starts on the left edge at [0][4],
            // facing right.
            case 15:
                rowCount = 6;
                columnCount = 6;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 0;
                frogCol = 4;
                this.direction = 2;
                this.cells[0][4] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][3] = new Blinker(true);
                this.cells[1][4] = new Blinker(true);
                this.cells[2][1] = new Blinker(true);
                this.cells[2][2] = new Blinker(true);
                this.cells[2][4] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[3][5] = new Blinker(true);
                this.cells[4][0] = new Blinker(true);
                this.cells[4][2] = new Blinker(true);
                this.cells[4][3] = new Blinker(true);
                this.cells[5][0] = new Blinker(true);
                this.cells[5][1] = new Blinker(true);
                this.cells[5][2] = new Blinker(true);
                break;
            // Level 16 is 5 by 5 with twelve leaves. The frog starts on the left edge at [0][1],
            // facing right.
            case 16:
                rowCount = 5;
                columnCount = 5;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 0;
                frogCol = 1;
                this.direction = 2;
                this.cells[0][1] = new Blinker(true);
                this.cells[1][0] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[2][1] = new Blinker(true);
                this.cells[2][3] = new Blinker(true);
                this.cells[3][0] = new Blinker(true);
                this.cells[3][1] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[3][3] = new Blinker(true);
                this.cells[4][1] = new Blinker(true);
                this.cells[4][3] = new Blinker(true);
                this.cells[4][4] = new Blinker(true);
                break;
            // Level 17 is five wide and six tall, with seventeen leaves. The frog starts on the
            // bottom row at [1][5], facing up.
            case 17:
                rowCount = 5;
                columnCount = 6;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 1;
                frogCol = 5;
                this.direction = 3;
                this.cells[0][2] = new Blinker(true);
                this.cells[0][3] = new Blinker(true);
                this.cells[0][4] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][2] = new Blinker(true);
                this.cells[1][3] = new Blinker(true);
                this.cells[1][5] = new Blinker(true);
                this.cells[2][0] = new Blinker(true);
                this.cells[2][1] = new Blinker(true);
                this.cells[2][2] = new Blinker(true);
                this.cells[2][3] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[3][3] = new Blinker(true);
                this.cells[3][4] = new Blinker(true);
                this.cells[4][2] = new Blinker(true);
                this.cells[4][3] = new Blinker(true);
                this.cells[4][4] = new Blinker(true);
                break;
            // Level 18 is 6 by 6 with fourteen leaves. The frog starts in the bottom-left corner,
            // [0][5], facing right.
            case 18:
                rowCount = 6;
                columnCount = 6;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 0;
                frogCol = 5;
                this.direction = 2;
                this.cells[0][5] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][3] = new Blinker(true);
                this.cells[1][4] = new Blinker(true);
                this.cells[1][5] = new Blinker(true);
                this.cells[2][0] = new Blinker(true);
                this.cells[2][3] = new Blinker(true);
                this.cells[2][5] = new Blinker(true);
                this.cells[3][3] = new Blinker(true);
                this.cells[3][5] = new Blinker(true);
                this.cells[4][1] = new Blinker(true);
                this.cells[4][2] = new Blinker(true);
                this.cells[5][2] = new Blinker(true);
                this.cells[5][4] = new Blinker(true);
                break;
            // Level 19 is 6 by 6 with seventeen leaves. The frog starts on the right edge at
            // [5][3], facing left.
            case 19:
                rowCount = 6;
                columnCount = 6;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 5;
                frogCol = 3;
                this.direction = 1;
                this.cells[0][2] = new Blinker(true);
                this.cells[1][0] = new Blinker(true);
                this.cells[1][2] = new Blinker(true);
                this.cells[1][3] = new Blinker(true);
                this.cells[1][5] = new Blinker(true);
                this.cells[2][0] = new Blinker(true);
                this.cells[2][1] = new Blinker(true);
                this.cells[2][2] = new Blinker(true);
                this.cells[2][4] = new Blinker(true);
                this.cells[2][5] = new Blinker(true);
                this.cells[3][0] = new Blinker(true);
                this.cells[3][1] = new Blinker(true);
                this.cells[3][4] = new Blinker(true);
                this.cells[4][1] = new Blinker(true);
                this.cells[4][4] = new Blinker(true);
                this.cells[4][5] = new Blinker(true);
                this.cells[5][3] = new Blinker(true);
                break;
            // Level 20 is 6 by 6 with eighteen leaves. The frog starts on the right edge at
            // [5][2], facing left.
            case 20:
                rowCount = 6;
                columnCount = 6;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 5;
                frogCol = 2;
                this.direction = 1;
                this.cells[0][3] = new Blinker(true);
                this.cells[0][4] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][2] = new Blinker(true);
                this.cells[1][3] = new Blinker(true);
                this.cells[1][4] = new Blinker(true);
                this.cells[1][5] = new Blinker(true);
                this.cells[2][0] = new Blinker(true);
                this.cells[2][1] = new Blinker(true);
                this.cells[2][4] = new Blinker(true);
                this.cells[2][5] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[3][3] = new Blinker(true);
                this.cells[3][4] = new Blinker(true);
                this.cells[3][5] = new Blinker(true);
                this.cells[4][3] = new Blinker(true);
                this.cells[4][4] = new Blinker(true);
                this.cells[5][2] = new Blinker(true);
                break;
            // Level 21 is 6 by 6 with eighteen leaves, and the frog starts on the bottom row at
            // [4][5], facing up. It is the last level where update charges lives for timeouts and
            // dead ends.
            case 21:
                rowCount = 6;
                columnCount = 6;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 4;
                frogCol = 5;
                this.direction = 3;
                this.cells[0][1] = new Blinker(true);
                this.cells[0][2] = new Blinker(true);
                this.cells[0][4] = new Blinker(true);
                this.cells[1][0] = new Blinker(true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][2] = new Blinker(true);
                this.cells[1][3] = new Blinker(true);
                this.cells[1][4] = new Blinker(true);
                this.cells[2][0] = new Blinker(true);
                this.cells[2][2] = new Blinker(true);
                this.cells[2][4] = new Blinker(true);
                this.cells[3][0] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[4][1] = new Blinker(true);
                this.cells[4][2] = new Blinker(true);
                this.cells[4][3] = new Blinker(true);
                this.cells[4][5] = new Blinker(true);
                this.cells[5][1] = new Blinker(true);
                break;
            // Levels 22 to 24 set timeLeft to 30; each tick lasts 16 update calls. Under the rules
            // update applies above level 21, a timeout or a dead end ends the level without
            // costing a life. Level 22 enables all 36 cells and starts the frog top-left, facing
            // right.
            case 22:
                LevelScreen.timeLeft = 30;
                rowCount = 6;
                columnCount = 6;
                this.cells = new Blinker[rowCount][columnCount];
                // The grid is filled with enabled rather than disabled cells, so every slot is a
                // leaf.
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(true);
                    }
                }
                frogRow = 0;
                frogCol = 0;
                this.direction = 2;

                break;
            // Level 23 starts from a full 6 by 6 grid and disables fourteen cells, leaving
            // twenty-two leaves. The frog starts on the right edge at [5][3], facing left.
            // Reaching a single leaf on this level grants a life in update.
            case 23:
                LevelScreen.timeLeft = 30;
                rowCount = 6;
                columnCount = 6;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(true);
                    }
                }
                frogRow = 5;
                frogCol = 3;
                this.direction = 1;
                // Each Blinker(false) here removes a leaf from the full grid.
                this.cells[0][0] = new Blinker(false);
                this.cells[0][1] = new Blinker(false);
                this.cells[0][3] = new Blinker(false);
                this.cells[0][4] = new Blinker(false);
                this.cells[0][5] = new Blinker(false);
                this.cells[1][2] = new Blinker(false);
                this.cells[1][3] = new Blinker(false);
                this.cells[3][3] = new Blinker(false);
                this.cells[4][3] = new Blinker(false);
                this.cells[5][0] = new Blinker(false);
                this.cells[5][1] = new Blinker(false);
                this.cells[5][2] = new Blinker(false);
                this.cells[5][4] = new Blinker(false);
                this.cells[5][5] = new Blinker(false);

                break;
            // Level 24 starts from an empty 6 by 6 grid with twenty-two leaves. The frog starts on
            // the bottom row at [4][5], facing up.
            case 24:
                LevelScreen.timeLeft = 30;
                rowCount = 6;
                columnCount = 6;
                this.cells = new Blinker[rowCount][columnCount];
                for (int i = 0; i < rowCount; ++i) {
                    for (int j = 0; j < columnCount; ++j) {
                        this.cells[i][j] = new Blinker(false);
                    }
                }
                frogRow = 4;
                frogCol = 5;
                this.direction = 3;

                // Some leaves use the two- and three-argument Blinker constructors, whose extra
                // flags are defined in Blinker. On levels above 21, update reads the gift, red and
                // cycling fields of the cell the frog lands on.
                this.cells[0][0] = new Blinker(true, false, true);
                this.cells[0][1] = new Blinker(true);
                this.cells[0][2] = new Blinker(true);
                this.cells[0][3] = new Blinker(true, true);
                this.cells[0][4] = new Blinker(true, false, true);
                this.cells[1][0] = new Blinker(true, true);
                this.cells[1][1] = new Blinker(true);
                this.cells[1][2] = new Blinker(true);
                this.cells[1][3] = new Blinker(true);
                this.cells[1][4] = new Blinker(true);
                this.cells[2][0] = new Blinker(true);
                this.cells[2][2] = new Blinker(true);
                this.cells[2][4] = new Blinker(true);
                this.cells[3][0] = new Blinker(true);
                this.cells[3][2] = new Blinker(true);
                this.cells[3][4] = new Blinker(true);
                this.cells[4][0] = new Blinker(true);
                this.cells[4][2] = new Blinker(true);
                this.cells[4][3] = new Blinker(true);
                this.cells[4][4] = new Blinker(true);
                this.cells[4][5] = new Blinker(true);
                this.cells[5][1] = new Blinker(true,true,false);
                break;
        }
        
        // Centres the grid horizontally. The cell anchors span (rowCount - 1) * 35 pixels, so
        // originX is half the canvas width minus half that span. For a 240-wide canvas and
        // rowCount 4, that is 120 - 52.5 = 67.5, cast to 67. A rowCount outside 4 to 6 leaves
        // originX unchanged.
        switch(rowCount){
            case 4:
                this.originX =(int) (Core.GameCanvas.width /2 -52.5);
                break;
            case 5:
                this.originX = Core.GameCanvas.width /2 -70;
                break;
            case 6:
                this.originX =(int) (Core.GameCanvas.width /2 -87.5);
                break;
        }
        
        // Vertical centring follows the same rule with 25-pixel spacing, subtracting (columnCount
        // - 1) * 25 / 2. For four cells on a 320-high canvas, that is 160 - 37.5 = 122.5, cast to
        // 122.
        switch(columnCount){
            case 3:
                originY = Core.GameCanvas.height /2 -25;
                break;
            case 4:
                originY =(int)(Core.GameCanvas.height /2 -37.5);
                break;
            case 5:
                originY = Core.GameCanvas.height /2 -50;
                break;
            case 6:
                originY =(int)(Core.GameCanvas.height /2 -62.5);
                break;
        }
       
        // Recording the origin used here keeps update from re-anchoring the frog on its first
        // frame, unless the canvas size changes in between.
        this.lastX = originX;
        this.lastY = originY;

        // Places the sprite on its start cell. For level 1 on a 240 by 320 canvas, originX =
        // (int)(120 - 87.5) = 32 and originY = 122, so frogX = 32 + 0 * 35 = 32 and frogY = 122 +
        // 2 * 25 - 15 = 157.
        this.frogX = originX + frogRow * 35;
        this.frogY = originY + frogCol * 25 - 15;
        
    }

    /**
     * Advances the board by one frame, and the order matters. The origin and frog anchor come
     * first, then the one-leaf win check, the timer, at most one key, every cell's advance, and
     * finally the jump step with its landing checks. setupLevel must have filled cells first.
     */
    public final void update() {
        // Uses the same formulas as setupLevel, so the grid follows any change in canvas size from
        // frame to frame.
        switch(rowCount){
            case 4:
                this.originX =(int) (Core.GameCanvas.width /2 -52.5);
                break;
            case 5:
                this.originX = Core.GameCanvas.width /2 -70;
                break;
            case 6:
                this.originX =(int) (Core.GameCanvas.width /2 -87.5);
                break;
        }
        
        switch(columnCount){
            case 3:
                originY = Core.GameCanvas.height /2 -25;
                break;
            case 4:
                originY =(int)(Core.GameCanvas.height /2 -37.5);
                break;
            case 5:
                originY = Core.GameCanvas.height /2 -50;
                break;
            case 6:
                originY =(int)(Core.GameCanvas.height /2 -62.5);
                break;
        }
       
        // Re-anchor the frog when the grid origin moved
        if (this.lastX != this.originX || this.lastY != this.originY) {
            this.lastX = originX;
            this.lastY = originY;

            // During a jump, frogRow and frogCol already name the target, so a resize mid-jump
            // puts the sprite on the target cell. The remaining frames still move it by stepSize
            // until the landing snap.
            this.frogX = originX + frogRow * 35;
            this.frogY = originY + frogCol * 25 - 15;
        }
        // The leaf count reads the grid of the board held in LevelScreen.board, not this.cells.
        FrogLevel2 gameBoard = LevelScreen.board;

        
        // Counts every enabled cell, whatever its phase.
        int leafCount = 0;
        for (int i = 0; i < rowCount; ++i) {
            for (int j = 0; j < columnCount; ++j) {
                if (gameBoard.cells[i][j].enabled) {
                    leafCount++;
                }
            }
        }
        // Exactly one enabled cell left completes the level. On levels 1 to 21 the score gains
        // 1000 times the level number, plus 500 when more than 75 ticks remain; level 3 with 80
        // ticks left adds 3500. Level 23 grants a life instead, and levels 22 and 24 only set
        // levelEnding.
        if (leafCount == 1) {
            if (LevelScreen.level <= 21) {
                if (LevelScreen.timeLeft > 75) {
                    LevelScreen.score += 500;
                }
                LevelScreen.score += 1000 * LevelScreen.level;
            } else if (LevelScreen.level == 23) {
                LevelScreen.lives ++;
            }
            LevelScreen.levelEnding = true;
        }
        
        // LevelScreen.elapsed counts update calls. On every 16th call, one tick comes off timeLeft
        // and the count restarts at 0.
        if (++LevelScreen.elapsed >= 16) {
            LevelScreen.timeLeft--;
            LevelScreen.elapsed = 0;
            // At zero time, levels above 21 simply end. Lower levels cost a life instead.
            if (LevelScreen.timeLeft <= 0) {
                if (LevelScreen.level > 21) {
                    LevelScreen.levelEnding = true;
                } else {
                    // The decrement happens before the test. With one life left, lives reaches 0
                    // and activationRequested is set instead of lostLife and levelEnding.
                    if (--LevelScreen.lives > 0) {
                        this.lostLife = true;
                        LevelScreen.levelEnding = true;
                    } else {
                        LevelScreen.activationRequested = true;
                    }
                }
            }
        }

        // Key code 14 is handled as left, which decreases the first index. The branches are
        // chained with else, so at most one key is handled per frame, and each branch calls
        // Core.KeyInput.clear when done.
        if(Core.KeyInput.isPressed((short) 14)){
            soundPlayer.play(2);
            System.out.println(">>>>Press left key!>>>>");
            int newColumn = -1;
            // A jump starts only while the frog is at rest and not facing right, so it can never
            // turn straight back.
            if (!jumping && direction != 2) {
                // Scans leftward from the neighbouring cell and takes the nearest enabled phase-0
                // leaf, passing over gaps and leaves in other phases. Setting i to 0 makes the
                // following --i end the loop right after the first match.
                for (int i = frogRow - 1; i >= 0; --i) {
                    if (cells[i][frogCol].enabled && cells[i][frogCol].phase == 0) {
                        // Five frames per cell crossed: a target three cells away gives 15, before
                        // the cap below.
                        this.jumpDistance = (this.frogRow - i) * 5;
                        newColumn = i;
                        i = 0;
                    }

                }
                if (newColumn != -1) {
                    // Restarting the frame counter makes the stage thresholds count from the start
                    // of this jump.
                    this.animStep = 0;
                    this.direction = 1;
                    jumping = true;
                    // The leaf being left goes to phase 1, which also excludes it from every later
                    // target scan.
                    cells[frogRow][frogCol].phase = 1;
                    // The target index is stored in frogRow right away; frogX reaches it frame by
                    // frame.
                    this.frogRow = newColumn;
                    // Longer hops are squeezed into 10 frames with stepSize = jumpDistance * 7 /
                    // 10. Two cells give 7 pixels a frame over 70 pixels. Three cells give 10
                    // (10.5 truncated), covering 100 of the 105 pixels, and the landing snap makes
                    // up the rest. A one-cell hop moves 7 pixels in each of 5 frames, 35 in all.
                    if (jumpDistance > 5) {
                        this.stepSize = jumpDistance * 7 / 10;
                        jumpDistance = 10;
                    } else {
                        stepSize = 7;
                    }
                }

            }
            Core.KeyInput.clear();
        }else if(Core.KeyInput.isPressed((short) 15)){
            soundPlayer.play(2);
            System.out.println(">>>>Press right key!>>>>");
            int newColumn = -1;
            // Mirrors the left branch: refused while jumping or facing left, and scans toward
            // higher first indices.
            if (!jumping && direction != 1) {

                // Setting i to 8 ends the scan after the first match, because ++i gives 9 and
                // rowCount is at most 6.
                for (int i = frogRow + 1; i < rowCount; ++i) {
                    if (cells[i][frogCol].enabled && cells[i][frogCol].phase == 0) {
                        this.jumpDistance = (i - this.frogRow) * 5;
                        newColumn = i;
                        i = 8;
                    }

                }
                if (newColumn != -1) {                    
                    this.animStep = 0;
                    this.direction = 2;
                    this.jumping = true;
                    this.cells[this.frogRow][this.frogCol].phase = 1;
                    this.frogRow = newColumn;
                    // Same scaling as left. A four-cell hop gives 20 * 7 / 10 = 14 pixels over 10
                    // frames, exactly the 140 pixels needed.
                    if (jumpDistance > 5) {
                        stepSize = jumpDistance * 7 / 10;
                        jumpDistance = 10;
                    } else {
                        stepSize = 7;
                    }
                }
            }

            Core.KeyInput.clear();
        }else if(Core.KeyInput.isPressed((short) 12)){
            soundPlayer.play(2);
            System.out.println(">>>>Press up key!>>>>");
            int newRow = -1;
            // Up moves along the second index toward 0, the top row. It is refused while jumping
            // or facing down.
            if (!jumping && direction != 4) {
                
                // Finds the nearest enabled phase-0 leaf above. Setting i to 0 ends the loop after
                // the first match.
                for (int i = frogCol - 1; i >= 0; --i) {
                    if (cells[frogRow][i].enabled && cells[frogRow][i].phase == 0) {
                        this.jumpDistance = (this.frogCol - i) * 5;
                        newRow = i;
                        i = 0;
                    }

                }
                if (newRow != -1) {
                    animStep = 0;
                    this.direction = 3;
                    this.jumping = true;
                    this.cells[this.frogRow][this.frogCol].phase = 1;
                    this.frogCol = newRow;
                    // Vertical cells are 25 pixels apart, so the factor is 5 instead of 7. One
                    // cell is 5 pixels in each of 5 frames. Three cells give 15 * 5 / 10 = 7 (7.5
                    // truncated), covering 70 of the 75 pixels before the snap.
                    if (jumpDistance > 5) {
                        stepSize = jumpDistance * 5 / 10;
                        jumpDistance = 10;
                    } else {
                        stepSize = 5;
                    }
                }
            }
            Core.KeyInput.clear();
        }else if(Core.KeyInput.isPressed((short) 13)){
            soundPlayer.play(2);
            System.out.println(">>>>Press down key!>>>>");
            int newRow = -1;
            // Down is refused while jumping or facing up; it scans toward higher second indices.
            if (!jumping && direction != 3) {
                for (int i = frogCol + 1; i < columnCount; ++i) {
                    if (cells[frogRow][i].enabled && cells[frogRow][i].phase == 0) {
                        this.jumpDistance = (i - frogCol) * 5;
                        newRow = i;
                        // Setting i to 7 ends the scan after the first match, because ++i gives 8
                        // and columnCount is at most 6.
                        i = 7;
                    }

                }
                if (newRow != -1) {
                    this.animStep = 0;
                    this.direction = 4;
                    jumping = true;
                    cells[frogRow][frogCol].phase = 1;
                    this.frogCol = newRow;
                    if (jumpDistance > 5) {
                        stepSize = jumpDistance * 5 / 10;
                        jumpDistance = 10;
                    } else {
                        stepSize = 5;
                    }
                }
            }
            Core.KeyInput.clear();
        }else if(Core.KeyInput.isPressed((short) 18)){
            System.out.println(">>>>Press OK key!>>>>");
            Core.KeyInput.clear();
        }

        // Each cell's advance runs once per frame, jumping or not. It runs after any jump started
        // this frame has set the departed leaf's phase.
        for (int i = 0; i < rowCount; ++i) {
            for (int j = 0; j < columnCount; ++j) {
                this.cells[i][j].advance();
            }
        }
        // Each frame of a jump moves the sprite by stepSize. When animStep reaches one, two, three
        // and four fifths of jumpDistance, jumpStage is set to 1 through 4. At the full
        // jumpDistance, the sprite snaps to its cell and the jump ends.
        if (jumping) {
            // Up: y decreases each frame.
            if (this.direction == 3) {

                if (this.animStep <= this.jumpDistance) {
                    this.animStep++;
                    this.frogY -= this.stepSize;
                    // The fifths use integer arithmetic. With jumpDistance 5 the checks match on
                    // frames 1 to 5; with 10 they match on frames 2, 4, 6, 8 and 10, so odd frames
                    // only move the sprite.
                    if (this.animStep == this.jumpDistance * 1 / 5) {
                        jumpStage = 1;
                    } else if (this.animStep == this.jumpDistance * 2 / 5) {
                        jumpStage = 2;
                    } else if (this.animStep == this.jumpDistance * 3 / 5) {
                        jumpStage = 3;
                    } else if (this.animStep == this.jumpDistance * 4 / 5) {
                        jumpStage = 4;
                    } else if (this.animStep == this.jumpDistance * 5 / 5) {

                        // Snapping from the cell indices throws away whatever the truncated
                        // stepSize left over.
                        this.frogX = originX + frogRow * 35;
                        this.frogY = originY + frogCol * 25 - 15;
                        this.jumping = false;
                        jumpStage = 0;
                        this.animStep = 0;
                    }
                }
            } else if (this.direction == 4) {
                if (this.animStep <= this.jumpDistance) {
                    this.animStep++;
                    // Down: y increases by stepSize each frame, with the same stage thresholds as
                    // up.
                    this.frogY += this.stepSize;
                    if (this.animStep == this.jumpDistance * 1 / 5) {
                        jumpStage = 1;
                        
                    } else if (this.animStep == this.jumpDistance * 2 / 5) {
                        jumpStage = 2;
                       
                    } else if (this.animStep == this.jumpDistance * 3 / 5) {
                        jumpStage = 3;
                        
                    } else if (this.animStep == this.jumpDistance * 4 / 5) {
                        jumpStage = 4;
                       
                    } else if (this.animStep == this.jumpDistance * 5 / 5) {
             
                        this.frogX = originX + frogRow * 35;
                        this.frogY = originY + frogCol * 25 - 15;
                        this.jumping = false;
                        jumpStage = 0;
                        this.animStep = 0;
                    }
                }
            } else if (this.direction == 1) {
               
                // Left and right jumps also arc. y rises 5 pixels at stages 1 and 2 and drops 5 at
                // stage 4, and the landing snap restores the exact y.
                if (this.animStep <= this.jumpDistance) {
                    this.animStep++;
                    this.frogX -= this.stepSize;
                    if (this.animStep == this.jumpDistance * 1 / 5) {
                        
                        jumpStage = 1;
                        this.frogY -= 5;
                        
                    } else if (this.animStep == this.jumpDistance * 2 / 5) {
                        jumpStage = 2;
                        this.frogY -= 5;
                        
                    } else if (this.animStep == this.jumpDistance * 3 / 5) {
                        jumpStage = 3;
                    } else if (this.animStep == this.jumpDistance * 4 / 5) {
                        jumpStage = 4;
                        this.frogY += 5;
                        
                    } else if (this.animStep == this.jumpDistance * 5 / 5) {
                        this.frogY += 5;
                        
                        // The snap ends the arc and places the frog exactly on its target cell.
                        this.frogX = originX + frogRow * 35;
                        this.frogY = originY + frogCol * 25 - 15;
                        this.jumping = false;
                        jumpStage = 0;
                        this.animStep = 0;
                    }
                }
            } else if (this.direction == 2) {
                // Right uses the same arc as left, with x increasing.
                if (this.animStep <= this.jumpDistance) {
                    this.animStep++;
                    this.frogX += this.stepSize;
                    
                    if (this.animStep == this.jumpDistance * 1 / 5) {
                        
                        jumpStage = 1;
                        this.frogY -= 5;
                    } else if (this.animStep == this.jumpDistance * 2 / 5) {
                        jumpStage = 2;
                        this.frogY -= 5;
                        
                    } else if (this.animStep == this.jumpDistance * 3 / 5) {
                        jumpStage = 3;
                    } else if (this.animStep == this.jumpDistance * 4 / 5) {
                        jumpStage = 4;
                        this.frogY += 5;
                        
                    } else if (this.animStep == this.jumpDistance * 5 / 5) {
                        this.frogY += 5;
                        this.frogX = originX + frogRow * 35;
                        this.frogY = originY + frogCol * 25 - 15;
                        this.jumping = false;
                        jumpStage = 0;
                        this.animStep = 0;
                    }
                }
            }
            // This block is reached only while a jump was in progress, so the landing checks run
            // only on the frame the jump ends.
            if (!this.jumping) {
                if (LevelScreen.level <= 21) {
                    // Dead-end test for levels 1 to 21. A life is lost when no enabled leaf lies
                    // in any direction the frog may take next and more than one phase-0 leaf
                    // remains. With exactly one usable leaf left, no life is lost here.
                    if (!isPathBlocked() && LevelScreen.board.countSafeLeaves() > 1) {
                        // As with a timeout, the last life sets activationRequested rather than
                        // lostLife.
                        if (--LevelScreen.lives > 0) {
                            this.lostLife = true;
                            LevelScreen.levelEnding = true;
                        } else {
                            LevelScreen.activationRequested = true;
                        }
                    }
                } else {
                    // Levels above 21 never cost a life on landing; a dead end just ends the
                    // level.
                    if (!isPathBlocked() && LevelScreen.board.countSafeLeaves() > 1) {
                        LevelScreen.levelEnding = true;
                    }
                    // A gift on the landing cell adds 300 once and is then cleared, so a later
                    // landing on the same cell earns nothing extra.
                    if (cells[frogRow][frogCol].gift) {
                        LevelScreen.score += 300;
                        cells[frogRow][frogCol].gift = false;
                    }
                    // Every landing on these levels adds 100 points.
                    if (LevelScreen.level > 21) {
                        LevelScreen.score += 100;
                    }
                    // Landing on a red leaf takes 5 ticks off the timer.
                    if (cells[frogRow][frogCol].red) {
                        LevelScreen.timeLeft -= 5;
                    }
                    // Landing on a cycling leaf grants a life and ends the level.
                    if (cells[frogRow][frogCol].cycling) {
                        LevelScreen.lives ++;
                        LevelScreen.levelEnding = true;
                    }
                }
            }

        }
    }
    /**
     * Tells whether a further move may exist. It counts enabled cells of any phase on the line
     * across the frog's facing, plus those ahead of it: the three directions update allows next.
     * The frog's own cell lies on that line, so only a count above 1 shows another leaf. Facing
     * left at [2][1], it counts [2][0] to [2][columnCount-1], plus [1][1] and [0][1].
     */
    private boolean isPathBlocked() {
        int obstacleCount = 0;
        // Facing left: the vertical line through the frog, plus the cells to its left.
        if (this.direction == 1) {
            for (int i = 0; i < columnCount; ++i) {
                if (this.cells[this.frogRow][i].enabled) {
                    obstacleCount++;
                }
            }
            for (int i = this.frogRow - 1; i >= 0; --i) {
                if (this.cells[i][this.frogCol].enabled) {
                    obstacleCount++;
                }
            }
            if (obstacleCount > 1) {
                return true;
            }
        } else if (direction == 2) {
            // Facing right: the vertical line through the frog, plus the cells to its right.
            for (int i = 0; i < columnCount; ++i) {
                if (this.cells[this.frogRow][i].enabled) {
                    obstacleCount++;
                }
            }
            for (int i = this.frogRow + 1; i < rowCount; ++i) {
                if (this.cells[i][this.frogCol].enabled) {
                    obstacleCount++;
                }
            }
            if (obstacleCount > 1) {
                return true;
            }
        } else if (direction == 3) {
            // Facing up: the horizontal line through the frog (every first index at frogCol), plus
            // the cells above it.
            for (int i = 0; i < rowCount; ++i) {
                if (this.cells[i][this.frogCol].enabled) {
                    obstacleCount++;
                }
            }
            for (int i = this.frogCol - 1; i >= 0; --i) {
                if (this.cells[this.frogRow][i].enabled) {
                    obstacleCount++;
                }
            }
            if (obstacleCount > 1) {
                return true;
            }
        } else if (this.direction == 4) {
            // Facing down: the same horizontal line, plus the cells below the frog.
            for (int i = 0; i < rowCount; ++i) {
                if (this.cells[i][this.frogCol].enabled) {
                    obstacleCount++;
                }
            }
            for (int i = this.frogCol + 1; i < columnCount; ++i) {
                if (this.cells[this.frogRow][i].enabled) {
                    obstacleCount++;
                }
            }
            if (obstacleCount > 1) {
                return true;
            }
        }
        // Also reached when the count along these lines is 0 or 1.
        return false;
    }

    /**
     * Counts leaves still usable as jump targets, enabled and in phase 0, the same test the key
     * scans apply. update needs a count above 1 before it treats a dead end as a loss.
     */
    private int countSafeLeaves() {
        int safeLeaves = 0;

        for (int i = 0; i < rowCount; ++i) {
            for (int j = 0; j < columnCount; ++j) {
                if (cells[i][j].enabled && cells[i][j].phase == 0) {
                    safeLeaves++;
                }
            }
        }
        return safeLeaves;
    }

    /**
     * Drops the frame arrays and special images so they can be collected, leaving the grid and
     * frog state alone. loadImages stores into these arrays by index, so it depends on them being
     * non-null.
     */
    public final void releaseImages() {
        this.downFrames = null;
        this.leftFrames = null;
        this.rightFrames = null;
        this.upFrames = null;
        this.giftImage = null;
        this.leafFrames = null;
        this.redLeafImage = null;
    }

}
