/*
 * MIDlet entry point: the first startApp builds and initialises one shared GameUtil, every
 * startApp resumes it, and pauseApp forwards pause to it.
 */
package com.solsatra.android.GloftRF15.S800x480;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GloftRF15 extends MIDlet
{
  public static GloftRF15 instance;
  private static GameUtil game = null;

  public GloftRF15()
  {
    instance = this;
  }

  @Override
  public final void startApp()
  {
    if (game == null)
    {
      game = new GameUtil(this, Display.getDisplay(this));
      game.init();
    }
    game.resume();
  }

  @Override
  public final void pauseApp()
  {
    game.pause();
  }
}
