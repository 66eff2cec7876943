package com.google.android.gms.d;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: hands an ad listener to the remote ad manager.
 */
public final class l {
    final com.google.android.gms.a.a_2 listener;

    public l(com.google.android.gms.a.a_2 listener) {
        this.listener = listener;
    }
}
