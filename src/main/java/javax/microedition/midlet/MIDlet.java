package javax.microedition.midlet;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * The MIDlet: the game's entry class. The host activity creates it, calls {@link #startApp()} when the
 * game starts or comes back and {@link #pauseApp()} when it is paused.
 */
public abstract class MIDlet
{
    /** The MIDlet's properties, shipped as an asset (the JAD of a J2ME build). */
    static final String PROPERTIES = "midlet.properties";

    /** The activity that hosts the running game. */
    public static BaseActivity hostActivity;
    /** The launcher activity. */
    public static Activity launcherActivity;

    public static boolean bhf, bhC, bhh, bhi, bhl, bhB, bhj, bhk, bhs;
    public static boolean bht, bhp, bhq, bhu, bhv, bhw, bhx, bhy, bhm, bhR, bhD;
    public static int bhT;
    /** Full-screen ad state: 1 while an ad shows, 2 once it is closed. */
    public static int fullScreenAdState;
    public static String VERSION;
    public static String bho;

    private static Properties properties;

    /** The game starts or resumes. */
    public abstract void startApp();

    /** The game is paused. */
    public abstract void pauseApp();

    /** Returns the MIDlet property {@code key}, or null when it has none. */
    public static String getAppProperty(Context context, String key)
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
