/*
 * Click listener that only dismisses its dialog. Unlike the confirm listener, it leaves
 * Start.dialogShowing unchanged.
 */
package com.solsatra.android.GloftRF15;

import android.app.Dialog;
import android.view.View;

final class DialogCloseListener implements View.OnClickListener
{
    private Dialog dialog;
    
    DialogCloseListener(final Dialog dialog) {
	this.dialog = dialog;
    }
    
    public final void onClick(final View view) {
	this.dialog.dismiss();
    }
}
