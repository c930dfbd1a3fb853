/*
 * Shows a scrolling grid of numbered pages from 1 to LevelScreen.maxLevel. Pages above the stored
 * maxPage are drawn locked, and the user moves a focus frame with keys or taps to open a page.
 * init reads saved progress from the shared data stream, loads the images and calls layout, which
 * fits 57x50 tiles into the clip area and builds the Viewport that paint and the pointer handlers
 * use to map between screen and content rows. The selection is a zero-based row and column, and
 * the page number is 1 + row * columns + column. Key handlers aim the viewport at row * 50, and
 * update eases the view toward that target each tick.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PageGridScreen extends Core.BaseScreen {
    private Image borderImage;
    private Image saveScoreImage;
    private Image whiteTile;
    private Image greenTile;
    private Image lockImage;
    private Image chooseImage;
    /**
     * One int per level plus one, filled from the data stream in init in the same order they are
     * stored.
     */
    private int pageFlags[] = new int[LevelScreen.maxLevel + 1];
    private Image backImage;
    private Image topBarImage;
    private Image focusImage;
    /**
     * Seven values read from the stream before pageFlags, so the read order must stay the same for
     * the later fields to line up.
     */
    private int starCounts[] = new int[7];
    /**
     * Stays false until init finishes, so input that arrives before the images and the viewport
     * exist is ignored.
     */
    private boolean ready = false;
    /**
     * Highest unlocked page. init forces it back to 1 when the stored value is not in 1..maxLevel.
     */
    private int maxPage = 1;
    private int columns;
    private int rows;
    private int totalRows;
    private int gridX;
    private int gridY;
    private int gridWidth;
    private int gridHeight;
    private Viewport scrollArea;
    /**
     * One-based page number. layout turns it into selectedRow and selectedColumn.
     */
    private int selectedPage = 1;
    private int scrollRow;
    private int selectedColumn;
    private int selectedRow;

    public final void init() {
        selectedColumn = 0;
        selectedRow = 0;
        selectedPage = 1;
        for (int i = 0; i < pageFlags.length; i++) {
            pageFlags[i] = 0;
        }

        Core.DataStream stream = Core.GameCanvas.navigator.dataStream;
        // The reads only happen when the stream opens. Otherwise the flags stay zero and maxPage
        // keeps its current value.
        if (stream.open(false)) {
            stream.skipHeader();
            for (int i = 0; i < starCounts.length; i++) {
                starCounts[i] = stream.readInt();
            }
            for (int i = 0; i < pageFlags.length; i++) {
                pageFlags[i] = stream.readInt();
            }
            maxPage = stream.readInt();
            if (maxPage > LevelScreen.maxLevel || maxPage <= 0) {
                maxPage = 1;
            }
        }
        try {
            lockImage = Image.createImage("/lock.png");
            chooseImage = Image.createImage("/choose.png");
            focusImage = Image.createImage("/focus_choice.png");
            backImage = Image.createImage("/IGP/back.png");
            borderImage = Image.createImage("/Border.png");
            saveScoreImage = Image.createImage("/luudiem.png");
            whiteTile = Image.createImage("/white.png");
            greenTile = Image.createImage("/green.png");
            topBarImage = Image.createImage("/bgtop.png");
        }
        catch (IOException ex) {
            System.out.println("loi load anh");
            ex.printStackTrace();
        }
        layout();
        // Aims the viewport so the selected row is in view when the screen first appears.
        scrollArea.aimAt(scrollArea.getScreenX(), selectedRow * 50);
        ready = true;
    }

    /**
     * Pages up to maxPage open through the loading screen. The next page after maxPage can go to
     * the editor, but only while MenuScreen.otherGameRunning is set.
     */
    private final void selectPage(int page) {
        if (page <= maxPage) {
            switchScreen((short) 14);
            ((LoadingScreen) Core.GameCanvas.navigator.screen).startCountdownWithArg((short) 24, page);
        } else if (page <= LevelScreen.maxLevel && page <= maxPage + 1 && MenuScreen.otherGameRunning) {
            pushScreen((short) 23);
            ((PageEditor) Core.GameCanvas.navigator.screen).currentPage = page;
        }
    }

    public final void layout() {
        // Tiles are 57 px wide and 50 px tall, inside 10 px side and 40 px top/bottom margins.
        columns = (clipWidth - 10 - 10) / 57;
        // The 40 px top and bottom margins leave room for the title art and the back button. For
        // example, a clip height of 320 gives (320 - 80) / 50 = 4 visible rows.
        rows = (clipHeight - 40 - 40) / 50;
        // Ceiling division. With maxLevel 10 and 4 columns this gives 3 rows.
        totalRows = LevelScreen.maxLevel % columns == 0 ? LevelScreen.maxLevel / columns : LevelScreen.maxLevel / columns + 1;
        if (scrollRow > totalRows - rows) {
            scrollRow = totalRows - rows;
        } else if (scrollRow < 0) {
            scrollRow = 0;
        }
        gridWidth = columns * 57;
        gridHeight = rows * 50;
        // Centres the grid in the space left inside the margins. Any width left over after whole
        // tiles is split evenly on both sides.
        gridX = clipX + (clipWidth - 10 - 10 - gridWidth >> 1) + 10;
        gridY = clipY + (clipHeight - 40 - 40 - gridHeight >> 1) + 40;
        // The content height covers every row, so the viewport can scroll the whole list through a
        // window that is only rows tall.
        scrollArea = new Viewport(gridWidth, totalRows * 50, 0);
        scrollArea.setViewport(gridX, gridY, gridWidth, gridHeight);
        // Converts the one-based page to row and column. With 4 columns, page 8 gives row 1 and
        // column 3, and page 5 gives row 1 and column 0.
        selectedRow = selectedPage % columns == 0 ? selectedPage / columns - 1 : selectedPage / columns;
        selectedColumn = selectedPage - (selectedRow * columns) - 1;
    }

    public final void release() {
        borderImage = null;
        backImage = null;
        lockImage = null;
        focusImage = null;
        chooseImage = null;
        pageFlags = null;
    }

    public final void setupButtons() {
        Core.ButtonBar.setButton(2, clipX + clipWidth - 50, clipY + clipHeight - 50, 50, 50);
    }

    public final void paint(Graphics g) {
        int i;
        int x;
        int y;
        int tileIndex;

        g.setColor(0);
        g.fillRect(0, 0, Core.GameCanvas.width, Core.GameCanvas.height);
        g.drawImage(saveScoreImage, clipX + (clipWidth >> 1), clipY + 30, Graphics.HCENTER | Graphics.TOP);
        // Clips drawing to the grid, so rows partly scrolled out are cut at its edges.
        g.setClip(gridX, gridY, gridWidth, gridHeight);
        y = scrollArea.getScreenY();
        int topBound = gridY - 50;
        int bottomBound = gridY + gridHeight;
        tileIndex = 1;
        for (i = 0; i < totalRows; i++) {
            x = gridX;
            // A row counts as visible once its bottom edge is below the grid top. Rows entirely
            // above the grid are skipped without drawing.
            boolean visible = y > topBound;
            for (int j = 0; j < columns && tileIndex <= LevelScreen.maxLevel; j++) {
                if (visible) {
                    // selectedPage is reused here as the number of the tile being drawn. The value
                    // left after the loop is what layout later reads.
                    selectedPage = j + i * columns + 1;
                    if (selectedPage <= LevelScreen.maxLevel) {
                        if (selectedPage <= maxPage) {
                            // Even page numbers get the white tile and odd ones the green tile,
                            // for both locked and unlocked pages.
                            if ((j + i * columns + 1) % 2 == 0) {
                                // The tile centre sits 28 px across and 32 px down from the cell
                                // corner.
                                g.drawImage(whiteTile, x + 28, y + 7 + 25, Graphics.HCENTER | Graphics.VCENTER);
                            } else {
                                g.drawImage(greenTile, x + 28, y + 7 + 25, Graphics.HCENTER | Graphics.VCENTER);
                            }
                            HudUtil.drawNumber(g, j + i * columns + 1, x + 28, y + 25 + 7, Graphics.HCENTER | Graphics.VCENTER, false);
                        } else {
                            if ((j + i * columns + 1) % 2 == 0) {
                                g.drawImage(whiteTile, x + 28, y + 7 + 25, Graphics.HCENTER | Graphics.VCENTER);
                            } else {
                                g.drawImage(greenTile, x + 28, y + 7 + 25, Graphics.HCENTER | Graphics.VCENTER);
                            }
                            // A locked page gets the lock icon over its tile, with the number
                            // drawn smaller and offset instead of centred.
                            g.drawImage(lockImage, x + 28, y + 7 + 25, Graphics.HCENTER | Graphics.VCENTER);
                            drawText(g, "" + (j + i * columns + 1), x + 42, y + 7 + 30, 0, 8421504);
                        }
                        if (selectedRow == i && selectedColumn == j) {
                            g.drawImage(focusImage, x + 28, y + 7 + 25, Graphics.HCENTER | Graphics.VCENTER);
                        }
                    }
                }
                x += 57;
            }
            // tileIndex counts rows, not tiles.
            tileIndex++;
            y += 50;
            // Once a visible row has been drawn and the next one would start below the grid, the
            // remaining rows are skipped.
            if (visible && y > bottomBound) {
                break;
            }
        }

        // Clipping is reset before the frame art is drawn, so the border, title and back button
        // can paint outside the grid.
        g.setClip(0, 0, Core.GameCanvas.width, Core.GameCanvas.height);
        g.drawImage(borderImage, Core.GameCanvas.width / 2, clipY, Graphics.HCENTER | Graphics.TOP);
        g.drawImage(topBarImage, Core.GameCanvas.width >> 1, clipY + chooseImage.getHeight() / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(chooseImage, Core.GameCanvas.width >> 1, clipY + chooseImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(backImage, clipX + clipWidth - 50, clipY + clipHeight - 40, Graphics.TOP | Graphics.LEFT);
    }

    public final void keyPressed(int key) {
        if (!ready) {
            return;
        }

        switch (key) {
        default:
            return;

        // Key 20 goes back to the menu. It is also sent by pointerReleased for button 2. The game
        // is saved first when this screen was opened from a LevelScreen.
        case 20:
            if (Core.GameCanvas.navigator.previousScreen instanceof LevelScreen) {
                ((LevelScreen) Core.GameCanvas.navigator.previousScreen).saveGame();
            }
            switchScreen((short) 1);
            ((MenuScreen) Core.GameCanvas.navigator.screen).loadMenu();
            MenuScreen.screenState = 2;
            break;

        case 18:
            int index = 1 + selectedRow * columns + selectedColumn;
            selectPage(index);
            break;

        case 12:
            selectedRow--;
            if (selectedRow < 0) {
                selectedRow = 0;
            }
            scrollArea.aimAt(scrollArea.getScreenX(), selectedRow * 50);
            break;

        case 13:
            selectedRow++;
            if (selectedRow >= totalRows) {
                selectedRow = totalRows - 1;
            }
            if (1 + selectedRow * columns + selectedColumn > LevelScreen.maxLevel) {
                // The column of the last tile in the final row. With maxLevel 10, 4 columns and 3
                // rows there are 2 empty slots, so the column is 3 - 2 = 1, which is page 10.
                selectedColumn = columns - 1 - (columns * totalRows - LevelScreen.maxLevel);
            }
            scrollArea.aimAt(scrollArea.getScreenX(), selectedRow * 50);
            break;

        // Moving left past column 0 wraps to the last column of the previous row. On the first
        // tile the focus stays put.
        case 14:
            selectedColumn--;
            if (selectedColumn < 0) {
                selectedRow--;
                if (selectedRow < 0) {
                    selectedRow = 0;
                    selectedColumn = 0;
                } else {
                    selectedColumn = columns - 1;
                }
            }
            scrollArea.aimAt(scrollArea.getScreenX(), selectedRow * 50);
            break;

        // Before the last row, moving right wraps to column 0 of the next row. On the last row the
        // focus stops at the last real tile.
        case 15:
            if (selectedRow < totalRows - 1) {
                selectedColumn++;
                if (selectedColumn >= columns) {
                    selectedColumn = 0;
                    selectedRow++;
                }
            } else if (selectedRow == totalRows - 1) {
                int maxCol = columns - 1 - (columns * totalRows - LevelScreen.maxLevel);
                selectedColumn++;
                if (selectedColumn > maxCol) {
                    selectedColumn = maxCol;
                }
            }
            scrollArea.aimAt(scrollArea.getScreenX(), selectedRow * 50);
        }
    }

    public final void pointerPressed(int type, int x, int y) {
        if (!ready) {
            return;
        }

        // Type -1 starts a drag in the viewport. Any other type marks the pointer as outside it.
        if (type == -1) {
            scrollArea.onPress(x, y);
        } else {
            scrollArea.pointerInside = false;
        }

        if (x < gridX || x > gridX + gridWidth || y < gridY || y > gridY + gridHeight) {
            return;
        }

        int newColumn = (x - gridX) / 57;
        // Turns the tap into a content row by removing the current scroll offset, so a tap maps to
        // the right page however far the grid is scrolled.
        int newRow = (y - gridY - scrollArea.getScreenY() + scrollArea.getViewY()) / 50;
        int rowTop = gridY + newRow * 50 + scrollArea.getScrollY();
        // When the tapped row is only partly shown, the view is dragged by the hidden amount so
        // the whole row comes into view.
        if (rowTop < gridY) {
            int diff = gridY - rowTop;
            y = y + diff;
            scrollArea.onDragMove(x, y);
        } else if (rowTop + 50 > gridY + gridHeight) {
            int diff = gridY + gridHeight - (rowTop + 50);
            y += diff;
            scrollArea.onDragMove(x, y);
        }
        int index = 1 + newRow * columns + newColumn;
        // Tapping the tile that is already focused opens it. A tap on any other tile only moves
        // the focus there.
        if (newColumn == selectedColumn && newRow == selectedRow) {
            selectPage(index);
        } else {
            selectedRow = newRow;
            // A tap on an empty slot in the last row moves the focus to the last real tile
            // instead.
            if (index > LevelScreen.maxLevel) {
                selectedColumn = columns - 1 - (columns * totalRows - LevelScreen.maxLevel);
            } else {
                selectedColumn = newColumn;
            }
        }
    }

    public final void dragTo(int x, int y) {
        if (!ready) {
            return;
        }

        scrollArea.onDragMove(x, y);
    }

    /**
     * Button 2 is the back button placed by setupButtons.
     */
    public final void pointerReleased(int id, int x, int y) {
        switch (id) {
        case 2:
            keyPressed(20);
            break;
        }
    }

    public final void onPointerReleased(int x, int y, int duration, int startX, int startY) {
        if (!ready) {
            return;
        }

        // Passes the finished gesture, with its duration and start point, to the viewport.
        scrollArea.onDrag(x, y, duration, startX, startY);
    }

    public final void update() {
        // Called once per tick to move the view a step toward the target set by aimAt or by
        // dragging.
        scrollArea.smoothFollow();
    }
}
