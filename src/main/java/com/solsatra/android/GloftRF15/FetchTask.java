package com.solsatra.android.GloftRF15;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the file that the controller's url names into DownloadConfig.downloadDirectory on
 * external storage, showing its progress in the controller's dialog. A finished download calls
 * callback.proceed(). A download the user stops by closing the progress dialog calls
 * callback.onCancel(); a failed one shows an error dialog, whose closing calls it.
 */
final class FetchTask
        implements Runnable
{
    final AdController adController;
    final DownloadCallback callback;

    FetchTask(AdController adController, DownloadCallback callback)
    {
        this.adController = adController;
        this.callback = callback;
    }

    public final void run()
    {
        // Set by any close of the progress dialog, also the one that ended an earlier download.
        AdController.dismissed = false;
        File target = null;
        try
        {
            HttpURLConnection connection = (HttpURLConnection)new URL(this.adController.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (AdController.userAgent != null)
                connection.setRequestProperty("User-Agent", AdController.userAgent);
            if (connection.getResponseCode() != 200)
            {
                fail(new ShowUpdateDialog(this));
                return;
            }
            File folder = new File(Environment.getExternalStorageDirectory(), DownloadConfig.downloadDirectory);
            if (!folder.isDirectory() && !folder.mkdirs())
            {
                fail(new ShowNoticeDialog(this));
                return;
            }
            String path = connection.getURL().getPath();
            target = new File(folder, path.substring(path.lastIndexOf('/') + 1));
            int total = connection.getContentLength();
            int done = 0;
            InputStream in = connection.getInputStream();
            FileOutputStream out;
            try
            {
                out = new FileOutputStream(target);
            }
            catch (IOException e)
            {
                in.close();
                throw e;
            }
            try
            {
                byte[] buffer = new byte[8192];
                int read;
                while (!AdController.dismissed && (read = in.read(buffer)) != -1)
                {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0)
                        AdController.activity.runOnUiThread(new ProgressUpdateTask(this, 100.0F * done / total, done / 1024));
                }
            }
            finally
            {
                out.close();
                in.close();
            }
            if (AdController.dismissed)
            {
                // The user closed the progress dialog: the partial file is dropped.
                target.delete();
                this.adController.finish(this.callback);
                this.callback.onCancel();
                return;
            }
            if (total > 0 && done < total)
                throw new IOException("connection lost after " + done + " of " + total + " bytes");
            DownloadConfig.downloadCompleted = false;
            AdController.activity.runOnUiThread(new DismissProgressTask(this));
            this.callback.proceed();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            if (target != null)
                target.delete();
            fail(new ShowTermsDialog(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            fail(new ShowErrorDialog(this));
        }
    }

    private void fail(Runnable errorDialog)
    {
        DownloadConfig.downloadFailed = true;
        DownloadConfig.downloadCompleted = false;
        AdController.activity.runOnUiThread(new DismissProgressTask(this));
        AdController.activity.runOnUiThread(errorDialog);
    }
}
