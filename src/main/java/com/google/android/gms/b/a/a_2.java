/*
 * Callback interface: one method receives a Bundle, the other takes no arguments.
 */
package com.google.android.gms.b.a;

import android.os.Bundle;

public abstract interface a_2
{
  public abstract void h(Bundle bundle);

  public abstract void vg();
}
