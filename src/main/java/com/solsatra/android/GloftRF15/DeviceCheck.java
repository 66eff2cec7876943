package com.solsatra.android.GloftRF15;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Display;
import android.widget.Toast;

/**
 * Checks that the device can run the game, then starts the game's host activity for result 274.
 * A device whose model is in the unsupported list is refused and the launcher closes.
 */
public class DeviceCheck
{
    public static int screenWidth;
    public static int screenHeight;
    public static String gameName;
    public static boolean checkEnabled;

    /** Request code of the game's host activity; the launcher ends when it returns. */
    static final int REQUEST_GAME = 274;

    private static Activity launcher;
    private static String[] unsupportedModels;

    public DeviceCheck(Activity activity, float minAspectDelta, String[] models, String[] firmwares, String gamePackage)
    {
        launcher = activity;
        unsupportedModels = models;
    }

    public static void check(PackageManager packageManager, Display display)
    {
        if (checkEnabled && isListed(unsupportedModels, Build.MODEL))
        {
            Toast.makeText(launcher, "This device is not supported.", Toast.LENGTH_LONG).show();
            launcher.finish();
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(launcher.getString(R.string.config_game_package), launcher.getString(R.string.config_game_activity)));
        launcher.startActivityForResult(intent, REQUEST_GAME);
    }

    private static boolean isListed(String[] list, String value)
    {
        for (String item : list)
        {
            if (item.length() > 0 && item.equalsIgnoreCase(value))
                return true;
        }
        return false;
    }
}
