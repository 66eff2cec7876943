package host;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.solsatra.android.GloftRF15.AdsManager;
import com.solsatra.android.GloftRF15.SmsUnlockModel;
import com.solsatra.android.GloftRF15.Start;

import org.robolectric.RuntimeEnvironment;

/**
 * An example caller of the ad library: it does the part of the game screen that would show an ad
 * (no screen of the first commit that the start reaches calls it). With the setting
 * ads.location=LOCATION, the wrapper activity Start starts first and starts the ad library as it
 * does (DemoUtils.initUserSession, AdsManager.initGLAds, the availability check); once the game's
 * host activity runs, AdsManager shows the fullscreen ad of that location, and when the ad is done
 * the example prints what the game would read: AdsManager.adsResult (the reason the ad did not
 * show or was cut short, -1 for none) and whether it rewarded.
 */
final class AdsExample
{
    static void start(HostSession host) throws Exception
    {
        final String location = System.getProperty("ads.location");
        if (location == null)
            return;
        host.start(new Intent(RuntimeEnvironment.getApplication(), Start.class), null, -1);
        for (int i = 0; i < 500 && !SmsUnlockModel.isGLAdsAvailable; i++)
        {
            Thread.sleep(20);
            host.pump();
        }
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable()
        {
            boolean asked;

            public void run()
            {
                // Once the game's host activity runs, the ad is asked for; when the ad library's
                // state (AdsManager's age field: 0 asking, 1 on screen, 2 done) is 2, the game reads
                // the result.
                if (!asked && javax.microedition.midlet.MIDlet.hostActivity != null)
                {
                    asked = true;
                    System.out.println("ads: showing the ad at " + location);
                    AdsManager.resetAge();
                    AdsManager.adsResult = -1;
                    AdsManager.resetReward();
                    AdsManager.setBannerLocation(location);
                    AdsManager.showBannerDefault();
                }
                else if (asked && AdsManager.getAgeValue() == 2)
                {
                    System.out.println("ads: the ad at " + location + " is done: result " + AdsManager.adsResult
                        + (AdsManager.hasReward() ? ", rewarded" : ", no reward"));
                    return;
                }
                main.postDelayed(this, 20);
            }
        });
    }

    /** "{ads}" in a step stands for the ad server stand-in's address (the setting glads.url). */
    static String url(String step)
    {
        return step.replace("{ads}", System.getProperty("glads.url", ""));
    }
}
