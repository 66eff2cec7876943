/*
 * Deprecated callback pair, ve and onDisconnected, both taking no arguments and returning nothing.
 */
package com.google.android.gms.b;

@Deprecated
public interface b_2
{
  public abstract void ve();
  
  public abstract void onDisconnected();
}
