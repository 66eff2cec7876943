package com.solsatra.android.GloftRF15;

/**
 * Base of the wrapper's static helper classes.
 */
public class BaseHelper {
}
