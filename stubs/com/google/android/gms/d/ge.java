package com.google.android.gms.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: helpers of the ads code: id hash, device id, main-thread handler, dp to px.
 */
public final class ge {
    public static final Handler aYB = new Handler(Looper.getMainLooper());

    /** MD5 of the text as 32 upper-case hex digits. */
    public static String dt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format(Locale.US, "%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            return null;
        }
    }

    /** The test-device id of this device: the hash of its android_id, or of "emulator". */
    public static String O(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return dt(id == null ? "emulator" : id);
    }

    public static int g(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
