/*
 * Pairs two string maps, primary and secondary. The constructor keeps the caller's references
 * rather than copies.
 */
package com.solsatra.android.GloftRF15;

import java.util.HashMap;

public final class ProfileData
{
    HashMap<String, String> primary;
    HashMap<String, String> secondary;
    
    public ProfileData(final HashMap<String, String> primary, final HashMap<String, String> secondary) {
	this.primary = primary;
	this.secondary = secondary;
    }
}
