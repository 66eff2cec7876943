package com.solsatra.android.wrapper;

import com.solsatra.android.GloftRF15.XxteaCipher;

import java.io.UnsupportedEncodingException;

/**
 * Encrypts the request data the ad library posts: XXTEA, written as upper-case hex digits, so the
 * text holds neither '&' nor '=' and passes whole as one form field.
 */
public class Hud
{
    private static final byte[] KEY = { 'G', 'L', 'A', 'd', 's', 'R', 'e', 'q', 'u', 'e', 's', 't', 'K', 'e', 'y', '1' };
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String encrypt(String text)
    {
        byte[] data;
        try
        {
            data = XxteaCipher.encrypt(text.getBytes("UTF-8"), KEY);
        }
        catch (UnsupportedEncodingException e)
        {
            return "";
        }
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data)
            hex.append(HEX[(b >> 4) & 15]).append(HEX[b & 15]);
        return hex.toString();
    }
}
