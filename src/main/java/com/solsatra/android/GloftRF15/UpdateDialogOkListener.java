/*
 * Ok button of the ShowUpdateDialog alert; it calls the owning FetchTask's callback.onCancel, the
 * same call that cancelling the dialog makes.
 */
package com.solsatra.android.GloftRF15;

import android.content.DialogInterface;

final class UpdateDialogOkListener
  implements DialogInterface.OnClickListener
{
  private ShowUpdateDialog updateTask;

  UpdateDialogOkListener(ShowUpdateDialog updateTask)
  {
    this.updateTask = updateTask;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.updateTask.owner.callback.onCancel();
  }
}
