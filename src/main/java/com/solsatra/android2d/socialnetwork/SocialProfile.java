package com.solsatra.android2d.socialnetwork;

import javax.microedition.lcdui.Image;

/**
 * A profile whose picture is at the URL profileKey: a user of the social network and their score.
 */
public class SocialProfile {
    public String profileKey;
    public String userId;
    public String name;
    public int score;

    /** The profile's picture, or null when it cannot be loaded. */
    public Image openConnection() {
        return SocialManager.loadImage(profileKey);
    }
}
