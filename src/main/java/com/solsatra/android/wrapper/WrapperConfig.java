package com.solsatra.android.wrapper;

/**
 * Settings of the wrapper's own screens.
 */
public class WrapperConfig
{
    /** The orientation the wrapper's screens are shown in: the game's (Config.screenOrientation,
     *  which the launcher activity sets before any of them shows). */
    public static String orientation = Config.screenOrientation;
}
