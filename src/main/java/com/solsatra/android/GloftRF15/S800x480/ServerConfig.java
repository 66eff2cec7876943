package com.solsatra.android.GloftRF15.S800x480;

/**
 * The address of the game's online server, given by the "server.url" setting (a system property).
 */
public final class ServerConfig {
    public static String getServerUrl() {
        return System.getProperty("server.url");
    }
}
