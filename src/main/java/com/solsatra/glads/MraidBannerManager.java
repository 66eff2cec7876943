/*
 * Holds the state of the single MRAID banner in static fields and acts as the listener for its
 * MRAIDView. createBanner stores the content and posts MraidBannerCreator to the container, and
 * scheduleHide posts MraidBannerHider. pause and resume detach and reattach the view. Time on
 * screen is now minus onScreenStartTime minus offScreenTime. offScreenTime adds up each span from
 * hiddenStartTime to the next resume or visible callback. The flags pendingShow, hideInProgress
 * and expanded coordinate these steps, and trackEvent sends nothing until loaded tracking data is
 * present.
 */
package com.solsatra.glads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solsatra.glads.mraid.MRAIDNativeFeatureListener;
import com.solsatra.glads.mraid.MRAIDView;
import com.solsatra.glads.mraid.MRAIDViewListener;

public final class MraidBannerManager implements MRAIDNativeFeatureListener, MRAIDViewListener {
    static MRAIDView mraidView = null;
    static ViewGroup.LayoutParams layoutParams = null;
    private static int lastBannerWidth = 0;
    private static int lastBannerHeight = 0;
    /**
     * Index into the position switch of MraidBannerCreator; 3 is bottom-center.
     */
    static int bannerPosition = 3;
    static boolean layoutInitialized = false;
    private static long onScreenStartTime = 0L;
    /**
     * Zero whenever no hidden period is open.
     */
    private static long hiddenStartTime = 0L;
    private static long offScreenTime = 0L;
    static MRAIDView.TrackingData trackingData = null;
    private static boolean expanded = false;
    /**
     * Set by createBanner and cleared by scheduleHide or by a close outside the expanded state.
     * While set, further createBanner calls return at once, and resume may rebuild the banner from
     * the stored content.
     */
    private static boolean pendingShow = false;
    /**
     * Set by scheduleHide and cleared by MraidBannerHider once it has run.
     */
    static boolean hideInProgress = false;
    private static String pendingContent = null;
    private static String pendingBaseUrl = null;
    /**
     * Feature names handed to each new MRAIDView.
     */
    static String[] supportedFeatures = {"calendar", "inlineVideo", "sms", "storePicture", "tel"};

    public static void pause() {
        // Starts a hidden period for resume to add to offScreenTime. The view is removed and
        // paused but kept, so resume can add it back.
        hiddenStartTime = System.currentTimeMillis();
        if ((mraidView != null) && (AdManager.getAdContainer() != null)) {
            AdManager.getAdContainer().removeView(mraidView);
            mraidView.onPause();
        }
    }

    /**
     * Stores the content for resume, then posts creation only when AdManager.pendingState is not 1
     * and a container exists; otherwise the stored content waits for resume.
     */
    private static void createBanner(String content, String baseUrl) {
        if (pendingShow) {
            return;
        }
        // wait until a running hide has finished
        while (hideInProgress) {
        }
        pendingContent = content;
        pendingBaseUrl = baseUrl;
        pendingShow = true;
        if ((AdManager.pendingState != 1) && (AdManager.getAdContainer() != null)) {
            MraidBannerManager listener = new MraidBannerManager();
            AdManager.getAdContainer().post(new MraidBannerCreator(content, listener));
        }
    }

    public static void scheduleHide() {
        pendingShow = false;
        // Set before posting, so a createBanner call made before the hider runs waits for it to
        // finish.
        hideInProgress = true;
        AdManager.getAdContainer().post(new MraidBannerHider());
    }

    public static boolean isBannerVisible() {
        try {
            // A null mraidView throws inside the try and yields false.
            if (mraidView.getVisibility() == View.VISIBLE) {
                return true;
            }
            return false;
        } catch (Exception e) {
        }
        return false;
    }

    public static void destroyBanner() {
        try {
            if (mraidView != null) {
                // The close command goes out before removal. layoutInitialized is cleared even if
                // either step throws, so the next banner measures the screen again.
                mraidView.sendCloseCommand();
                AdManager.getAdContainer().removeView(mraidView);
            }
        } catch (Exception e) {
        }
        layoutInitialized = false;
    }

    public static boolean isExpanded() {
        return expanded;
    }

    public static void closeExpanded() {
        if ((expanded) && (mraidView != null)) {
            mraidView.sendCloseCommand();
        }
    }

    public static void resume() {
        try {
            // Acts only when a show is pending with stored content. With no view, pendingShow is
            // cleared first so createBanner's guard does not return early, and the banner is
            // rebuilt. With an existing view, the paused view is added back and resumed.
            if ((pendingShow) && (pendingContent != null) && (pendingBaseUrl != null)) {
                if (mraidView == null) {
                    if ((mraidView != null) && (AdManager.getAdContainer().findViewById(mraidView.getId()) != null)) {
                        AdManager.getAdContainer().removeView(mraidView);
                    }
                    pendingShow = false;
                    createBanner(pendingContent, pendingBaseUrl);
                } else {
                    AdManager.getAdContainer().addView(mraidView);
                    mraidView.onResume();
                }
            }
        } catch (Exception e) {
        }
        // Adds the time since pause to offScreenTime so it is excluded from time on screen.
        if (hiddenStartTime != 0L) {
            offScreenTime += System.currentTimeMillis() - hiddenStartTime;
            hiddenStartTime = 0L;
        }
    }

