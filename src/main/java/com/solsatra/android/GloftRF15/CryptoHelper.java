package com.solsatra.android.GloftRF15;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One running MD5 digest: reset() starts it, update() adds text, digestHex() ends it as 32 hex
 * digits.
 */
public class CryptoHelper {
    private static MessageDigest digest;

    public static void reset() {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A null charset means UTF-8. */
    public static void update(String text, String charset) throws UnsupportedEncodingException {
        digest.update(text.getBytes(charset == null ? "UTF-8" : charset));
    }

    public static String digestHex() {
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest())
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        return hex.toString();
    }
}
