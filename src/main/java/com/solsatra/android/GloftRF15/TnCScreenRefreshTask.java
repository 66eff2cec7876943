/*
 * Runnable that showTnCScreen2 posts; it starts the terms flow through SmsUnlockModel.
 */
package com.solsatra.android.GloftRF15;

final class TnCScreenRefreshTask implements Runnable {

       @Override
        public void run() {
                SmsUnlockModel.startTnCFlow();
            }

        }
