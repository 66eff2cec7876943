package com.solsatra.android2d.socialnetwork;

import javax.microedition.b.ag;

/**
 * A profile whose picture is at the URL profileKey.
 */
public class SocialProfile {
    public String profileKey;

    /** The profile's picture, or null when it cannot be loaded. */
    public ag openConnection() {
        return SocialManager.loadImage(profileKey);
    }
}
