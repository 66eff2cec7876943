package com.solsatra.android.GloftRF15;

import android.content.DialogInterface;

/**
 * Back or an outside touch on this dialog reports a cancel, the same as OK.
 */
final class TermsDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  private ShowTermsDialog termsTask;

  TermsDialogCancelListener(ShowTermsDialog termsTask)
  {
    this.termsTask = termsTask;
  }

  public final void onCancel(DialogInterface dialog)
  {
    this.termsTask.owner.callback.onCancel();
  }
}
