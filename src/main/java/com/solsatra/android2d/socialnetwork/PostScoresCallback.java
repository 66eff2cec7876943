/*
 * Reacts to a finished score post by requesting the current player's score again, passing the
 * player's id and -1.
 */
package com.solsatra.android2d.socialnetwork;

import com.facebook.Request;
import com.facebook.Response;

final class PostScoresCallback implements Request.Callback
{
    @Override
    public final void onCompleted(final Response response) {
        new StringBuilder("Facebook: POST SCORES : ").append(response.toString());
        SocialNetwork_Facebook.requestScore(SocialNetwork_Facebook.currentPlayer.userId, -1);
    }
}
