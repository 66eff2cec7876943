package com.solsatra.android2d.socialnetwork;

import javax.microedition.b.ag;

/**
 * A profile whose picture is at the URL profileKey: a user of the social network and their score.
 */
public class SocialProfile {
    public String profileKey;
    public String userId;
    public String name;
    public int score;

    /** The profile's picture, or null when it cannot be loaded. */
    public ag openConnection() {
        return SocialManager.loadImage(profileKey);
    }
}
