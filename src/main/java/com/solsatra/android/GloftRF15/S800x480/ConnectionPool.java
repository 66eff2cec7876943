package com.solsatra.android.GloftRF15.S800x480;

import java.util.HashMap;

/**
 * Profile pictures made into textures (NetworkConnectionManager), by picture URL: one per
 * profile, plus one shared slot (handler, whose picture is at handlerKey). contains() also
 * selects the entry that current() then returns, as ImageCache does for the platform's pictures.
 */
final class ConnectionPool
{
    static ConnectionHandler handler;
    static String handlerKey;
    private static final HashMap<String, ConnectionHandler> handlers = new HashMap<String, ConnectionHandler>();
    private static ConnectionHandler current;

    static boolean contains(String key)
    {
        current = handlers.get(key);
        return current != null;
    }

    static ConnectionHandler current()
    {
        return current;
    }

    static void put(String key, ConnectionHandler connection)
    {
        handlers.put(key, connection);
    }
}
