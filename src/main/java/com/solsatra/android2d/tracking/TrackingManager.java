package com.solsatra.android2d.tracking;

import android.util.Log;

import java.util.Arrays;

/**
 * The game's event tracking: each event is written to the log under the tag "Tracking", as its
 * id and its parameters.
 */
public class TrackingManager
{
    private static final TrackingManager instance = new TrackingManager();

    public static Object getInstance()
    {
        return instance;
    }

    public static void trackEvent(int eventId, String[] params)
    {
        Log.i("Tracking", eventId + " " + Arrays.toString(params));
    }

    public static void trackEventObjects(int eventId, Object[] params)
    {
        Log.i("Tracking", eventId + " " + Arrays.toString(params));
    }
}
