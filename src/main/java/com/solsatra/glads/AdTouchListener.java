package com.solsatra.glads;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch gives the ad page the focus, so keys reach it; the page itself still gets the touch.
 */
final class AdTouchListener implements View.OnTouchListener {
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && !v.hasFocus()) {
			v.requestFocus();
		}
		return false;
	}
}
