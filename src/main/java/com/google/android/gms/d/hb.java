/*
 * Cancel listener that cancels the held JsResult when its dialog is cancelled, so the pending
 * JavaScript dialog is answered.
 */
package com.google.android.gms.d;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class hb implements DialogInterface.OnCancelListener {
   private JsResult bcJ;

   hb(JsResult result) {
      this.bcJ = result;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      this.bcJ.cancel();
   }
}
