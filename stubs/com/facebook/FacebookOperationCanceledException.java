package com.facebook;

/**
 * Stand-in for the Facebook SDK 3.x (a sign-in service; the real SDK is not served here): the
 * user cancelled the login.
 */
public class FacebookOperationCanceledException extends RuntimeException {
}
