package com.solsatra.android.GloftRF15;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.solsatra.android.wrapper.SystemInfo;

/**
 * The wrapper's shared helpers: the context of the running activity, the log and the wrapper's
 * preferences (demo attempts, unlock and language).
 */
public class AppContext {
    public static Context getContext() {
        return SystemInfo.getContext();
    }

    public static boolean debugEnabled;
    /** Store packages that have their own demo text, and the ids of those texts. */
    public static String[] demoPackages = {};
    public static int[] demoPackageNameIds = {};

    public static void log(String text) {
        Log.d("SMSWrapper", text);
    }

    public static void log(Throwable t) {
        Log.w("SMSWrapper", t);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("SMS_WRAPPER", Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(getContext());
    }

    /** The stored text of key, or def as text. */
    public static String getPref(String key, int def) {
        return prefs().getString(key, String.valueOf(def));
    }

    public static int parsePrefInt(String value) {
        return Integer.parseInt(value.trim());
    }

    /** Milliseconds of a demo time given in seconds. */
    public static long durationFor(int seconds) {
        return seconds * 1000L;
    }

    public static void putPref(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static String getPrefString(String key) {
        return prefs().getString(key, null);
    }

    public static void removePref(String key) {
        prefs().edit().remove(key).commit();
    }

    public static boolean hasPref(String key) {
        return prefs().contains(key);
    }

    public static void putBooleanPref(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public static void setPrefFlag(String key) {
        putBooleanPref(key, true);
    }

    public static int getIntPref(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putIntPref(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    /** The promotion's state, kept by the wrapper across starts. */
    public static void loadPromoSettings() {
        Start.instance.isPromoState = prefs().getBoolean("PREFERENCES_PROMO_STATE", false);
    }

    public static void debugToast(Context context, String text) {
        if (debugEnabled)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String[] toStringArray(Object[] values) {
        String[] texts = new String[values.length];
        for (int i = 0; i < values.length; i++)
            texts[i] = String.valueOf(values[i]);
        return texts;
    }
}
