/*
 * Four-float vector in a public array, all components starting at zero.
 */
package com.solsatra.android.GloftRF15.S800x480;

public final class Vec4
{
  public float[] values = new float[4];
}
