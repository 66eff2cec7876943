/*
 * Wraps a raw IBinder as a_2; asBinder returns that same binder.
 */
package com.google.android.gms.c;

import android.os.IBinder;

final class c
  implements a_2
{
  private IBinder aRs;

  c(IBinder binder)
  {
    this.aRs = binder;
  }

  public final IBinder asBinder()
  {
    return this.aRs;
  }
}
