/*
 * Shows AdController.ioErrorMessage, rather than exceptionMessage, as HTML in an alert titled with
 * the app name; Ok and cancel both reach owner.callback.onCancel on the FetchTask.
 */
package com.solsatra.android.GloftRF15;

import android.app.AlertDialog;
import android.text.Html;

final class ShowTermsDialog
  implements Runnable
{
  final FetchTask owner;

  ShowTermsDialog(FetchTask owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    new AlertDialog.Builder(AdController.activity).setMessage(Html.fromHtml(AdController.ioErrorMessage)).setNeutralButton("Ok", new TermsDialogOkListener(this)).setOnCancelListener(new TermsDialogCancelListener(this)).setTitle(AdController.activity.getString(R.string.MIDlet_Name)).show();
  }
}
