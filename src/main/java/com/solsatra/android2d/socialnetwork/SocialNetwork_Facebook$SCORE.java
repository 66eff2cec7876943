package com.solsatra.android2d.socialnetwork;

import com.facebook.model.GraphObject;

/**
 * The answer to a score query: "data" is the list of the user's scores.
 */
interface SocialNetwork_Facebook$SCORE extends GraphObject
{
    Object getData();
}
