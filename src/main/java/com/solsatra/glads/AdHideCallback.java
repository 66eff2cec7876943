/*
 * Logs that a full-screen ad will hide, with its rewardable flag, and forwards the hide to the
 * game when the resolution contains 800x480.
 */
package com.solsatra.glads;

import com.solsatra.android.GloftRF15.AdsManager;
import com.solsatra.android.GloftRF15.S800x480.GameUtil;
import com.solsatra.android.wrapper.SystemInfo;

public class AdHideCallback {
    public void onAdWillHide(boolean rewardable) {
        AdsManager.logDebug("onFullScreenAdWillHideCallback: isRewardable: " + rewardable);
        if (SystemInfo.resolution.indexOf("800x480") >= 0) {
            GameUtil.onFullScreenAdHidden();
        }
    }
}
