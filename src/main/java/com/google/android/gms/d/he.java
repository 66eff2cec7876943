/*
 * Cancel listener that cancels the held JsPromptResult when its dialog is cancelled, so the
 * pending prompt gets an answer.
 */
package com.google.android.gms.d;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

final class he implements DialogInterface.OnCancelListener {
   private JsPromptResult bcK;

   he(JsPromptResult promptResult) {
      this.bcK = promptResult;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      this.bcK.cancel();
   }
}
