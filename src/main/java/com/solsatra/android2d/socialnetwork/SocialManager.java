package com.solsatra.android2d.socialnetwork;

import com.solsatra.android.GloftRF15.S800x480.ScoreEntry;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.microedition.lcdui.Image;

/**
 * The game's side of the social network (Facebook, through SocialNetwork_Facebook): sign-in
 * state, the player's and the friends' scores, posts and pictures. Status 1 while signed in, 0
 * otherwise.
 */
public class SocialManager {
    private static final SocialScore localScore = new SocialScore();

    public static void init() {
        SocialNetwork_Facebook.login();
    }

    public static void reset() {
        SocialNetwork_Facebook.logout();
    }

    /** 0 while no player is signed in. */
    public static int getSocialStatus() {
        return SocialNetwork_Facebook.isLoggedIn() ? 1 : 0;
    }

    public static boolean isReady() {
        return getSocialStatus() != 0;
    }

    public static boolean isEnabled() {
        return getSocialStatus() != 0;
    }

    /** The session's access token, "" when signed out. */
    public static String getPassword() {
        com.facebook.Session session = com.facebook.Session.getActiveSession();
        return session == null || session.getAccessToken() == null ? "" : session.getAccessToken();
    }

    public static SocialScore getLocalScore() {
        return score(SocialNetwork_Facebook.currentPlayer, localScore);
    }

    /** The friend at the index. */
    public static SocialScore getScore(int index) {
        return score(SocialNetwork_Facebook.friendList.elementAt(index), new SocialScore());
    }

    public static int getScoreCount() {
        return SocialNetwork_Facebook.friendList.size();
    }

    public static void postScore(int score) {
        SocialNetwork_Facebook.postScore(score);
    }

    /** Reads the scores again; the friends known so far fill topScores meanwhile. */
    public static void loadLeaderboard(ScoreEntry[] topScores, ScoreEntry[] headToHead, String boardId, String userId) {
        SocialNetwork_Facebook.requestScore(SocialNetwork_Facebook.currentPlayer.userId, -1);
        for (int i = 0; i < getScoreCount(); i++) {
            SocialNetwork_Facebook.requestScore(SocialNetwork_Facebook.friendList.elementAt(i).userId, i);
            if (topScores != null && i < topScores.length) {
                SocialScore friend = getScore(i);
                topScores[i] = new ScoreEntry();
                topScores[i].id = friend.id;
                topScores[i].name = friend.name;
                topScores[i].pictureUrl = friend.pictureUrl;
                topScores[i].score = friend.score;
            }
        }
    }

    public static void logInt(int value) {
    }

    public static void logIntPair(int first, int second) {
    }

    public static void logPair(String first, String second) {
    }

    /** Posts to the player's feed. */
    public static void sendMessage(String title, String message, String link, String caption, String imageUrl, String description, String actionName, String actionLink, String extraData) {
        if (isReady())
            SocialNetwork_Facebook.postMessage(message, link, caption, imageUrl, description);
    }

    public static void flush() {
    }

    private static SocialScore score(SocialProfile profile, SocialScore score) {
        score.id = profile.userId;
        score.name = profile.name;
        score.displayName = profile.name;
        score.pictureUrl = profile.profileKey;
        score.platform = "facebook";
        score.score = profile.score;
        return score;
    }

    /** Fetches the picture at the URL; null when it cannot be fetched or decoded. */
    public static Image loadImage(String url) {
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
                return Image.createImage(bytes, 0, bytes.length);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
