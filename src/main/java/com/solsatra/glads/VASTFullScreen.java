/*
 * Plays a VAST video ad through a VASTPlayer built on AdManager's ad container and reports its
 * start, pause, skip and close events. Each constructor call resets the per-ad static state, gives
 * the player a VastEventListener and starts loading the video. trackEvent maps tracking types to
 * ad events, while trackPause and markResumed accumulate paused time that is subtracted from every
 * reported duration. Completion is only remembered, and at close it decides which interaction is
 * sent and whether the end card is loaded.
 */
package com.solsatra.glads;

import android.annotation.SuppressLint;

import com.solsatra.glads.vast.VASTPlayer;
import com.solsatra.glads.vast.model.TRACKING_EVENTS_TYPE;

public class VASTFullScreen
{
    static String TAG;
    static VASTPlayer vastPlayer;
    static boolean showEndCard;
    private static int creativeId;
    private static int campaignId;
    private static int locationId;
    private static boolean isSetup;
    private static String endCardUrl;
    private static int eventShow;
    private static int eventLoad;
    private static int eventClose;
    private static int eventSkip;
    private static int eventTimeout;
    private static int eventPause;
    private static int eventComplete;
    private static int eventNone;
    private static long startTime;
    private static long totalPausedTime;
    private static long pauseStartTime;
    private static boolean videoCompleted;
    private static boolean videoSkipped;
    private static boolean isClosing;
    static VASTFullScreen instance;
    
    static {
        VASTFullScreen.TAG = "GLAds VAST";
        VASTFullScreen.vastPlayer = null;
        VASTFullScreen.isSetup = false;
        VASTFullScreen.eventShow = 165062;
        VASTFullScreen.eventLoad = 165063;
        VASTFullScreen.eventClose = 165064;
        VASTFullScreen.eventSkip = 165065;
        VASTFullScreen.eventTimeout = 165089;
        VASTFullScreen.eventPause = 165088;
        VASTFullScreen.eventComplete = 165090;
        VASTFullScreen.eventNone = 0;
        VASTFullScreen.startTime = 0L;
        VASTFullScreen.totalPausedTime = 0L;
        VASTFullScreen.pauseStartTime = 0L;
        VASTFullScreen.videoCompleted = false;
        VASTFullScreen.videoSkipped = false;
        VASTFullScreen.isClosing = false;
        VASTFullScreen.instance = null;
    }
    
    /**
     * The ids and flags are static and overwritten here, so only one VAST ad is tracked at a time.
     * The ad container must exist, since its context builds the player.
     */
    VASTFullScreen(final String str, final int creativeId, final int campaignId, final int locationId, final boolean showEndCard, final String endCardUrl) {
        VASTFullScreen.creativeId = creativeId;
        VASTFullScreen.campaignId = campaignId;
        VASTFullScreen.locationId = locationId;
        VASTFullScreen.showEndCard = showEndCard;
        VASTFullScreen.endCardUrl = endCardUrl;
        VASTFullScreen.videoCompleted = false;
        VASTFullScreen.videoSkipped = false;
        VASTFullScreen.totalPausedTime = 0L;
        VASTFullScreen.pauseStartTime = 0L;
        VASTFullScreen.isClosing = false;
        setup();
        VASTFullScreen.vastPlayer = new VASTPlayer(AdManager.getAdContainer().getContext(), new VastEventListener(this));
        VASTFullScreen.vastPlayer.loadVideoWithData(str);
    }
    
    /**
     * start sets startTime and sends the load event. close reports seconds watched minus pauses:
     * after complete it sends the skip interaction with no reason and loads the end card when
     * enabled, and otherwise a close with the timeout reason. Every other type sends nothing.
     */
    public static void trackEvent(final TRACKING_EVENTS_TYPE tracking_EVENTS_TYPE) {
        final AdEvent adEvent = new AdEvent();
        adEvent.adType = "video";
        adEvent.campaignId = VASTFullScreen.campaignId;
        adEvent.creativeId = VASTFullScreen.creativeId;
        adEvent.locationId = VASTFullScreen.locationId;
        adEvent.additionalParams = "0";
        adEvent.eventId = VASTFullScreen.eventShow;
        switch (tracking_EVENTS_TYPE) {
            case start: {
                adEvent.interruptReason = 0;
                adEvent.timeSpent = 0;
                adEvent.interaction = VASTFullScreen.eventLoad;
                VASTFullScreen.startTime = System.currentTimeMillis();
                break;
            }
            case close: {
                // Example: closing 40 s after start with 10 s paused reports 30.
                adEvent.timeSpent = (int)((System.currentTimeMillis() - VASTFullScreen.startTime - VASTFullScreen.totalPausedTime) / 1000L);
                // Set before the event is sent so trackPause reports no pause-close once closing
                // has begun.
                VASTFullScreen.isClosing = true;
                if (VASTFullScreen.videoCompleted) {
                    adEvent.interaction = VASTFullScreen.eventSkip;
                    adEvent.interruptReason = 0;
                    if (VASTFullScreen.showEndCard) {
                        AdManager.loadBanner(VASTFullScreen.endCardUrl, true);
                    }
                    break;
                }
                adEvent.interaction = VASTFullScreen.eventClose;
                adEvent.interruptReason = VASTFullScreen.eventTimeout;
                break;
            }
            case complete: {
                // only remembered here; reported with the close event
                VASTFullScreen.videoCompleted = true;
                return;
            }
            default: {
                return;
            }
        }
        AdManager.sendTrackingEvent(adEvent);
    }
    
