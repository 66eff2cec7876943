/*
 * Holds the update state that the background tasks share and starts those tasks. checkForUpdate
 * reloads the saved launch count and, at most every 20 seconds, runs an UpdateCheckTask that fills
 * updateState and updateUrl. offerUpdate then starts a DownloadTask for a URL not yet offered, and
 * DownloadCallback.onCancel clears dialogOpen when its dialog closes.
 */
package com.solsatra.android.GloftRF15;

import com.solsatra.android.wrapper.SystemInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class UpdateChecker
{
    public static int launchCount;
    /**
     * Starts at -6, which fails the > 0 test in offerUpdate, so nothing is offered until a check
     * stores 1 or 2.
     */
    public static int updateState = -6;
    public static String updateUrl = "";
    public static boolean dialogOpen = false;
    public static boolean retryUsed = false;
    private static long lastCheckTime = 0L;
    private static String offeredUrl = "";

    public static boolean isDialogOpen()
    {
        return dialogOpen;
    }

    static String readStream(InputStream stream)
            throws IOException
    {
        String result = "";
        if (stream != null)
        {
            StringBuilder builder = new StringBuilder();
            String line = null;
            try
            {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                while ((line = reader.readLine()) != null)
                    builder.append(line);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                stream.close();
            }
            // Lines are joined with no separator, so "a\nb" reads as "ab"; after a read error the
            // text read so far is still returned.
            result = builder.toString();
        }
        return result;
    }

    public static void downloadInBackground(String url)
    {
        Thread thread = new Thread(new DownloadTask(url));
        thread.start();
    }

    public static void setLanguage(String language)
    {
        // "CN" in any letter case maps to "ZH"; every other code passes through unchanged.
        if (language.equalsIgnoreCase("CN"))
            AdController.locale = "ZH";
        else
            AdController.locale = language;
    }

    /**
     * Offers the update that the last check found, once per process: its download starts with the
     * progress dialog. The game calls it each frame.
     */
    public static void offerUpdate()
    {
        if (updateState > 0 && !dialogOpen && !updateUrl.equals(offeredUrl))
        {
            dialogOpen = true;
            offeredUrl = updateUrl;
            downloadInBackground(updateUrl);
        }
    }

    public static void checkForUpdate(String url)
    {
        // The launch count is reloaded before the time test, so even a throttled call refreshes
        // it.
        launchCount = SystemInfo.getPreferenceInt("PREFERENCE_KEY_GAME_LAUNCHES", 0, "AUTOUPDATE");
        // At most one check every 20 seconds
        if (System.currentTimeMillis() - lastCheckTime < 20000L)
            return;
        // The time is stored before the thread starts, so a second call within 20 seconds returns
        // even while the first check is still running.
        lastCheckTime = System.currentTimeMillis();
        new Thread(new UpdateCheckTask(url)).start();
    }
}
