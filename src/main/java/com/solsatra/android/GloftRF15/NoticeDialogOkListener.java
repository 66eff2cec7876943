/*
 * Ok button of the ShowNoticeDialog alert; it calls the owning FetchTask's callback.onCancel, the
 * same call that cancelling the dialog makes.
 */
package com.solsatra.android.GloftRF15;

import android.content.DialogInterface;

final class NoticeDialogOkListener
  implements DialogInterface.OnClickListener
{
  private ShowNoticeDialog noticeTask;

  NoticeDialogOkListener(ShowNoticeDialog noticeTask)
  {
    this.noticeTask = noticeTask;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.noticeTask.owner.callback.onCancel();
  }
}
