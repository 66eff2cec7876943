/*
 * Ok button of the ShowErrorDialog alert; it calls the owning FetchTask's callback.onCancel, the
 * same call that cancelling the dialog makes.
 */
package com.solsatra.android.GloftRF15;

import android.content.DialogInterface;

final class ErrorDialogOkListener
  implements DialogInterface.OnClickListener
{
  private ShowErrorDialog errorTask;

  ErrorDialogOkListener(ShowErrorDialog errorTask)
  {
    this.errorTask = errorTask;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.errorTask.owner.callback.onCancel();
  }
}
