/*
 * Forwards a cancel of the alert built by ShowCallbackDialog to that task's
 * DownloadCallback.onCancel, which clears UpdateChecker.dialogOpen.
 */
package com.solsatra.android.GloftRF15;

import android.content.DialogInterface;

final class CallbackDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  private ShowCallbackDialog callbackTask;

  CallbackDialogCancelListener(ShowCallbackDialog callbackTask)
  {
    this.callbackTask = callbackTask;
  }

  public final void onCancel(DialogInterface dialog)
  {
    this.callbackTask.callback.onCancel();
  }
}
