package com.facebook;

/**
 * Stand-in for the Facebook SDK 3.x (a sign-in service the game uses; the real SDK is not served
 * here): the states a Session passes through.
 */
public enum SessionState {
    OPENING,
    OPENED,
    OPENED_TOKEN_UPDATED,
    CLOSED_LOGIN_FAILED,
    CLOSED
}
