/*
 * Logs the reward data string and passes it unchanged to AdsManager.setReward.
 */
package com.solsatra.glads;

import com.solsatra.android.GloftRF15.AdsManager;

public class RewardCallback {
    public void reportReward(String rewardData) {
        AdsManager.logDebug("onCheckReward:" + rewardData);
        AdsManager.setReward(rewardData);
    }
}
