package com.solsatra.glads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.solsatra.android.GloftRF15.AdsManager;
import com.solsatra.android.GloftRF15.GloftRF15;
import com.solsatra.android.GloftRF15.SmsUnlockModel;
import com.solsatra.android.GloftRF15.Start;
import com.solsatra.android.GloftRF15.StartGame;
import com.solsatra.android.GloftRF15.S800x480.GLLib;
import com.solsatra.glads.mraid.MRAIDView;
import com.solsatra.glads.vast.VASTActivity;

import host.GameRunner;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The ad library as the wrapper starts it (Start → DemoUtils.initUserSession → AdsManager.initGLAds),
 * over the running game, against the ad server's stand-in.
 */
@RunWith(GameRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AdsTest
{
    GloftRF15 game;
    ActivityController<GloftRF15> host;
    ActivityController<? extends Activity> ad;

    @Before
    public void startWrapperAndGame() throws Exception
    {
        server.AdServer.start();
        SmsUnlockModel.isGLAdsAvailable = false;
        Robolectric.buildActivity(Start.class).setup();
        waitFor(new Callable<Boolean>() { public Boolean call() { return SmsUnlockModel.isGLAdsAvailable; } });
        Activity launcher = Robolectric.buildActivity(StartGame.class).setup().get();
        host = Robolectric.buildActivity(GloftRF15.class, shadowOf(launcher).getNextStartedActivityForResult().intent).setup();
        game = host.get();
        while (shadowOf(game).getNextStartedActivity() != null)
            ;
        AdManager.interstitialTimeout = 8;
        AdsManager.adsResult = -1;
        AdsManager.resetReward();
        ShadowLog.clear();
    }

    static void waitFor(Callable<Boolean> done) throws Exception
    {
        for (int i = 0; i < 500 && !done.call(); i++)
        {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** Asks for a fullscreen ad at the location; the ad activity it starts, if any, is built. */
    Activity show(String location, boolean isVideo) throws Exception
    {
        AdsManager.setBannerLocation(location);
        AdsManager.showBanner(isVideo);
        waitFor(new Callable<Boolean>() { public Boolean call() { return AdManager.displayState != 0
            || shadowOf(game).peekNextStartedActivity() != null || MRAIDFullScreen.interstitial != null; } });
        Intent next = shadowOf(game).getNextStartedActivity();
        if (next == null)
            return null;
        ad = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        return ad.get();
    }

    /** The ad activity goes as the system ends a finished one. */
    @After
    public void destroyAd() throws Exception
    {
        if (ad != null)
            ad.pause().stop().destroy();
        ad = null;
        waitFor(new Callable<Boolean>() { public Boolean call() { return !GLAdFullScreen.isSetUp; } });
        while (shadowOf(game).getNextStartedActivity() != null)
            ;
    }

    /** The page of the ad finishes loading (the host has no script engine). */
    static WebView loaded(WebView view)
    {
        shadowOf(view).getWebViewClient().onPageFinished(view, null);
        return view;
    }

    static boolean tracked(String text)
    {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracking"))
            if (item.msg.contains(text))
                return true;
        return false;
    }

    @Test
    public void initReportsAvailabilityAndFillsTheCacheFromTheOfflineList()
    {
        assertTrue(AdsManager.hasCachedAd());
        assertTrue(InterstitialCache.randomCachedHtml().contains("Offline ad fullscreen1"));
        assertTrue(server.AdServer.requests.contains("/ads?ad=banner&offline=1&timeoutvalue=1"));
    }

    @Test
    public void anEmptyOfflineListLeavesTheNextOneToFillTheCache() throws Exception
    {
        InterstitialCache.updateInterstitials(new JSONArray(), 0);
        assertFalse(InterstitialCache.hasCachedAds());
        InterstitialCache.updateInterstitials(new JSONArray("[{\"id\":\"fullscreen1\",\"URL\":\"" + server.AdServer.start() + "/asset/fullscreen/fullscreen1\"}]"), 0);
        assertTrue(InterstitialCache.hasCachedAds());
    }

    @Test
    public void htmlAdPausesTheGameAndClosesItself() throws Exception
    {
        Activity shown = show("html", false);
        WebView page = loaded(GLAdFullScreen.webView);
        assertEquals(1, AdManager.displayState);
        assertTrue(GLLib.suspended);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "exit:"));
        assertEquals(2, AdManager.displayState);
        assertFalse(GLLib.suspended);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.isFinishing());
        assertFalse(AdsManager.hasReward());
    }

    @Test
    public void rewardedAdReportsItsReward() throws Exception
    {
        show("reward", false);
        WebView page = loaded(GLAdFullScreen.webView);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "exit:checkreward:coins:delivered:1");
        assertTrue(AdsManager.hasReward());
        assertEquals(2, AdManager.displayState);
    }

    @Test
    public void mraidAdShowsTracksPausesWithTheGameAndClosesOnBack() throws Exception
    {
        assertEquals(null, show("mraid", false));
        waitFor(new Callable<Boolean>() { public Boolean call() { return MRAIDFullScreen.interstitial != null; } });
        MRAIDView view = MRAIDFullScreen.interstitial.getMraidView();
        WebView page = loaded((WebView)view.getChildAt(0));
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("window.mraid=") && !html.contains("src=\"mraid.js\""));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(1, AdManager.displayState);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mraid://trackData?creative_id=11&campaign_id=22&location_id=33");
        assertTrue(tracked("INT:22, INT:11"));
        // The ad over the game pauses and resumes with the game's activity.
        host.pause();
        assertTrue(shadowOf(page).wasOnPauseCalled() && !shadowOf(page).wasOnResumeCalled());
        host.resume();
        assertTrue(shadowOf(page).wasOnResumeCalled());
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(2, AdManager.displayState);
        assertEquals(5, AdsManager.adsResult);
        assertEquals(null, view.getParent());
    }

    @Test
    public void vastVideoPlaysWithItsTrackingAndRewardsWhenComplete() throws Exception
    {
        VASTActivity player = (VASTActivity)show("vast", true);
        VideoView video = (VideoView)((ViewGroup)((ViewGroup)player.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(1, AdManager.displayState);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/ads/media/video.mp4"));
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        // Back in the app the video is prepared again; its start (165063) is not reported twice.
        ShadowLog.clear();
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertFalse(tracked("INT:165063"));
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
        assertEquals(2, AdManager.displayState);
        assertTrue(AdsManager.hasReward());
        // The tracking requests go out on their own threads, in any order.
        waitFor(new Callable<Boolean>() { public Boolean call() { return server.AdServer.requests.contains("/ads/track/close")
            && server.AdServer.requests.contains("/ads/track/start") && server.AdServer.requests.contains("/ads/track/impression"); } });
    }

    @Test
    public void videoOfThePageShowsItsSkipTextWhichEndsIt() throws Exception
    {
        show("html", false);
        WebView page = loaded(GLAdFullScreen.webView);
        // The page's script: window.Android.playVideo(url, skipText, callback, ...).
        ((GLAdFullScreen$JSInterface)shadowOf(page).getJavascriptInterface("Android")).playVideo(server.AdServer.start() + "/media/video.mp4", "Skip", "onVideoEnd", "");
        TextView skip = (TextView)GLAdFullScreen.videoContainer.getChildAt(1);
        assertEquals("Skip", skip.getText().toString());
        assertTrue(skip.performClick());
        assertFalse(GLAdFullScreen.isVideoPlaying);
        assertEquals("javascript:onVideoEnd()", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void noFillErrorsAndTimeoutGiveTheirReasons() throws Exception
    {
        String[] locations = { "nofill", "error", "malformed", "html" };
        int[] reasons = { 4, 1, 1, 2 };
        // The page of the last one never finishes loading.
        AdManager.interstitialTimeout = 1;
        for (int i = 0; i < locations.length; i++)
        {
            AdsManager.adsResult = -1;
            AdsManager.setBannerLocation(locations[i]);
            AdsManager.showBanner(true);
            waitFor(new Callable<Boolean>() { public Boolean call() { return AdsManager.adsResult != -1; } });
            assertEquals(locations[i], reasons[i], AdsManager.adsResult);
            assertEquals(2, AdManager.displayState);
        }
    }

    @Test
    public void aRequestThatTimesOutIsReportedOnce() throws Exception
    {
        // a server that takes the request and never answers: the timer and the request expire together
        final java.net.ServerSocket silent = new java.net.ServerSocket(0);
        final java.util.List<Integer> reasons = new java.util.ArrayList<Integer>();
        AdManager.setTimeoutListener(new NotDisplayReasonCallback() {
            @Override public void onNotDisplayReason(int reason) { reasons.add(reason); } });
        String baseUrl = AdManager.baseUrl;
        AdManager.baseUrl = "http://localhost:" + silent.getLocalPort() + "/ads";
        AdManager.interstitialTimeout = 1;
        try
        {
            AdManager.showFullScreenAd("html", true);
            // the request and its timer run to their end
            Thread.sleep(200);
            for (Thread running : Thread.getAllStackTraces().keySet())
                for (StackTraceElement frame : running.getStackTrace())
                    if (frame.getClassName().startsWith("com.solsatra.glads.FullScreenAd"))
                    {
                        running.join();
                        break;
                    }
            assertEquals(reasons.toString(), 1, reasons.size());
        }
        finally
        {
            AdManager.baseUrl = baseUrl;
            AdManager.setTimeoutListener(new NotDisplayReasonCallback());
            silent.close();
        }
    }

    @Test
    public void offlineTheCachedAdShows() throws Exception
    {
        shadowOf((ConnectivityManager)game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        show("html", false);
        assertTrue(GLAdFullScreen.adHtml == null && GLAdFullScreen.webView != null);
        assertTrue(shadowOf(GLAdFullScreen.webView).getLastLoadDataWithBaseURL().data.contains("Offline ad fullscreen1"));
        GLAdFullScreen.activity.onBackPressed();
        assertEquals(2, AdManager.displayState);
    }

    @Test
    public void backClosesTheAdAndLinksOpenOutside() throws Exception
    {
        show("html", false);
        WebView page = loaded(GLAdFullScreen.webView);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=com.example.game");
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=com.example.game", store.getDataString());
        assertEquals(2, AdManager.displayState);
        assertEquals(5, AdsManager.adsResult);

        destroyAd();
        show("html", false);
        page = loaded(GLAdFullScreen.webView);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.AdServer.start() + "/redir/?from=ad&to=https%3A%2F%2Fwww.example.com%2F");
        waitFor(new Callable<Boolean>() { public Boolean call() { return shadowOf(game).peekNextStartedActivity() != null; } });
        assertEquals("https://www.example.com/", shadowOf(game).getNextStartedActivity().getDataString());
        waitFor(new Callable<Boolean>() { public Boolean call() { return AdManager.displayState == 2; } });
    }
}
