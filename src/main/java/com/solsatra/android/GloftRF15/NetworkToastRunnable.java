/*
 * Shows a short network-not-available toast. AdsManager.launchBuyScreen posts it to the main
 * looper.
 */
package com.solsatra.android.GloftRF15;

import android.widget.Toast;

final class NetworkToastRunnable implements Runnable {
	public final void run() {
		Toast.makeText(
				AppContext.getContext().getApplicationContext(),
				AppContext.getContext().getString(
						R.string.NETWORK_NOT_AVAILABLE), Toast.LENGTH_SHORT)
				.show();
	}
}
