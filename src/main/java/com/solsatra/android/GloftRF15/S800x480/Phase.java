package com.solsatra.android.GloftRF15.S800x480;

/**
 * The step of the online session a request belongs to: INIT opens it after the login.
 */
enum Phase
{
    INIT
}
