/*
 * Runs on a background thread to resolve an ad redirect URL and open the result in a browser, then
 * reports the ad as closed according to the client's type. If no Location header comes back, the
 * original URL is opened.
 */
package com.solsatra.glads;

final class RedirectRunnable implements Runnable {
    private String url;
    private AdWebViewClient adClient;

    RedirectRunnable(AdWebViewClient adClient, String url) {
        this.adClient = adClient;
        this.url = url;
    }

    @Override
    public final void run() {
        String target = AdWebViewClient.resolveRedirect(this.url);
        if (target == null) {
            target = this.url;
        }
        this.adClient.launchBrowser(target.replace("link:", ""));
        if (this.adClient.type == AdWebViewClient.TYPE_BANNER) {
            AdBannerTracker.trackClose();
        }
        if (this.adClient.type == AdWebViewClient.TYPE_FULLSCREEN) {
            GLAdFullScreen.trackAdClosed();
            GLAdFullScreen.handleBackKey();
        }
    }
}
