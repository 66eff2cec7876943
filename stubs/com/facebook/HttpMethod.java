package com.facebook;

/**
 * Stand-in for the Facebook SDK 3.x (a sign-in service; the real SDK is not served here): the
 * method of a Graph request.
 */
public enum HttpMethod {
    GET,
    POST
}
