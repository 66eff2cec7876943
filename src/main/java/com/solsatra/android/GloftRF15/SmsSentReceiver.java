/*
 * Handles the sent-status broadcast for an SMSSender. It turns the result code into a debug toast
 * and log text, reports 1 for success or 2 for anything else to the parent activity, unregisters
 * itself and finishes the sender.
 */
package com.solsatra.android.GloftRF15;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

final class SmsSentReceiver extends BroadcastReceiver
{
    private SMSSender sender;
    
    SmsSentReceiver(final SMSSender sender) {
	super();
	this.sender = sender;
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
	AppContext.log("SMSSender TYPE_SENT: onReceive()");
	final int getResultCode = this.getResultCode();
	// Result codes not listed below keep this default text.
	String s = "Missing result!";
	switch (getResultCode) {
	    case Activity.RESULT_OK: {
		// The success text uses a Russian variant when profile field 2 equals "Russian
		// Federation".
		if (SmsUnlockModel.getProfileField(2).equalsIgnoreCase("Russian Federation")) {
		    s = context.getString(R.string.MAINTEXT_SMS_SUCCESS_RU);
		    break;
		}
		s = context.getString(R.string.MAINTEXT_SMS_SUCCESS);
		break;
	    }
	    case SmsManager.RESULT_ERROR_GENERIC_FAILURE: {
		s = "Error: Generic Failure!";
		break;
	    }
	    case SmsManager.RESULT_ERROR_RADIO_OFF: {
		s = "Error: Radio Off!";
		break;
	    }
	    case SmsManager.RESULT_ERROR_NULL_PDU: {
		s = "Error: Missing PDU!";
		break;
	    }
	    case SmsManager.RESULT_ERROR_NO_SERVICE: {
		s = "Error: No Service!";
		break;
	    }
	}
	AppContext.debugToast(sender.getBaseContext(), "TYPE_SENT: " + s);
	AppContext.log("***** TYPE_SENT: resultCode: " + getResultCode);
	AppContext.log("***** TYPE_SENT: toastMessage: " + s);
	try {
	    int n;
	    if (getResultCode == Activity.RESULT_OK) {
		// The sent preference is written only on success, and only when Start.smsSentPrefDisabled
		// is false.
		if (!Start.smsSentPrefDisabled) {
		    AppContext.putBooleanPref("PREFERENCES_SMS_WAS_SENT", true);
		}
		n = 1;
	    }
	    else {
		n = 2;
	    }
	    // If any step in this sequence throws, it is logged and the remaining steps are skipped.
	    sender.parentActivity.setResult(n);
	    this.sender.unregisterReceiver(this);
	    SMSSender.access$2100(this.sender);
	    this.sender.finish();
	}
	catch (Throwable t) {
	    AppContext.log(t);
	}
    }
}
