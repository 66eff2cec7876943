/*
 * Shows an MRAID interstitial over AdManager's ad container and reports its shown and click
 * events. It implements the interstitial's listener callbacks: loadMraidUrl posts creation to the
 * container, mraidInterstitialLoaded shows the ad and starts the clock,
 * mraidNativeFeatureTrackDataLoaded fetches the tracking ids and sends the shown event, and
 * closeAd or the hide callback hands display back to AdManager. Reported time excludes paused
 * time, which pause, resume and visibility changes accumulate in shared static fields.
 */
package com.solsatra.glads;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.solsatra.glads.mraid.MRAIDInterstitial;
import com.solsatra.glads.mraid.MRAIDInterstitialListener;
import com.solsatra.glads.mraid.MRAIDNativeFeatureListener;
import com.solsatra.glads.mraid.MRAIDView;

public class MRAIDFullScreen implements MRAIDInterstitialListener, MRAIDNativeFeatureListener
{
    static String TAG;
    static MRAIDInterstitial interstitial;
    static MRAIDFullScreen instance;
    static boolean isShowing;
    private static MRAIDView.TrackingData trackingData;
    private static long adStartTime;
    /**
     * 0 when no pause is open; otherwise the moment the current pause began.
     */
    private static long pauseStartTime;
    /**
     * Sum of finished pauses, subtracted from elapsed time in trackEvent.
     */
    private static long totalPausedTime;
    static String[] nativeFeatures;
    
    static {
        MRAIDFullScreen.TAG = "GLAds-MRAIDFullscreen";
        MRAIDFullScreen.interstitial = null;
        MRAIDFullScreen.instance = null;
        MRAIDFullScreen.isShowing = false;
        MRAIDFullScreen.trackingData = null;
        MRAIDFullScreen.adStartTime = 0L;
        MRAIDFullScreen.pauseStartTime = 0L;
        MRAIDFullScreen.totalPausedTime = 0L;
        nativeFeatures = new String[] { "calendar", "inlineVideo", "sms", "storePicture", "tel" };
    }
    
    /**
     * Sends nothing until tracking data has loaded. Example: 50 s since start with 20 s of
     * finished pauses reports 30; a pause still open is not subtracted. The ids are parsed with
     * Integer.parseInt, so a non-numeric id throws NumberFormatException to the caller.
     */
    private static void trackEvent(final int eventId, final int interaction, final int interruptReason, final String additionalParams) {
        final AdEvent adEvent = new AdEvent();
        final int n = (int)((System.currentTimeMillis() - MRAIDFullScreen.adStartTime - MRAIDFullScreen.totalPausedTime) / 1000L);
        if (MRAIDFullScreen.trackingData != null && MRAIDFullScreen.trackingData.isLoaded) {
            adEvent.eventId = eventId;
            adEvent.interaction = interaction;
            adEvent.interruptReason = interruptReason;
            adEvent.creativeId = Integer.parseInt(MRAIDFullScreen.trackingData.mCreativeId);
            adEvent.campaignId = Integer.parseInt(MRAIDFullScreen.trackingData.mCampainId);
            adEvent.locationId = Integer.parseInt(MRAIDFullScreen.trackingData.mLocationId);
            adEvent.adType = "interstitial";
            adEvent.additionalParams = additionalParams;
            adEvent.timeSpent = n;
            AdManager.sendTrackingEvent(adEvent);
        }
    }
    
    /**
     * Ignored while an ad is displayed (state 1) or when there is no ad container; creation is
     * posted to the container's thread.
     */
    public static void loadMraidUrl(final String str) {
        if (AdManager.displayState != 1) {
            if (AdManager.getAdContainer() == null) {
                return;
            }
            AdManager.getAdContainer().post(new MraidInterstitialCreator(str));
        }
    }
    
    /**
     * Back closes the MRAID view from its expanded state; without an interstitial or view it does
     * nothing.
     */
    public static void handleBackKey() {
        if (MRAIDFullScreen.interstitial != null && MRAIDFullScreen.interstitial.getMraidView() != null) {
            MRAIDFullScreen.interstitial.getMraidView().closeFromExpanded();
        }
    }
    
    /**
     * A second call before resume overwrites the start time, so the earlier part of that pause is
     * not counted.
     */
    public static void pause() {
        MRAIDFullScreen.pauseStartTime = System.currentTimeMillis();
        if (MRAIDFullScreen.interstitial != null && MRAIDFullScreen.interstitial.getMraidView() != null) {
            MRAIDFullScreen.interstitial.getMraidView().onPause();
        }
    }
    
    public static void resume() {
        // Only an open pause is added, so resume without a prior pause adds nothing.
        if (MRAIDFullScreen.pauseStartTime != 0L) {
            MRAIDFullScreen.totalPausedTime += System.currentTimeMillis() - MRAIDFullScreen.pauseStartTime;
            MRAIDFullScreen.pauseStartTime = 0L;
        }
        if (MRAIDFullScreen.interstitial != null && MRAIDFullScreen.interstitial.getMraidView() != null) {
            MRAIDFullScreen.interstitial.getMraidView().onResume();
        }
    }
    
