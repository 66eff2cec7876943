/*
 * Forwards a full-screen ad shown event to the game when the resolution string contains 800x480.
 */
package com.solsatra.glads;

import com.solsatra.android.GloftRF15.S800x480.GameUtil;
import com.solsatra.android.wrapper.SystemInfo;

public class AdShownCallback {
    public void onAdShown() {
        if (SystemInfo.resolution.indexOf("800x480") >= 0) {
            GameUtil.onFullScreenAdShown();
        }
    }
}
