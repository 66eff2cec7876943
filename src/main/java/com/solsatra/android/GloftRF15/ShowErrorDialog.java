/*
 * Shows AdController.exceptionMessage as HTML in an alert titled with the app name; its Ok and
 * cancel listeners both reach owner.callback.onCancel, so the FetchTask's callback decides what
 * closing means.
 */
package com.solsatra.android.GloftRF15;

import android.app.AlertDialog;
import android.text.Html;

final class ShowErrorDialog
  implements Runnable
{
  final FetchTask owner;

  ShowErrorDialog(FetchTask owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    new AlertDialog.Builder(AdController.activity).setMessage(Html.fromHtml(AdController.exceptionMessage)).setNeutralButton("Ok", new ErrorDialogOkListener(this)).setOnCancelListener(new ErrorDialogCancelListener(this)).setTitle(AdController.activity.getString(R.string.MIDlet_Name)).show();
  }
}
