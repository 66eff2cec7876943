/*
 * Runnable that shows a short toast with the NETWORK_NOT_AVAILABLE string; showBuyScreen posts it
 * to the main looper.
 */
package com.solsatra.android.GloftRF15;

import android.widget.Toast;

final class NetworkUnavailableToast implements Runnable {

    @Override
    public void run() {
        Toast.makeText(AppContext.getContext().getApplicationContext(), AppContext.getContext().getString(R.string.NETWORK_NOT_AVAILABLE), Toast.LENGTH_SHORT).show();
    }

}
