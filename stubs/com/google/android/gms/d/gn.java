package com.google.android.gms.d;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: one step of the bitsliced circuit gs..gz.
 */
interface gn {
    void c(byte[] in, byte[] out);
}
