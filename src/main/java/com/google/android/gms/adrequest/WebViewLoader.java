/*
 * Runnable that builds a hidden AdWebView for one request, wires the request future's handlers and
 * the ready callback into its controller, and then loads the given URL. Replies from the page
 * reach AdRequestFuture through those handlers.
 */
package com.google.android.gms.adrequest;

import android.content.Context;
import android.support.v4.a.PlatformUtils;

final class WebViewLoader
    implements Runnable
{

    private Context appContext;
    private AdRequestParcel adRequest;
    private AdWebViewCallback listener;
    private AdRequestFuture requestFuture;
    private String url;

    WebViewLoader(Context context, AdRequestParcel adrequestparcel, AdRequestFuture adrequestfuture, AdWebViewCallback adwebviewcallback, String s)
    {
        appContext = context;
        adRequest = adrequestparcel;
        requestFuture = adrequestfuture;
        listener = adwebviewcallback;
        url = s;
    }

    @Override
    public final void run()
    {
        AdWebView adwebview = AdWebView.create(appContext, new AdWebViewConfig(), false, false, null, adRequest.config);
        // The view only hosts page scripts, so it is told it will not draw.
        adwebview.setWillNotDraw(true);
        // Only acquires and releases the request lock; the handlers are registered outside it
        synchronized(requestFuture.lock)
        {
        }
        AdWebViewController adwebviewcontroller = adwebview.getController();
        // Handlers and callback are set before loadUrl so that messages the page sends while
        // loading already find a receiver.
        adwebviewcontroller.registerHandler("/invalidRequest", requestFuture.invalidRequestHandler);
        adwebviewcontroller.registerHandler("/loadAdURL", requestFuture.loadAdUrlHandler);
        adwebviewcontroller.registerHandler("/log", GmsgHandlers.SOURCE);
        adwebviewcontroller.setCallback(listener);
        PlatformUtils.isLoggable(3);
        adwebview.loadUrl(url);
    }
}
