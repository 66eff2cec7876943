/*
 * Relays a cancel of the dialog shown by ShowErrorDialog to its FetchTask owner's
 * callback.onCancel, just as the Ok button does.
 */
package com.solsatra.android.GloftRF15;

import android.content.DialogInterface;

final class ErrorDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  private ShowErrorDialog errorTask;

  ErrorDialogCancelListener(ShowErrorDialog errorTask)
  {
    this.errorTask = errorTask;
  }

  public final void onCancel(DialogInterface dialog)
  {
    this.errorTask.owner.callback.onCancel();
  }
}
