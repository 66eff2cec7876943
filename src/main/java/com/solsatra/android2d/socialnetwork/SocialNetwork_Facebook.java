package com.solsatra.android2d.socialnetwork;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.solsatra.android.wrapper.SystemInfo;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The game's Facebook side: login, the player's and the friends' profiles (name, picture) and
 * their scores, read and posted through the Graph API. A score posted while signed out is posted
 * once the session opens.
 */
public final class SocialNetwork_Facebook
{
    /** The friends, in the order the Graph lists them; an index is a friend's board index. */
    static final class FriendList extends Vector<SocialProfile>
    {
        void setScore(int index, int score)
        {
            elementAt(index).score = score;
        }
    }

    static boolean loginCanceled;
    static SocialProfile currentPlayer = new SocialProfile();
    static final FriendList friendList = new FriendList();
    private static int pendingScore = -1;

    static void login()
    {
        if (!isLoggedIn())
            Session.openActiveSession(SystemInfo.getActivity(), true, new SessionStatusCallback());
    }

    static boolean isLoggedIn()
    {
        return Session.getActiveSession() != null && Session.getActiveSession().isOpened();
    }

    static void logout()
    {
        if (Session.getActiveSession() != null)
            Session.getActiveSession().closeAndClearTokenInformation();
        currentPlayer = new SocialProfile();
        friendList.removeAllElements();
    }

    /** Reads the player's and the friends' profiles, then their scores. */
    static void onSessionOpened()
    {
        request("me", "id,name,picture", new Request.Callback()
        {
            public void onCompleted(Response response)
            {
                if (response.getGraphObject() == null)
                    return;
                currentPlayer = profile(response.getGraphObject().getInnerJSONObject());
                requestScore(currentPlayer.userId, -1);
                if (pendingScore >= 0)
                    post("me/scores", pendingScore, new PostScoresRetryCallback());
                pendingScore = -1;
            }
        });
        request("me/friends", "id,name,picture", new Request.Callback()
        {
            public void onCompleted(Response response)
            {
                if (response.getGraphObject() == null)
                    return;
                JSONArray data = response.getGraphObject().getInnerJSONObject().optJSONArray("data");
                friendList.removeAllElements();
                for (int i = 0; data != null && i < data.length(); i++)
                    friendList.addElement(profile(data.optJSONObject(i)));
                for (int i = 0; i < friendList.size(); i++)
                    requestScore(friendList.elementAt(i).userId, i);
            }
        });
    }

    static void postScore(int score)
    {
        if (isLoggedIn())
            post("me/scores", score, new PostScoresCallback());
        else
            pendingScore = score;
    }

    /** Reads a user's score into the player (index -1) or the friend at the index. */
    static void requestScore(String userId, int index)
    {
        request(userId + "/scores", "score", new ScoreFetchCallback(index));
    }

    static void postMessage(String message, String link, String caption, String imageUrl, String description)
    {
        Bundle params = new Bundle();
        params.putString("message", message);
        params.putString("link", link);
        params.putString("caption", caption);
        params.putString("picture", imageUrl);
        params.putString("description", description);
        new Request(Session.getActiveSession(), "me/feed", params, HttpMethod.POST, null).executeAsync();
    }

    private static void post(String path, int score, Request.Callback callback)
    {
        Bundle params = new Bundle();
        params.putInt("score", score);
        new Request(Session.getActiveSession(), path, params, HttpMethod.POST, callback).executeAsync();
    }

    private static void request(String path, String fields, Request.Callback callback)
    {
        Bundle params = new Bundle();
        params.putString("fields", fields);
        new Request(Session.getActiveSession(), path, params, HttpMethod.GET, callback).executeAsync();
    }

    private static SocialProfile profile(JSONObject user)
    {
        SocialProfile profile = new SocialProfile();
        profile.userId = user.optString("id");
        profile.name = user.optString("name");
        JSONObject picture = user.optJSONObject("picture");
        if (picture != null && picture.optJSONObject("data") != null)
            profile.profileKey = picture.optJSONObject("data").optString("url", null);
        return profile;
    }
}
