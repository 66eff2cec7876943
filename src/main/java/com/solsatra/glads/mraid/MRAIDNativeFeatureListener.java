package com.solsatra.glads.mraid;

/**
 * What a creative asks of the device through the MRAID bridge, and the arrival of its tracking
 * data (MRAIDView.getMRAIDTrackingData).
 */
public interface MRAIDNativeFeatureListener {
    void mraidNativeFeatureCreateCalendarEvent(String eventJson);

    void mraidNativeFeaturePlayVideo(String url);

    void mraidNativeFeatureStorePicture(String url);

    void mraidNativeFeatureSendSms(String url);

    void mraidNativeFeatureCallTel(String url);

    void mraidNativeFeatureOpenBrowser(String url);

    void mraidNativeFeatureTrackDataLoaded();
}
