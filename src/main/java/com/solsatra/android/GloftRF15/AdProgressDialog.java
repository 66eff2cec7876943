package com.solsatra.android.GloftRF15;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The progress dialog of a download: a bar in percent under the app name. When it is cancelable,
 * the user may close it, which stops the download.
 */
public class AdProgressDialog extends ProgressDialog
{
    private final String downloading;

    public AdProgressDialog(Activity activity, boolean cancelable)
    {
        super(activity);
        this.downloading = activity.getString(R.string.string_downloading);
        setTitle(activity.getString(R.string.MIDlet_Name));
        setMessage(this.downloading);
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    /** Shows the percent done and the kilobytes received so far. */
    public void updateProgress(int percent, int kilobytes)
    {
        setProgress(percent);
        setMessage(this.downloading + " " + kilobytes + " KB");
    }
}
