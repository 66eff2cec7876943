/*
 * Point-in-shape test for touch areas. A kind 0 shape is a rectangle, circle or diamond, chosen by
 * shapeType and placed by left, top, width and height. A kind 1 shape is a group: contains first
 * rejects points outside its four-entry bounds box, then asks its child shapes from the last to
 * the first.
 */
package com.solsatra.android.GloftRF15.S800x480;

import java.util.Vector;

public final class HitShape
{
  int top;
  int left;
  int state;
  int origin;
  int initial;
  int flags;
  int kind;
  int lastIndex;
  private int[] bounds;
  private int shapeType;
  private Vector children;
  int width;
  int height;

  public HitShape()
  {
    this.height = 0;
    this.width = 0;
    this.top = 0;
    this.left = 0;
    this.kind = 0;
    this.shapeType = 0;
    this.lastIndex = -1;
    this.state = 0;
  }

  public HitShape(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8, int paramInt9, int paramInt10)
  {
    this.left = paramInt4;
    this.top = paramInt5;
    this.width = paramInt6;
    this.height = paramInt7;
    this.kind = paramInt1;
    this.shapeType = paramInt2;
    this.lastIndex = paramInt9;
    this.state = 0;
    this.origin = paramInt3;
    this.initial = paramInt3;
    // Only groups get a bounds box and a child list; the box starts with all four entries at -1.
    if (this.kind == 1)
    {
      this.bounds = new int[4];
      int i = 0;
      while (i < this.bounds.length)
      {
        this.bounds[i] = -1;
        i++;
      }
      this.children = new Vector();
    }
  }

  public final boolean contains(int paramInt1, int paramInt2)
  {
    if (this.kind == 0)
    {
      if (this.shapeType == 0)
      {
        // Edges are inclusive, so a rectangle 10 wide accepts x from left to left+10, which is
        // eleven columns.
        if ((paramInt1 >= this.left) && (paramInt1 <= this.left + this.width) && (paramInt2 >= this.top) && (paramInt2 <= this.top + this.height))
          return true;
      }
      else
      {
        if (this.shapeType == 1)
        {
          int i9 = this.left + (this.width >> 1);
          int i10 = this.top + (this.height >> 1);
          int i11 = paramInt1 - i9;
          int i12 = paramInt2 - i10;
          // The radius is half the width, and height is ignored for it. With left 0, top 0 and
          // width 20 the centre is (10,10), and point (16,18) gives 36+64-100 = 0, which counts as
          // inside.
          return i11 * i11 + i12 * i12 - (this.width >> 1) * (this.width >> 1) <= 0;
        }
        if (this.shapeType == 2)
        {
          // diamond: vertical distance from the centre against horizontal distance from the nearer side
          int i3 = this.left + (this.width >> 1);
          int i4 = this.top + (this.height >> 1);
          int i5;
          if (paramInt1 > i3)
            i5 = this.left + this.width - paramInt1;
          else
            i5 = paramInt1 - this.left;
          int i6;
          if (paramInt2 > i4)
            i6 = -this.height - this.top + paramInt2 + (this.height >> 1);
          else
            i6 = (this.height >> 1) - paramInt2 + this.top;
          // The test is strict. With left 0, top 0, width 100 and height 50, point (10,20) gives
          // 5*100 - 10*50 = 0, so it lies on the edge and counts as outside; the centre (50,25)
          // gives -2500 and is inside.
          return i6 * this.width - i5 * this.height < 0;
        }
      }
      return false;
    }
    if (this.kind == 1)
    {
      // bounds holds minimum x, minimum y, maximum x and maximum y, all inclusive.
      if ((paramInt1 < this.bounds[0]) || (paramInt1 > this.bounds[2]) || (paramInt2 < this.bounds[1]) || (paramInt2 > this.bounds[3]))
        return false;
      for (int i = this.children.size() - 1; i >= 0; i--)
      {
        if (((HitShape)this.children.elementAt(i)).contains(paramInt1, paramInt2))
          return true;
      }
    }
    return false;
  }
}
