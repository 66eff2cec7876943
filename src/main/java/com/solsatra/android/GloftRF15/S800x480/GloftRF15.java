package com.solsatra.android.GloftRF15.S800x480;

import javax.microedition.b.o;
import javax.microedition.midlet.c;

public class GloftRF15 extends c
{
  public static GloftRF15 instance;
  private static GameUtil game = null;

  public GloftRF15()
  {
    instance = this;
  }

  @Override
  public final void gy()
  {
    // The game object is static, so it is built and initialised once; every later call only
    // resumes it.
    if (game == null)
    {
      game = new GameUtil(this, o.b(this));
      game.init();
    }
    game.resume();
  }

  @Override
  public final void gz()
  {
    game.pause();
  }
}
