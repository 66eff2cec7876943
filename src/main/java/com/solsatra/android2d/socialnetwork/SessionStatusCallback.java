/*
 * Follows the login session's state changes. The demo is paused while a login is opening and
 * resumed once the session opens, fails, closes or refreshes its token. A canceled login only sets
 * the shared loginCanceled flag, while other login failures and closed sessions have their token
 * information cleared.
 */
package com.solsatra.android2d.socialnetwork;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.solsatra.android.GloftRF15.SmsUnlockModel;

final class SessionStatusCallback implements Session.StatusCallback
{
    @Override
    public final void call(final Session session, final SessionState sessionState, final Exception ex) {
        final StringBuilder sb = new StringBuilder("Facebook: login status ");
        sb.append(sessionState).append(" exception:").append(ex);
        switch (sessionState) {
            case OPENING: {
                // Reset at each new attempt so a cancel from an earlier login does not carry over
                // into this one.
                SocialNetwork_Facebook.loginCanceled = false;
                SmsUnlockModel.pauseDemo();
                break;
            }
            case OPENED: {
                SmsUnlockModel.resumeDemo();
                SocialNetwork_Facebook.onSessionOpened();
                break;
            }
            case CLOSED_LOGIN_FAILED: {
                // A user cancel keeps the token information and only raises the flag; any other
                // failure clears the session's tokens.
                if (ex instanceof FacebookOperationCanceledException) {
                    SocialNetwork_Facebook.loginCanceled = true;
                }
                else if (session != null) {
                    session.closeAndClearTokenInformation();
                }
                SmsUnlockModel.resumeDemo();
                break;
            }
            case CLOSED: {
                if (session != null) {
                    session.closeAndClearTokenInformation();
                }
                SmsUnlockModel.resumeDemo();
                break;
            }
            case OPENED_TOKEN_UPDATED: {
                SmsUnlockModel.resumeDemo();
                break;
            }
            // Other states change nothing, and the demo stays as it was.
            default: {
                break;
            }
        }
    }
}
