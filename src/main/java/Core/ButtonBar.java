package Core;

/** The touch buttons the shown screen lays out, by id (0 left, 2 right). */
public final class ButtonBar {

    /** True while the pointer is down. */
    public static boolean pressed;

    private static int[][] buttons = new int[3][];

    public static void setButton(int id, int x, int y, int width, int height) {
        buttons[id] = new int[] { x, y, width, height };
    }

    public static void clear() {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = null;
        }
    }

    /** The id of the button under (x, y), or -1. */
    static int find(int x, int y) {
        for (int i = 0; i < buttons.length; i++) {
            int[] b = buttons[i];
            if (b != null && x >= b[0] && x < b[0] + b[2] && y >= b[1] && y < b[1] + b[3]) {
                return i;
            }
        }
        return -1;
    }
}
