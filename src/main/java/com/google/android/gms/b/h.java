/*
 * Hands a bound service's binder to one waiting caller: onServiceConnected queues the binder, and
 * vf blocks on that queue until a binder arrives.
 */
package com.google.android.gms.b;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class h implements ServiceConnection
{
  private final BlockingQueue<IBinder> aRr = new LinkedBlockingQueue();
  /**
   * Set by the first vf call, so each instance hands out at most one binder.
   */
  private boolean aRq = false;

  public final void onServiceConnected(ComponentName name, IBinder service)
  {
    try
    {
      this.aRr.put(service);
      return;
    }
    catch (InterruptedException localInterruptedException)
    {
    }
  }

  public final void onServiceDisconnected(ComponentName name)
  {
  }

  public final IBinder vf()
    throws InterruptedException
  {
    // The flag is set before take, so even a call interrupted while waiting leaves later calls
    // throwing.
    if (this.aRq)
      throw new IllegalStateException();
    this.aRq = true;
    // Blocks until onServiceConnected has queued a binder; throws InterruptedException if the
    // waiting thread is interrupted.
    return (IBinder)this.aRr.take();
  }
}
