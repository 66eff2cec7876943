package com.solsatra.android2d.socialnetwork;

import com.solsatra.android.GloftRF15.S800x480.ScoreEntry;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.microedition.b.ag;

/**
 * The game's side of the social network: sign-in state, scores and pictures. No network session
 * is kept here (the Facebook part is not in this tree), so the status stays 0, signed out, and
 * what would be posted to the network has nowhere to go.
 */
public class SocialManager {
    private static int status;
    private static final SocialScore localScore = new SocialScore();
    private static SocialScore[] scores = new SocialScore[0];

    public static void init() {
    }

    public static void reset() {
        status = 0;
        scores = new SocialScore[0];
    }

    /** 0 while no player is signed in. */
    public static int getSocialStatus() {
        return status;
    }

    public static boolean isReady() {
        return status != 0;
    }

    public static boolean isEnabled() {
        return status != 0;
    }

    public static String getPassword() {
        return "";
    }

    public static SocialScore getLocalScore() {
        return localScore;
    }

    public static SocialScore getScore(int index) {
        return scores[index];
    }

    public static void loadLeaderboard(ScoreEntry[] topScores, ScoreEntry[] headToHead, String boardId, String userId) {
    }

    public static void logInt(int value) {
    }

    public static void logIntPair(int first, int second) {
    }

    public static void logPair(String first, String second) {
    }

    public static void sendMessage(String title, String message, String link, String caption, String imageUrl, String description, String actionName, String actionLink, String extraData) {
    }

    public static void flush() {
    }

    /** Fetches the picture at the URL; null when it cannot be fetched or decoded. */
    public static ag loadImage(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return null;
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; )
                    data.write(buffer, 0, n);
                byte[] bytes = data.toByteArray();
                return ag.d(bytes, 0, bytes.length);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
