/*
 * Touch listener that passes each touch to TouchHelper with the Start activity. It returns false,
 * so the view's other touch handling still runs.
 */
package com.solsatra.android.GloftRF15;

import android.view.MotionEvent;
import android.view.View;

final class WrapperTouchListener implements View.OnTouchListener
{
    WrapperTouchListener(final SmsUnlockModel smsUnlockModel) {
    }

    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
	com.solsatra.android.wrapper.TouchHelper.handleTouch(Start.instance);
	return false;
    }
}
