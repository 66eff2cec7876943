/*
 * Click listener that clears the given check box if it is checked. The model argument is accepted
 * but not kept.
 */
package com.solsatra.android.GloftRF15;

import android.view.View;
import android.widget.CheckBox;

final class UncheckBoxListener implements View.OnClickListener
{
    private CheckBox checkBox;
    
    UncheckBoxListener(final SmsUnlockModel smsUnlockModel, final CheckBox checkBox) {
	this.checkBox = checkBox;
    }
    
    public final void onClick(final View view) {
	if (this.checkBox.isChecked()) {
	    this.checkBox.setChecked(false);
	}
    }
}
