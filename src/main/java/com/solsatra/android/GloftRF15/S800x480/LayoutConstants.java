/*
 * Screen positions and widths derived from GameConfig.paddingSize: the slot values subtract five
 * paddings and the frame widths ten, so with a padding of 4, slotXLarge is 330 and frameWidthLarge
 * is 560.
 */
package com.solsatra.android.GloftRF15.S800x480;

interface LayoutConstants
{
  public static final int slotXLarge = 350 - GameConfig.paddingSize * 5;
  public static final int slotXSmall = 250 - GameConfig.paddingSize * 5;
  public static final int frameWidthLarge = 600 - GameConfig.paddingSize * 10;
  public static final int frameWidthSmall = 500 - GameConfig.paddingSize * 10;
  public static final int slotYMedium = 400 - GameConfig.paddingSize * 5;
  public static final int slotYSmall = 300 - GameConfig.paddingSize * 5;
}
