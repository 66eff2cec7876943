/*
 * Three-float vector kept in a public array; the no-argument form starts at 0,0,0, and the other
 * sets the components in order.
 */
package com.solsatra.android.GloftRF15.S800x480;

public final class Vec3
{
  public float[] values;

  public Vec3()
  {
    this.values = new float[3];
  }

  public Vec3(float paramFloat1, float paramFloat2, float paramFloat3)
  {
    float[] arrayOfFloat = new float[3];
    arrayOfFloat[0] = paramFloat1;
    arrayOfFloat[1] = paramFloat2;
    arrayOfFloat[2] = paramFloat3;
    this.values = arrayOfFloat;
  }
}
