/*
 * Handles the Ok button of the ShowCallbackDialog alert by calling DownloadCallback.onCancel, the
 * same call a cancel makes, so both ways out act alike.
 */
package com.solsatra.android.GloftRF15;

import android.content.DialogInterface;

final class CallbackDialogOkListener
  implements DialogInterface.OnClickListener
{
  private ShowCallbackDialog callbackTask;

  CallbackDialogOkListener(ShowCallbackDialog callbackTask)
  {
    this.callbackTask = callbackTask;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.callbackTask.callback.onCancel();
  }
}
