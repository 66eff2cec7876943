package com.solsatra.android.GloftRF15.S800x480;

/**
 * Build settings of the game.
 */
public final class GameSettings {
    /** The social network (scores, friends' pictures) is part of this build. */
    public static boolean socialNetworkEnabled = true;
}
