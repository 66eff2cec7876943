package javax.microedition.midlet;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * The MIDlet: the game's entry class. The host activity creates it, calls {@link #gy()} when the
 * game starts or comes back and {@link #gz()} when it is paused.
 */
public abstract class c
{
    /** The MIDlet's properties, shipped as an asset (the JAD of a J2ME build). */
    static final String PROPERTIES = "midlet.properties";

    /** The activity that hosts the running game. */
    public static BaseActivity bhb;
    /** The launcher activity. */
    public static Activity bhc;

    public static boolean bhf, bhC, bhh, bhi, bhl, bhB, bhj, bhk, bhs;
    public static boolean bht, bhp, bhq, bhu, bhv, bhw, bhx, bhy, bhm, bhR, bhD;
    public static int bhT;
    /** Full-screen ad state: 1 while an ad shows, 2 once it is closed. */
    public static int bhM;
    public static String VERSION;
    public static String bho;

    private static Properties properties;

    /** startApp: the game starts or resumes. */
    public abstract void gy();

    /** pauseApp: the game is paused. */
    public abstract void gz();

    /** Returns the MIDlet property {@code key}, or null when it has none. */
    public static String a(Context context, String key)
    {
        if (properties == null)
        {
            Properties read = new Properties();
            try
            {
                InputStream in = context.getAssets().open(PROPERTIES);
                read.load(in);
                in.close();
            }
            catch (Exception e)
            {
            }
            properties = read;
        }
        return properties.getProperty(key);
    }
}
