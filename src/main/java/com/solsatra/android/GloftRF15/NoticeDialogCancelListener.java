/*
 * Relays a cancel of the dialog shown by ShowNoticeDialog to its FetchTask owner's
 * callback.onCancel, just as the Ok button does.
 */
package com.solsatra.android.GloftRF15;

import android.content.DialogInterface;

final class NoticeDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  private ShowNoticeDialog noticeTask;

  NoticeDialogCancelListener(ShowNoticeDialog noticeTask)
  {
    this.noticeTask = noticeTask;
  }

  public final void onCancel(DialogInterface dialog)
  {
    this.noticeTask.owner.callback.onCancel();
  }
}
