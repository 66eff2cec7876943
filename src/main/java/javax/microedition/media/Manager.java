package javax.microedition.media;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.Log;
import com.solsatra.android.wrapper.SystemInfo;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The Manager: makes players for sounds. A player made after usePool(true) plays through a shared
 * SoundPool (short sounds, loaded at once); otherwise through its own MediaPlayer.
 */
public class Manager
{
    static final String TAG = "Sound";

    private static boolean pooled;
    private static int maxStreams = 4;
    private static SoundPool pool;

    /** How many pooled sounds may play at once. */
    public static void setMaxStreams(int streams)
    {
        maxStreams = streams;
    }

    /** Whether the next players go through the SoundPool. */
    public static void usePool(boolean usePool)
    {
        pooled = usePool;
    }

    static synchronized SoundPool pool()
    {
        if (pool == null)
        {
            pool = new SoundPool.Builder().setMaxStreams(maxStreams).setAudioAttributes(
                    new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
        }
        return pool;
    }

    /** A player for the sound in the stream (its bytes kept as a file in the cache); null on failure. */
    public static Player createPlayer(InputStream in, int id)
    {
        try
        {
            return create(in, id);
        }
        catch (IOException e)
        {
            Log.w(TAG, "cannot keep sound " + id + ": " + e);
            return null;
        }
    }

    private static Player create(InputStream in, int id) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; )
        {
            bytes.write(buffer, 0, n);
        }
        File file = new File(SystemInfo.getContext().getCacheDir(), "sound" + id + soundType(bytes.toByteArray()));
        try (FileOutputStream out = new FileOutputStream(file))
        {
            out.write(bytes.toByteArray());
        }
        Log.d(TAG, "player for sound " + id + (pooled ? " (pool)" : ""));
        return new Player(file.getPath(), pooled);
    }

    private static String soundType(byte[] data)
    {
        if (data.length > 4 && data[0] == 'M' && data[1] == 'T' && data[2] == 'h' && data[3] == 'd')
        {
            return ".mid";
        }
        if (data.length > 4 && data[0] == 'O' && data[1] == 'g' && data[2] == 'g')
        {
            return ".ogg";
        }
        return data.length > 2 && (data[0] == 'I' || (data[0] & 0xFF) == 0xFF) ? ".mp3" : ".wav";
    }
}
