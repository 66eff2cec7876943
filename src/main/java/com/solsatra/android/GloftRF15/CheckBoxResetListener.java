/*
 * Click listener that unchecks the given check box if it is checked. The SmsUnlockModel argument
 * is not stored.
 */
package com.solsatra.android.GloftRF15;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxResetListener implements View.OnClickListener
{
    private CheckBox checkBox;
    
    CheckBoxResetListener(final SmsUnlockModel smsUnlockModel, final CheckBox checkBox) {
	this.checkBox = checkBox;
    }
    
    public final void onClick(final View view) {
	if (this.checkBox.isChecked()) {
	    this.checkBox.setChecked(false);
	}
    }
}
