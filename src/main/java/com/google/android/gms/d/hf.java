/*
 * Click listener that cancels the held JsPromptResult for whichever button it is attached to,
 * supplying no entered text.
 */
package com.google.android.gms.d;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

final class hf implements DialogInterface.OnClickListener {
   private JsPromptResult bcK;

   hf(JsPromptResult promptResult) {
      this.bcK = promptResult;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.bcK.cancel();
   }
}
