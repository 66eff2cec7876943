/*
 * Runs on the UI thread to create and show a full-screen MRAID interstitial with the given
 * content, passing a new MRAIDFullScreen instance for both listener arguments. isShowing is set
 * first and reset to false if creation or show throws.
 */
package com.solsatra.glads;

import com.solsatra.glads.mraid.MRAIDInterstitial;

final class MraidInterstitialCreator implements Runnable {
    private String content;

    MraidInterstitialCreator(String content) {
        this.content = content;
    }

    @Override
    public final void run() {
        try {
            MRAIDFullScreen.isShowing = true;
            MRAIDFullScreen.instance = new MRAIDFullScreen();
            MRAIDFullScreen.interstitial = new MRAIDInterstitial(AdManager.getAdContainer().getContext(), AdManager.getBaseUrl(), this.content, MRAIDFullScreen.nativeFeatures, MRAIDFullScreen.instance, MRAIDFullScreen.instance);
            MRAIDFullScreen.interstitial.show();
        } catch (Exception e) {
            MRAIDFullScreen.isShowing = false;
        }
    }
}
