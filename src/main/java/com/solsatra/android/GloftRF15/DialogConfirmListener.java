/*
 * Confirm listener: it dismisses the dialog, clears Start.dialogShowing, then starts a purchase.
 */
package com.solsatra.android.GloftRF15;

import android.app.Dialog;
import android.view.View;

final class DialogConfirmListener implements View.OnClickListener
{
    private Dialog dialog;
    
    DialogConfirmListener(final Dialog dialog) {
	this.dialog = dialog;
    }
    
    public final void onClick(final View view) {
	this.dialog.dismiss();
	Start.dialogShowing = false;
	final String value = SmsUnlockModel.getProfileField(19);
	// A profile purchase runs when field 19 is non-null, non-empty and not the text "null".
	// Otherwise a plain purchase runs.
	if (value != null && (value == null || (!value.equalsIgnoreCase("") && !value.equalsIgnoreCase("null")))) {
	    Start.instance.startProfilePurchase();
	    return;
	}
	Start.instance.startPurchase();
    }
}
