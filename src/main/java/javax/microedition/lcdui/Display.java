package javax.microedition.lcdui;

import android.app.Activity;

/**
 * The Display of a MIDlet: shows its current screen in the game's host activity.
 */
public class Display
{
    private static Display display;
    private Canvas current;

    /** The Display of the running MIDlet. */
    public static Display getDisplay(javax.microedition.midlet.MIDlet midlet)
    {
        if (display == null)
            display = new Display();
        return display;
    }

    /** Shows {@code screen} in the host activity. */
    public void setCurrent(final Canvas screen)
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
    public Canvas getCurrent()
    {
        return current;
    }
}
