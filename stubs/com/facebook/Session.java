package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook SDK 3.x Session (a sign-in service; the real SDK is not served here).
 * Opening asks the Graph service at the setting "facebook.graph.url" for an access token (no login
 * screen): the callback hears OPENING at once, then OPENED, or CLOSED_LOGIN_FAILED when the
 * service cannot be reached. Callbacks after the first run on the main thread.
 */
public class Session {
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static Session active;
    private final StatusCallback callback;
    private SessionState state;
    private String accessToken;

    private Session(StatusCallback callback) {
        this.callback = callback;
    }

    public static Session getActiveSession() {
        return active;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        final Session session = new Session(callback);
        active = session;
        session.change(SessionState.OPENING, null);
        new Thread() {
            @Override
            public void run() {
                SessionState next = SessionState.OPENED;
                Exception failure = null;
                try {
                    session.accessToken = Request.call(null, "oauth/access_token", null, HttpMethod.POST).getString("access_token");
                } catch (Exception e) {
                    next = SessionState.CLOSED_LOGIN_FAILED;
                    failure = e;
                }
                final SessionState state = next;
                final Exception exception = failure;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        session.change(state, exception);
                    }
                });
            }
        }.start();
        return session;
    }

    private void change(SessionState state, Exception exception) {
        this.state = state;
        android.util.Log.d("Facebook", "session " + state + (exception != null ? " " + exception : ""));
        if (callback != null)
            callback.call(this, state, exception);
    }

    public final boolean isOpened() {
        return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    /** Closes an open session (the callback hears CLOSED) and forgets its token. */
    public final void closeAndClearTokenInformation() {
        accessToken = null;
        if (state != SessionState.CLOSED && state != SessionState.CLOSED_LOGIN_FAILED)
            change(SessionState.CLOSED, null);
    }
}
