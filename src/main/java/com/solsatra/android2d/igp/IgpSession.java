package com.solsatra.android2d.igp;

/**
 * The in-game promotion session of a user.
 */
public class IgpSession
{
    static IgpSession current;
    public final String userId;

    IgpSession(String userId)
    {
        this.userId = userId;
    }

    public static void start(String userId)
    {
        current = new IgpSession(userId);
    }
}
