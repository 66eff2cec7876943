/*
 * Global start-up settings for the 800×480 build. They are public static fields that are not
 * final, so any code can read or overwrite them at run time, and the values here are only the
 * initial state. HttpRequestTask reads flag99, KeyCodeTables copies keyLeftSoft and keyRightSoft
 * when it initializes, and the named block at the end groups sound, animation, tile-map and
 * sprite-format switches. Before changing a numbered flagN or intSettingN field, search for the
 * code that reads it.
 */
package com.solsatra.android.GloftRF15.S800x480;

public final class GameConfig {
    /**
     * Start values of 800 and 480; code that copied them earlier, such as ScreenLayout's
     * constants, keeps the old numbers if they change later.
     */
    public static int screenWidth = 800;
    public static int screenHeight = 480;
    public static boolean flag1 = false;
    public static boolean flag2 = true;
    public static boolean flag3 = true;
    public static boolean flag4 = true;
    public static boolean flag5 = true;
    public static boolean flag6 = true;
    /**
     * Same start value as DefaultConfig.paddingSize, but a separate field, so changing one leaves
     * the other as it was.
     */
    public static int paddingSize = 40;
    public static boolean flag7 = true;
    public static boolean flag8 = true;
    public static boolean flag9 = false;
    /**
     * Read as milliseconds, 2000 is two seconds.
     */
    public static int timeoutMillis = 2000;
    public static boolean flag10 = true;
    public static boolean flag11 = true;
    public static boolean flag12 = false;
    public static boolean flag13 = false;
    public static boolean flag14 = false;
    public static boolean flag15 = false;
    public static boolean flag16 = false;
    public static boolean flag17 = true;
    public static int qualityLevel = 1;
    public static boolean flag18 = false;
    public static boolean flag19 = false;
    public static int maxEntries = 20;
    /**
     * Key codes are negative so they cannot clash with the non-negative character codes that
     * KeyCodeTables.keyCodeList lists next to the soft keys.
     */
    public static int keyLeftSoft = -6;
    public static int keyRightSoft = -7;
    public static int keyFire = -5;
    public static int keyUp = -1;
    public static int keyDown = -2;
    public static int keyLeft = -3;
    public static int keyRight = -4;
    /**
     * The key values here run from -1 to -8 with no duplicates; a new key needs a value outside
     * that range and outside the character codes.
     */
    public static int keyClear = -8;
    public static boolean flag20 = false;
    public static int intSetting1 = 8;
    /**
     * A shift of 8 scales by 1 << 8 = 256, so 1.5 is held as 384 and 384 >> 8 gives back 1.
     */
    public static int fixedPointShift = 8;
    public static boolean flag21 = true;
    public static boolean flag22 = true;
    public static int intSetting3 = 42;
    public static int intSetting4 = 11;
    /**
     * Same start value as DefaultConfig.flag23, held in a separate field.
     */
    public static boolean flag23 = true;
    public static int intSetting5 = 15;
    public static int intSetting6 = 10;
    public static boolean flag24 = true;
    public static boolean flag25 = false;
    public static boolean flag26 = false;
    public static boolean flag27 = true;
    public static boolean flag28 = false;
    public static boolean flag29 = false;
    public static int intSetting7 = 50;
    public static int intSetting8 = 256;
    public static boolean flag30 = false;
    public static boolean flag31 = true;
    public static boolean flag32 = true;
    public static boolean flag33 = false;
    public static boolean flag34 = false;
    public static boolean flag35 = true;
    public static boolean flag36 = true;
    public static int intSetting9 = 7;
    public static boolean flag37 = true;
    public static boolean flag38 = true;
    public static boolean flag39 = false;
    public static boolean flag40 = false;
    /**
     * At 40 per second, one frame spans 1000 / 40 = 25 ms.
     */
    public static int framesPerSecond = 40;
    public static boolean flag41 = false;
    public static int intSetting11 = 100;
    public static int intSetting12 = 4194304;
    public static boolean flag42 = true;
    public static boolean flag43 = true;
    public static int intSetting13 = 16;
    public static boolean flag44 = false;
    public static boolean flag45 = true;
    public static boolean flag46 = true;
    public static boolean flag47 = false;
    public static boolean flag48 = false;
    public static boolean flag49 = false;
    public static boolean flag50 = false;
    public static boolean flag51 = false;
    public static boolean flag52 = true;
    public static boolean flag53 = true;
    public static boolean flag54 = true;
    public static boolean flag55 = true;
    public static boolean flag56 = false;
    public static boolean flag57 = false;
    public static boolean flag58 = true;
    public static boolean flag59 = false;
    /**
     * Read by HttpRequestTask.run. While this is true, the 256-byte read buffer is not zeroed and
     * each read count is used as returned. When it is false, the buffer is zeroed before every
     * read and, in text mode, each chunk is cut at its last non-zero byte.
     */
    public static boolean flag60 = false;
    public static boolean flag61 = true;
    public static boolean flag62 = true;
    public static boolean flag63 = true;
    public static boolean flag64 = true;
    public static boolean flag65 = true;
    public static boolean flag66 = false;
    public static boolean flag67 = true;
    public static boolean flag68 = false;
    public static boolean flag69 = true;
    public static boolean flag70 = false;
    public static boolean flag71 = false;
    public static boolean flag72 = false;
    public static boolean flag73 = true;
    public static boolean flag74 = true;
    public static boolean flag75 = true;
    public static boolean flag76 = true;
    public static boolean flag77 = false;
    public static boolean flag78 = true;
    public static boolean flag79 = false;
    public static boolean flag80 = true;
    public static boolean flag81 = true;
    public static boolean flag82 = false;
    public static boolean flag83 = true;
    public static boolean flag84 = false;
    public static boolean flag85 = false;
    public static boolean flag86 = true;
    public static boolean flag87 = false;
    public static boolean flag88 = false;
    public static boolean flag89 = false;
    public static boolean flag90 = false;
    public static boolean flag91 = false;
    public static boolean flag92 = false;
    public static boolean flag93 = true;
    public static int intSetting14 = 3500;
    public static boolean flag94 = false;
    public static boolean flag95 = true;
    public static boolean flag96 = true;
    public static boolean flag97 = false;
    public static int intSetting15 = 30000;
    public static boolean flag98 = false;
    public static boolean flag99 = true;
    public static boolean flag100 = false;
    public static boolean flag101 = false;
    public static boolean flag102 = false;
    public static boolean flag103 = false;
    public static boolean flag104 = false;
    public static boolean flag105 = true;
    public static boolean flag106 = false;
    public static int intSetting16 = 2;
    public static boolean flag107 = true;
    public static int intSetting17 = 0;
    public static int intSetting18 = 1;
    public static int intSetting19 = 20;
    public static int intSetting20 = 30000;
    public static boolean flag108 = true;
    public static boolean flag109 = true;
    public static boolean flag110 = false;
    public static boolean flag111 = true;
    public static boolean flag112 = false;
    public static boolean flag113 = false;
    public static boolean flag114 = false;
    public static boolean flag115 = false;
    public static boolean flag116 = true;
    public static boolean flag117 = false;
    public static boolean flag118 = true;
    public static boolean flag119 = false;
    public static boolean flag120 = false;
    public static boolean flag121 = false;
    public static int intSetting21 = 900;
    public static boolean flag122 = true;
    public static boolean flag123 = true;
    public static boolean flag124 = true;
    public static boolean flag125 = true;
    public static boolean flag126 = true;
    public static boolean flag127 = false;
    public static boolean flag128 = false;
    public static boolean flag129 = false;
    public static boolean flag130 = true;
    public static boolean flag131 = false;
    public static boolean flag132 = false;
    public static boolean flag133 = false;
    public static boolean flag134 = false;
    public static boolean flag135 = false;
    public static boolean flag136 = false;
    public static boolean flag137 = false;
    public static int intSetting22 = 10000;
    public static boolean flag138 = false;
    public static boolean flag139 = false;
    public static boolean flag140 = false;
    public static boolean flag141 = false;
    public static boolean flag142 = false;
    public static boolean flag143 = false;
    public static boolean flag144 = false;
    public static boolean flag145 = false;
    public static boolean flag146 = false;
    public static boolean flag147 = false;
    public static boolean flag148 = false;
    public static boolean flag149 = true;
    public static boolean flag150 = true;
    public static boolean flag151 = true;
    public static boolean flag152 = true;
    public static boolean flag153 = true;
    public static boolean flag154 = true;
    public static boolean flag155 = false;
    public static int intSetting23 = 20;
    public static boolean flag156 = false;
    public static boolean flag157 = false;
    public static boolean flag158 = false;
    public static int intSetting24 = 500;
    public static int intSetting25 = 5;
    public static int intSetting26 = 65280;
    public static int intSetting27 = 0;
    public static boolean flag159 = false;
    public static boolean flag160 = false;
    public static boolean flag161 = false;
    public static int intSetting28 = 30;
    public static boolean flag162 = false;
    public static boolean flag163 = false;
    public static boolean flag164 = false;
    public static boolean flag165 = true;
    public static boolean flag166 = true;
    public static boolean flag167 = true;
    public static boolean flag168 = true;

