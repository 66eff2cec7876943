/*
 * Runnable that DemoUtils.requestPhonePermission runs on its own thread; it asks SystemInfo to
 * check READ_PHONE_STATE and logs the resulting SystemInfo.hasPhonePermission flag.
 */
package com.solsatra.android.GloftRF15;

import android.Manifest;

import com.solsatra.android.wrapper.SystemInfo;

                    final class PhonePermissionRequestTask implements Runnable {

                        @Override
                        public void run() {
                        SystemInfo.checkPermission(Manifest.permission.READ_PHONE_STATE);
                        if (SystemInfo.hasPhonePermission) {
                           AppContext.log("Have permission Phone");
                        } else {
                          AppContext.log(" Dont Have permission Phone");
                        }
                        }

                     }
