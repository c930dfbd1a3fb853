package unnamed;

/**
 * Screen size constants.
 */
public interface ScreenConstants
{
    /** Width and height of the screen. */
    static final int[] screenSize = {
        240, 320
    };
}
