package com.solsatra.glads;

import android.app.Activity;
import android.content.Intent;

import com.solsatra.android.wrapper.SystemInfo;

/**
 * Hands the ad's HTML to GLAdFullScreen and starts that activity over the running one.
 */
final class FullScreenAdThread extends Thread {
	private String html;
	private boolean landscape;

	FullScreenAdThread(String html, boolean landscape) {
		this.html = html;
		this.landscape = landscape;
	}

	@Override
	public final void run() {
		Activity activity = SystemInfo.getActivity();
		GLAdFullScreen.adHtml = this.html;
		GLAdFullScreen.finishRequested = false;
		Intent intent = new Intent(activity, GLAdFullScreen.class);
		intent.putExtra("landscape", this.landscape);
		activity.startActivity(intent);
	}
}
