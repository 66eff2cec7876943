/*
 * Reports an invalid-request message from the page to its AdRequestFuture as error code 1.
 */
package com.google.android.gms.adrequest;

import android.support.v4.a.PlatformUtils;
import java.util.Map;

final class InvalidRequestHandler
    implements WebMessageHandler
{

    private AdRequestFuture future;

    InvalidRequestHandler(AdRequestFuture adrequestfuture)
    {
        future = adrequestfuture;
    }

    @Override
    public final void handleMessage(AdWebView adwebview, Map<String, String> map)
    {
        synchronized(future.lock)
        {
            AdResponseData adresponsedata = new AdResponseData(map);
            String s = (new StringBuilder()).append("Invalid ").append(adresponsedata.type).append(" request error: ").append(adresponsedata.description).toString();
            PlatformUtils.isLoggable(5);
            // Any value other than -2 ends the wait loop in waitForResponse, which then returns
            // whatever response is stored, possibly null.
            future.errorCode = 1;
            future.lock.notify();
        }
    }
}
