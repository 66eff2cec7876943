package com.solsatra.android.GloftRF15.S800x480;

import com.solsatra.android.GloftRF15.UpdateChecker;

import javax.microedition.b.c;
import javax.microedition.b.o;

/**
 * The game's screen and main loop. The MIDlet builds it once; resume starts the frame loop, pause
 * stops it. Each frame advances the engine's clock and key state, then draws and shows the frame.
 */
public class GameUtil extends c implements Runnable
{
    /** Time of one frame, in milliseconds. */
    static final int FRAME_TIME = 33;

    public static int touchMode;
    public static int touchStartX = -1;
    public static int touchStartY = -1;
    public static int touchTargetX = -1;
    public static int touchTargetY = -1;

    private final GloftRF15 midlet;
    private final o display;
    private final StateHolder screen = new StateHolder(bufferCanvas);
    private volatile Thread loop;

    public GameUtil(GloftRF15 midlet, o display)
    {
        this.midlet = midlet;
        this.display = display;
    }

    public void init()
    {
        GLLib.init();
        GLLib.graphics = screen;
        display.setCurrent(this);
    }

    public synchronized void resume()
    {
        GLLib.suspended = false;
        if (loop == null)
        {
            loop = new Thread(this, "GameLoop");
            loop.start();
        }
    }

    public void pause()
    {
        Thread running;
        synchronized (this)
        {
            GLLib.suspended = true;
            running = loop;
            loop = null;
        }
        if (running != null && running != Thread.currentThread())
        {
            try
            {
                running.join();
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    public void run()
    {
        while (loop == Thread.currentThread())
        {
            long start = System.currentTimeMillis();
            GLLib.refreshTime();
            GLLib.updateKeys();
            UpdateChecker.offerUpdate();
            synchronized (buffer)
            {
                GLLib.graphics = screen;
                bufferCanvas.drawColor(0xFF000000);
            }
            repaint();
            long left = FRAME_TIME - (System.currentTimeMillis() - start);
            if (left > 0)
            {
                try
                {
                    Thread.sleep(left);
                }
                catch (InterruptedException e)
                {
                }
            }
        }
    }

    protected void keyPressed(int keyCode)
    {
        GLLib.keyDown(keyCode);
    }

    protected void keyReleased(int keyCode)
    {
        GLLib.keyUp(keyCode);
    }

    protected void pointerPressed(int x, int y)
    {
        touchStartX = x;
        touchStartY = y;
    }

    protected void pointerReleased(int x, int y)
    {
        touchTargetX = x;
        touchTargetY = y;
    }
}
