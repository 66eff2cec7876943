/*
 * Shows an HTML full-screen ad in a WebView, either inside its own activity or layered over
 * AdManager's ad container, and reports show, close, skip and pause events for it. Ad state lives
 * in static fields shared with the JavaScript bridge and the posted tasks. loadAd records the
 * creative, campaign, location and type from the ad JSON, setup builds the root layout and WebView
 * once, and onCreate loads the pending HTML into it. Lifecycle calls forward to pause and resume,
 * which act only while AdManager's display state is 1, and every reported timeSpent counts whole
 * seconds since loadAd.
 */
package com.solsatra.glads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.solsatra.android.wrapper.SystemInfo;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class GLAdFullScreen extends Activity
{
    /**
     * -1 means no creative is known, and every tracking method here sends nothing while it is -1.
     */
    public static int creativeId;
    static FrameLayout rootLayout;
    static WebView webView;
    static RelativeLayout videoContainer;
    static VideoView videoView;
    static ViewGroup.LayoutParams webLayoutParams;
    /**
     * While true, setup builds nothing.
     */
    static boolean isSetUp;
    /**
     * True while the bridge's native video is shown; the back key then stops the video instead of
     * reaching the page.
     */
    static boolean isVideoPlaying;
    /**
     * Set by the page through checkBackPressed; when true, back is forwarded to the page's
     * onBackPressed() function.
     */
    static boolean hasBackHandler;
    /**
     * Set by trackAdClosed and cleared in onCreate, so a pause after the close was reported sends
     * no second close event.
     */
    static boolean adClosed;
    /**
     * True from this activity's onCreate until onDestroy; setup then builds into the activity
     * rather than the ad container.
     */
    static boolean isRunning;
    static Activity activity;
    static boolean finishRequested;
    /**
     * HTML waiting to be shown. onCreate finishes at once when it is null and clears it after
     * loading, so each page is loaded by one activity only.
     */
    static String adHtml;
    static long startTime;
    /**
     * Set by loadAd; timeSpent values are seconds since this moment.
     */
    static long adStartTime;
    /**
     * 1 for a video ad, 0 otherwise; events map it to "video" or "interstitial".
     */
    private static int adType;
    private static int campaignId;
    private static int locationId;
    private static int eventShow;
    private static int eventLoad;
    private static int eventClose;
    private static int eventSkip;
    private static int eventTimeout;
    private static int eventPause;
    private static int eventComplete;
    private static int eventNone;
    
    static {
        GLAdFullScreen.webView = null;
        GLAdFullScreen.webLayoutParams = null;
        GLAdFullScreen.isSetUp = false;
        GLAdFullScreen.isVideoPlaying = false;
        GLAdFullScreen.hasBackHandler = false;
        GLAdFullScreen.adStartTime = 0L;
        GLAdFullScreen.creativeId = -1;
        GLAdFullScreen.campaignId = -1;
        GLAdFullScreen.locationId = -1;
        // Tracking codes sent as eventId, interaction and interruptReason; VASTFullScreen uses the
        // same values.
        GLAdFullScreen.eventShow = 165062;
        GLAdFullScreen.eventLoad = 165063;
        GLAdFullScreen.eventClose = 165064;
        GLAdFullScreen.eventSkip = 165065;
        GLAdFullScreen.eventTimeout = 165089;
        GLAdFullScreen.eventPause = 165088;
        GLAdFullScreen.eventComplete = 165090;
        GLAdFullScreen.eventNone = 0;
        GLAdFullScreen.startTime = 0L;
        GLAdFullScreen.isRunning = false;
        GLAdFullScreen.activity = null;
        GLAdFullScreen.finishRequested = false;
        GLAdFullScreen.adHtml = null;
    }
    
    /**
     * Does nothing while an ad is displayed (state 1) or when there is no ad container; otherwise
     * the ad is handed to a new background thread.
     */
    static void showFullscreenAd(final String s, final String str, final boolean b) {
        if (AdManager.displayState != 1) {
            if (AdManager.getAdContainer() == null) {
                return;
            }
            new FullScreenAdThread(s, b).start();
        }
    }
    
    /**
     * Malformed JSON leaves every field as it was and sends nothing. Missing ids default to -1,
     * and any "ad" value other than "video" counts as an interstitial. The load event goes out
     * only when a creative id is present, with zero time spent.
     */
    static void loadAd(final String s) {
        final AdEvent adEvent = new AdEvent();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
        }
        catch (JSONException ex) {}
        if (jsonObject != null) {
            GLAdFullScreen.creativeId = jsonObject.optInt("creative_id", -1);
            GLAdFullScreen.campaignId = jsonObject.optInt("campaign_id", -1);
            GLAdFullScreen.locationId = jsonObject.optInt("location_id", -1);
            if (jsonObject.optString("ad", "").equals("video")) {
                GLAdFullScreen.adType = 1;
            }
            else {
                GLAdFullScreen.adType = 0;
            }
            // Restarted on every successful parse, even when no creative id is present.
            GLAdFullScreen.adStartTime = System.currentTimeMillis();
            if (GLAdFullScreen.creativeId != -1) {
                adEvent.eventId = GLAdFullScreen.eventShow;
                adEvent.interaction = GLAdFullScreen.eventLoad;
                adEvent.interruptReason = 0;
                adEvent.creativeId = GLAdFullScreen.creativeId;
                adEvent.campaignId = GLAdFullScreen.campaignId;
                adEvent.locationId = GLAdFullScreen.locationId;
                String adType;
                if (GLAdFullScreen.adType == 1) {
                    adType = "video";
                }
                else {
                    adType = "interstitial";
                }
                adEvent.adType = adType;
                adEvent.timeSpent = 0;
                adEvent.additionalParams = "0";
                AdManager.sendTrackingEvent(adEvent);
            }
        }
    }
    
    /**
     * During a native video, back stops the video. Otherwise the page receives it if it declared a
     * handler and the WebView exists, and if not, AdManager.requestAd(false, true) is called.
     */
    static void handleBackKey() {
        if (!GLAdFullScreen.isVideoPlaying) {
            if (GLAdFullScreen.hasBackHandler && GLAdFullScreen.webView != null) {
                GLAdFullScreen.webView.loadUrl("javascript:onBackPressed()");
            }
            else {
                AdManager.requestAd(false, true);
            }
        }
        else {
            GLAdFullScreen$JSInterface.handleBackKey();
        }
    }
    
    /**
     * Acts only while an ad is displayed. It reports a pause-interrupted close unless the close
     * was already reported, suspends a playing video, then pauses the WebView from a task posted
     * to the ad container.
     */
    @SuppressLint({ "NewApi" })
    static void pause() {
        if (AdManager.displayState == 1) {
            if (!GLAdFullScreen.adClosed && GLAdFullScreen.creativeId != -1) {
                final AdEvent adEvent = new AdEvent();
                adEvent.eventId = GLAdFullScreen.eventShow;
                adEvent.interaction = GLAdFullScreen.eventClose;
                adEvent.interruptReason = GLAdFullScreen.eventPause;
                adEvent.creativeId = GLAdFullScreen.creativeId;
                adEvent.campaignId = GLAdFullScreen.campaignId;
                adEvent.locationId = GLAdFullScreen.locationId;
                String adType;
                if (GLAdFullScreen.adType == 1) {
                    adType = "video";
                }
                else {
                    adType = "interstitial";
                }
                adEvent.adType = adType;
                adEvent.additionalParams = "0";
                // Integer division truncates, so 12.9 s since loadAd reports 12.
                adEvent.timeSpent = (int)((System.currentTimeMillis() - GLAdFullScreen.adStartTime) / 1000L);
                AdManager.sendTrackingEvent(adEvent);
            }
            if (GLAdFullScreen.isVideoPlaying && GLAdFullScreen.videoView != null) {
                try {
                    // A suspend failure is ignored so the WebView still gets paused below.
                    GLAdFullScreen.videoView.suspend();
                }
                catch (Exception ex) {}
            }
            if (GLAdFullScreen.webView != null) {
                AdManager.getAdContainer().post(new PauseWebViewTask());
            }
        }
    }
    
    @SuppressLint({ "NewApi" })
    static void resume() {
        // Resume work runs on a separate thread, and only while an ad is displayed.
        if (AdManager.displayState == 1) {
            new ActivityResumeThread().start();
        }
    }
    
    /**
     * Builds the root layout and WebView once, inside the running activity if there is one,
     * otherwise added over AdManager's ad container. Without an ad container nothing is built and
     * isSetUp stays false, so a later call tries again. adHtml must be non-null when this runs,
     * because it is read to choose the backdrop.
     */
    @SuppressLint({ "NewApi" })
    static void setup() {
        if (!GLAdFullScreen.isSetUp) {
            Activity activity;
            if (GLAdFullScreen.isRunning) {
                activity = GLAdFullScreen.activity;
            }
            else {
                activity = (Activity)SystemInfo.getContext();
            }
            if (AdManager.getAdContainer() != null) {
                GLAdFullScreen.rootLayout = new FrameLayout(activity);
                // Pages with video markup get a black backdrop; others stay transparent.
                if (GLAdFullScreen.adHtml.contains("</video>")) {
                    GLAdFullScreen.rootLayout.setBackgroundColor(Color.BLACK);
                }
                else {
                    GLAdFullScreen.rootLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                if (GLAdFullScreen.isRunning) {
                    GLAdFullScreen.activity.setContentView(GLAdFullScreen.rootLayout);
                }
                else {
                    AdManager.getAdContainer().addView(GLAdFullScreen.rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                (GLAdFullScreen.webView = new WebView(activity)).setVisibility(View.GONE);
                // White at alpha 1 of 255, so the WebView background is almost fully transparent.
                GLAdFullScreen.webView.setBackgroundColor(Color.argb(1, 255, 255, 255));
                GLAdFullScreen.webView.setVerticalScrollBarEnabled(false);
                GLAdFullScreen.webView.setHorizontalScrollBarEnabled(false);
                GLAdFullScreen.webView.getSettings().setJavaScriptEnabled(true);
                GLAdFullScreen.webView.getSettings().setAppCacheEnabled(false);
                GLAdFullScreen.webView.getSettings().setSupportZoom(false);
                GLAdFullScreen.webView.getSettings().setDefaultTextEncodingName("utf-8");
                GLAdFullScreen.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                GLAdFullScreen.webView.getSettings().setUseWideViewPort(false);
                GLAdFullScreen.webView.setOnTouchListener(new AdTouchListener());
                if (Build.VERSION.SDK_INT >= 21) {
                    // Compatibility mode keeps an https page from loading http scripts, while http
                    // images and media may still load.
                    GLAdFullScreen.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                if (Build.VERSION.SDK_INT >= 19) {
                    GLAdFullScreen.webView.getSettings().setLoadWithOverviewMode(true);
                }
                if (Build.VERSION.SDK_INT >= 17) {
                    try {
                        // Turns off the user-gesture requirement for media playback by reflection;
                        // any failure is swallowed and setup continues with the default.
                        final Method declaredMethod = Class.forName("android.webkit.WebSettings").getDeclaredMethod("setMediaPlaybackRequiresUserGesture", Boolean.TYPE);
                        if (!declaredMethod.isAccessible()) {
                            declaredMethod.setAccessible(true);
                        }
                        declaredMethod.invoke(GLAdFullScreen.webView.getSettings(), false);
                    }
                    catch (Exception ex) {
                    }
                }
                GLAdFullScreen.webView.setWebChromeClient(new AdChromeClient());
                GLAdFullScreen.webView.setWebViewClient(new AdWebViewClient(AdWebViewClient.TYPE_FULLSCREEN));
                // The "Android" bridge is added only from API 17, where only @JavascriptInterface
                // methods are exposed; on older versions the page gets no bridge.
                if (Build.VERSION.SDK_INT >= 17) {
                    GLAdFullScreen.webView.addJavascriptInterface(new GLAdFullScreen$JSInterface(activity, GLAdFullScreen.rootLayout), "Android");
                }
                ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                GLAdFullScreen.webLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                GLAdFullScreen.rootLayout.addView(GLAdFullScreen.webView, GLAdFullScreen.webLayoutParams);
                GLAdFullScreen.isSetUp = true;
            }
        }
    }
    
    /**
     * Reports a completed close with seconds since loadAd and sets adClosed so a later pause sends
     * no second close. Without a creative id nothing is sent and adClosed stays unchanged.
     */
    static void trackAdClosed() {
        if (GLAdFullScreen.creativeId != -1) {
            final AdEvent adEvent = new AdEvent();
            adEvent.eventId = GLAdFullScreen.eventShow;
            adEvent.interaction = GLAdFullScreen.eventClose;
            adEvent.interruptReason = GLAdFullScreen.eventComplete;
            adEvent.creativeId = GLAdFullScreen.creativeId;
            adEvent.campaignId = GLAdFullScreen.campaignId;
            adEvent.locationId = GLAdFullScreen.locationId;
            String adType;
            if (GLAdFullScreen.adType == 1) {
                adType = "video";
            }
            else {
                adType = "interstitial";
            }
            adEvent.adType = adType;
            adEvent.additionalParams = "0";
            adEvent.timeSpent = (int)((System.currentTimeMillis() - GLAdFullScreen.adStartTime) / 1000L);
            AdManager.sendTrackingEvent(adEvent);
            GLAdFullScreen.adClosed = true;
        }
    }
    
    /**
     * Finishing is posted to the ad container's thread, so the container must exist.
     */
    static void requestHide() {
        AdManager.getAdContainer().post(new FinishActivityTask());
    }
    
    /**
     * With neither view built, only a running activity is finished, directly. Otherwise teardown
     * is posted to the ad container.
     */
    static void closeAd() {
        if (GLAdFullScreen.webView == null && GLAdFullScreen.videoView == null) {
            if (GLAdFullScreen.isRunning) {
                GLAdFullScreen.activity.finish();
            }
        }
        else {
            AdManager.getAdContainer().post(new CloseAdTask());
        }
    }
    
    /**
     * Sends a skip interaction with the timeout reason. Unlike trackAdClosed it leaves adClosed
     * alone, so a later pause can still report a close.
     */
    static void trackAdSkip() {
        if (GLAdFullScreen.creativeId != -1) {
            final AdEvent adEvent = new AdEvent();
            adEvent.eventId = GLAdFullScreen.eventShow;
            adEvent.interaction = GLAdFullScreen.eventSkip;
            adEvent.interruptReason = GLAdFullScreen.eventTimeout;
            adEvent.creativeId = GLAdFullScreen.creativeId;
            adEvent.campaignId = GLAdFullScreen.campaignId;
            adEvent.locationId = GLAdFullScreen.locationId;
            String adType;
            if (GLAdFullScreen.adType == 1) {
                adType = "video";
            }
            else {
                adType = "interstitial";
            }
            adEvent.adType = adType;
            adEvent.additionalParams = "0";
            adEvent.timeSpent = (int)((System.currentTimeMillis() - GLAdFullScreen.adStartTime) / 1000L);
            AdManager.sendTrackingEvent(adEvent);
        }
    }
    
    /**
     * Returns true for any display state other than 2.
     */
    static boolean isAdSupported() {
        try {
            if (AdManager.displayState != 2) {
                return true;
            }
            return false;
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    @Override
    public void onBackPressed() {
        handleBackKey();
    }
    
    /**
     * Sets the MIDlet's full-screen state to 1 and registers this activity in the static fields
     * before setup runs, so setup builds into it. Without pending HTML the activity sets
     * finishRequested and finishes at once. The "landscape" extra selects sensor landscape; its
     * absence or false selects sensor portrait.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        javax.microedition.midlet.MIDlet.fullScreenAdState = 1;
        GLAdFullScreen.isRunning = true;
        GLAdFullScreen.activity = this;
        final Intent intent = this.getIntent();
        if (GLAdFullScreen.adHtml == null) {
            GLAdFullScreen.finishRequested = true;
            this.finish();
        }
        else {
            if (intent.getBooleanExtra("landscape", false)) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
            setup();
            // Reset so this ad's pause or close is reported afresh.
            GLAdFullScreen.adClosed = false;
            // The page is loaded with AdManager's base URL, so relative links in the HTML resolve
            // against it.
            GLAdFullScreen.webView.loadDataWithBaseURL(AdManager.getBaseUrl(), GLAdFullScreen.adHtml, "text/html", "UTF-8", null);
            // Cleared after loading so a recreated activity finishes instead of loading the same
            // page again.
            GLAdFullScreen.adHtml = null;
        }
    }
    
    /**
     * Clears the running flag and the activity reference before the base call, then hands the
     * remaining cleanup to a background thread that holds this activity.
     */
    @Override
    protected void onDestroy() {
        GLAdFullScreen.isRunning = false;
        GLAdFullScreen.activity = null;
        javax.microedition.midlet.MIDlet.fullScreenAdState = 2;
        super.onDestroy();
        new ActivityDestroyThread(this).start();
    }
    
    @Override
    protected void onPause() {
        pause();
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        resume();
        super.onResume();
    }
}
