package com.solsatra.android.GloftRF15;

import android.util.Base64;

/**
 * Encodes an id's bytes as text that is safe in a URL: Base64 with '-' and '_', no padding.
 */
public class HashUtil {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
