package com.solsatra.android.GloftRF15;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.solsatra.android.wrapper.ActivitySetup;
import com.solsatra.glads.AdManager;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.BaseActivity;
import javax.microedition.midlet.MIDlet;

/**
 * The game's host activity: the device check starts it for result 274. It creates the MIDlet that
 * the MIDlet properties name (MIDlet-1), starts it when it starts or comes back, pauses it when it
 * pauses, and sends keys and touches to the screen the MIDlet shows.
 */
public class GloftRF15 extends BaseActivity
{
    private MIDlet midlet;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivitySetup.init(this);
        MIDlet.hostActivity = this;
        String[] entry = MIDlet.getAppProperty(this, "MIDlet-1").split(",");
        try
        {
            midlet = (MIDlet)Class.forName(entry[entry.length - 1].trim()).newInstance();
        }
        catch (Exception e)
        {
            throw new RuntimeException("MIDlet not found: " + entry[entry.length - 1].trim(), e);
        }
        // A host made again (after a configuration change) shows the screen the MIDlet already shows.
        javax.microedition.lcdui.Canvas screen = Display.getDisplay(midlet).getCurrent();
        if (screen != null)
            Display.getDisplay(midlet).setCurrent(screen);
        // The update check (at the address of the "update.url" setting) and the running-app check.
        if (System.getProperty("update.url") != null)
            UpdateChecker.checkForUpdate(System.getProperty("update.url"));
        RunningAppDetector.start2();
        // The social network (Facebook): signed in, the match result's score goes there too.
        android.support.v4.a.PlatformUtils.initSocial();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        midlet.startApp();
        // The ad library follows the activity its ads are laid over.
        AdManager.resume();
    }

    @Override
    protected void onPause()
    {
        midlet.pauseApp();
        AdManager.pause();
        super.onPause();
    }

    @Override
    public void stopGame()
    {
        midlet.pauseApp();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return sendKey(true, keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return sendKey(false, keyCode) || super.onKeyUp(keyCode, event);
    }

    private boolean sendKey(boolean down, int androidKey)
    {
        javax.microedition.lcdui.Canvas screen = Display.getDisplay(midlet).getCurrent();
        int key = javax.microedition.lcdui.Canvas.toJ2meKey(androidKey);
        if (screen == null || key == 0)
            return false;
        screen.keyEvent(down, key);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        javax.microedition.lcdui.Canvas screen = Display.getDisplay(midlet).getCurrent();
        if (screen == null)
            return false;
        screen.pointerEvent(event.getActionMasked(), event.getX(), event.getY());
        return true;
    }
}
