package com.solsatra.glads.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsatra.glads.mraid.internal.MRAIDLog;

/**
 * An MRAID 2.0 creative: its HTML in a WebView, with the mraid object put in front of it. The
 * creative calls the device through "mraid://command?params" navigations (close, open, expand,
 * useCustomClose, playVideo, createCalendarEvent, storePicture, trackData); the view answers
 * with the ready, stateChange and viewableChange events. An interstitial shows a close control
 * unless the creative draws its own, and closes on the back key.
 */
@SuppressLint("SetJavaScriptEnabled")
public class MRAIDView extends RelativeLayout {
    /** Tracking ids the creative sends with mraid.setTrackingData. */
    public static class TrackingData {
        public boolean isLoaded;
        public String mCreativeId;
        public String mCampainId;
        public String mLocationId;
    }

    private static final String MRAID_JS = "(function(){var s='loading',l={},v=false,pt='inline';"
        + "function call(c,q){window.location='mraid://'+c+(q?'?'+q:'');}"
        + "function fire(e,a){(l[e]||[]).slice().forEach(function(f){f.apply(null,a);});}"
        + "function enc(u){return 'url='+encodeURIComponent(u);}"
        + "window.mraid={getVersion:function(){return '2.0';},getState:function(){return s;},"
        + "getPlacementType:function(){return pt;},isViewable:function(){return v;},"
        + "addEventListener:function(e,f){(l[e]=l[e]||[]).push(f);},"
        + "removeEventListener:function(e,f){var a=l[e]||[],i=a.indexOf(f);if(i>=0)a.splice(i,1);},"
        + "supports:function(f){return FEATURES.indexOf(f)>=0;},"
        + "close:function(){call('close');},open:function(u){call('open',enc(u));},"
        + "expand:function(u){call('expand',u?enc(u):'');},"
        + "useCustomClose:function(b){call('useCustomClose','useCustomClose='+b);},"
        + "playVideo:function(u){call('playVideo',enc(u));},storePicture:function(u){call('storePicture',enc(u));},"
        + "createCalendarEvent:function(p){call('createCalendarEvent','eventJSON='+encodeURIComponent(JSON.stringify(p)));},"
        + "setTrackingData:function(cr,ca,lo){call('trackData','creative_id='+cr+'&campaign_id='+ca+'&location_id='+lo);},"
        + "setPlacementType:function(p){pt=p;},fireReadyEvent:function(){fire('ready',[]);},"
        + "fireStateChangeEvent:function(n){s=n;fire('stateChange',[n]);},"
        + "fireViewableChangeEvent:function(b){v=b;fire('viewableChange',[b]);},"
        + "fireErrorEvent:function(m,a){fire('error',[m,a]);}};})();";

    private final WebView webView;
    private final TextView closeButton;
    private final boolean isInterstitial;
    private final MRAIDViewListener listener;
    private final MRAIDNativeFeatureListener nativeFeatureListener;
    private final TrackingData trackingData = new TrackingData();
    private String state = "loading";
    private boolean useCustomClose;

    public MRAIDView(Context context, String baseUrl, String data, String[] supportedNativeFeatures, MRAIDViewListener listener, MRAIDNativeFeatureListener nativeFeatureListener) {
        this(context, baseUrl, data, supportedNativeFeatures, listener, nativeFeatureListener, false);
    }

