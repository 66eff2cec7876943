package com.solsatra.android.wrapper;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Prepares an activity of the wrapper: keeps its context for the wrapper and sets its window.
 */
public class ActivitySetup
{
    public static void init(Activity activity)
    {
        SystemInfo.setActivity(activity);
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
