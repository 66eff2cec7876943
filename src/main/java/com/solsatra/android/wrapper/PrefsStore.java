package com.solsatra.android.wrapper;

import android.content.Context;

/**
 * Strings the wrapper keeps across starts, in the private "PrefsStore" preferences of its context.
 */
public class PrefsStore
{
    private static Context context;

    public static Context getContext()
    {
        return context;
    }

    public static void setContext(Context value)
    {
        context = value;
    }

    /** Null when the key was never stored. */
    public static String getString(String key)
    {
        return context.getSharedPreferences("PrefsStore", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(String key, String value)
    {
        context.getSharedPreferences("PrefsStore", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
