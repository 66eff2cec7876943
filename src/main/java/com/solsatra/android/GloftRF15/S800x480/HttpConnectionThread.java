/*
 * Moves byte-array messages over a stream connection using two threads. Callers queue outgoing
 * arrays with enqueue and take received ones with poll, while run opens the URL, starts a
 * StreamReader that fills the inbox, and writes the queued arrays. Both queues are Vectors that
 * are locked on every use. When run ends it closes the streams and empties both queues.
 */
package com.solsatra.android.GloftRF15.S800x480;

import android.support.v4.a.PlatformUtils;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import javax.microedition.io.StreamConnection;

public final class HttpConnectionThread extends Thread
{
  /**
   * True only from the moment all three streams are open until the send loop ends; connect checks
   * it so that it does not start a second run while one is active.
   */
  private boolean running;
  private InputStream input;
  private OutputStream output;
  private String url;
  private StreamReader reader;
  private Vector outbox;
  private Vector inbox;
  private boolean framed;
  private static int idCounter = -1;
  public String name;
  public boolean stopRequested;
  public Exception error;
  private StreamConnection connection;
  public boolean failed;

  public HttpConnectionThread(String paramString, boolean paramboolean)
  {
    this.connection = null;
    this.input = null;
    this.output = null;
    this.failed = false;
    this.inbox = new Vector();
    this.outbox = new Vector();
    this.url = paramString;
    this.framed = false;
  }

  public final void connect()
  {
    if (!this.running)
      try
      {
        // run executes on a new Thread that wraps this object, not through this Thread's own
        // start; a failure to start is swallowed.
        new Thread(this).start();
      }
      catch (Exception localException)
      {
      }
  }

  public final void disconnect()
  {
    // This only sets a flag and closes nothing; run notices it up to 300 ms later, when it finds
    // the outbox empty.
    this.stopRequested = true;
  }

  public final void enqueue(byte[] paramArrayOfByte)
  {
    synchronized (this.outbox)
    {
      this.outbox.addElement(paramArrayOfByte);
    }
  }

  public final byte[] poll()
  {
    byte[] arrayOfByte = null;
    synchronized (this.inbox)
    {
      if (this.inbox.size() > 0)
      {
        arrayOfByte = (byte[])this.inbox.firstElement();
        this.inbox.removeElementAt(0);
      }
    }
    return arrayOfByte;
  }

  /**
   * Input is not closed here because it is opened last, so on each path that calls this method it
   * is still null.
   */
  private void closeOpened()
  {
    try
    {
      if (this.output != null)
        this.output.close();
    }
    catch (Exception localException)
    {
    }
    try
    {
      if (this.connection != null)
        this.connection.close();
    }
    catch (Exception localException)
    {
    }
  }

  @Override
  public final void run()
  {
    this.running = false;
    this.failed = false;
    try
    {
      this.connection = (StreamConnection)PlatformUtils.openConnection(this.url);
      // A null connection counts as a failure but, unlike a thrown exception, leaves error
      // unchanged and skips GLLib.onConnectionError.
      if (this.connection == null)
      {
        this.failed = true;
        return;
      }
    }
    catch (Exception localException1)
    {
      this.failed = true;
      this.error = localException1;
      GLLib.onConnectionError();
      return;
    }
    this.output = null;
    try
    {
      this.output = this.connection.openOutputStream();
      if (this.output == null)
      {
        this.failed = true;
        closeOpened();
        return;
      }
    }
    catch (Exception localException2)
    {
      this.failed = true;
      this.error = localException2;
      GLLib.onConnectionError();
      closeOpened();
      return;
    }
    this.input = null;
    try
    {
      this.input = this.connection.openInputStream();
      if (this.input == null)
      {
        this.failed = true;
        closeOpened();
        return;
      }
    }
    catch (Exception localException3)
    {
      this.failed = true;
      this.error = localException3;
      GLLib.onConnectionError();
      closeOpened();
      return;
    }
    this.running = true;
    // The reader uses inbox as its output queue and gets this object as both owner and parent, so
    // its read errors land in this.failed and this.error.
    this.reader = new StreamReader(this, this.input, this.inbox, this.framed, this);
    this.reader.start();
    // The loop also ends when the reader dies, for example at end of stream, even if messages are
    // still queued.
    while ((this.running) && (this.reader.alive))
    {
      byte[] arrayOfByte;
      synchronized (this.outbox)
      {
        if (this.outbox.size() > 0)
        {
          arrayOfByte = (byte[])this.outbox.firstElement();
          this.outbox.removeElementAt(0);
        }
        else
        {
          // stop only once everything queued has been sent
          if (this.stopRequested)
            this.running = false;
          arrayOfByte = null;
        }
      }
      if (arrayOfByte == null)
      {
        try
        {
          sleep(300L);
        }
        catch (InterruptedException localInterruptedException1)
        {
        }
        continue;
      }
      try
      {
        // Each pass sends one array and then pauses 300 ms, so ten queued messages take about
        // three seconds to send.
        this.output.write(arrayOfByte);
      }
      catch (Exception localException4)
      {
        this.failed = true;
        this.error = localException4;
        this.running = false;
      }
      try
      {
        sleep(300L);
      }
      catch (InterruptedException localInterruptedException2)
      {
      }
    }
    this.running = false;
    if (this.reader != null)
      this.reader.alive = false;
    try
    {
      if (this.input != null)
        this.input.close();
    }
    catch (Exception localException5)
    {
    }
    try
    {
      if (this.output != null)
        this.output.close();
    }
    catch (Exception localException6)
    {
    }
    try
    {
      if (this.connection != null)
        this.connection.close();
    }
    catch (Exception localException7)
    {
    }
    this.input = null;
    this.output = null;
    this.connection = null;
    // Data that was received but not yet polled is discarded here.
    synchronized (this.outbox)
    {
      while (this.outbox.size() > 0)
        this.outbox.removeElementAt(0);
    }
    synchronized (this.inbox)
    {
      while (this.inbox.size() > 0)
        this.inbox.removeElementAt(0);
    }
  }
}
