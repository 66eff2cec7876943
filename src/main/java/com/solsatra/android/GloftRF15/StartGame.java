/*
 * Launcher activity that fills the static Config, SystemInfo and MIDlet settings and then starts
 * the base activity; every setting is written before super.onCreate, so the base class finds them
 * in place. Unless SystemInfo.shouldSkipStartup answers true, onCreate also marks newer devices,
 * calls ActivitySetup.init and switches the web view off. Because MIDlet.bhu is set true,
 * DeviceCheck runs from onResume, onDestroy ends the process and onActivityResult finishes the
 * activity.
 */
package com.solsatra.android.GloftRF15;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.solsatra.android.wrapper.ActivitySetup;
import com.solsatra.android.wrapper.Config;
import com.solsatra.android.GloftRF15.DeviceCheck;
import com.solsatra.android.wrapper.SystemInfo;
import com.solsatra.android2d.igp.IGP;

import javax.microedition.midlet.BaseActivity;
import javax.microedition.midlet.MIDlet;

public class StartGame extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        MIDlet.launcherActivity = this;
        Config.screenOrientation = "sensorLandscape";

        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int widthScreen = display.getWidth();
        int heightScreen = display.getHeight();

        javax.microedition.lcdui.Canvas.setScale(1.0F, 1.0F);
        // Both sides of each compareTo are literals, so singleAxisAutoAlign is always false and
        // multipleAxisAutoAlign always true.
        Config.singleAxisAutoAlign = "Multiple_axis_auto_align".compareTo("Single_axis_auto_align") == 0;
        Config.multipleAxisAutoAlign = "Multiple_axis_auto_align".compareTo("Multiple_axis_auto_align") == 0;

        javax.microedition.lcdui.Canvas.aS(false);
        javax.microedition.lcdui.Canvas.aU(false);
        javax.microedition.lcdui.Canvas.setBackKeyCode(-7);
        javax.microedition.lcdui.Canvas.setMenuKeyCode(-8);

        MIDlet.bhf = false;
        MIDlet.bhC = false;
        MIDlet.bhh = false;
        MIDlet.bhi = false;
        MIDlet.bhl = false;
        MIDlet.bhB = true;

        MIDlet.bhj = false;
        MIDlet.bhk = false;
        MIDlet.bhs = false;
        MIDlet.bhT = 5;
        Config.useVibration = false;
        Config.debugEnabled = false;
        Config.useMultitouch = false;
        Config.useVirtualKeypad = false;

        Config.soundEnabled = true;

        Config.useHardwareKeys = false;

        SystemInfo.inputMode = 0;
        SystemInfo.keyLayout = 0;
        SystemInfo.touchMode = 1;
        SystemInfo.soundMode = 0;
        SystemInfo.vibrationMode = 0;

        MIDlet.bht = false;
        MIDlet.bhp = false;
        MIDlet.bhq = true;
        // bhu decides where the device check runs (onResume, not onCreate), and makes onDestroy
        // exit the process and onActivityResult finish the activity.
        MIDlet.bhu = true;
        MIDlet.bhv = false;
        MIDlet.bhw = true;
        Config.operatorCode = "BFLL";
        Config.useBilling = false;
        Config.useSmsBilling = false;
        Config.gameCode = "RF15";
        Config.defaultOperatorCode = "BFLL";
        Config.backupOperatorCode = "BFLL";
        // With deferUpdates true, UpdateCheckTask holds back an optional update until five
        // launches are counted; a mandatory one still gets updateState 2 at once.
        Config.deferUpdates = true;
        Config.useTestServer = false;
        Config.sdkVersion = "14.0";

        Config.igpEnabled = true;

        MIDlet.bhx = false;
        MIDlet.bhy = false;
        MIDlet.bhm = true;
        Config.operatorCode = Config.operatorCode;

        MIDlet.VERSION = "10300";
        MIDlet.bho = "1.0.3";

        Config.scaleMode = 2;

        Config.useTracking = false;
        Config.useAnalytics = false;
        Config.usePushNotifications = false;
        Config.useCloudSave = false;

        Config.extrasEnabled = true;

        Config.splashDelay = 0;

        MIDlet.bhR = false;

        // Both branches call super.onCreate; only when startup is not skipped do the SDK test,
        // ActivitySetup.init, the bhD flag and the web view settings follow.
        if (SystemInfo.shouldSkipStartup(this, ""))
        {
            super.onCreate(savedInstanceState);
        }
        else
        {
            super.onCreate(savedInstanceState);

            // API level 19 or higher sets kitKatOrNewer; lower levels leave the flag as it was.
            if (Build.VERSION.SDK_INT >= 19) {
                Config.kitKatOrNewer = true;
            }

            ActivitySetup.init(this);

            MIDlet.bhD = true;
            // MIDlet.bhu is set true above, so this block runs only if that value changes. Otherwise
            // the device check runs in onResume instead.
            if (!MIDlet.bhu)
            {
                DeviceCheck.screenWidth = 800;
                DeviceCheck.screenHeight = 480;
                DeviceCheck.gameName = "GloftRF15";

                DeviceCheck.checkEnabled = true;

                new DeviceCheck(this, 0.01F, "".split(","), "".split(","), "com.solsatra.android.GloftRF15");

                DeviceCheck.check(getPackageManager(), ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
                // The activity closes itself after the check, so the isFinishing test in onResume
                // keeps the check from running a second time.
                finish();
            }

            Config.useWebView = false;
            Config.webViewUrl = "";
            Config.webViewParams = "";
            Config.webViewEnabled = false;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // When IGP is not active, onResume holds the main thread for one second before the check;
        // an interrupted sleep is ignored.
        if (!IGP.isActive) {
            try {
                Thread.sleep(1000L);
            }
            catch (Exception e)
            {
            }
        }
        // isFinishing keeps the check off an activity already closed by finish, as happens after
        // onActivityResult.
        if (MIDlet.bhu && !isFinishing())
        {
            DeviceCheck.screenWidth = 800;
            DeviceCheck.screenHeight = 480;
            DeviceCheck.gameName = "GloftRF15";

            DeviceCheck.checkEnabled = true;

            new DeviceCheck(this, 0.01F, "".split(","), "".split(","), "com.solsatra.android.GloftRF15");

            DeviceCheck.check(getPackageManager(), ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        }
    }

    @Override
    protected void onDestroy()
    {
        // System.exit does not return, so with bhu true super.onDestroy is never reached and the
        // whole process ends here.
        if (MIDlet.bhu)
        {
            setResult(274);
            finishActivity(274);
            System.exit(0);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (MIDlet.bhu)
        {
            // Only request 274 also sets result 274 and finishes that child; with bhu true this
            // activity finishes whatever the request.
            if (requestCode == 274) {
                setResult(274);
                finishActivity(274);
            }
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
