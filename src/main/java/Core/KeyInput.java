package Core;

/**
 * The last key pressed, in the game's codes (12 up, 13 down, 14 left, 15 right, 17 back,
 * 18 fire, 19 left soft key, 20 right soft key), held until the game clears it.
 */
public final class KeyInput {

    private static int key = -1;

    public static void press(int code) {
        key = code;
    }

    public static boolean isPressed(short code) {
        return key == code;
    }

    public static void clear() {
        key = -1;
    }
}
