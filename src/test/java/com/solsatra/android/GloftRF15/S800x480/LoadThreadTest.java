package com.solsatra.android.GloftRF15.S800x480;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.solsatra.android.wrapper.ActivitySetup;
import com.solsatra.android.wrapper.SystemInfo;
import com.sun.net.httpserver.HttpServer;

import host.GameRunner;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The online requests LoadThread runs, against the stand-in server (stubs/server/OnlineServer). */
@RunWith(GameRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoadThreadTest {
    @Before
    public void start() throws Exception {
        ActivitySetup.init(Robolectric.buildActivity(Activity.class).setup().get());
        // the screen of this test's configuration (the online server is for 800x480)
        DeviceInfo.reset();
        server.OnlineServer.start("Ann:1200,Bob:800");
        GameUtil.onlineError = false;
    }

    static void run(int type) throws InterruptedException {
        GameUtil.startOnlineRequest(type);
        for (int i = 0; i < 500 && !GameUtil.onlineFinished; i++)
            Thread.sleep(10);
        assertTrue(GameUtil.onlineFinished);
        assertFalse(GameUtil.onlineLoading);
    }

    @Test
    public void theScoreIsSentAndTheBoardsComeBack() throws Exception {
        GameUtil.onlineScore = 1500;
        run(0);
        assertFalse(GameUtil.onlineError);
        ScoreEntry me = GameUtil.playerRank;
        assertTrue(me.score >= 1500);
        run(1);
        assertEquals(me.id, GameUtil.topRanks[me.rank - 1].id);
        for (int i = 1; i < GameUtil.topRanks.length; i++)
            assertTrue(GameUtil.topRanks[i - 1].score >= GameUtil.topRanks[i].score);
        run(2);
        assertEquals(me.id, findId(GameUtil.friendRanks, me.id));
        run(3);
        assertEquals(me.rank, GameUtil.playerRank.rank);
        run(5);
        assertEquals((me.rank - 1) / 10 + 1, GameUtil.division);
        assertEquals(me.id, findId(GameUtil.divisionRanks, me.id));
        assertFalse(GameUtil.loadDivision);
        run(6);
        assertEquals(me.score, GameUtil.profile.score);
        run(7);
        assertEquals("coins", GameUtil.rewardIds[0]);
        assertTrue(GameUtil.rewardAmounts[0] >= 15);
        assertFalse(GameUtil.onlineError);
    }

    static String findId(ScoreEntry[] rows, String id) {
        for (ScoreEntry row : rows)
            if (row.id.equals(id))
                return id;
        return null;
    }

    @Test
    public void aServerThatIsDownOrAnswersBadlyLeavesTheStateAndFlagsTheError() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("server.url", "http://127.0.0.1:" + closed.getLocalPort() + "/game/");
        GameUtil.playerRank = null;
        run(3);
        assertTrue(GameUtil.onlineError);
        assertNull(GameUtil.playerRank);

        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 6);
            exchange.getResponseBody().write("<html>".getBytes());
            exchange.close();
        });
        bad.start();
        System.setProperty("server.url", "http://127.0.0.1:" + bad.getAddress().getPort() + "/game/");
        GameUtil.onlineError = false;
        run(3);
        bad.stop(0);
        assertTrue(GameUtil.onlineError);
        assertNull(GameUtil.playerRank);
    }

    @Test
    public void anAnswerWithASessionButNoRanksFlagsTheError() throws Exception {
        HttpServer partial = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        partial.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 15);
            exchange.getResponseBody().write("{\"session\":\"s\"}".getBytes());
            exchange.close();
        });
        partial.start();
        System.setProperty("server.url", "http://127.0.0.1:" + partial.getAddress().getPort() + "/game/");
        run(1);
        partial.stop(0);
        assertTrue(GameUtil.onlineError);
    }

    @Test
    public void offlineNoRequestIsMade() throws Exception {
        shadowOf((ConnectivityManager) SystemInfo.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GameUtil.playerRank = null;
        run(3);
        assertNull(GameUtil.playerRank);
        assertFalse(GameUtil.onlineError);
    }
}