    // Named settings the engine reads. The sprite-format switches match the files in assets.
    public static boolean soundEnabled = true;
    public static boolean soundThreadEnabled = true;
    public static int soundChannels = 4;
    public static boolean soundFadeEnabled = true;
    public static int soundFadeTime = 500;
    public static int soundPlayerConfig = 8;
    public static boolean animScaleEnabled = false;
    public static boolean animTintEnabled = false;
    public static boolean drawFinishedAnimations = true;
    public static int tileMapLayers = 2;
    public static boolean tileOverlayEnabled = false;
    public static boolean tileSizePowerOfTwo = true;
    public static boolean wideTileIndices = false;
    public static boolean QUIET_LOADING = true;
    public static boolean TRACK_RESOURCE_NAME = true;
    public static int MAX_PALETTES = 16;
    public static int MAX_MODULE_MAPPINGS = 16;
    /**
     * Worked out once when the class initializes: 256 * 256 = 65536.
     */
    public static int PIXEL_BUFFER_SIZE = 256 * 256;
    /**
     * Goes with USE_PIXEL_BLEED, which starts false.
     */
    public static int PIXEL_BLEED_SIZE = 1;
    public static int TEXT_LAYOUT_BUFFER_SIZE = 1024;
    /**
     * Eight fractional bits: 256 stands for 1.0, so 128 is 0.5 and 64 is 0.25.
     */
    public static int ROTATION_FIXED_SHIFT = 8;
    /**
     * The sprite-format switches from here on have to agree with the asset files, as the note
     * above says. Flipping one of them alone makes the settings stop matching those files.
     */
    public static boolean USE_MODULE_POS_SHORT = true;
    public static boolean USE_MODULE_SIZE_SHORT = true;
    public static boolean USE_MODULE_MAPPINGS = true;
    public static boolean USE_FMODULE_INDEX_SHORT = true;
    public static boolean USE_FMODULE_INDEX_EXT = false;
    public static boolean USE_FMODULE_OFFSET_SHORT = true;
    public static boolean USE_FRAME_COUNT_SHORT = true;
    public static boolean USE_FRAME_COLLISION_DATA = true;
    public static boolean USE_FRAME_RECTS = true;
    public static boolean USE_AFRAME_INDEX_SHORT = true;
    public static boolean USE_AFRAME_INDEX_EXT = false;
    public static boolean USE_AFRAME_OFFSET_SHORT = true;
    public static boolean USE_ANIM_COUNT_SHORT = true;
    public static boolean USE_NESTED_FRAMES = true;
    public static boolean USE_BOUNDS_PASS = true;
    public static boolean USE_ANCHOR_CALLBACK = false;
    public static boolean USE_SCALE_EFFECT = true;
    public static boolean USE_QUAD_EFFECT = true;
    public static boolean USE_ALPHA_EFFECT = true;
    public static boolean USE_COLOR_TRANSFORM_EFFECT = true;
    public static boolean USE_FLAT_COLOR_EFFECT = true;
    public static boolean USE_PALETTE_ARGB = true;
    public static boolean USE_PALETTE_RGB = true;
    public static boolean USE_ENCODE_RAW = true;
    public static boolean USE_ENCODE_RAW_ALPHA = true;
    public static boolean USE_ENCODE_RLE = true;
    public static boolean USE_ENCODE_RLE_ALPHA = true;
    public static boolean USE_ENCODE_RLE_MIXED = true;
    public static boolean USE_ENCODE_PACKED = true;
    /**
     * Starts false, although PIXEL_BLEED_SIZE is already set to 1.
     */
    public static boolean USE_PIXEL_BLEED = false;
    public static boolean USE_TEXT_ESCAPES = true;
    public static boolean USE_TEXT_LINE_STYLES = true;
}
