/*
 * Runnable that DemoUtils.requestSmsPermission runs on its own thread; it marks the request as
 * made, requests SEND_SMS through Start.activity, and calls onSmsPermissionGranted when
 * SystemInfo.hasSmsPermission is set.
 */
package com.solsatra.android.GloftRF15;

import android.Manifest;

import com.solsatra.android.wrapper.SystemInfo;

          final class SmsPermissionRequestTask implements Runnable {

            @Override
            public void run() {
            Start.smsPermissionRequested = true;
            SystemInfo.requestPermission(Manifest.permission.SEND_SMS,Start.activity);
            if (SystemInfo.hasSmsPermission) {
                // we have permission , continue unlock
                AppContext.log("Have permission SMS");
               Start.activity.onSmsPermissionGranted();
            } else {
                AppContext.log(" Dont Have permission SMS");
            }
            }

         }
