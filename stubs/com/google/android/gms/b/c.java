package com.google.android.gms.b;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the connection-failed listener.
 */
public interface c {
    void a(a_2 result);
}
