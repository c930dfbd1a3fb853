/*
 * Holds per-instance flags and two counters that advance() steps once per call: a phase countdown
 * that turns the instance off, and a frame number that loops while cycling is set. Callers read
 * and write the public fields directly, and the three constructors differ only in which flags
 * start set.
 */
package unnamed;

/**
 * A cell of the board: its leaf, how far the leaf has sunk, and what lies on it.
 */
public final class Blinker
{

    public Blinker(boolean _isActive)
    {
        subTick = 0;
        frame = 1;
        enabled = _isActive;
        if(_isActive)
            phase = 0;
        red = false;
        cycling = false;
        gift = false;
        tick = 0;
    }

    /**
     * Both arguments are ignored: the result is always enabled, with red set.
     */
    public Blinker(boolean _unused, boolean _red)
    {
        subTick = 0;
        frame = 1;
        enabled = true;
        phase = 0;
        red = true;
        cycling = false;
        gift = false;
        tick = 0;
    }

    public Blinker(boolean _unused, boolean _cycling, boolean _gift)
    {
        subTick = 0;
        frame = 1;
        enabled = true;
        phase = 0;
        red = false;
        cycling = _cycling;
        gift = _gift;
        tick = 0;
    }

    public final void advance()
    {
        if(enabled)
        {
            // Phase 0 means idle; a nonzero phase rises by one every third call, so a fresh
            // instance set to phase 1 disables itself on the ninth call, when phase would reach 4.
            if(phase != 0)
            {
                tick++;
                if(tick % 3 == 0)
                {
                    phase++;
                    if(phase > 3)
                    {
                        enabled = false;
                        phase = 0;
                    }
                }
            }
            if(cycling)
            {
                // Frame walks 1, 2, 3, 1 with one step per three calls, and subTick is zeroed at
                // each step so it never passes 3.
                subTick++;
                if(subTick % 3 == 0)
                {
                    frame++;
                    subTick = 0;
                    if(frame > 3)
                        frame = 1;
                }
            }
        }
    }

    public int frame;
    public int phase;
    public boolean red;
    public boolean enabled;
    public boolean cycling;
    private int subTick;
    public boolean gift;
    private int tick;
}
