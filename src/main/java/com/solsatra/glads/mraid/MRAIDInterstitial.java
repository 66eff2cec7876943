package com.solsatra.glads.mraid;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * An MRAID creative over the whole activity the context names. It loads hidden; show makes it
 * visible once it has loaded, and it goes when the creative or the back key closes it (hide
 * takes it away without asking).
 */
public class MRAIDInterstitial implements MRAIDViewListener {
    private MRAIDView mraidView;
    private final MRAIDInterstitialListener listener;
    private boolean ready;
    private boolean showing;

    public MRAIDInterstitial(Context context, String baseUrl, String data, String[] supportedNativeFeatures, MRAIDInterstitialListener listener, MRAIDNativeFeatureListener nativeFeatureListener) {
        this.listener = listener;
        mraidView = new MRAIDView(context, baseUrl, data, supportedNativeFeatures, this, nativeFeatureListener, true);
        mraidView.setVisibility(View.INVISIBLE);
        if (context instanceof Activity)
            ((ViewGroup)((Activity)context).findViewById(android.R.id.content)).addView(mraidView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public MRAIDView getMraidView() {
        return mraidView;
    }

    /** Shows the loaded creative; before it has loaded, nothing happens. */
    public void show() {
        if (!ready || showing || mraidView == null)
            return;
        showing = true;
        mraidView.setVisibility(View.VISIBLE);
        mraidView.bringToFront();
        mraidView.requestFocus();
        listener.mraidInterstitialShow(this);
    }

    public void hide() {
        if (mraidView == null)
            return;
        ViewGroup parent = (ViewGroup)mraidView.getParent();
        if (parent != null)
            parent.removeView(mraidView);
        mraidView.destroy();
        mraidView = null;
        showing = false;
    }

    public void mraidViewLoaded(MRAIDView view) {
        ready = true;
        listener.mraidInterstitialLoaded(this);
    }

    public void mraidViewVisibilityChanged(int visibility) {
        listener.mraidInterstitialVisibilityChanged(this, visibility);
    }

    public void mraidViewExpand(MRAIDView view) {
    }

    public boolean mraidViewResize(MRAIDView view, int width, int height, int offsetX, int offsetY) {
        return false;
    }

    public void mraidViewClose(MRAIDView view) {
        hide();
        listener.mraidInterstitialHide(this);
    }

    public void mraidViewReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        hide();
        listener.mraidInterstitialReceivedError(view, errorCode, description, failingUrl);
    }
}
