package com.solsatra.android2d.igp;

/**
 * In-game promotion state. While it is active the launcher skips its start-up wait.
 */
public class IGP
{
    public static boolean isActive = false;

    /** The running session, or null before one is started. */
    public static IgpSession getSession()
    {
        return IgpSession.current;
    }
}
