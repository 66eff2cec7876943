package com.solsatra.glads.mraid;

import android.webkit.WebView;

public interface MRAIDViewListener {
    void mraidViewLoaded(MRAIDView view);

    void mraidViewVisibilityChanged(int visibility);

    void mraidViewExpand(MRAIDView view);

    boolean mraidViewResize(MRAIDView view, int width, int height, int offsetX, int offsetY);

    void mraidViewClose(MRAIDView view);

    void mraidViewReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
