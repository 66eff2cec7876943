package javax.microedition.b;

import android.app.Activity;

/**
 * The Display of a MIDlet: shows its current screen in the game's host activity.
 */
public class o
{
    private static o display;
    private c current;

    /** The Display of the running MIDlet. */
    public static o b(javax.microedition.midlet.MIDlet midlet)
    {
        if (display == null)
            display = new o();
        return display;
    }

    /** Shows {@code screen} in the host activity. */
    public void setCurrent(final c screen)
    {
        current = screen;
        final Activity host = javax.microedition.midlet.MIDlet.hostActivity;
        if (host != null)
        {
            host.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    host.setContentView(screen.getView(host));
                    screen.getView(host).requestFocus();
                }
            });
        }
    }

    /** The screen shown now, or null. */
    public c getCurrent()
    {
        return current;
    }
}
