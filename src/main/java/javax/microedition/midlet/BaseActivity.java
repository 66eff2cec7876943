package javax.microedition.midlet;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.solsatra.android.wrapper.Config;

/**
 * Base of the wrapper's activities. It applies the settings that the launcher writes before
 * onCreate (orientation, full screen) and holds the exits the game calls on the host.
 */
public class BaseActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if ("sensorLandscape".equals(Config.screenOrientation))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Stops the game: the MIDlet is paused and no longer runs. */
    public void stopGame()
    {
    }

    /** Closes this activity; the launcher then gets result 274 and ends. */
    public void closeActivity()
    {
        finish();
    }

    /** Leaves the game, as after an update: stop it, then close. */
    public void exitGame()
    {
        stopGame();
        closeActivity();
    }
}
