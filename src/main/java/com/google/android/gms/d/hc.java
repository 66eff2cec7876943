/*
 * Click listener that cancels the held JsResult for whichever button it is attached to; which is
 * not read.
 */
package com.google.android.gms.d;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class hc implements DialogInterface.OnClickListener {
   private JsResult bcJ;

   hc(JsResult result) {
      this.bcJ = result;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.bcJ.cancel();
   }
}
