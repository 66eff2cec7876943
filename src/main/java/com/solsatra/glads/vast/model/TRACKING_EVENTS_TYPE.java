package com.solsatra.glads.vast.model;

/**
 * The tracking events of a VAST 2.0 linear creative, named as in the document's Tracking event
 * attribute.
 */
public enum TRACKING_EVENTS_TYPE {
    creativeView, start, midpoint, firstQuartile, thirdQuartile, complete, mute, unmute, pause, rewind, resume, fullscreen, expand, collapse, acceptInvitation, close
}
