/*
 * Runnable that showSupportScreen2 posts; it starts the terms flow through SmsUnlockModel.
 */
package com.solsatra.android.GloftRF15;

final class SupportScreenRefreshTask implements Runnable {

       @Override
        public void run() {
              SmsUnlockModel.startTnCFlow();
            }

        }
