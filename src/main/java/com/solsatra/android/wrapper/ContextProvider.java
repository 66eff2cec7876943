package com.solsatra.android.wrapper;

import android.content.Context;

/**
 * The context the ad caches read their files and assets through: the running wrapper activity.
 */
public class ContextProvider
{
    public static Context getContext()
    {
        return SystemInfo.getContext();
    }
}
