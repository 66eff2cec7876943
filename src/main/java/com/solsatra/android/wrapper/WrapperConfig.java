package com.solsatra.android.wrapper;

import android.content.pm.ActivityInfo;

/**
 * Settings of the wrapper's own screens.
 */
public class WrapperConfig
{
    /** The orientation the wrapper's screens are shown in. */
    public static int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
}
