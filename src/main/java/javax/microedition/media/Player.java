package javax.microedition.media;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * The Player: plays one sound, through its own MediaPlayer or the Manager's SoundPool. It is its
 * own VolumeControl.
 */
public class Player implements javax.microedition.media.control.VolumeControl
{
    public static final int CLOSED = 0;
    public static final int UNREALIZED = 100;
    public static final int REALIZED = 200;
    public static final int PREFETCHED = 300;
    public static final int STARTED = 400;

    private final String path;
    private final boolean pooled;
    private MediaPlayer player;
    private int soundId = -1;
    private int streamId;
    private int state = UNREALIZED;
    private int loopCount = 1;
    private int level = 100;

    Player(String path, boolean pooled)
    {
        this.path = path;
        this.pooled = pooled;
        if (pooled)
        {
            soundId = Manager.pool().load(path, 1);
            state = PREFETCHED;
        }
    }

    /** Realizes and prefetches: the sound is ready to start. */
    public void prefetch()
    {
        if (state != UNREALIZED)
        {
            return;
        }
        try
        {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                public void onCompletion(MediaPlayer mp)
                {
                    state = PREFETCHED;
                }
            });
            player.prepare();
            state = PREFETCHED;
        }
        catch (Exception e)
        {
            Log.w(Manager.TAG, "cannot prepare " + path + ": " + e);
            if (player != null)
            {
                player.release();
                player = null;
            }
        }
    }

    /** How often the sound plays; -1 for ever. */
    public void setLoopCount(int count)
    {
        loopCount = count;
    }

    public void start()
    {
        if (state == CLOSED)
        {
            return;
        }
        if (pooled)
        {
            float v = level / 100f;
            streamId = Manager.pool().play(soundId, v, v, 1, loopCount < 0 ? -1 : loopCount - 1, 1f);
        }
        else
        {
            prefetch();
            if (player == null)
            {
                return;
            }
            player.setLooping(loopCount < 0);
            player.start();
        }
        state = STARTED;
        Log.d(Manager.TAG, "play " + path);
    }

    /** Plays a pooled sound at the volume and priority given. */
    public void play(int volume, int priority, int fadeMs)
    {
        setLevel(volume);
        start();
    }

    /** Pauses; start goes on from here. */
    public void stop()
    {
        if (state != STARTED)
        {
            return;
        }
        if (pooled)
        {
            Manager.pool().stop(streamId);
        }
        else if (player != null)
        {
            player.pause();
        }
        state = PREFETCHED;
    }

    public void close()
    {
        stop();
        if (player != null)
        {
            player.release();
            player = null;
        }
        if (pooled && soundId >= 0)
        {
            Manager.pool().unload(soundId);
        }
        state = CLOSED;
    }

    public int getState()
    {
        if (state == STARTED && !pooled && player != null && !player.isPlaying())
        {
            state = PREFETCHED;
        }
        return state;
    }

    /** The control of the given name; this player is its own "VolumeControl". */
    public Object getControl(String name)
    {
        return "VolumeControl".equals(name) ? this : null;
    }

    public int getLevel()
    {
        return level;
    }

    public int setLevel(int newLevel)
    {
        level = newLevel < 0 ? 0 : newLevel > 100 ? 100 : newLevel;
        float v = level / 100f;
        if (pooled && state == STARTED)
        {
            Manager.pool().setVolume(streamId, v, v);
        }
        else if (player != null)
        {
            player.setVolume(v, v);
        }
        return level;
    }
}
