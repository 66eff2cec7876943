/*
 * Holder for one GPU mesh: two GL buffer ids, the stride, index data length, blend, render,
 * coordinate, vertex-format and colour settings, and a texture handle; release frees the two
 * buffers.
 */
package com.solsatra.android.GloftRF15.S800x480;

import android.opengl.GLES20;

public final class MeshBuffers
{
  int[] bufferIds;
  int stride;
  int indexDataLen;
  int blendMode;
  int renderMode;
  int fxColor;
  int coordMode;
  int vertexFormat;
  ConnectionHandler texture;
  /** The recorded draw calls, replayed by GLLib.drawMesh. */
  android.graphics.Picture picture;

  public MeshBuffers()
  {
  }

  /**
   * The argument order differs from the field order: the fifth to seventh ints go to coordMode,
   * vertexFormat and fxColor.
   */
  public MeshBuffers(int[] paramArrayOfInt, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, ConnectionHandler paramTexture)
  {
    this.bufferIds = paramArrayOfInt;
    this.stride = paramInt1;
    this.indexDataLen = paramInt2;
    this.blendMode = paramInt3;
    this.renderMode = paramInt4;
    this.coordMode = paramInt5;
    this.vertexFormat = paramInt6;
    this.fxColor = paramInt7;
    this.texture = paramTexture;
  }

  public final void release()
  {
    // This makes GLES20 calls, so the GL context must be current on the calling thread; after
    // release, toString cannot run because it reads both ids.
    GLES20.glDeleteBuffers(2, this.bufferIds, 0);
    this.bufferIds = null;
  }

  @Override
  public final String toString()
  {
    return "buf: " + this.bufferIds[0] + " " + this.bufferIds[1] + "\nstride " + this.stride + "\nindexDataLen " + this.indexDataLen + "\nblendMode " + this.blendMode + "\nrenderMode " + this.renderMode + "\ncoordMode " + this.coordMode + "\nfxColor " + this.fxColor + "\ntexture " + this.texture;
  }
}
