package com.solsatra.android.GloftRF15;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * Shows the warning of the running-app check (extra "warning_message") in the wrapper's
 * orientation (extra "orientation"). Its only button, OK, leaves the game (ExitOnDismissListener).
 */
public class ActivityMessage extends Activity
{
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String orientation = getIntent().getStringExtra("orientation");
        if ("sensorLandscape".equals(orientation))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else if ("portrait".equals(orientation))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.dialog = new AlertDialog.Builder(this).setTitle(R.string.MIDlet_Name).setMessage(getIntent().getStringExtra("warning_message")).setCancelable(false).setPositiveButton("OK", new ExitOnDismissListener(this)).show();
    }

    /** Closes the warning with the activity. ExitOnDismissListener calls it too. */
    @Override
    protected void onDestroy()
    {
        if (this.dialog != null && this.dialog.isShowing())
            this.dialog.dismiss();
        this.dialog = null;
        super.onDestroy();
    }
}
