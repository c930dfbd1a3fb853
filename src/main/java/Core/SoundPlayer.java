package Core;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The game's one sound player: sound 0 is the music, sound 2 the jump, each a file
 * /sound/N.wav in the jar. A phone without audio plays nothing and the game goes on.
 */
public final class SoundPlayer {

    public static final SoundPlayer instance = new SoundPlayer();

    private final Player[] players = new Player[3];

    /** The sounds that reset() stopped and resume() plays again. */
    private final boolean[] paused = new boolean[3];

    private boolean enabled = true;

    public void play(int id) {
        play(id, 1);
    }

    /** Plays the sound from its start, loops times (-1: until stopped). */
    public void play(int id, int loops) {
        if (!enabled) {
            return;
        }
        try {
            if (players[id] == null) {
                players[id] = Manager.createPlayer(getClass().getResourceAsStream("/sound/" + id + ".wav"), "audio/x-wav");
                players[id].realize();
            }
            players[id].stop();
            players[id].setMediaTime(0);
            players[id].setLoopCount(loops);
            players[id].start();
        } catch (Exception e) {
            players[id] = null;
        }
    }

    public void stop(int id) {
        paused[id] = false;
        try {
            if (players[id] != null) {
                players[id].stop();
            }
        } catch (Exception e) {
            players[id] = null;
        }
    }

    public void stopAll() {
        for (int i = 0; i < players.length; i++) {
            stop(i);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            stopAll();
        }
    }

    /** Pauses what plays, for resume(). */
    public void reset() {
        for (int i = 0; i < players.length; i++) {
            if (players[i] != null && players[i].getState() == Player.STARTED) {
                stop(i);
                paused[i] = true;
            }
        }
    }

    /** Plays again what reset() paused. */
    public void resume() {
        for (int i = 0; i < players.length; i++) {
            if (paused[i] && enabled && players[i] != null) {
                try {
                    players[i].start();
                } catch (Exception e) {
                    players[i] = null;
                }
            }
            paused[i] = false;
        }
    }

    /** Mode 1: the music is on again, and plays when the game resumes. */
    public void setMode(int mode) {
        paused[0] = mode == 1;
    }
}
