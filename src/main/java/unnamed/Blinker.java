package unnamed;

/**
 * Utility class tracking blinking UI elements.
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
        flag = false;
        cycling = false;
        looping = false;
        tick = 0;
    }

    public Blinker(boolean _unused, boolean _flag)
    {
        subTick = 0;
        frame = 1;
        enabled = true;
        phase = 0;
        flag = true;
        cycling = false;
        looping = false;
        tick = 0;
    }

    public Blinker(boolean _unused, boolean _cycling, boolean _looping)
    {
        subTick = 0;
        frame = 1;
        enabled = true;
        phase = 0;
        flag = false;
        cycling = _cycling;
        looping = _looping;
        tick = 0;
    }

    public final void advance()
    {
        if(!enabled);
        else
        {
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
    public boolean flag;
    public boolean enabled;
    public boolean cycling;
    private int subTick;
    public boolean looping;
    private int tick;
}
