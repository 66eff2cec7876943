/*
 * Relays a cancel of the dialog shown by ShowUpdateDialog to its FetchTask owner's
 * callback.onCancel, just as the Ok button does.
 */
package com.solsatra.android.GloftRF15;

import android.content.DialogInterface;

final class UpdateDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  private ShowUpdateDialog updateTask;

  UpdateDialogCancelListener(ShowUpdateDialog updateTask)
  {
    this.updateTask = updateTask;
  }

  public final void onCancel(DialogInterface dialog)
  {
    this.updateTask.owner.callback.onCancel();
  }
}
