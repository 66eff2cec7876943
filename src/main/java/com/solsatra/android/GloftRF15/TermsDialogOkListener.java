package com.solsatra.android.GloftRF15;

import android.content.DialogInterface;

/**
 * The OK button has no separate outcome and reports a cancel to the callback.
 */
final class TermsDialogOkListener
  implements DialogInterface.OnClickListener
{
  private ShowTermsDialog termsTask;

  TermsDialogOkListener(ShowTermsDialog termsTask)
  {
    this.termsTask = termsTask;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.termsTask.owner.callback.onCancel();
  }
}