    /**
     * The close is reported only when a view exists, but the shared references and the showing
     * flag are cleared in every case.
     */
    public static void closeAd() {
        if (MRAIDFullScreen.interstitial != null && MRAIDFullScreen.interstitial.getMraidView() != null) {
            trackEvent(AdConstants.eventIdBase, AdConstants.interactionClickId, AdConstants.interactionOtherId, "0");
            MRAIDFullScreen.interstitial.hide();
        }
        MRAIDFullScreen.isShowing = false;
        MRAIDFullScreen.interstitial = null;
        MRAIDFullScreen.instance = null;
    }
    
    public static boolean isShowing() {
        return MRAIDFullScreen.isShowing;
    }
    
    @Override
    public void mraidInterstitialHide(final MRAIDInterstitial mraidInterstitial) {
        MRAIDFullScreen.isShowing = false;
        AdManager.refreshAd();
        AdManager.updateState(2, false);
    }
    
    @Override
    public void mraidInterstitialLoaded(final MRAIDInterstitial mraidInterstitial) {
        // Clocks restart when the ad is actually shown, and restart again when tracking data
        // loads.
        if (MRAIDFullScreen.interstitial != null && MRAIDFullScreen.interstitial.getMraidView() != null) {
            MRAIDFullScreen.interstitial.show();
            MRAIDFullScreen.adStartTime = System.currentTimeMillis();
            MRAIDFullScreen.pauseStartTime = 0L;
            MRAIDFullScreen.totalPausedTime = 0L;
            AdManager.markFullscreenStarted();
            AdManager.updateState(1, false);
        }
    }
    
    @Override
    public void mraidInterstitialReceivedError(final WebView webView, final int n, final String s, final String s2) {
        // Any load error returns AdManager to state 2 and reports a timeout.
        AdManager.updateState(2, false);
        AdManager.notifyTimeout(1);
    }
    
    @Override
    public void mraidInterstitialShow(final MRAIDInterstitial mraidInterstitial) {
        MRAIDFullScreen.isShowing = true;
    }
    
    @Override
    public void mraidInterstitialVisibilityChanged(final MRAIDInterstitial mraidInterstitial, final int n) {
        // 0 closes an open pause and adds it to the total; any other value starts a new pause.
        if (n == 0) {
            if (MRAIDFullScreen.pauseStartTime != 0L) {
                MRAIDFullScreen.totalPausedTime += System.currentTimeMillis() - MRAIDFullScreen.pauseStartTime;
                MRAIDFullScreen.pauseStartTime = 0L;
            }
        }
        else {
            MRAIDFullScreen.pauseStartTime = System.currentTimeMillis();
        }
    }
    
    @Override
    public void mraidNativeFeatureCallTel(final String s) {
    }
    
    @Override
    public void mraidNativeFeatureCreateCalendarEvent(final String s) {
    }
    
    @Override
    public void mraidNativeFeatureOpenBrowser(String url) {
        // The click is tracked before the intent is started. A tracking failure or a URL no
        // activity can handle is swallowed, and the first also skips opening the link.
        try {
            trackEvent(AdConstants.eventIdBase, AdConstants.interactionClickId, AdConstants.interruptReasonId, "0");
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            AdManager.getAdContainer().getContext().startActivity(intent);
        }
        catch (Exception ex) {
        }
    }
    
    @Override
    public void mraidNativeFeaturePlayVideo(String url) {
        try {
            trackEvent(AdConstants.eventIdBase, AdConstants.interactionClickId, AdConstants.interruptReasonId, "0");
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            AdManager.getAdContainer().getContext().startActivity(intent);
        }
        catch (Exception ex) {
        }
    }
    
    @Override
    public void mraidNativeFeatureSendSms(final String s) {
    }
    
    @Override
    public void mraidNativeFeatureStorePicture(final String s) {
    }
    
    @Override
    public void mraidNativeFeatureTrackDataLoaded() {
        // Fetches the view's tracking ids, restarts the clocks and sends the shown event with
        // empty extra parameters; events tried before this point were dropped because no tracking
        // data was loaded.
        if (MRAIDFullScreen.interstitial != null && MRAIDFullScreen.interstitial.getMraidView() != null) {
            MRAIDFullScreen.trackingData = MRAIDFullScreen.interstitial.getMraidView().getMRAIDTrackingData();
            MRAIDFullScreen.pauseStartTime = 0L;
            MRAIDFullScreen.totalPausedTime = 0L;
            MRAIDFullScreen.adStartTime = System.currentTimeMillis();
            trackEvent(AdConstants.eventIdBase, AdConstants.interactionShownId, 0, "");
        }
    }
}
