/*
 * Runs one update query on the background thread that UpdateChecker.checkForUpdate starts. It
 * rewrites the lvl, igpcode and ver values in the given URL, sends a GET with 15-second timeouts
 * and reads the body and the X-Mandatory header. The outcome goes into UpdateChecker's static
 * fields: 0 for a body of "0", 1 or 2 with updateUrl for a body holding "http", and -1 for
 * anything else. A deferred optional update only raises the saved launch count. Any exception is
 * printed and ends the run.
 */
package com.solsatra.android.GloftRF15;

import android.os.Build;

import com.solsatra.android.wrapper.Config;
import com.solsatra.android.wrapper.SystemInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.microedition.midlet.MIDlet;

final class UpdateCheckTask
        implements Runnable
{
    private String url;

    UpdateCheckTask(String url)
    {
        this.url = url;
    }

    public final void run()
    {
        try
        {
            // Put the device SDK level, the IGP code and the game version into the query
            String[] levelParts = this.url.trim().split("&lvl=");
            // Only the text up to the next "&" is replaced: with "a?&lvl=7&x=1" and SDK 30,
            // "7&x=1" becomes "30&x=1"; a missing key or missing later "&" throws, and the catch
            // ends the run.
            levelParts[1] = "" + Build.VERSION.SDK_INT + levelParts[1].substring(levelParts[1].indexOf("&"), levelParts[1].length());
            String requestUrl = levelParts[0] + "&lvl=" + levelParts[1];
            String[] codeParts = requestUrl.split("igpcode=");
            // The same replacement is done for "igpcode=" and "ver=", using the values MIDlet.getAppProperty returns
            // for these keys.
            String igpCode = MIDlet.getAppProperty(MIDlet.hostActivity, "GAME-IGP-CODE");
            codeParts[1] = (igpCode + codeParts[1].substring(codeParts[1].indexOf("&"), codeParts[1].length()));
            requestUrl = codeParts[0] + "igpcode=" + codeParts[1];
            String[] versionParts = requestUrl.split("ver=");
            String version = MIDlet.getAppProperty(MIDlet.hostActivity, "MIDlet-Version");
            versionParts[1] = (version + versionParts[1].substring(versionParts[1].indexOf("&"), versionParts[1].length()));
            requestUrl = versionParts[0] + "ver=" + versionParts[1];
            HttpURLConnection connection = (HttpURLConnection)new URL(requestUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.connect();
            // If the status is not 200, response stays "" and falls to the last branch, which sets
            // updateState to -1.
            String response = "";
            String mandatory = "0";
            if (connection.getResponseCode() == 200)
            {
                response = UpdateChecker.readStream(connection.getInputStream());
                mandatory = connection.getHeaderField("X-Mandatory");
                if (mandatory == null)
                    mandatory = "0";
            }
            // readStream joins lines without separators, so a body of "0" followed by a newline
            // still matches.
            if (response.equals("0"))
            {
                UpdateChecker.updateState = 0;
                UpdateChecker.updateUrl = "";
            }
            else if (response.indexOf("http") >= 0)
            {
                // Offered now when deferral is off, five or more launches are counted, or the
                // header says "1"; with deferUpdates true and launchCount 3, an optional update
                // goes to the else branch.
                if ((!Config.deferUpdates) || (UpdateChecker.launchCount >= 5) || (mandatory.equalsIgnoreCase("1")))
                {
                    // The counter restarts at 0 and is saved, so the next optional update is
                    // deferred again.
                    UpdateChecker.launchCount = 0;
                    SystemInfo.setPreference("PREFERENCE_KEY_GAME_LAUNCHES", Integer.valueOf(UpdateChecker.launchCount), "AUTOUPDATE");
                    UpdateChecker.updateState = 1;
                    if (mandatory.equalsIgnoreCase("1"))
                        UpdateChecker.updateState = 2;
                    UpdateChecker.updateUrl = response.substring(response.indexOf("http"));
                }
                else
                {
                    // Optional update is postponed until five launches have been counted
                    if (!UpdateChecker.retryUsed)
                    {
                        // Once retryUsed is set, later deferred results skip this block, so
                        // launchCount rises by at most one until the flag is cleared; the count is
                        // saved either way.
                        UpdateChecker.retryUsed = true;
                        UpdateChecker.updateState = 0;
                        UpdateChecker.launchCount += 1;
                        UpdateChecker.updateUrl = "";
                    }
                    SystemInfo.setPreference("PREFERENCE_KEY_GAME_LAUNCHES", Integer.valueOf(UpdateChecker.launchCount), "AUTOUPDATE");
                }
            }
            else
            {
                UpdateChecker.updateState = -1;
                UpdateChecker.updateUrl = "";
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
