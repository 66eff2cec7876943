/*
 * Carries the result of a single ad request between threads: web-message handlers built here
 * record a response or an error code under the shared lock and notify, while a caller blocks in
 * waitForResponse until one of them is set.
 */
package com.google.android.gms.adrequest;

import android.support.v4.a.PlatformUtils;

public final class AdRequestFuture
{

    public final WebMessageHandler invalidRequestHandler = new InvalidRequestHandler(this);
    public final WebMessageHandler loadAdUrlHandler = new LoadAdUrlHandler(this);
    String adUnitId;
    final Object lock = new Object();
    int errorCode;
    AdResponseData response;

    public AdRequestFuture(String s)
    {
        // Starting at the -2 sentinel is what makes waitForResponse block until a handler reports.
        errorCode = -2;
        adUnitId = s;
    }

    public final int getErrorCode()
    {
        int i;
        synchronized(lock)
        {
            i = errorCode;
        }
        return i;
    }

    public final AdResponseData waitForResponse()
    {
        synchronized(lock)
        {
            // -2 means no error has been reported yet
            while(response == null && errorCode == -2)
            {
                try
                {
                    lock.wait();
                }
                catch(InterruptedException interruptedexception)
                {
                    // An interrupt ends the wait with null, after re-setting the thread's
                    // interrupt flag.
                    PlatformUtils.isLoggable(5);
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            return response;
        }
    }
}
