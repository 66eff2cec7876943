/*
 * Builds and shows an alert whose body is AdController.exceptionMessage rendered as HTML, titled
 * with the app name and holding one Ok button; both Ok and cancel end in the stored
 * DownloadCallback.onCancel.
 */
package com.solsatra.android.GloftRF15;

import android.app.AlertDialog;
import android.text.Html;

final class ShowCallbackDialog
  implements Runnable
{
  final DownloadCallback callback;

  ShowCallbackDialog(AdController controller, DownloadCallback callback)
  {
    this.callback = callback;
  }

  public final void run()
  {
    new AlertDialog.Builder(AdController.activity).setMessage(Html.fromHtml(AdController.exceptionMessage)).setNeutralButton("Ok", new CallbackDialogOkListener(this)).setOnCancelListener(new CallbackDialogCancelListener(this)).setTitle(AdController.activity.getString(R.string.MIDlet_Name)).show();
  }
}
