/*
 * Runnable carrying a progress value and step that, when run, are pushed into AdController's
 * dialog; the cast truncates the float, so 42.9 shows as 42.
 */
package com.solsatra.android.GloftRF15;

final class ProgressUpdateTask
  implements Runnable
{
  private FetchTask owner;
  private float progress;
  private int step;

  ProgressUpdateTask(FetchTask owner, float progress, int step)
  {
    this.owner = owner;
    this.progress = progress;
    this.step = step;
  }

  public final void run()
  {
    this.owner.adController.dialog.updateProgress((int)this.progress, this.step);
  }
}
