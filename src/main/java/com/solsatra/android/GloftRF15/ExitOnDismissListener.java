package com.solsatra.android.GloftRF15;

import android.content.DialogInterface;

import javax.microedition.midlet.MIDlet;

/**
 * On click, closes the activity and then, after a 500 ms pause, calls stopGame and closeActivity on MIDlet.hostActivity.
 * Exceptions from closeActivity are dropped.
 */
final class ExitOnDismissListener
  implements DialogInterface.OnClickListener
{
  private ActivityMessage activity;

  ExitOnDismissListener(ActivityMessage message)
  {
    this.activity = message;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
    this.activity.onDestroy();
    try
    {
      // Half a second passes between closing the activity and the calls on MIDlet.hostActivity.
      Thread.sleep(500L);
    }
    catch (Exception e)
    {
    }
    MIDlet.hostActivity.stopGame();
    try
    {
      MIDlet.hostActivity.closeActivity();
    }
    catch (Exception e)
    {
    }
  }
}
