/*
 * Static download settings: a directory path plus started, completed and failed flags, which begin
 * false.
 */
package com.solsatra.android.GloftRF15;

public final class DownloadConfig
{
    public static String downloadDirectory = "/Android/data/com.solsatra.android/files/download/";
    public static boolean downloadStarted;
    public static boolean downloadCompleted;
    public static boolean downloadFailed;
}
