/*
 * Runnable that showBuyScreen posts to the main looper; it starts the terms flow through
 * SmsUnlockModel.startTnCFlow.
 */
package com.solsatra.android.GloftRF15;

final class DemoBuyRefreshTask implements Runnable {

       @Override
        public void run() {
                SmsUnlockModel.startTnCFlow();
            }

        }
