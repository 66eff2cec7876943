package com.solsatra.android2d.igp;

/**
 * In-game promotion state. While it is active the launcher skips its start-up wait.
 */
public class IGP
{
    public static boolean isActive = false;
}
