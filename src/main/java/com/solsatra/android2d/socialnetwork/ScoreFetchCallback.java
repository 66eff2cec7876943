/*
 * Reads a score from a Graph API response. It stores the score either in the current player's
 * record or in one friend's entry of the shared friend list, chosen by the index given at
 * construction.
 */
package com.solsatra.android2d.socialnetwork;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;

import org.json.JSONArray;

final class ScoreFetchCallback implements Request.Callback
{
    // -1 selects the current player, any other value a friend's index
    private int boardIndex;
    
    ScoreFetchCallback(final int boardIndex) {
        this.boardIndex = boardIndex;
    }
    
    @Override
    public final void onCompleted(final Response response) {
        final GraphObject graphObject = response.getGraphObject();
        if (graphObject != null) {
            final Object data = graphObject.cast(SocialNetwork_Facebook$SCORE.class).getData();
            if (data != null) {
                try {
                    // Only the first array element's "score" field is used. A non-array payload,
                    // an empty array or a missing field throws, and the catch below swallows it,
                    // so the stored score stays unchanged.
                    final int int1 = ((JSONArray)data).getJSONObject(0).getInt("score");
                    // -1 writes to the current player; any other value is passed to
                    // friendList.setScore as a friend index.
                    if (this.boardIndex == -1) {
                        SocialNetwork_Facebook.currentPlayer.score = int1;
                    }
                    else {
                        SocialNetwork_Facebook.friendList.setScore(this.boardIndex, int1);
                    }
                }
                catch (Exception ex) {
                }
            }
        }
    }
}
