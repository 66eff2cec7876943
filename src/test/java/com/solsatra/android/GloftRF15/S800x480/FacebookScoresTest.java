package com.solsatra.android.GloftRF15.S800x480;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.solsatra.android.wrapper.ActivitySetup;
import com.solsatra.android2d.socialnetwork.SocialManager;

import host.GameRunner;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Facebook login, scores and friends' pictures, against the stand-in Graph service (stubs/server/OnlineServer). */
@RunWith(GameRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FacebookScoresTest {
    @Before
    public void start() throws Exception {
        ActivitySetup.init(Robolectric.buildActivity(Activity.class).setup().get());
        // the screen of this test's configuration (the online server is for 800x480)
        DeviceInfo.reset();
        server.OnlineServer.start("Ann:1200,Bob:800");
        SocialManager.reset();
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    @Test
    public void loginReadsTheFriendsScoresPostsTheMatchScoreAndLoadsTheirPictures() throws Exception {
        SocialManager.init();
        until(() -> SocialManager.getScoreCount() == 2 && SocialManager.getScore(1).score == 800 && SocialManager.getLocalScore().id != null);
        assertEquals(1, SocialManager.getSocialStatus());
        assertEquals("Ann", SocialManager.getScore(0).name);
        assertEquals(1200, SocialManager.getScore(0).score);

        // the match result: the score goes to the game server and to Facebook, and is read back
        GameUtil.response = null;
        GameUtil.onlineScore = 2000;
        LoadThreadTest.run(0);
        until(() -> SocialManager.getLocalScore().score == 2000);

        LoadThreadTest.run(2);
        // the player (2000), Ann and Bob
        assertEquals(3, GameUtil.friendRanks.length);
        assertEquals(2000, GameUtil.friendRanks[0].score);
        assertEquals("Ann", GameUtil.friendRanks[1].name);
        assertTrue(GameUtil.friendPictures[1].isLoaded());
        assertTrue(GameUtil.friendPictures[2].isLoaded());
    }

    @Test
    public void aLoginThatCannotReachTheServiceStaysSignedOut() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("facebook.graph.url", "http://127.0.0.1:" + closed.getLocalPort() + "/graph");
        SocialManager.init();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, SocialManager.getSocialStatus());
        assertEquals("", SocialManager.getPassword());
    }
}
