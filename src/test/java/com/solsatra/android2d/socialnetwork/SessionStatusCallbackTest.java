package com.solsatra.android2d.socialnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;

import host.GameRunner;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class SessionStatusCallbackTest {
    @Test
    public void aCancelledLoginKeepsTheTokenAndAFailedOneClearsIt() throws Exception {
        server.OnlineServer.start("Ann:1200");
        SocialManager.reset();
        Session session = Session.openActiveSession(null, true, null);
        for (int i = 0; i < 300 && session.getAccessToken() == null; i++)
            Thread.sleep(10);
        SessionStatusCallback callback = new SessionStatusCallback();
        callback.call(session, SessionState.OPENING, null);
        assertFalse(SocialNetwork_Facebook.loginCanceled);
        callback.call(session, SessionState.CLOSED_LOGIN_FAILED, new FacebookOperationCanceledException());
        assertTrue(SocialNetwork_Facebook.loginCanceled);
        assertEquals("the session's token is kept", session.getAccessToken(), SocialManager.getPassword());
        callback.call(session, SessionState.CLOSED_LOGIN_FAILED, new IOException());
        assertEquals("", SocialManager.getPassword());
    }
}