    /**
     * Ignored while an ad is displayed or without a container; the ad is built in a task posted to
     * the container's thread.
     */
    static void startVideo(final String s, final int n, final int n2, final int n3, final boolean b, final String str) {
        if (AdManager.displayState != 1) {
            if (AdManager.getAdContainer() == null) {
                return;
            }
            AdManager.getAdContainer().post(new StartVastVideoTask(s, n, n2, n3, b, str));
        }
    }
    
    /**
     * Clears the instance and the setup flag before handing back to AdManager, with b passed as
     * requestAd's first argument.
     */
    static void close(final boolean b) {
        VASTFullScreen.instance = null;
        VASTFullScreen.isSetup = false;
        AdManager.requestAd(b, false);
    }
    
    static void resume() {
        // A resume while a VAST instance is still set closes the ad.
        if (VASTFullScreen.instance != null) {
            close(false);
        }
    }
    
    @SuppressLint({ "NewApi" })
    static void setup() {
        // Only marks setup done, and it stays false without an ad container.
        if (!VASTFullScreen.isSetup && AdManager.getAdContainer() != null) {
            VASTFullScreen.isSetup = true;
        }
    }
    
    public static void trackSkip() {
        // Makes the next trackPause send no pause-close event; trackPause then clears the flag.
        VASTFullScreen.videoSkipped = true;
        final AdEvent adEvent = new AdEvent();
        adEvent.eventId = VASTFullScreen.eventShow;
        adEvent.interaction = VASTFullScreen.eventClose;
        adEvent.interruptReason = VASTFullScreen.eventComplete;
        adEvent.creativeId = VASTFullScreen.creativeId;
        adEvent.campaignId = VASTFullScreen.campaignId;
        adEvent.locationId = VASTFullScreen.locationId;
        adEvent.adType = "video";
        adEvent.additionalParams = "0";
        adEvent.timeSpent = (int)((System.currentTimeMillis() - VASTFullScreen.startTime - VASTFullScreen.totalPausedTime) / 1000L);
        AdManager.sendTrackingEvent(adEvent);
    }
    
    static void closeAd() {
        close(false);
    }
    
    public static void trackPause() {
        // A pause during closing or right after a skip is not reported. The pause clock still
        // starts in every case, and a second call before markResumed restarts it.
        if (!VASTFullScreen.isClosing && !VASTFullScreen.videoSkipped) {
            final AdEvent adEvent = new AdEvent();
            adEvent.eventId = VASTFullScreen.eventShow;
            adEvent.interaction = VASTFullScreen.eventClose;
            adEvent.interruptReason = VASTFullScreen.eventPause;
            adEvent.creativeId = VASTFullScreen.creativeId;
            adEvent.campaignId = VASTFullScreen.campaignId;
            adEvent.locationId = VASTFullScreen.locationId;
            adEvent.adType = "video";
            adEvent.additionalParams = "0";
            adEvent.timeSpent = (int)((System.currentTimeMillis() - VASTFullScreen.startTime - VASTFullScreen.totalPausedTime) / 1000L);
            AdManager.sendTrackingEvent(adEvent);
        }
        VASTFullScreen.videoSkipped = false;
        VASTFullScreen.pauseStartTime = System.currentTimeMillis();
    }
    
    public static void markResumed() {
        // Adds the finished pause to the total; when no pause is open it adds nothing.
        if (VASTFullScreen.pauseStartTime != 0L) {
            VASTFullScreen.totalPausedTime += System.currentTimeMillis() - VASTFullScreen.pauseStartTime;
            VASTFullScreen.pauseStartTime = 0L;
        }
    }
}
