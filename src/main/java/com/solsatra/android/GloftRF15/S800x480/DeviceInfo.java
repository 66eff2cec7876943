package com.solsatra.android.GloftRF15.S800x480;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.solsatra.android.GloftRF15.AppContext;
import com.solsatra.android.GloftRF15.Start;

/**
 * The device's identifiers and screen size, as the anonymous device id is built from them.
 */
public final class DeviceInfo {
    /** Screen size as "WIDTHxHEIGHT", the longer side first. */
    public static String resolution;

    static {
        reset();
    }

    /** Reads the screen size again (before a fresh login: the online server is for 800x480). */
    public static void reset() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        resolution = Math.max(metrics.widthPixels, metrics.heightPixels) + "x" + Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /** Whether the device has a network connection. */
    public static boolean isOnline() {
        android.net.NetworkInfo network = ((android.net.ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The kind of anonymous id this build makes: 2, one generated per install and stored.
     */
    public static int getHdidfvUpdate() {
        return 2;
    }

    /** The device's android_id, read through the wrapper activity when it runs; "" when none. */
    public static String getHdidfv(Start activity) {
        Context context = activity != null ? activity : AppContext.getContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSerial() {
        return Build.UNKNOWN.equals(Build.SERIAL) ? "" : Build.SERIAL;
    }

    /** "" when the phone state may not be read. */
    public static String getImei() {
        try {
            String imei = ((TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getMacAddress() {
        WifiManager wifi = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mac = wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }
}