    MRAIDView(Context context, String baseUrl, String data, String[] supportedNativeFeatures, MRAIDViewListener listener, MRAIDNativeFeatureListener nativeFeatureListener, boolean isInterstitial) {
        super(context);
        this.listener = listener;
        this.nativeFeatureListener = nativeFeatureListener;
        this.isInterstitial = isInterstitial;
        setFocusable(true);
        setFocusableInTouchMode(true);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new BridgeClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeButton = new TextView(context);
        closeButton.setText("Close");
        closeButton.setTextColor(0xFFFFFFFF);
        closeButton.setBackgroundColor(0xFF404040);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setPadding(16, 8, 16, 8);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeFromExpanded();
            }
        });
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.addRule(ALIGN_PARENT_TOP);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        addView(closeButton, closeParams);
        webView.loadDataWithBaseURL(baseUrl, page(data, supportedNativeFeatures), "text/html", "UTF-8", null);
    }

    /** The creative with the mraid object in front; its own mraid.js script tag is dropped. */
    static String page(String data, String[] features) {
        StringBuilder list = new StringBuilder("[");
        for (int i = 0; features != null && i < features.length; i++)
            list.append(i > 0 ? "," : "").append('\'').append(features[i]).append('\'');
        String script = "<script>var FEATURES=" + list + "];" + MRAID_JS + "</script>";
        String body = data.replaceAll("(?i)<script[^>]*mraid\\.js[^>]*>\\s*</script>", "");
        int head = body.toLowerCase().indexOf("<head>");
        return head < 0 ? script + body : body.substring(0, head + 6) + script + body.substring(head + 6);
    }

    private void inject(String js) {
        webView.loadUrl("javascript:" + js);
    }

    private void setState(String newState) {
        state = newState;
        inject("mraid.fireStateChangeEvent('" + newState + "')");
    }

    /** Handles one "mraid://" call of the creative. */
    void onCommand(String url) {
        Uri uri = Uri.parse(url);
        String command = uri.getHost();
        MRAIDLog.d("MRAIDView", "command " + command);
        if ("close".equals(command)) {
            closeFromExpanded();
        } else if ("open".equals(command)) {
            String target = uri.getQueryParameter("url");
            if (target.startsWith("sms:"))
                nativeFeatureListener.mraidNativeFeatureSendSms(target);
            else if (target.startsWith("tel:"))
                nativeFeatureListener.mraidNativeFeatureCallTel(target);
            else
                nativeFeatureListener.mraidNativeFeatureOpenBrowser(target);
        } else if ("expand".equals(command)) {
            if ("default".equals(state) && !isInterstitial) {
                setState("expanded");
                showCloseControl();
                listener.mraidViewExpand(this);
            }
        } else if ("useCustomClose".equals(command)) {
            useCustomClose = "true".equals(uri.getQueryParameter("useCustomClose"));
            showCloseControl();
        } else if ("playVideo".equals(command)) {
            nativeFeatureListener.mraidNativeFeaturePlayVideo(uri.getQueryParameter("url"));
        } else if ("storePicture".equals(command)) {
            nativeFeatureListener.mraidNativeFeatureStorePicture(uri.getQueryParameter("url"));
        } else if ("createCalendarEvent".equals(command)) {
            nativeFeatureListener.mraidNativeFeatureCreateCalendarEvent(uri.getQueryParameter("eventJSON"));
        } else if ("trackData".equals(command)) {
            trackingData.mCreativeId = uri.getQueryParameter("creative_id");
            trackingData.mCampainId = uri.getQueryParameter("campaign_id");
            trackingData.mLocationId = uri.getQueryParameter("location_id");
            trackingData.isLoaded = true;
            nativeFeatureListener.mraidNativeFeatureTrackDataLoaded();
        }
    }

    private void showCloseControl() {
        boolean shown = !useCustomClose && !"loading".equals(state) && (isInterstitial || "expanded".equals(state));
        closeButton.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** An interstitial or an expanded banner closes; a banner in its place hides. */
    public void closeFromExpanded() {
        if ("loading".equals(state) || "hidden".equals(state))
            return;
        if (!isInterstitial && "expanded".equals(state)) {
            setState("default");
        } else {
            setState("hidden");
        }
        showCloseControl();
        listener.mraidViewClose(this);
    }

    /** Tells the creative that it goes away; the caller takes the view out. */
    public void sendCloseCommand() {
        if (!"hidden".equals(state))
            setState("hidden");
    }

    public TrackingData getMRAIDTrackingData() {
        return trackingData;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    void destroy() {
        webView.destroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && (isInterstitial || "expanded".equals(state))) {
            if (event.getAction() == KeyEvent.ACTION_UP)
                closeFromExpanded();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this && webView != null && !"loading".equals(state)) {
            inject("mraid.fireViewableChangeEvent(" + (visibility == View.VISIBLE) + ")");
            listener.mraidViewVisibilityChanged(visibility);
        }
    }

    private final class BridgeClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("mraid://")) {
                onCommand(url);
                return true;
            }
            // Other navigations of the creative open outside.
            nativeFeatureListener.mraidNativeFeatureOpenBrowser(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!"loading".equals(state))
                return;
            state = "default";
            inject("mraid.setPlacementType('" + (isInterstitial ? "interstitial" : "inline") + "');mraid.fireStateChangeEvent('default');mraid.fireReadyEvent()");
            showCloseControl();
            listener.mraidViewLoaded(MRAIDView.this);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            listener.mraidViewReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
