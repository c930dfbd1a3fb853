/*
 * A holder whose text and counters are read and written through static accessors that take the
 * instance as their first argument.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Holds text, an icon and counters for one entry.
 */
final class DialogState
{

    String title;
    String subtitle;
    String body;
    String hint;
    String footer;
    private String lines[];
    int selected;
    private String message;
    private int delay;
    private int timer;
    private int scroll;
    int count;
    Image icon;

    /**
     * The host argument is unused; delay starts at 10 and icon at null.
     */
    DialogState(Host _pHost)
    {
        icon = null;
        delay = 10;
    }

    static int getScroll(DialogState state)
    {
        return state.scroll;
    }

    static int getDelay(DialogState state)
    {
        return state.delay;
    }

    /**
     * Returns the delay before it is decremented, so 10 returns 10 and leaves 9; decrementTimer
     * works the same way.
     */
    static int decrementDelay(DialogState state)
    {
        return state.delay--;
    }

    /**
     * Ignores newValue and always sets the timer to 0.
     */
    static int resetTimer(DialogState state, int newValue)
    {
        return state.timer = 0;
    }

    static int getTimer(DialogState state)
    {
        return state.timer;
    }

    static int decrementTimer(DialogState state)
    {
        return state.timer--;
    }

    /**
     * Ignores newDelay and sets the delay to 24, not back to the starting 10.
     */
    static int resetDelay(DialogState state, int newDelay)
    {
        return state.delay = 24;
    }

    static String[] getLines(DialogState state)
    {
        return state.lines;
    }

    static String[] setLines(DialogState state, String lines[])
    {
        return state.lines = lines;
    }

    static String getMessage(DialogState state)
    {
        return state.message;
    }

    static int setScroll(DialogState state, int newScroll)
    {
        return state.scroll = newScroll;
    }

    static String setMessage(DialogState state, String newMessage)
    {
        return state.message = newMessage;
    }
}
