package com.solsatra.android.wrapper;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Touches on the wrapper's screens: the screen stays full, so bars that a touch brought up are
 * hidden again.
 */
public class TouchHelper
{
    public static void handleTouch(Activity activity)
    {
        if (Build.VERSION.SDK_INT >= 19)
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
