package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * The shop's guide through the level being played: searches the board as it stands for the
 * jumps that leave one leaf, then shows them one by one, numbered, over the board.
 */
final class FrogLevel {

    /** Column and row steps of the frog's directions 1 left, 2 right, 3 up, 4 down. */
    private static final int[] ROW_STEP = { 0, -1, 1, 0, 0 };

    private static final int[] COLUMN_STEP = { 0, 0, 0, -1, 1 };

    private static final int[] OPPOSITE = { 0, 2, 1, 4, 3 };

    public boolean finished;

    /** The leaves the frog jumps to, in order, as row * 8 + column; empty when there is no way. */
    int[] route;

    private int start;

    private int shown;

    private int timer;

    private final Hashtable deadEnds = new Hashtable();

    public void loadLevel() {
        FrogLevel2 board = LevelScreen.board;
        long leaves = 0;
        int count = 0;
        for (int i = 0; i < FrogLevel2.rowCount; i++) {
            for (int j = 0; j < FrogLevel2.columnCount; j++) {
                if (board.cells[i][j].enabled && board.cells[i][j].phase == 0) {
                    leaves |= 1L << (i * 8 + j);
                    count++;
                }
            }
        }
        start = FrogLevel2.frogRow * 8 + FrogLevel2.frogCol;
        route = new int[count - 1];
        if (!search(leaves, start, board.direction, count, 0)) {
            route = new int[0];
        }
    }

    /** Finds jumps from cell at, facing direction, that leave one of the count leaves. */
    private boolean search(long leaves, int at, int direction, int count, int depth) {
        if (count == 1) {
            return true;
        }
        Long key = new Long(leaves << 9 | at << 3 | direction);
        if (deadEnds.containsKey(key)) {
            return false;
        }
        for (int d = 1; d <= 4; d++) {
            if (d == OPPOSITE[direction]) {
                continue;
            }
            int row = at / 8 + ROW_STEP[d];
            int column = at % 8 + COLUMN_STEP[d];
            while (row >= 0 && row < FrogLevel2.rowCount && column >= 0 && column < FrogLevel2.columnCount
                    && (leaves & 1L << (row * 8 + column)) == 0) {
                row += ROW_STEP[d];
                column += COLUMN_STEP[d];
            }
            if (row >= 0 && row < FrogLevel2.rowCount && column >= 0 && column < FrogLevel2.columnCount) {
                route[depth] = row * 8 + column;
                if (search(leaves & ~(1L << at), route[depth], d, count - 1, depth + 1)) {
                    return true;
                }
            }
        }
        deadEnds.put(key, key);
        return false;
    }

    public void update() {
        timer++;
        if (timer % 8 == 0 && shown < route.length) {
            shown++;
        }
        if (timer > route.length * 8 + 32) {
            finished = true;
        }
    }

    public void paint(Graphics g) {
        FrogLevel2 board = LevelScreen.board;
        g.setFont(Core.GameCanvas.navigator.layout.font);
        g.setColor(0xFFFF00);
        g.drawString(route.length > 0 ? "Follow the numbers" : "No way through from here", Core.GameCanvas.width >> 1,
                board.originY - 40, Graphics.HCENTER | Graphics.TOP);
        int x = board.originX + start / 8 * 35;
        int y = board.originY + start % 8 * 25;
        for (int i = 0; i < shown; i++) {
            int nextX = board.originX + route[i] / 8 * 35;
            int nextY = board.originY + route[i] % 8 * 25;
            g.setColor(0xFFFF00);
            g.drawLine(x, y, nextX, nextY);
            HudUtil.drawNumber(g, i + 1, nextX, nextY, Graphics.HCENTER | Graphics.VCENTER, false);
            x = nextX;
            y = nextY;
        }
    }
}