    public static void handleBackKey() {
        if (expanded) {
            // The back key closes an expanded banner; when not expanded, nothing happens here.
            mraidView.closeFromExpanded();
        }
    }

    static void trackEvent(int eventId, int interaction, int interruptReason, String additionalParams) {
        AdEvent event = new AdEvent();
        // Example: shown at 10000 ms with 3000 ms hidden, an event at 25000 ms gives
        // (25000-10000-3000)/1000 = 12 seconds, truncated.
        int timeOnScreen = (int) ((System.currentTimeMillis() - onScreenStartTime - offScreenTime) / 1000L);
        // Ids are parsed as decimal ints; a non-numeric id throws NumberFormatException to the
        // caller.
        if ((trackingData != null) && (trackingData.isLoaded)) {
            event.eventId = eventId;
            event.interaction = interaction;
            event.interruptReason = interruptReason;
            event.creativeId = Integer.parseInt(trackingData.mCreativeId);
            event.campaignId = Integer.parseInt(trackingData.mCampainId);
            event.locationId = Integer.parseInt(trackingData.mLocationId);
            event.adType = "banner";
            event.additionalParams = additionalParams;
            event.timeSpent = timeOnScreen;
            AdManager.sendTrackingEvent(event);
        }
    }

    @Override
    public final void mraidViewLoaded(MRAIDView view) {
        // Resets the on-screen timers and locks AdManager with pending state 1, as AdWebViewClient
        // does for banner pages.
        offScreenTime = 0L;
        hiddenStartTime = 0L;
        AdManager.lock();
        AdManager.setPendingState(1);
        onScreenStartTime = System.currentTimeMillis();
    }

    @Override
    public final void mraidViewVisibilityChanged(int visibility) {
        // VISIBLE closes an open hidden period and adds it to offScreenTime; any other value
        // starts one. Repeated non-visible calls restart it, so only the span since the latest
        // counts.
        if (visibility == View.VISIBLE) {
            if (hiddenStartTime != 0L) {
                offScreenTime += System.currentTimeMillis() - hiddenStartTime;
                hiddenStartTime = 0L;
            }
        } else {
            hiddenStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void mraidViewExpand(MRAIDView view) {
        expanded = true;
        trackEvent(AdConstants.eventIdBase, AdConstants.interactionClickId, AdConstants.interruptReasonId, "expanded");
        AdManager.notifyAdReady();
    }

    @Override
    public final boolean mraidViewResize(MRAIDView view, int width, int height, int offsetX, int offsetY) {
        // Returning false declines every resize request.
        return false;
    }

    @Override
    public final void mraidViewClose(MRAIDView view) {
        // Closing the unexpanded banner clears pendingShow so resume does not rebuild it; closing
        // from the expanded state leaves it pending.
        if (!expanded) {
            pendingShow = false;
        }
        expanded = false;
        trackEvent(AdConstants.eventIdBase, AdConstants.interactionClickId, AdConstants.interruptReasonId, "closed");
        AdManager.resetFullscreen(false);
    }

    @Override
    public final void mraidViewReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public final void mraidNativeFeatureCreateCalendarEvent(String eventJson) {
    }

    @Override
    public final void mraidNativeFeaturePlayVideo(String url) {
        try {
            // Tracks the click, then opens the URL with any activity that handles video MIME
            // types; failures are ignored.
            trackEvent(AdConstants.eventIdBase, AdConstants.interactionClickId, AdConstants.interruptReasonId, "0");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            AdManager.getAdContainer().getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public final void mraidNativeFeatureStorePicture(String url) {
    }

    @Override
    public final void mraidNativeFeatureSendSms(String url) {
    }

    @Override
    public final void mraidNativeFeatureCallTel(String url) {
    }

    @Override
    public final void mraidNativeFeatureOpenBrowser(String url) {
        try {
            trackEvent(AdConstants.eventIdBase, AdConstants.interactionClickId, AdConstants.interruptReasonId, "0");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            AdManager.getAdContainer().getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public final void mraidNativeFeatureTrackDataLoaded() {
        if (mraidView != null) {
            // When tracking data arrives, the timers restart so time on screen counts from this
            // moment, and the shown event is sent.
            trackingData = mraidView.getMRAIDTrackingData();
            offScreenTime = 0L;
            hiddenStartTime = 0L;
            onScreenStartTime = System.currentTimeMillis();
            trackEvent(AdConstants.eventIdBase, AdConstants.interactionShownId, 0, "");
        }
    }
}
