package com.solsatra.android.GloftRF15;

import javax.microedition.midlet.MIDlet;

/**
 * The task argument is not stored. proceed always calls exitGame.
 */
public class DownloadCallback
{
  DownloadCallback(DownloadTask task)
  {
  }

  public void proceed()
  {
    MIDlet.hostActivity.exitGame();
  }

  public void onCancel()
  {
    // Cleared on every close, whatever updateState is.
    UpdateChecker.dialogOpen = false;
    // A mandatory update leaves the game when its dialog is closed
    if (UpdateChecker.updateState == 2)
      MIDlet.hostActivity.exitGame();
  }
}
