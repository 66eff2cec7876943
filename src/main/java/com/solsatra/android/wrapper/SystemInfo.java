package com.solsatra.android.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * What the wrapper knows of the device and the running activity: its context, input and sound
 * modes, preferences and language.
 */
public class SystemInfo
{
    public static int inputMode;
    public static int keyLayout;
    public static int touchMode;
    public static int soundMode;
    public static int vibrationMode;
    public static int sessionState;
    public static boolean hasSmsPermission;
    public static boolean hasPhonePermission;
    /** Screen size of the running activity, as "WIDTHxHEIGHT". */
    public static String resolution = "";

    private static Activity activity;

    static void setActivity(Activity running)
    {
        activity = running;
        android.util.DisplayMetrics metrics = running.getResources().getDisplayMetrics();
        resolution = Math.max(metrics.widthPixels, metrics.heightPixels) + "x" + Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * True when the game already runs in this process, so a new launch only brings it back
     * instead of starting it again.
     */
    public static boolean shouldSkipStartup(Activity launcher, String reason)
    {
        return javax.microedition.midlet.MIDlet.hostActivity != null && !javax.microedition.midlet.MIDlet.hostActivity.isFinishing();
    }

    public static Context getContext()
    {
        return activity;
    }

    public static Activity getActivity()
    {
        return activity;
    }

    private static SharedPreferences prefs(String prefsName)
    {
        return activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String getStringSetting(String key, String defaultValue, String prefsName)
    {
        return prefs(prefsName).getString(key, defaultValue);
    }

    public static int getPreferenceInt(String key, int defaultValue, String prefsName)
    {
        return prefs(prefsName).getInt(key, defaultValue);
    }

    public static void setPreference(String key, Object value, String prefsName)
    {
        SharedPreferences.Editor editor = prefs(prefsName).edit();
        if (value instanceof Integer)
            editor.putInt(key, (Integer)value);
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean)value);
        else
            editor.putString(key, String.valueOf(value));
        editor.commit();
    }

    /** The system locale as language_COUNTRY, e.g. "pt_BR". */
    public static String getSystemLocale()
    {
        return Locale.getDefault().toString();
    }

    /** The system language, e.g. "pt". */
    public static String getSystemLanguage()
    {
        return Locale.getDefault().getLanguage();
    }

    /** Stores the game's language for the wrapper (read back under "save_game_language"). */
    public static void applyWrapperLanguage(String lang)
    {
        setPreference("save_game_language", lang, activity.getPackageName());
    }

    private static volatile boolean permissionAnswered;

    /**
     * Asks for a permission and waits for the answer; call it off the UI thread. hasSmsPermission
     * or hasPhonePermission then tells the result.
     */
    public static void requestPermission(String permission, Activity from)
    {
        if (android.os.Build.VERSION.SDK_INT > 22 && from.checkSelfPermission(permission) != android.content.pm.PackageManager.PERMISSION_GRANTED)
        {
            permissionAnswered = false;
            from.requestPermissions(new String[] { permission }, 1);
            while (!permissionAnswered && !from.isFinishing())
            {
                try
                {
                    Thread.sleep(100);
                }
                catch (InterruptedException e)
                {
                    break;
                }
            }
        }
        boolean granted = android.os.Build.VERSION.SDK_INT <= 22 || from.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
        if (permission.equals(android.Manifest.permission.SEND_SMS))
            hasSmsPermission = granted;
        else if (permission.equals(android.Manifest.permission.READ_PHONE_STATE))
            hasPhonePermission = granted;
    }

    public static void checkPermission(String permission)
    {
        requestPermission(permission, activity);
    }

    /** The user answered a permission request of a wrapper activity. */
    public static void onPermissionResult(String[] permissions, int[] grantResults)
    {
        permissionAnswered = true;
    }

    /** The view group of the running activity that ads are laid over. */
    public static android.view.ViewGroup getAdContainer()
    {
        return activity == null ? null : (android.view.ViewGroup)activity.findViewById(android.R.id.content);
    }

    /** The device's android_id as the ad server's device id; "" when none. */
    public static String getHdidfv(Context context)
    {
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getAndroidId()
    {
        return getHdidfv(activity);
    }

    public static String getDeviceId()
    {
        return android.support.v4.a.PlatformUtils.getDeviceId();
    }

    /**
     * The advertising id of Play services' advertising id service (PlatformUtils.getAdIdentifier,
     * off the main thread, as the ad requests are made); "" when the service does not answer.
     */
    public static String getGoogleAdId()
    {
        com.google.android.gms.a.a.a_2 info = getAdInfo();
        return info == null ? "" : info.getId();
    }

    /** The user's limit-ad-tracking choice; opted out when the service does not answer. */
    public static boolean isGoogleAdOptOut()
    {
        com.google.android.gms.a.a.a_2 info = getAdInfo();
        return info == null || info.isLimitAdTrackingEnabled();
    }

    private static com.google.android.gms.a.a.a_2 getAdInfo()
    {
        try
        {
            return android.support.v4.a.PlatformUtils.getAdIdentifier(activity);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static boolean isTelephonyAvailable()
    {
        return ((android.telephony.TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() != android.telephony.TelephonyManager.PHONE_TYPE_NONE;
    }

    /** The type of the active network (1 is Wi-Fi), -1 with none. */
    public static int getNetworkType()
    {
        android.net.NetworkInfo info = ((android.net.ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /** 0 when a location is known; the app asks for no location permission, so it is 1 (none). */
    public static int getLocationStatus()
    {
        return 1;
    }

    public static double getLatitude()
    {
        return 0;
    }

    public static double getLongitude()
    {
        return 0;
    }

    public static float getLocationAccuracy()
    {
        return 0;
    }
}
