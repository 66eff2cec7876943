/*
 * Subclass of ha whose three-argument onShowCustomView passes the view, the requested orientation
 * and the callback unchanged to the inherited a(...).
 */
package com.google.android.gms.d;

import android.view.View;
import android.webkit.WebChromeClient;

public final class hj extends ha {
    public hj(gh adWebView) {
        super(adWebView);
    }

    @Override
    public final void onShowCustomView(View view, int orientation, WebChromeClient.CustomViewCallback customViewCallback) {
        this.a(view, orientation, customViewCallback);
    }
}
