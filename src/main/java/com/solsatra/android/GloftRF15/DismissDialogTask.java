/*
 * Runnable that dismisses AdController.dialog and then clears the field; if dismiss throws, the
 * exception is dropped and the field keeps its value.
 */
package com.solsatra.android.GloftRF15;

final class DismissDialogTask
  implements Runnable
{
  private AdController owner;

  DismissDialogTask(AdController owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    try
    {
      this.owner.dialog.dismiss();
      this.owner.dialog = null;
      return;
    }
    catch (Exception e)
    {
    }
  }
}
