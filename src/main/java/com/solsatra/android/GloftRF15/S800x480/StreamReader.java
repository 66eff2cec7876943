/*
 * Reader thread that turns an input stream into byte arrays on a shared queue. Raw mode queues
 * each read of up to 2048 bytes unchanged. Framed mode buffers the bytes and queues each body that
 * follows a 2-byte length. readFrameHeader and getBytes call readChunk until enough bytes arrive,
 * and alive, which is cleared at end of stream or on an error, ends every wait and the run loop.
 */
package com.solsatra.android.GloftRF15.S800x480;

import java.io.InputStream;
import java.util.Vector;

final class StreamReader extends Thread
{
  boolean alive;
  private HttpConnectionThread parent;
  private HttpConnectionThread owner;
  private Vector sink;
  private InputStream stream;
  private boolean framed;
  private byte[] chunk;
  private byte[] buffer;
  private int readPos;
  private int len;

  public StreamReader(HttpConnectionThread paramHttpConnectionThread1, InputStream paramInputStream, Vector paramVector, boolean paramboolean, HttpConnectionThread paramHttpConnectionThread2)
  {
    this.owner = paramHttpConnectionThread1;
    this.stream = paramInputStream;
    this.sink = paramVector;
    this.chunk = new byte[2048];
    this.framed = paramboolean;
    this.parent = paramHttpConnectionThread2;
  }

  private void readChunk()
  {
    // Preset to -2 so that a read that throws is treated as end of stream, even when the error is
    // not recorded because a stop was requested.
    this.len = -2;
    try
    {
      if (this.framed)
        this.len = this.stream.read(this.chunk, 0, this.chunk.length);
      else
        this.len = this.stream.read(this.chunk, 0, this.chunk.length);
    }
    catch (Exception localException)
    {
      if (!this.owner.stopRequested)
      {
        this.owner.failed = true;
        this.parent.error = localException;
        this.alive = false;
      }
    }
    if (this.len < 0)
    {
      this.alive = false;
    }
    else if (this.len != 0)
    {
      if (this.framed)
      {
        // append the new bytes to the still unread part of the buffer
        byte[] arrayOfByte = new byte[-this.readPos + this.len + this.buffer.length];
        // Example: a 10-byte buffer with readPos 7, plus 5 new bytes, becomes an 8-byte buffer
        // holding the 3 unread old bytes and then the 5 new ones, read from index 0.
        System.arraycopy(this.buffer, this.readPos, arrayOfByte, 0, -this.readPos + this.buffer.length);
        System.arraycopy(this.chunk, 0, arrayOfByte, -this.readPos + this.buffer.length, this.len);
        this.readPos = 0;
        this.buffer = arrayOfByte;
      }
      yield();
    }
  }

  // reads a big-endian 16-bit frame length, or -1 once the stream has ended
  private int readFrameHeader()
  {
    while ((this.alive) && (-this.readPos + this.buffer.length < 2))
      readChunk();
    if (this.alive)
      return ((0xFF & this.buffer[(this.readPos++)]) << 8) | (0xFF & this.buffer[(this.readPos++)]);
    return -1;
  }

  private byte[] getBytes(int paramInt)
  {
    while ((this.alive) && (-this.readPos + this.buffer.length < paramInt))
      readChunk();
    // Too few bytes at this point means the stream ended mid-frame, and the partial body is
    // dropped.
    if (-this.readPos + this.buffer.length < paramInt)
      return null;
    byte[] arrayOfByte = new byte[paramInt];
    System.arraycopy(this.buffer, this.readPos, arrayOfByte, 0, paramInt);
    this.readPos = (paramInt + this.readPos);
    return arrayOfByte;
  }

  @Override
  public final void run()
  {
    this.buffer = new byte[0];
    this.readPos = 0;
    while (this.alive)
    {
      byte[] arrayOfByte;
      if (this.framed)
      {
        int i = readFrameHeader();
        if (i == -1)
        {
          this.alive = false;
          continue;
        }
        // Zero lengths are skipped without reading a body.
        if (i <= 0)
          continue;
        arrayOfByte = getBytes(i);
        if (arrayOfByte == null)
          continue;
      }
      else
      {
        readChunk();
        if (this.len <= 0)
          continue;
        arrayOfByte = new byte[this.len];
        System.arraycopy(this.chunk, 0, arrayOfByte, 0, this.len);
      }
      synchronized (this.sink)
      {
        this.sink.addElement(arrayOfByte);
      }
      try
      {
        sleep(300L);
      }
      catch (InterruptedException localInterruptedException)
      {
      }
    }
  }

  @Override
  public final void start()
  {
    // alive must be true before the thread starts, because run loops only while it is set and the
    // connection thread checks it right after calling start.
    this.alive = true;
    super.start();
  }
}
