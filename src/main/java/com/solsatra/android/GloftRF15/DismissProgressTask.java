/*
 * Dismisses the dialog reached through FetchTask.adController and clears that field; a throwing
 * dismiss is swallowed and leaves the field set.
 */
package com.solsatra.android.GloftRF15;

final class DismissProgressTask
  implements Runnable
{
  private FetchTask owner;

  DismissProgressTask(FetchTask owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    try
    {
      this.owner.adController.dialog.dismiss();
      this.owner.adController.dialog = null;
      return;
    }
    catch (Exception e)
    {
    }
  }
}
