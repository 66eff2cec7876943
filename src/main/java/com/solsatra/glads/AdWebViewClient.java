/*
 * Drives an ad page inside a WebView as either a banner or a full-screen ad, chosen by the type
 * passed at construction. Page loads and load errors are reported to AdManager.
 * shouldOverrideUrlLoading intercepts the custom schemes the page navigates to and turns them into
 * tracking calls, browser launches or ad teardown: exit:, unavailable:, track:, link:, play:,
 * goto: and browser:. Redirect links go to RedirectRunnable, which calls resolveRedirect off the
 * UI thread and then comes back to launchBrowser. With any type other than banner or full-screen,
 * the ad-specific branches are skipped.
 */
package com.solsatra.glads;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class AdWebViewClient extends WebViewClient {
    /**
     * Compared against TYPE_BANNER and TYPE_FULLSCREEN in each callback; it is package-private so
     * RedirectRunnable can read it.
     */
    int type = 0;
    private static int TYPE_NONE = 0;
    public static int TYPE_BANNER = 1;
    public static int TYPE_FULLSCREEN = 2;

    AdWebViewClient(int type) {
        this.type = type;
    }

    /**
     * Ends the ad after the page exits or fails. A banner stops ads. A full-screen ad passes the
     * reward flag on to AdManager.requestAd. Any other type does nothing.
     */
    private void notifyLoadResult(boolean rewarded) {
        if (this.type == TYPE_BANNER) {
            AdManager.stopAds();
        } else if (this.type == TYPE_FULLSCREEN) {
            AdManager.requestAd(rewarded, false);
        }
    }

    /**
     * Returns the enabled flag of an installed package; a package that is not installed gives
     * false instead of an exception.
     */
    private static boolean isPackageEnabled(String packageName) {
        PackageManager packageManager = com.solsatra.android.wrapper.SystemInfo.getContext().getPackageManager();
        try {
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the URL in an external activity, pinning the intent to the first enabled package from
     * a fixed browser list. If none matches, the system picks a handler for the plain VIEW intent.
     * Any exception, including no activity able to handle it, is caught and ignored.
     */
    final void launchBrowser(String url) {
        try {
            // Set before the launch, so it stays set even if starting the activity throws.
            javax.microedition.midlet.MIDlet.fullScreenAdState = 2;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Activity activity = com.solsatra.android.wrapper.SystemInfo.getActivity();
            // Checked in order; the first enabled package wins and later ones are not queried.
            if (isPackageEnabled("com.android.chrome")) {
                intent.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.google.android.apps.chrome.Main"));
            } else if (isPackageEnabled("com.chrome.beta")) {
                intent.setComponent(ComponentName.unflattenFromString("com.chrome.beta/com.google.android.apps.chrome.Main"));
            } else if (isPackageEnabled("org.mozilla.firefox")) {
                intent.setComponent(ComponentName.unflattenFromString("org.mozilla.firefox/org.mozilla.firefox.App"));
            } else if (isPackageEnabled("org.mozilla.firefox_beta")) {
                intent.setComponent(ComponentName.unflattenFromString("org.mozilla.firefox_beta/org.mozilla.firefox_beta.App"));
            } else if (isPackageEnabled("com.opera.browser")) {
                intent.setComponent(ComponentName.unflattenFromString("com.opera.browser/com.opera.Opera"));
            }
            activity.startActivity(intent);
            return;
        } catch (Exception e) {
        }
    }

    // Returns the "Location" header of the URL without following the redirect
    static String resolveRedirect(String url) {
        HttpURLConnection connection = null;
        String location;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setAllowUserInteraction(false);
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("GET");
            connection.connect();
            location = connection.getHeaderField("Location");
        } catch (MalformedURLException e) {
            location = null;
        } catch (Exception e) {
            location = null;
        } finally {
            // Runs on both the success and the failure path, so the connection is released either
            // way.
            if (connection != null) {
                connection.disconnect();
            }
        }
        System.gc();
        return location;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Shows the WebView once its page has finished loading.
        view.setVisibility(View.VISIBLE);
        // For a banner, locks AdManager, sets its pending state to 1 and stores the show time in
        // AdBannerTracker.
        if (this.type == TYPE_BANNER) {
            AdManager.lock();
            AdManager.setPendingState(1);
            AdBannerTracker.shownTimeMillis = System.currentTimeMillis();
        }
        if (this.type == TYPE_FULLSCREEN) {
            AdManager.markFullscreenStarted();
            AdManager.updateState(1, false);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Any load error ends the ad the same way as an exit without a reward check.
        notifyLoadResult(false);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        new StringBuilder().append("onReceivedSslError: ").append(error.toString()).toString();
        // Cancelling the handler aborts loading a page whose certificate failed validation.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Prefixes are tested in order, so exit:checkreward: must come before the broader exit:.
        // Returning true tells the WebView the URL was handled here and must not load; only
        // unmatched URLs return false and load normally.
        if (url.startsWith("exit:checkreward:")) {
            if (this.type == TYPE_FULLSCREEN) {
                GLAdFullScreen.trackAdSkip();
            }
            // Example: exit:checkreward:abc:delivered:1 splits into [abc, delivered, 1], giving
            // loadBanner(abc, true), and ending in 0 gives loadBanner(abc, false). A lone [abc]
            // gives loadBanner(abc, true). Any other shape, such as two parts, loads nothing but
            // still closes the ad.
            String[] parts = url.replace("exit:checkreward:", "").split("[:]");
            if (parts.length == 1) {
                AdManager.loadBanner(parts[0], true);
            }
            if ((parts.length == 3) && (parts[1].equals("delivered"))) {
                if (parts[2].equals("1")) {
                    AdManager.loadBanner(parts[0], true);
                } else {
                    AdManager.loadBanner(parts[0], false);
                }
            }
            view.stopLoading();
            // Only this reward-check exit passes true; plain exit: and unavailable: pass false.
            notifyLoadResult(true);
            GLAdFullScreen.creativeId = -1;
            return true;
        }
        if (url.startsWith("exit:")) {
            if (this.type == TYPE_FULLSCREEN) {
                GLAdFullScreen.trackAdSkip();
            }
            view.stopLoading();
            notifyLoadResult(false);
            GLAdFullScreen.creativeId = -1;
            return true;
        }
        // Unlike exit:, this branch leaves GLAdFullScreen.creativeId unchanged.
        if (url.startsWith("unavailable:")) {
            if (this.type == TYPE_FULLSCREEN) {
                GLAdFullScreen.trackAdSkip();
            }
            view.stopLoading();
            notifyLoadResult(false);
            return true;
        }
        if (url.startsWith("track:")) {
            // The payload after track: is URL-decoded, then given to AdBannerTracker for banners
            // or to GLAdFullScreen.loadAd for full-screen ads.
            String trackData = URLDecoder.decode(url.replace("track:", ""));
            if (this.type == TYPE_BANNER) {
                AdBannerTracker.onBannerData(trackData);
            }
            if (this.type == TYPE_FULLSCREEN) {
                GLAdFullScreen.loadAd(trackData);
            }
            return true;
        }
        if (url.startsWith("link:")) {
            // The browser is launched before the close is tracked; a full-screen ad then also gets
            // handleBackKey.
            launchBrowser(url.replace("link:", ""));
            if (this.type == TYPE_BANNER) {
                AdBannerTracker.trackClose();
            }
            if (this.type == TYPE_FULLSCREEN) {
                GLAdFullScreen.trackAdClosed();
                GLAdFullScreen.handleBackKey();
            }
            return true;
        }
        if (url.startsWith("play:")) {
            // Example: play:com.example.app?src=ad yields the package com.example.app, dropping
            // everything after '?'. If the package has no launch intent, the resulting exception
            // is caught and the ad is still closed.
            String packageName = url.replace("play:", "").split("[?]")[0];
            try {
                Intent launchIntent = AdManager.getAdContainer().getContext().getPackageManager().getLaunchIntentForPackage(packageName);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                AdManager.getAdContainer().getContext().startActivity(launchIntent);
            } catch (Exception e) {
            }
            if (this.type == TYPE_BANNER) {
                AdBannerTracker.trackClose();
            }
            if (this.type == TYPE_FULLSCREEN) {
                GLAdFullScreen.trackAdClosed();
                GLAdFullScreen.handleBackKey();
            }
            return true;
        }
        if (url.startsWith("goto:")) {
            // goto: opens no URL; it calls AdManager.onStart, tracks the close and resets
            // creativeId.
            AdManager.onStart();
            if (this.type == TYPE_BANNER) {
                AdBannerTracker.trackClose();
            }
            if (this.type == TYPE_FULLSCREEN) {
                GLAdFullScreen.trackAdClosed();
                GLAdFullScreen.handleBackKey();
            }
            GLAdFullScreen.creativeId = -1;
            return true;
        }
        // Unlike link:, this tracks the close before launching, and a full-screen ad gets no
        // handleBackKey call.
        if (url.startsWith("browser:")) {
            if (this.type == TYPE_BANNER) {
                AdBannerTracker.trackClose();
            }
            if (this.type == TYPE_FULLSCREEN) {
                GLAdFullScreen.trackAdClosed();
            }
            launchBrowser(url.replace("browser:", ""));
            return true;
        }
        // Store-scheme URLs and store web hosts are passed unchanged to launchBrowser instead of
        // loading in the ad view.
        if ((url.startsWith("market://")) || (url.startsWith("amzn://")) || (url.contains("www.amazon.com")) || (url.contains("play.google.com"))) {
            launchBrowser(url);
            if (this.type == TYPE_BANNER) {
                AdBannerTracker.trackClose();
            }
            if (this.type == TYPE_FULLSCREEN) {
                GLAdFullScreen.trackAdClosed();
                GLAdFullScreen.handleBackKey();
            }
            return true;
        }
        // Redirect links, except those containing ctg=PLAY, are resolved on a new thread because
        // resolveRedirect does blocking network I/O, which Android does not allow on the UI
        // thread.
        if ((url.contains("/redir/?from")) && (!url.contains("ctg=PLAY"))) {
            new Thread(new RedirectRunnable(this, url)).start();
            return true;
        }
        return false;
    }
}
