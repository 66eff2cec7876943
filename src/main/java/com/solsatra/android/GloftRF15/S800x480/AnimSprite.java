package com.solsatra.android.GloftRF15.S800x480;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;

public final class AnimSprite
{
    private static int[]   pixelBuffer      = null;
    private static int[]   pixelBuffer2     = null;
    private static char[]  textBuffer       = null;
    private static boolean useTextBuffer    = false;
    private static int     savedPalette     = 0;
    private static boolean useNativeDraw    = true;
    private static int     textStart        = -1;
    private static int     textEnd          = -1;
    private static int     textLimit        = -1;
    private static boolean paletteLocked    = false;
    private static short[] textLayoutBuffer = null;
    private static int     textWidth        = 0;
    private static int     textHeight       = 0;
    private static int     drawMode         = 0;
    private static int     boundsMinX       = 0;
    private static int     boundsMinY       = 0;
    private static int     boundsMaxX       = 0;
    private static int     boundsMaxY       = 0;
    private static int     savedCursorIndex = -1;
    private static int     savedAnchorX     = 0;
    private static int     savedAnchorY     = 0;
    private static boolean savedCursorFlag  = false;
    private static boolean pendingCursor    = false;
    private static int     cursorIndex      = -1;
    private static boolean cursorFlag       = false;
    private static boolean hiddenCharEnabled = false;
    private static char hiddenChar = 0;
    private static char    markerChar       = '|';
    private static float[] glyphCoords      = new float[8];
    private static final int[] rotateMap = { 0, 2, 1, 3, 5, 7, 4, 6 };
    private static final int[] flipXMap = { 1, 0, 3, 2, 6, 7, 4, 5 };
    private static final int[] flipYMap = { 2, 3, 0, 1, 5, 4, 7, 6 };
    private static final int[] rotate90Map = { 4, 5, 6, 7, 3, 2, 1, 0 };
    private static int[]   scratchRect      = new int[4];
    private static short[] shortBuffer      = null;
    private static byte[]  byteBuffer       = null;
    private static boolean verbose          = true;
    private static boolean strictMode       = false;
    private String         sourcePath;
    private int            sourceOffset;
    private int            moduleCount;
    private byte[]         moduleXBytes;
    private byte[]         moduleYBytes;
    private short[]        moduleXShorts;
    private short[]        moduleYShorts;
    private short[]        moduleWidthShorts;
    private short[]        moduleHeightShorts;
    private byte[]         moduleWidthBytes;
    private byte[]         moduleHeightBytes;
    private short[]        commandData;
    private short[]        commandIndex;
    private byte[]         frameIndexBytes;
    private short[]        frameIndexShorts;
    private short[]        frameModuleStarts;
    private byte[]         animTransforms;
    private short[][]      paletteRemapShorts;
    private short[][]      paletteOffsetShorts;
    private byte[][]       paletteOffsetBytes;
    private int            currentPalette;
    private byte[]         pngData;
    private byte[][]       pngDataArray;
    private int            flags;
    private int            extraFlags;
    private short[]        paletteBounds;
    private int[][][]      pixelCache;
    private byte[]         paletteData;
    private int            paletteCount = 0;
    private int[]          imagePaletteIds;
    private int[]          imageColorCounts;
    private int[]          currentPaletteIndex;
    private boolean        hasTransparentColor;
    private boolean        hasPartialAlpha;
    private int            drawFlags;
    private short          pixelFormat;
    private short[]        imageFormats;
    private int[]          bitMasks;
    private int[]          bitShifts;
    private ConnectionHandler[][] textureCache;
    private byte[]         frameBoxBytes;
    private short[]        frameBoxShorts;
    private byte[]         frameExtraBytes;
    private short[]        frameExtraShorts;
    private byte[]         frameHeaderBytes;
    private short[]        frameHeaderShorts;
    private short[]        frameOffsets;
    private byte[]         moduleIndexBytes;
    private short[]        moduleIndexShorts;
    private byte[]         moduleFlags;
    private short[]        moduleOffsetXShorts;
    private short[]        moduleOffsetYShorts;
    private byte[]         moduleOffsetXBytes;
    private byte[]         moduleOffsetYBytes;
    private byte[]         animFlagsBytes;
    private short[]        animFlagsShorts;
    private short[]        animStarts;
    private byte[]         animFrameIndexBytes;
    private short[]        animFrameIndexShorts;
    private byte[]         animFrameDurations;
    private short[]        frameDxShorts;
    private short[]        frameDyShorts;
    private byte[]         frameDxBytes;
    private byte[]         frameDyBytes;
    private int            lineHeight;
    private int            lineGap;
    private int            letterSpacing;
    private int            spaceWidth;
    private int            spareB = 0;
    private int            baseX;
    private boolean        underlineMode;
    private boolean        italicMode;
    private short[]        lookupTableShort;
    private int[]          lookupTable;
    private int[]          lookupOffsets;
    private short          lookupBucketCount;
    private int            textScale = -1;
    private int            drawDepth = 0;
    private int            spareA = 0;
    private byte           imageCount = 1;
    private int            bytesLoaded = 0;
    private boolean        spareFlag = false;
    private boolean[]      frameFlags;
    private byte[]         frameMarks;
    private byte[]         framePaletteIndexes;
    private int[]          frameColors;
    private byte[][]       paletteDataArray;
    private ArrayList      pageList;
    private boolean        releaseAfterLoad = true;
    private int            paletteMode = 0;

    private void allocFrameMarks(final int n) {
        if (this.frameMarks == null) {
            this.frameMarks = new byte[n];
            for (int i = 0; i < n; ++i) {
                this.frameMarks[i] = 0;
            }
        }
        if (this.frameColors == null) {
            this.frameColors = new int[n];
        }
    }

    private void allocPalettes(final int n) {
        if (this.currentPaletteIndex == null) {
            if (n == 0) {
                this.currentPaletteIndex = new int[1];
            }
            else {
                this.currentPaletteIndex = new int[n];
            }
        }
    }

    private boolean hasExtraFlag(final int n) {
        return (this.extraFlags & n) != 0x0;
    }

    private int getFrameCount(final int n) {
        return (GameConfig.USE_FRAME_COUNT_SHORT && (this.flags & 0x800) != 0x0) ? this.frameIndexShorts[n] : (this.frameIndexBytes[n] & 0xFF);
    }

    private int getFrameMark(final int n) {
        return (this.frameMarks != null) ? (this.frameMarks[n] & 0xFF) : 0;
    }

    private int getModuleX(final int n) {
        return GameConfig.USE_MODULE_POS_SHORT && (this.flags & 0x20) != 0x0 ? (this.moduleXShorts[n] & 0xFFFF) : (((this.flags & 0x2) != 0x0) ? (this.moduleXBytes[n] & 0xFF) : 0);
    }

    private int getModuleY(final int n) {
        return GameConfig.USE_MODULE_POS_SHORT && (this.flags & 0x20) != 0x0 ? (this.moduleYShorts[n] & 0xFFFF) : (((this.flags & 0x2) != 0x0) ? (this.moduleYBytes[n] & 0xFF) : 0);
    }

    private int getModuleWidth(final int n) {
        return GameConfig.USE_MODULE_SIZE_SHORT ? (this.moduleWidthShorts[n] & 0xFFFF) : (this.moduleWidthBytes[n] & 0xFF);
    }

    private int getModuleHeight(final int n) {
        return GameConfig.USE_MODULE_SIZE_SHORT ? (this.moduleHeightShorts[n] & 0xFFFF) : (this.moduleHeightBytes[n] & 0xFF);
    }

    private int getFrameDx(final int n) {
        return GameConfig.USE_AFRAME_OFFSET_SHORT && (this.flags & 0x40000) != 0x0 ? this.frameDxShorts[n] : this.frameDxBytes[n];
    }

    private int getFrameDy(final int n) {
        return GameConfig.USE_AFRAME_OFFSET_SHORT && (this.flags & 0x40000) != 0x0 ? this.frameDyShorts[n] : this.frameDyBytes[n];
    }

    private int getModuleOffsetX(final int n) {
        return GameConfig.USE_FMODULE_OFFSET_SHORT ? this.moduleOffsetXShorts[n] : this.moduleOffsetXBytes[n];
    }

    private int getModuleOffsetY(final int n) {
        return GameConfig.USE_FMODULE_OFFSET_SHORT ? this.moduleOffsetYShorts[n] : this.moduleOffsetYBytes[n];
    }

    private static char charAtOrBuffer(final String s, final char[] array, final int n) {
        return (s != null) ? s.charAt(n) : array[n];
    }

    // Builds the bucket offsets of a glyph lookup table (type 0: short[], type 1: int[]) and returns its size.
    private int buildLookupTable(final Object table, final int type) {
        short[] shortTable = null;
        int[] intTable;
        int length;
        if (type == 0) {
            shortTable = (short[])table;
            length = shortTable.length;
            this.lookupBucketCount = shortTable[0];
            intTable = null;
        }
        else if (type == 1) {
            intTable = (int[])table;
            length = intTable.length;
            this.lookupBucketCount = (short)intTable[0];
        }
        else {
            intTable = null;
            length = -1;
        }
        this.lookupOffsets = new int[this.lookupBucketCount + 1];
        int total = this.lookupBucketCount << 1;
        for (int i = 0; i < this.lookupBucketCount; i++) {
            this.lookupOffsets[i] = i << 1;
        }
        int extra;
        for (int pos = total + 1; pos < length; pos += extra) {
            int bucket;
            int count;
            if (type == 0) {
                bucket = shortTable[pos];
                count = shortTable[pos + 1];
                pos += 2;
            }
            else if (type == 1) {
                bucket = intTable[pos];
                count = intTable[pos + 1];
                pos += 2;
            }
            else {
                bucket = -1;
                count = -1;
            }
            extra = count << 1;
            total += extra;
            for (int j = bucket + 1; j < this.lookupOffsets.length; j++) {
                this.lookupOffsets[j] += extra;
            }
        }
        this.lookupOffsets[this.lookupOffsets.length - 1] = total;
        return total;
    }

    public static final int getCommandAttr(final short[] array, final int n) {
        return array[getCommandStride() * n + 3];
    }

    public static void resetMarkerChar(final char c) {
        AnimSprite.markerChar = '|';
    }

    private void readModules(final DataReader reader) throws IOException {
        this.moduleCount = reader.readUnsignedShort();
        final String countMessage = "nModules = " + this.moduleCount;
        if (this.moduleCount > 0) {
            if (GameConfig.USE_MODULE_POS_SHORT && (this.flags & 0x20) != 0x0) {
                this.moduleXShorts = new short[this.moduleCount];
                this.moduleYShorts = new short[this.moduleCount];
            }
            else if ((this.flags & 0x2) != 0x0) {
                this.moduleXBytes = new byte[this.moduleCount];
                this.moduleYBytes = new byte[this.moduleCount];
            }
            if (GameConfig.USE_MODULE_SIZE_SHORT) {
                this.moduleWidthShorts = new short[this.moduleCount];
                this.moduleHeightShorts = new short[this.moduleCount];
            }
            else {
                this.moduleWidthBytes = new byte[this.moduleCount];
                this.moduleHeightBytes = new byte[this.moduleCount];
            }
            if ((this.flags & 0x4) != 0x0) {
                this.framePaletteIndexes = new byte[this.moduleCount];
            }
            // these three keep their values for module types that are not recognised
            boolean readPos = false;
            boolean readSize = false;
            boolean readColor = false;
            int dataLength = 0;
            int commandCount = 0;
            short[][] commands = null;
            for (int i = 0; i < this.moduleCount; ++i) {
                boolean readArc = false;
                boolean readTriangle = false;
                final int type = reader.readUnsignedByte();
                if (type != 0) {
                    this.allocFrameMarks(this.moduleCount);
                    this.frameMarks[i] = (byte)type;
                }
                boolean readGradient;
                boolean hasColorFlag;
                if (type == 0) {
                    readSize = true;
                    if ((this.flags & 0x4) != 0x0) {
                        this.framePaletteIndexes[i] = reader.readByte();
                    }
                    readPos = true;
                    readGradient = false;
                    readColor = false;
                    hasColorFlag = false;
                }
                else if (type == 255) {
                    hasColorFlag = true;
                    readColor = true;
                    readSize = true;
                    readPos = false;
                    readGradient = false;
                }
                else if (type == 254) {
                    hasColorFlag = true;
                    readColor = true;
                    readSize = true;
                    readPos = false;
                    readGradient = false;
                }
                else if (type == 253) {
                    readSize = true;
                    readPos = false;
                    readGradient = false;
                    readColor = false;
                    hasColorFlag = false;
                }
                else if (type == 252) {
                    hasColorFlag = true;
                    readSize = true;
                    readPos = false;
                    readColor = true;
                    readArc = true;
                    readGradient = false;
                }
                else if (type == 251) {
                    hasColorFlag = true;
                    readSize = true;
                    readPos = false;
                    readColor = true;
                    readArc = true;
                    readGradient = false;
                }
                else if (type == 250) {
                    hasColorFlag = true;
                    readSize = false;
                    readPos = false;
                    readColor = true;
                    readTriangle = true;
                    readGradient = false;
                }
                else if (type == 249) {
                    hasColorFlag = true;
                    readSize = false;
                    readPos = false;
                    readColor = true;
                    readTriangle = true;
                    readGradient = false;
                }
                else if (type == 248) {
                    hasColorFlag = true;
                    readSize = true;
                    readPos = false;
                    readColor = true;
                    readTriangle = false;
                    readGradient = false;
                }
                else if (type == 247) {
                    readPos = false;
                    readSize = true;
                    hasColorFlag = false;
                    readColor = true;
                    readTriangle = false;
                    readGradient = true;
                }
                else {
                    readGradient = false;
                    hasColorFlag = false;
                    GLLib.trace();
                }
                if (hasColorFlag && this.hasExtraFlag(4194304)) {
                    if (this.frameFlags == null) {
                        this.frameFlags = new boolean[this.moduleCount];
                    }
                    boolean paletteColor;
                    if (reader.readByte() == 1) {
                        paletteColor = true;
                    }
                    else {
                        paletteColor = false;
                    }
                    this.frameFlags[i] = paletteColor;
                    if (paletteColor) {
                        final byte paletteIndex = reader.readByte();
                        this.frameColors[i] &= 0xFF00;
                        this.frameColors[i] |= (paletteIndex & 0xFF);
                        final byte colorIndex = reader.readByte();
                        this.frameColors[i] &= 0xFF;
                        this.frameColors[i] |= (colorIndex & 0xFF) << 8;
                    }
                }
                if (this.hasPaletteFlag(i)) {
                    readColor = false;
                }
                if (readColor) {
                    this.frameColors[i] = reader.readInt();
                }
                if (readGradient) {
                    if (commands == null) {
                        commands = new short[this.moduleCount][];
                    }
                    final short[] gradient = new short[3];
                    final int color = reader.readInt();
                    gradient[0] = (short)color;
                    gradient[1] = (short)(color >> 16);
                    gradient[2] = reader.readByte();
                    commands[i] = gradient;
                    ++commandCount;
                    dataLength += 3;
                }
                if (readPos) {
                    if (GameConfig.USE_MODULE_POS_SHORT && (this.flags & 0x20) != 0x0) {
                        this.moduleXShorts[i] = reader.readShort();
                        this.moduleYShorts[i] = reader.readShort();
                    }
                    else if ((this.flags & 0x2) != 0x0) {
                        this.moduleXBytes[i] = reader.readByte();
                        this.moduleYBytes[i] = reader.readByte();
                    }
                }
                if (readSize) {
                    if (GameConfig.USE_MODULE_SIZE_SHORT) {
                        if ((this.flags & 0x10) == 0x0) {
                            this.moduleWidthShorts[i] = (short)reader.readUnsignedByte();
                            this.moduleHeightShorts[i] = (short)reader.readUnsignedByte();
                        }
                        else {
                            this.moduleWidthShorts[i] = reader.readShort();
                            this.moduleHeightShorts[i] = reader.readShort();
                        }
                    }
                    else {
                        this.moduleWidthBytes[i] = reader.readByte();
                        this.moduleHeightBytes[i] = reader.readByte();
                    }
                }
                if (readArc) {
                    if (commands == null) {
                        commands = new short[this.moduleCount][];
                    }
                    commands[i] = new short[] { reader.readShort(), reader.readShort() };
                    ++commandCount;
                    dataLength += 2;
                }
                if (readTriangle) {
                    if (commands == null) {
                        commands = new short[this.moduleCount][];
                    }
                    commands[i] = new short[] { reader.readShort(), reader.readShort(), reader.readShort(), reader.readShort() };
                    ++commandCount;
                    dataLength += 4;
                }
            }
            if (commandCount > 0) {
                this.commandData = new short[dataLength];
                this.commandIndex = new short[commandCount * 2];
                int entry = 0;
                short offset = 0;
                for (short module = 0; module < this.moduleCount; ++module) {
                    int size = -1;
                    if (this.getFrameMark(module) == 252 || this.getFrameMark(module) == 251) {
                        size = 2;
                    }
                    else if (this.getFrameMark(module) == 250 || this.getFrameMark(module) == 249) {
                        size = 4;
                    }
                    else if (this.getFrameMark(module) == 247) {
                        size = 3;
                    }
                    if (size > 0) {
                        this.commandIndex[entry * 2] = module;
                        this.commandIndex[entry * 2 + 1] = offset;
                        for (int j = 0; j < size; ++j) {
                            this.commandData[offset] = commands[module][j];
                            ++offset;
                        }
                        commands[module] = null;
                        ++entry;
                    }
                }
            }
        }
    }
    
    private void readPalettes(final DataReader reader, final int unused) throws IOException {
        final short format = reader.readShort();
        this.pixelFormat = reader.readShort();
        this.imageCount = reader.readByte();
        this.imagePaletteIds = new int[this.imageCount];
        if (this.imageColorCounts == null) {
            this.imageColorCounts = new int[this.imageCount];
        }
        if (this.paletteBounds == null) {
            this.paletteBounds = new short[this.imageCount << 1];
        }
        this.allocPalettes(this.imageCount);
        for (int i = 0; i < this.imageCount; ++i) {
            final byte palettes = reader.readByte();
            this.imagePaletteIds[i] = palettes;
            if (this.paletteCount < palettes) {
                this.paletteCount = palettes;
            }
            final String paletteMessage = "_palettes = " + this.paletteCount;
            GLLib.trace();
            int colors = reader.readUnsignedByte();
            if ((GameConfig.USE_ENCODE_RAW || GameConfig.USE_ENCODE_RLE_MIXED || GameConfig.USE_ENCODE_RLE_ALPHA) && colors == 0) {
                colors = 256;
            }
            this.imageColorCounts[i] = colors;
            final String colorMessage = "colors = " + colors;
            this.ensurePaletteTable(this.imageCount);
            this.readPaletteColors(reader, format, colors, i);
        }
        this.computeBitMasks();
        for (int i = 0; i < this.imageCount; ++i) {
            final short width = reader.readShort();
            final short height = reader.readShort();
            this.paletteBounds[i << 1] = width;
            this.paletteBounds[(i << 1) + 1] = height;
            final int size = reader.readInt();
            final int colorCount = this.getColorCount(i);
            if (this.textureCache == null) {
                this.textureCache = new ConnectionHandler[this.paletteCount][];
            }
            if ((this.flags & 0x40000000) != 0x0) {
                if (this.pngDataArray == null) {
                    this.pngDataArray = new byte[this.imageCount][];
                }
                this.pngDataArray[i] = new byte[size];
                reader.read(this.pngDataArray[i], 0, size);
            }
            else {
                this.pngData = new byte[size];
                reader.read(this.pngData, 0, size);
            }
            for (int palette = 0; palette < colorCount; ++palette) {
                this.setAllPalettes(palette);
                if (this.textureCache[palette] == null) {
                    this.textureCache[palette] = new ConnectionHandler[this.moduleCount];
                }
                if (this.paletteMode != 2) {
                    this.loadPalette(palette, i, this.paletteMode == 1);
                }
                this.bytesLoaded += width * height;
            }
        }
        if (this.releaseAfterLoad) {
            this.releaseCache();
        }
        this.setAllPalettes(0);
        this.flags |= 0x20000000;
    }
    
    private void readPaletteColors(final DataReader reader, final int format, final int colors, final int image) throws IOException {
        for (int palette = 0; palette < this.getColorCount(image); ++palette) {
            this.pixelCache[image][palette] = new int[colors];
            final int[] entries = this.pixelCache[image][palette];
            if (GameConfig.USE_PALETTE_ARGB && format == -30584) {
                for (int c = 0; c < colors; ++c) {
                    final int color = reader.readInt();
                    if ((color & 0xFF000000) != 0xFF000000) {
                        this.hasTransparentColor = true;
                        if ((color & 0xFF000000) != 0x0) {
                            this.hasPartialAlpha = true;
                        }
                    }
                    entries[c] = color;
                }
            }
            else if (GameConfig.USE_PALETTE_RGB && format == -30712) {
                this.hasPartialAlpha = false;
                for (int c = 0; c < colors; ++c) {
                    int color = reader.readUnsignedByte() + (reader.readUnsignedByte() << 8) + (reader.readUnsignedByte() << 16);
                    if (color == 0xFF00FF) {
                        this.hasTransparentColor = true;
                    }
                    else {
                        color |= 0xFF000000;
                    }
                    entries[c] = color;
                }
            }
            else {
                GLLib.trace();
            }
            if (GLLib.isColorMappingEnabled()) {
                final ColorMapping mapping = GLLib.getColorMapping();
                final int[] mapped = (int[])this.getCachedPixels(image, palette);
                for (int c = 0; c < mapped.length; ++c) {
                    if ((mapped[c] & 0xFFFFFF) != 0xFF00FF && mapped[c] >> 24 != 0) {
                        mapped[c] = GLLib.mapColor(mapped[c], mapping);
                    }
                }
            }
        }
    }
    
    private void drawFrameCore(final StateHolder target, int module, float x, float y, final int transform, final int[] size) {
        if (GameConfig.USE_MODULE_MAPPINGS && this.currentPalette >= 0) {
            module = (this.paletteRemapShorts[this.currentPalette][module] & 0xFFFF);
        }
        float drawHeight = size[0];
        float drawWidth = size[1];
        if ((transform & 0x4) == 0x0) {
            final float swap = drawHeight;
            drawHeight = drawWidth;
            drawWidth = swap;
        }
        if (GameConfig.USE_BOUNDS_PASS) {
            if (AnimSprite.drawMode == 1) {
                if (GameConfig.USE_SCALE_EFFECT && GLLib.isEffectEnabled(18) && GLLib.isPositionScaled()) {
                    final int scaleX = GLLib.getScaleX();
                    final int scaleY = GLLib.getScaleY();
                    x = scaleX * x / 100.0f;
                    y = scaleY * y / 100.0f;
                    drawWidth = drawWidth * scaleX / 100.0f;
                    drawHeight = scaleY * drawHeight / 100.0f;
                }
                if (this.getFrameMark(module) == 253) {
                    x -= drawWidth / 2.0f;
                    y -= drawHeight / 2.0f;
                }
                if (x < AnimSprite.boundsMinX) {
                    AnimSprite.boundsMinX = (int)x;
                }
                if (y < AnimSprite.boundsMinY) {
                    AnimSprite.boundsMinY = (int)y;
                }
                if (x + drawWidth > AnimSprite.boundsMaxX) {
                    AnimSprite.boundsMaxX = (int)(drawWidth + x);
                }
                if (y + drawHeight > AnimSprite.boundsMaxY) {
                    AnimSprite.boundsMaxY = (int)(y + drawHeight);
                }
                return;
            }
        }
        else if (AnimSprite.drawMode == 1) {
            GLLib.trace();
        }
        if (this.getFrameMark(module) != 0 && target != null) {
            if (GameConfig.USE_SCALE_EFFECT && GLLib.isEffectEnabled(18)) {
                final int scaleX = GLLib.getScaleX();
                final int scaleY = GLLib.getScaleY();
                drawWidth = drawWidth * scaleX / 100.0f;
                drawHeight = drawHeight * scaleY / 100.0f;
                if (GLLib.isPositionScaled()) {
                    y = scaleY * y / 100.0f;
                    x = scaleX * x / 100.0f;
                }
            }
            int color;
            if (GameConfig.USE_COLOR_TRANSFORM_EFFECT && GLLib.isEffectEnabled(9)) {
                color = GLLib.transformColor(this.frameColors[module]);
            }
            else if (GameConfig.USE_FLAT_COLOR_EFFECT && GLLib.isEffectEnabled(14)) {
                color = GLLib.getEffectParam(14, 0);
            }
            else if (this.getFrameMark(module) != 0 && this.frameColors != null) {
                if (this.hasExtraFlag(4194304) && this.hasPaletteFlag(module)) {
                    final byte paletteIndex = (byte)this.frameColors[module];
                    final byte colorIndex = (byte)(this.frameColors[module] >> 8);
                    color = ((int[])this.getCachedPixels(0, this.currentPaletteIndex[paletteIndex]))[colorIndex];
                }
                else {
                    color = this.frameColors[module];
                }
            }
            else {
                color = 0;
            }
            ColorMapping savedMapping;
            if (GLLib.isColorMappingEnabled()) {
                savedMapping = GLLib.getActiveColorMapping();
                GLLib.setActiveColorMapping(GLLib.findColorMapping(this.sourcePath.substring(this.sourcePath.lastIndexOf(47)), this.sourceOffset));
            }
            else {
                savedMapping = null;
            }
            GLLib.setColor(color);
            switch (this.getFrameMark(module)) {
                case 247: {
                    int index = this.findCommandIndex(module);
                    if (index != -1) {
                        int gradientColor = this.commandData[index] & 0xFFFF | this.commandData[index + 1] << 16 & 0xFFFF0000;
                        if (GameConfig.USE_COLOR_TRANSFORM_EFFECT && GLLib.isEffectEnabled(9)) {
                            gradientColor = GLLib.transformColor(gradientColor);
                        }
                        else if (GameConfig.USE_FLAT_COLOR_EFFECT && GLLib.isEffectEnabled(14)) {
                            gradientColor = GLLib.getEffectParam(14, 0);
                        }
                        index += 2;
                        final short direction = this.commandData[index];
                        int endColor;
                        if ((transform & 0x1) != 0x0 && direction < 2) {
                            endColor = gradientColor;
                        }
                        else {
                            endColor = color;
                            color = gradientColor;
                        }
                        int startColor;
                        if ((transform & 0x2) != 0x0 && direction > 1) {
                            startColor = color;
                        }
                        else {
                            startColor = endColor;
                            endColor = color;
                        }
                        int gradientDirection;
                        if (direction == 0) {
                            gradientDirection = 4;
                        }
                        else if (direction == 1) {
                            gradientDirection = 8;
                        }
                        else if (direction == 2) {
                            gradientDirection = 16;
                        }
                        else {
                            gradientDirection = 32;
                        }
                        if ((transform & 0x4) != 0x0) {
                            if (gradientDirection == 4) {
                                gradientDirection = 16;
                            }
                            else if (gradientDirection == 8) {
                                gradientDirection = 32;
                            }
                            else if (gradientDirection == 16) {
                                gradientDirection = 8;
                            }
                            else if (gradientDirection == 32) {
                                gradientDirection = 4;
                            }
                        }
                        if (startColor >>> 24 == 255 && endColor >>> 24 == 255) {
                            GLLib.fillGradientRect(target, x + 0.0f, y + 0.0f, drawWidth, drawHeight, startColor, endColor, gradientDirection);
                            break;
                        }
                        GLLib.fillGradientRectBlended(target, x + 0.0f, y + 0.0f, drawWidth, drawHeight, startColor, endColor, gradientDirection);
                    }
                    break;
                }
                case 248: {
                    float x2 = x + drawWidth;
                    float y2 = y + drawHeight;
                    if ((transform & 0x1) == 0x0) {
                        final float swap = x2;
                        x2 = x;
                        x = swap;
                    }
                    if ((transform & 0x2) == 0x0) {
                        final float swap = y2;
                        y2 = y;
                        y = swap;
                    }
                    if ((transform & 0x4) == 0x0) {
                        final float swap = x;
                        x = x2;
                        x2 = swap;
                    }
                    GLLib.drawLine(target, x, y2, x2, y);
                    break;
                }
                case 249:
                case 250: {
                    int index = this.findCommandIndex(module);
                    if (index != -1) {
                        float dx1 = this.commandData[index];
                        float dy1 = this.commandData[index + 1];
                        float dx2 = this.commandData[index + 2];
                        index += 3;
                        float dy2 = this.commandData[index];
                        if (GameConfig.USE_SCALE_EFFECT && GLLib.isEffectEnabled(18)) {
                            final int scaleX = GLLib.getScaleX();
                            final int scaleY = GLLib.getScaleY();
                            dx1 = dx1 * scaleX / 100.0f;
                            dy1 = dy1 * scaleY / 100.0f;
                            dx2 = scaleX * dx2 / 100.0f;
                            dy2 = scaleY * dy2 / 100.0f;
                        }
                        float originX;
                        if ((transform & 0x1) != 0x0) {
                            dx1 = -dx1;
                            dx2 = -dx2;
                            originX = x + (GLLib.abs(dx1) > GLLib.abs(dx2) ? GLLib.abs(dx1) : GLLib.abs(dx2));
                        }
                        else {
                            originX = x;
                        }
                        float originY;
                        if ((transform & 0x2) != 0x0) {
                            dy1 = -dy1;
                            dy2 = -dy2;
                            originY = y + (GLLib.abs(dy1) > GLLib.abs(dy2) ? GLLib.abs(dy1) : GLLib.abs(dy2));
                        }
                        else {
                            originY = y;
                        }
                        float baseY;
                        float point1X;
                        float point1Y;
                        float point2X;
                        float point2Y;
                        if ((transform & 0x4) != 0x0) {
                            final float extent = GLLib.abs(dy1) > GLLib.abs(dy2) ? GLLib.abs(dy1) : GLLib.abs(dy2);
                            baseY = y + (originX - x);
                            point2X = -dy2;
                            originX = x - (originY - y) + extent;
                            point1X = -dy1;
                            point1Y = dx1;
                            point2Y = dx2;
                        }
                        else {
                            point2X = dx2;
                            baseY = originY;
                            point1X = dx1;
                            point2Y = dy2;
                            point1Y = dy1;
                        }
                        if (this.getFrameMark(module) == 250) {
                            GLLib.drawLine(target, originX, baseY, originX + point1X, baseY + point1Y);
                            GLLib.drawLine(target, point1X + originX, point1Y + baseY, originX + point2X, baseY + point2Y);
                            GLLib.drawLine(target, originX, baseY, point2X + originX, baseY + point2Y);
                            break;
                        }
                        GLLib.fillTriangle(target, originX, baseY, point1X + originX, point1Y + baseY, originX + point2X, point2Y + baseY);
                    }
                    break;
                }
                case 251:
                case 252: {
                    int index = this.findCommandIndex(module);
                    if (index != -1) {
                        int startAngle = this.commandData[index];
                        index++;
                        int arcAngle = this.commandData[index];
                        if ((transform & 0x1) != 0x0) {
                            startAngle = 180 - startAngle;
                            arcAngle = -arcAngle;
                        }
                        if ((transform & 0x2) != 0x0) {
                            startAngle = -startAngle;
                            arcAngle = -arcAngle;
                        }
                        if ((transform & 0x4) != 0x0) {
                            startAngle -= 90;
                        }
                        if (this.getFrameMark(module) == 252) {
                            GLLib.fillArc(target, x, y, drawWidth, drawHeight, startAngle, arcAngle);
                            break;
                        }
                        GLLib.drawArc(target, x, y, drawWidth, drawHeight, startAngle, arcAngle);
                    }
                    break;
                }
                case 254: {
                    if (((~0xFFFFFF & color) == 0xFF000000 || (~0xFFFFFF & color) == 0x0) && GameConfig.USE_ALPHA_EFFECT && GLLib.isEffectEnabled(12)) {
                        GLLib.setColorWithAlpha((color & 0xFFFFFF) | GLLib.getEffectParam(12, 1) << 24);
                    }
                    GLLib.fillRect(target, x, y, drawWidth, drawHeight);
                    break;
                }
                case 255: {
                    final float rectWidth = drawWidth - 1.0f;
                    final float rectHeight = drawHeight - 1.0f;
                    if (GameConfig.USE_ALPHA_EFFECT && GLLib.isEffectEnabled(12)) {
                        GLLib.setColorWithAlpha((color & 0xFFFFFF) | GLLib.getEffectParam(12, 1) << 24);
                    }
                    GLLib.drawRect(target, x, y, rectWidth, rectHeight);
                    break;
                }
                default:
                    break;
            }
            if (GLLib.isColorMappingEnabled() && savedMapping != null) {
                GLLib.setActiveColorMapping(savedMapping);
            }
        }
        else if ((this.flags & 0x20000000) == 0x0) {
            GLLib.trace();
        }
        else {
            float sourceHeight;
            if ((transform & 0x4) != 0x0) {
                sourceHeight = drawWidth;
                drawWidth = drawHeight;
            }
            else {
                sourceHeight = drawHeight;
            }
            if (AnimSprite.useNativeDraw) {
                final int clipX = GLLib.getClipX(target);
                final int clipY = GLLib.getClipY(target);
                final int clipWidth = GLLib.getClipWidth(target);
                final int clipHeight = GLLib.getClipHeight(target);
                final float globalScaleX = GLLib.getGlobalScaleX();
                final float globalScaleY = GLLib.getGlobalScaleY();
                float scaledX;
                float scaledY;
                float scaledWidth;
                float scaledHeight;
                if (globalScaleX == 1.0f && globalScaleY == 1.0f) {
                    scaledHeight = sourceHeight;
                    scaledWidth = drawWidth;
                    scaledY = y;
                    scaledX = x;
                }
                else {
                    scaledX = x * globalScaleX;
                    scaledY = y * globalScaleY;
                    scaledWidth = drawWidth * globalScaleX;
                    scaledHeight = sourceHeight * globalScaleY;
                }
                if (GameConfig.USE_SCALE_EFFECT && GLLib.isEffectEnabled(18)) {
                    final int scaleX = GLLib.getScaleX();
                    final int scaleY = GLLib.getScaleY();
                    scaledWidth = scaledWidth * scaleX / 100.0f;
                    scaledHeight = scaledHeight * scaleY / 100.0f;
                    if (GLLib.isPositionScaled()) {
                        scaledX = scaleX * scaledX / 100.0f;
                        scaledY = scaleY * scaledY / 100.0f;
                    }
                    int angle = GLLib.getRotation();
                    if (GLLib.getRotationFixed() != 0) {
                        angle = GLLib.getRotationFixed() >> GameConfig.ROTATION_FIXED_SHIFT;
                    }
                    if (angle % GLLib.ROTATION_STEP != 0) {
                        GLLib.getRotatedSize(angle, (int)scaledWidth, (int)scaledHeight, AnimSprite.scratchRect);
                        scaledWidth = AnimSprite.scratchRect[0];
                        scaledHeight = AnimSprite.scratchRect[1];
                    }
                }
                // skip modules that lie completely outside the clip
                if (!(GameConfig.USE_QUAD_EFFECT && GLLib.isEffectEnabled(15)
                        || !(scaledWidth + scaledX < clipX) && !(scaledHeight + scaledY < clipY) && !(scaledX >= clipX + clipWidth) && !(scaledY >= clipY + clipHeight))) {
                    return;
                }
            }
            final int sourceX = this.getModuleX(module);
            final int sourceY = this.getModuleY(module);
            final int paletteIndex = this.getPaletteIndex(module);
            final int palette = this.currentPaletteIndex[paletteIndex];
            final int image = this.hasExtraFlag(8388608) ? 0 : paletteIndex;
            final ConnectionHandler texture = this.textureCache[palette][image];
            if ((this.drawFlags & 0x40) != 0x0) {
                GLLib.setSharedTextureMode(texture.isLoaded());
            }
            else {
                GLLib.setSharedTextureMode(false);
            }
            if (GameConfig.USE_QUAD_EFFECT && GLLib.isEffectEnabled(15)) {
                GLLib.drawTextureQuad(target, texture, sourceX, sourceY, (int)drawWidth, (int)sourceHeight, AnimSprite.rotateMap[transform & 0x7], AnimSprite.glyphCoords[0], AnimSprite.glyphCoords[1], AnimSprite.glyphCoords[2], AnimSprite.glyphCoords[3], AnimSprite.glyphCoords[4], AnimSprite.glyphCoords[5], AnimSprite.glyphCoords[6], AnimSprite.glyphCoords[7]);
            }
            else {
                GLLib.drawTexture(target, texture, sourceX, sourceY, (int)drawWidth, (int)sourceHeight, AnimSprite.rotateMap[transform & 0x7], x, y, 20);
            }
        }
    }
    
    private void drawModuleAt(final StateHolder target, final int frame, final int index, float x, float y, final int transform) {
        final int slot = this.getModuleSlot(frame, index);
        int frameModuleFlags = this.getModuleFlags(slot);
        final int moduleIndex = this.getModuleIndex(slot);
        float offsetX = 0.0f;
        float offsetY = 0.0f;
        int mappedModule;
        if (GameConfig.USE_MODULE_MAPPINGS && (!GameConfig.USE_NESTED_FRAMES || (frameModuleFlags & 0x10) == 0x0) && this.currentPalette >= 0) {
            if ((this.extraFlags & 0x40000) != 0x0) {
                if ((this.extraFlags & 0x80000) != 0x0) {
                    offsetX = this.paletteOffsetShorts[this.currentPalette][moduleIndex * 2];
                    offsetY = this.paletteOffsetShorts[this.currentPalette][moduleIndex * 2 + 1];
                }
                else {
                    offsetX = this.paletteOffsetBytes[this.currentPalette][moduleIndex * 2];
                    offsetY = this.paletteOffsetBytes[this.currentPalette][moduleIndex * 2 + 1];
                }
            }
            mappedModule = (this.paletteRemapShorts[this.currentPalette][moduleIndex] & 0xFFFF);
        }
        else {
            mappedModule = moduleIndex;
        }
        int moduleHeight;
        int moduleWidth;
        if (GameConfig.USE_NESTED_FRAMES && (frameModuleFlags & 0x10) != 0x0) {
            moduleHeight = 0;
            moduleWidth = 0;
        }
        else {
            moduleWidth = this.getModuleWidth(mappedModule);
            moduleHeight = this.getModuleHeight(mappedModule);
        }
        float posX = offsetX + this.getModuleOffsetX(slot);
        float posY = offsetY + this.getModuleOffsetY(slot);
        int drawnHeight;
        int drawnWidth;
        if ((frameModuleFlags & 0x4) != 0x0) {
            drawnHeight = moduleWidth;
            drawnWidth = moduleHeight;
        }
        else {
            drawnHeight = moduleHeight;
            drawnWidth = moduleWidth;
        }
        if ((transform & 0x1) != 0x0) {
            frameModuleFlags = (AnimSprite.flipXMap[frameModuleFlags & 0x7] | (frameModuleFlags & 0xFFFFFFF8));
            posX = -posX - drawnWidth;
        }
        if ((transform & 0x2) != 0x0) {
            frameModuleFlags = ((frameModuleFlags & 0xFFFFFFF8) | AnimSprite.flipYMap[frameModuleFlags & 0x7]);
            posY = -posY - drawnHeight;
        }
        if ((transform & 0x4) != 0x0) {
            frameModuleFlags = ((frameModuleFlags & 0xFFFFFFF8) | AnimSprite.rotate90Map[frameModuleFlags & 0x7]);
            if (!GameConfig.USE_SCALE_EFFECT || !GLLib.isEffectEnabled(18) || ((GLLib.getRotation() % GLLib.ROTATION_STEP == 0) && (GLLib.getRotationFixed() == 0))) {
                final float rotated = -posY - drawnHeight;
                posY = posX;
                posX = rotated;
            }
        }
        if (GameConfig.USE_SCALE_EFFECT && GLLib.isEffectEnabled(18) && (!GameConfig.USE_BOUNDS_PASS || AnimSprite.drawMode != 1)) {
            if (GLLib.getRotation() % GLLib.ROTATION_STEP != 0 || GLLib.getRotationFixed() != 0) {
                GLLib.setPivotX((int)-posX);
                GLLib.setPivotY((int)-posY);
            }
            if (!GLLib.isPositionScaled()) {
                final int scaleX = GLLib.getScaleX();
                final int scaleY = GLLib.getScaleY();
                posX = posX * scaleX / 100.0f;
                posY = posY * scaleY / 100.0f;
            }
        }
        if (GameConfig.USE_QUAD_EFFECT && GLLib.isEffectEnabled(15)) {
            final float param1 = GLLib.getEffectParam(15, 1);
            final float param2 = GLLib.getEffectParam(15, 2);
            final float param3 = GLLib.getEffectParam(15, 3);
            final float param4 = GLLib.getEffectParam(15, 4);
            final float param5 = GLLib.getEffectParam(15, 5);
            final float param6 = GLLib.getEffectParam(15, 6);
            final int frameBoxWidth = this.getFrameBoxWidth(frame);
            final int frameBoxHeight = this.getFrameBoxHeight(frame);
            final int frameBoxX = this.getFrameBoxX(frame);
            final int frameBoxY = this.getFrameBoxY(frame);
            final float localX = posX - frameBoxX;
            final float localY = posY - frameBoxY;
            GLLib.transformPoint(x, y, param1, param2, param3, param4, param5, param6, localX, localY, frameBoxWidth, frameBoxHeight);
            AnimSprite.glyphCoords[0] = GLLib.getTransformedX();
            AnimSprite.glyphCoords[1] = GLLib.getTransformedY();
            GLLib.transformPoint(x, y, param1, param2, param3, param4, param5, param6, localX + drawnWidth, localY, frameBoxWidth, frameBoxHeight);
            AnimSprite.glyphCoords[2] = GLLib.getTransformedX();
            AnimSprite.glyphCoords[3] = GLLib.getTransformedY();
            GLLib.transformPoint(x, y, param1, param2, param3, param4, param5, param6, localX + drawnWidth, localY + drawnHeight, frameBoxWidth, frameBoxHeight);
            AnimSprite.glyphCoords[4] = GLLib.getTransformedX();
            AnimSprite.glyphCoords[5] = GLLib.getTransformedY();
            GLLib.transformPoint(x, y, param1, param2, param3, param4, param5, param6, localX, localY + drawnHeight, frameBoxWidth, frameBoxHeight);
            AnimSprite.glyphCoords[6] = GLLib.getTransformedX();
            AnimSprite.glyphCoords[7] = GLLib.getTransformedY();
        }
        else {
            x += posX;
            y += posY;
        }
        if (GameConfig.USE_ANCHOR_CALLBACK && (this.drawFlags & 0x20) != 0x0 && AnimSprite.pendingCursor) {
            AnimSprite.pendingCursor = false;
            if (AnimSprite.savedCursorIndex >= 0) {
                GLLib.flushAnchor();
            }
            GLLib.instance.onAnchor((int)x, (int)y);
            AnimSprite.savedCursorIndex = AnimSprite.cursorIndex;
            AnimSprite.savedAnchorX = (int)x;
            AnimSprite.savedAnchorY = (int)y;
            AnimSprite.savedCursorFlag = AnimSprite.cursorFlag;
        }
        if (GameConfig.USE_NESTED_FRAMES && (frameModuleFlags & 0x10) != 0x0) {
            this.drawSprite(target, mappedModule, x, y, frameModuleFlags & 0xF);
        }
        else {
            this.drawSpriteScaled(target, moduleIndex, x, y, frameModuleFlags & 0xF, moduleWidth, moduleHeight);
        }
    }
    
    private void drawStringAt(final StateHolder target, final String text, final int x, final int y, final int anchor, final boolean restorePalette) {
        this.drawTextRun(target, text, null, x, y, anchor, -1, restorePalette, true, false);
    }
    
    private void drawTextRun(final StateHolder target, String text, final char[] chars, int x, int y, final int anchor, final int outlinePalette, final boolean restorePalette, final boolean measure, final boolean nested) {
        final boolean isString = text != null;
        if (text != null || chars != null) {
            if (!nested) {
                if (GameConfig.USE_SCALE_EFFECT && this.textScale >= 0) {
                    y += this.baseX * this.textScale >> 8;
                }
                else {
                    y += this.baseX;
                }
                if (measure) {
                    this.measureTextRun(text, chars);
                }
                if ((anchor & 0x2B) != 0x0) {
                    if (!measure) {
                        this.measureTextRun(text, chars);
                    }
                    if ((anchor & 0x8) != 0x0) {
                        x -= AnimSprite.textWidth;
                    }
                    else if ((anchor & 0x1) != 0x0) {
                        x -= AnimSprite.textWidth >> 1;
                    }
                    if ((anchor & 0x20) != 0x0) {
                        y -= AnimSprite.textHeight;
                    }
                    else if ((anchor & 0x2) != 0x0) {
                        y -= AnimSprite.textHeight >> 1;
                    }
                }
            }
            if (restorePalette) {
                AnimSprite.savedPalette = this.currentPaletteIndex[0];
            }
            int start;
            if (AnimSprite.textStart >= 0) {
                start = AnimSprite.textStart;
            }
            else {
                start = 0;
            }
            int end;
            if (isString) {
                if (AnimSprite.textEnd >= 0) {
                    end = AnimSprite.textEnd;
                }
                else {
                    end = text.length();
                }
            }
            else if (AnimSprite.textEnd >= 0) {
                end = AnimSprite.textEnd;
            }
            else {
                end = chars.length;
            }
            if (AnimSprite.textLimit >= 0 && end > AnimSprite.textLimit) {
                end = AnimSprite.textLimit;
            }
            if (end > start) {
                int length;
                char[] buffer;
                String source;
                if (AnimSprite.useTextBuffer) {
                    // copy the text between two palette markers and let GLLib reorder it
                    length = end - start + 4;
                    if (AnimSprite.textBuffer == null) {
                        AnimSprite.textBuffer = new char[GLLib.max(1024, length)];
                    }
                    if (AnimSprite.textBuffer.length < length) {
                        AnimSprite.textBuffer = new char[length];
                    }
                    if (chars == null) {
                        text.getChars(start, end, AnimSprite.textBuffer, 2);
                        text = null;
                        buffer = AnimSprite.textBuffer;
                    }
                    else {
                        GLLib.copyChars(chars, start, AnimSprite.textBuffer, 2, end - start);
                        buffer = AnimSprite.textBuffer;
                    }
                    AnimSprite.textBuffer[0] = '\u0001';
                    AnimSprite.textBuffer[1] = (char)this.currentPaletteIndex[0];
                    AnimSprite.textBuffer[length - 2] = '\u0001';
                    AnimSprite.textBuffer[length - 1] = (char)this.currentPaletteIndex[0];
                    start = 0;
                    GLLib.reorderText(buffer, length, true, true);
                    source = text;
                }
                else {
                    length = end;
                    buffer = chars;
                    source = text;
                }
                if (outlinePalette != -1) {
                    final boolean savedUseTextBuffer = AnimSprite.useTextBuffer;
                    final boolean savedPaletteLocked = AnimSprite.paletteLocked;
                    AnimSprite.paletteLocked = false;
                    final int previousPalette = this.currentPaletteIndex[0];
                    this.setAllPalettes(outlinePalette);
                    AnimSprite.useTextBuffer = false;
                    setPaletteLocked(false);
                    final int savedStart = AnimSprite.textStart;
                    final int savedEnd = AnimSprite.textEnd;
                    AnimSprite.textStart = start;
                    AnimSprite.textEnd = length;
                    this.drawTextRun(target, source, buffer, x - 1, y - 1, 0, -1, false, false, true);
                    this.drawTextRun(target, source, buffer, x - 1, y + 1, 0, -1, false, false, true);
                    this.drawTextRun(target, source, buffer, x + 1, y + 1, 0, -1, false, false, true);
                    this.drawTextRun(target, source, buffer, x + 1, y - 1, 0, -1, false, false, true);
                    AnimSprite.textStart = savedStart;
                    AnimSprite.textEnd = savedEnd;
                    setPaletteLocked(!savedPaletteLocked);
                    AnimSprite.useTextBuffer = savedUseTextBuffer;
                    this.setAllPalettes(previousPalette);
                }
                int penX = x;
                for (; start < length; start++) {
                    final char c = charAtOrBuffer(source, buffer, start);
                    if (GameConfig.USE_TEXT_ESCAPES && c == '\\') {
                        start++;
                        final char code = charAtOrBuffer(source, buffer, start);
                        if (code == '_') {
                            this.underlineMode = !this.underlineMode;
                        }
                        else if (code == '^') {
                            this.italicMode = !this.italicMode;
                        }
                        else {
                            int palette = code & 0xFF;
                            if (!AnimSprite.paletteLocked) {
                                palette -= 48;
                                this.setAllPalettes(palette);
                            }
                        }
                    }
                    else if (c != AnimSprite.markerChar) {
                        int glyph;
                        if (c > ' ') {
                            if (AnimSprite.hiddenCharEnabled && c == AnimSprite.hiddenChar) {
                                continue;
                            }
                            glyph = this.getGlyphIndex(c);
                        }
                        else {
                            if (c == ' ') {
                                if (this.underlineMode) {
                                    final int underline = this.getGlyphIndex(95);
                                    this.drawSprite(target, underline, (float)((this.getSpaceWidth() - this.getAdvance(underline) >> 1) + penX), (float)y, 0);
                                }
                                penX += this.getSpaceWidth();
                                continue;
                            }
                            if (c == '\n') {
                                y = this.getLineGap() + this.getScaledLineHeight() + y;
                                penX = x;
                                continue;
                            }
                            if (c == '\u0001') {
                                start++;
                                final char palette = charAtOrBuffer(source, buffer, start);
                                if (palette < this.paletteCount && !AnimSprite.paletteLocked) {
                                    this.setAllPalettes(palette);
                                }
                                if (palette == '\u00ff' && !AnimSprite.paletteLocked) {
                                    this.currentPaletteIndex[0] = AnimSprite.savedPalette;
                                }
                                continue;
                            }
                            if (c != '\u0002') {
                                continue;
                            }
                            start++;
                            glyph = charAtOrBuffer(source, buffer, start);
                        }
                        this.drawSprite(target, glyph, (float)penX, (float)y, 0);
                        if (this.underlineMode) {
                            final int underline = this.getGlyphIndex(95);
                            this.drawSprite(target, underline, (float)((this.getAdvance(glyph) - this.getAdvance(underline) >> 1) + penX), (float)y, 0);
                        }
                        if (this.italicMode) {
                            penX++;
                            this.drawSprite(target, glyph, (float)penX, (float)y, 0);
                        }
                        penX += this.getAdvance(glyph) + this.getLetterSpacing();
                    }
                }
                if (restorePalette) {
                    this.currentPaletteIndex[0] = AnimSprite.savedPalette;
                }
            }
        }
    }
    
    private void measureTextRun(final String text, final char[] chars) {
        if (text != null || chars != null) {
            AnimSprite.textWidth = 0;
            AnimSprite.textHeight = this.getScaledLineHeight();
            final boolean isString = text != null;
            int pos;
            if (AnimSprite.textStart >= 0) {
                pos = AnimSprite.textStart;
            }
            else {
                pos = 0;
            }
            int end;
            if (isString) {
                if (AnimSprite.textEnd >= 0) {
                    end = AnimSprite.textEnd;
                }
                else {
                    end = text.length();
                }
            }
            else if (AnimSprite.textEnd >= 0) {
                end = AnimSprite.textEnd;
            }
            else {
                end = chars.length;
            }
            boolean italicMode = this.italicMode;
            int lineWidth = 0;
            for (; pos < end; pos++) {
                final char c = charAtOrBuffer(text, chars, pos);
                if (GameConfig.USE_TEXT_ESCAPES && c == '\\') {
                    pos++;
                    if (pos < end && charAtOrBuffer(text, chars, pos) == '^') {
                        italicMode = !italicMode;
                    }
                }
                else {
                    if (c == AnimSprite.markerChar) {
                        continue;
                    }
                    int glyph;
                    if (c > ' ') {
                        if (AnimSprite.hiddenCharEnabled && c == AnimSprite.hiddenChar) {
                            continue;
                        }
                        glyph = this.getGlyphIndex(c);
                    }
                    else {
                        if (c == ' ') {
                            lineWidth = this.getSpaceWidth() + lineWidth;
                            continue;
                        }
                        if (c == '\n') {
                            if (lineWidth > AnimSprite.textWidth) {
                                AnimSprite.textWidth = lineWidth;
                            }
                            AnimSprite.textHeight += this.getLineGap() + this.getScaledLineHeight();
                            lineWidth = 0;
                            continue;
                        }
                        if (c == '\u0001') {
                            pos++;
                            continue;
                        }
                        if (c != '\u0002') {
                            continue;
                        }
                        pos++;
                        glyph = charAtOrBuffer(text, chars, pos);
                    }
                    lineWidth = this.getAdvance(glyph) + this.getLetterSpacing() + lineWidth;
                    Math.abs(0);
                    if (italicMode) {
                        lineWidth++;
                    }
                }
            }
            if (lineWidth > AnimSprite.textWidth) {
                AnimSprite.textWidth = lineWidth;
            }
            if (AnimSprite.textWidth > 0) {
                AnimSprite.textWidth -= this.getLetterSpacing();
            }
        }
    }
    
    // Gives transparent pixels the colour of a nearby opaque pixel (alpha stays zero).
    private static void outlineTexels(final int[] pixels, final int width, final int height, final int radius) {
        if (radius > 0) {
            final int total = width * height;
            for (int p = radius; p < total - radius; ++p) {
                if (isTransparentPixel(pixels[p])) {
                    for (int d = 1; d <= radius; ++d) {
                        if (!isTransparentPixel(pixels[p + d])) {
                            pixels[p] = (pixels[p + d] & 0xFFFFFF);
                        }
                        else if (!isTransparentPixel(pixels[p - d])) {
                            pixels[p] = (pixels[p - d] & 0xFFFFFF);
                        }
                        else if (p - d * width > 0 && !isTransparentPixel(pixels[p - d * width])) {
                            pixels[p] = (pixels[p - d * width] & 0xFFFFFF);
                        }
                        else if (d * width + p < total && !isTransparentPixel(pixels[d * width + p])) {
                            pixels[p] = (pixels[d * width + p] & 0xFFFFFF);
                        }
                    }
                }
            }
        }
    }

    private void computeFrameBounds(final int[] rect, final int frame, final int x, final int y, final int transform) {
        this.measureFrameBox(rect, frame, 0, 0, 0, true);
    }

    // Decodes one image block into pixelBuffer (ARGB) or byteBuffer (palette indices).
    private boolean decodeRleFormat(final int image, final byte[] data, int offset, final int x, int y, final int width, final int height, final int stride, final boolean toPixels) {
        final int start = stride * y + x;
        int end;
        if (stride == 0) {
            end = width * height;
        }
        else {
            end = (height + y - 1) * stride + width + x;
        }
        if (toPixels) {
            if (AnimSprite.pixelBuffer == null) {
                AnimSprite.pixelBuffer = new int[GameConfig.PIXEL_BUFFER_SIZE];
            }
            GLLib.trace();
        }
        else {
            if (AnimSprite.byteBuffer == null) {
                AnimSprite.byteBuffer = new byte[GameConfig.PIXEL_BUFFER_SIZE];
            }
            GLLib.trace();
        }
        int[] palette = null;
        if (toPixels) {
            palette = (int[])this.getCachedPixels(image, this.currentPaletteIndex[image]);
            if (palette == null) {
                return false;
            }
        }
        int color = 0;
        byte index = 0;
        if (GameConfig.USE_ENCODE_PACKED && this.pixelFormat == 25840) {
            int row = y;
            int dst = start;
            while (dst < end) {
                final int value = data[offset++] & 0xFF;
                if (toPixels) {
                    color = palette[this.bitMasks[image] & value];
                }
                else {
                    index = (byte)(this.bitMasks[image] & value);
                }
                int count = value >> this.bitShifts[image];
                while (count-- >= 0) {
                    if (toPixels) {
                        AnimSprite.pixelBuffer[dst++] = color;
                    }
                    else {
                        AnimSprite.byteBuffer[dst++] = index;
                    }
                    if (stride > 0 && dst >= row * stride + width + x) {
                        row++;
                        dst += stride - width;
                    }
                }
            }
        }
        else if (GameConfig.USE_ENCODE_RLE && this.pixelFormat == 10225) {
            int row = y;
            int dst = start;
            while (dst < end) {
                final int value = data[offset++] & 0xFF;
                if (value > 127) {
                    final int repeated = data[offset++] & 0xFF;
                    if (toPixels) {
                        color = palette[repeated];
                    }
                    else {
                        index = (byte)repeated;
                    }
                    int count = value - 128;
                    while (count-- > 0) {
                        if (toPixels) {
                            AnimSprite.pixelBuffer[dst++] = color;
                        }
                        else {
                            AnimSprite.byteBuffer[dst++] = index;
                        }
                        if (stride > 0 && dst >= row * stride + width + x) {
                            row++;
                            dst += stride - width;
                        }
                    }
                    continue;
                }
                if (toPixels) {
                    AnimSprite.pixelBuffer[dst++] = palette[value];
                }
                else {
                    AnimSprite.byteBuffer[dst++] = (byte)value;
                }
                if (stride > 0 && dst >= row * stride + width + x) {
                    row++;
                    dst += stride - width;
                }
            }
        }
        else if (GameConfig.USE_ENCODE_RLE_MIXED && this.pixelFormat == 22258) {
            int src = offset - 1;
            int dst = start - 1;
            final int last = end - 1;
            if (dst < last) {
                do {
                    int header = src + 1;
                    int count = data[header];
                    if (count < 0) {
                        count += 128;
                        src = header;
                        int remaining = count;
                        do {
                            if (toPixels) {
                                dst++;
                                src++;
                                AnimSprite.pixelBuffer[dst] = palette[data[src] & 0xFF];
                            }
                            else {
                                dst++;
                                src++;
                                AnimSprite.byteBuffer[dst] = data[src];
                            }
                            if (stride > 0 && dst >= y * stride + width + x) {
                                y++;
                                dst += stride - width;
                            }
                        } while (--remaining > 0);
                    }
                    else {
                        header++;
                        if (toPixels) {
                            color = palette[data[header] & 0xFF];
                        }
                        else {
                            index = data[header];
                        }
                        src = header;
                        int remaining = count;
                        do {
                            if (toPixels) {
                                dst++;
                                AnimSprite.pixelBuffer[dst] = color;
                            }
                            else {
                                dst++;
                                AnimSprite.byteBuffer[dst] = index;
                            }
                            if (stride > 0 && dst >= y * stride + width + x) {
                                y++;
                                dst += stride - width;
                            }
                        } while (--remaining > 0);
                    }
                } while (dst < last);
            }
        }
        else if (GameConfig.USE_ENCODE_RAW && this.pixelFormat == 22018) {
            int dst = start;
            while (--end >= start) {
                if (toPixels) {
                    AnimSprite.pixelBuffer[dst] = palette[data[offset] & 0xFF];
                }
                else {
                    AnimSprite.byteBuffer[dst] = data[offset];
                }
                dst++;
                offset++;
                if (stride > 0 && dst >= y * stride + width + x) {
                    y++;
                    end -= stride - width;
                    dst += stride - width;
                }
            }
        }
        else if (GameConfig.USE_ENCODE_RAW_ALPHA && this.pixelFormat == -23198) {
            int dst = start;
            while (--end >= start) {
                if (toPixels) {
                    final int alpha = (data[offset] & 0xFF) << 24;
                    AnimSprite.pixelBuffer[dst] = palette[data[offset + 1] & 0xFF] & 0xFFFFFF | alpha;
                    offset += 2;
                }
                else {
                    AnimSprite.byteBuffer[dst] = data[offset];
                    offset++;
                }
                dst++;
                if (stride > 0 && dst >= y * stride + width + x) {
                    y++;
                    dst += stride - width;
                    end -= stride - width;
                }
            }
        }
        else if (GameConfig.USE_ENCODE_RLE_ALPHA && this.pixelFormat == -23978) {
            // first pass: colour runs
            int row = y;
            int dst = start;
            int src = offset;
            while (dst < end && src < data.length) {
                int value = data[src++] & 0xFF;
                if (value > 127) {
                    value -= 128;
                    int count = value;
                    while (count-- > 0) {
                        if (toPixels) {
                            AnimSprite.pixelBuffer[dst] = palette[data[src] & 0xFF];
                        }
                        else {
                            AnimSprite.byteBuffer[dst] = data[src];
                        }
                        dst++;
                        src++;
                        if (stride > 0 && dst >= row * stride + width + x) {
                            row++;
                            dst += stride - width;
                        }
                    }
                }
                else {
                    if (toPixels) {
                        color = palette[data[src] & 0xFF];
                    }
                    else {
                        index = data[src];
                    }
                    src++;
                    int count = value;
                    while (count-- > 0) {
                        if (toPixels) {
                            AnimSprite.pixelBuffer[dst] = color;
                        }
                        else {
                            AnimSprite.byteBuffer[dst] = index;
                        }
                        dst++;
                        if (stride > 0 && dst >= row * stride + width + x) {
                            row++;
                            dst += stride - width;
                        }
                    }
                }
            }
            // second pass: alpha values, 254 starts a run
            int alphaRow = y;
            int alphaDst = start;
            int alphaSrc = src;
            while (alphaDst < end && alphaSrc < data.length) {
                final int value = data[alphaSrc++] & 0xFF;
                if (value == 254) {
                    int count = data[alphaSrc++] & 0xFF;
                    final int alpha = data[alphaSrc++] & 0xFF;
                    while (count-- > 0) {
                        if (toPixels) {
                            AnimSprite.pixelBuffer[alphaDst] = alpha << 24 | AnimSprite.pixelBuffer[alphaDst] & 0xFFFFFF;
                            alphaDst++;
                            if (stride > 0 && alphaDst >= alphaRow * stride + width + x) {
                                alphaRow++;
                                alphaDst += stride - width;
                            }
                        }
                    }
                    continue;
                }
                if (toPixels) {
                    AnimSprite.pixelBuffer[alphaDst] = value << 24 | AnimSprite.pixelBuffer[alphaDst] & 0xFFFFFF;
                    alphaDst++;
                    if (stride > 0 && alphaDst >= alphaRow * stride + width + x) {
                        alphaRow++;
                        alphaDst += stride - width;
                    }
                }
            }
        }
        else {
            GLLib.trace();
        }
        return true;
    }

    private boolean decodeRleSimple(final int image, final byte[] data, final int offset, final int width, final int height, final boolean toPixels) {
        return this.decodeRleFormat(image, data, offset, 0, 0, width, height, 0, toPixels);
    }
    
    private boolean isSharedTexture(final ConnectionHandler connectionHandler) {
        for (int i = 0; i < this.textureCache.length; ++i) {
            if (this.textureCache[i] != null) {
                for (int j = 0; j < this.textureCache[i].length; ++j) {
                    if (this.textureCache[i][j] != null && this.textureCache[i][j].isLoaded() && connectionHandler != this.textureCache[i][j]) {
                        if (connectionHandler.getId() == this.textureCache[i][j].getId()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    
    private int[] collectRegions(final int frame, int[] array, int mode, final int module) {
        int pos = 1;
        final int count = this.countRegions(frame, module);
        if (count > 0) {
            final int needed = (mode > 1 ? 1 : 0) + (count << (mode & 0x1) + 1);
            if (array == null || array.length < needed) {
                array = new int[needed];
            }
            final int modules = this.getFrameCount(frame);
            if (mode > 1) {
                mode -= 2;
                array[0] = count;
            }
            else {
                pos = 0;
            }
            for (int i = 0; i < modules; ++i) {
                final int moduleIndex = this.getModuleFlagsAt(frame, i);
                if ((this.getFrameModuleFlags(frame, i) & 0x10) == 0x0 && this.getFrameMark(moduleIndex) == 253 && (module == -1 || module == moduleIndex)) {
                    array[pos] = this.getFrameOffsetX(frame, i);
                    array[pos + 1] = this.getFrameOffsetYAt(frame, i);
                    if (mode == 0) {
                        pos += 2;
                    }
                    else {
                        array[pos + 2] = moduleIndex;
                        array[pos + 3] = i;
                        pos += 4;
                    }
                }
            }
        }
        else {
            array = null;
        }
        return array;
    }
    
    public static int[] getIntBuffer(final int[] pixelBuffer) {
        if (pixelBuffer != null && pixelBuffer == AnimSprite.pixelBuffer) {
            if (pixelBuffer != null && pixelBuffer == AnimSprite.pixelBuffer2) {
                return null;
            }
            if (AnimSprite.pixelBuffer2 == null) {
                AnimSprite.pixelBuffer2 = new int[GameConfig.PIXEL_BUFFER_SIZE];
            }
            return AnimSprite.pixelBuffer2;
        }
        else {
            if (AnimSprite.pixelBuffer == null) {
                AnimSprite.pixelBuffer = new int[GameConfig.PIXEL_BUFFER_SIZE];
            }
            return AnimSprite.pixelBuffer;
        }
    }
    
    public static short[] getShortBuffer(final short[] shortBuffer) {
        if (AnimSprite.shortBuffer == null) {
            AnimSprite.shortBuffer = new short[GameConfig.PIXEL_BUFFER_SIZE];
        }
        return AnimSprite.shortBuffer;
    }
    
    private int getModuleIndex(final int n) {
        final int moduleFlags = this.getModuleFlags(n);
        int n2;
        if (GameConfig.USE_FMODULE_INDEX_SHORT && (this.flags & 0x100000) != 0x0) {
            n2 = (this.moduleIndexShorts[n] & 0xFFFF);
        }
        else {
            n2 = (this.moduleIndexBytes[n] & 0xFF);
        }
        if (GameConfig.USE_FMODULE_INDEX_EXT && (!GameConfig.USE_FMODULE_INDEX_SHORT || (this.flags & 0x100000) == 0x0)) {
            n2 |= (moduleFlags & 0xC0) << 2;
        }
        return n2;
    }
    
    private int getModuleFlags(final int n) {
        return this.moduleFlags[n] & 0xFF;
    }
    
    private int getPaletteIndex(final int n) {
        return (this.framePaletteIndexes == null) ? 0 : this.framePaletteIndexes[n];
    }
    
    private int getColorCount(final int n) {
        return ((this.flags & 0x40000000) != 0x0) ? this.imagePaletteIds[n] : this.paletteCount;
    }
    
    private boolean hasPaletteFlag(final int n) {
        return (this.frameFlags == null) ? false : this.frameFlags[n];
    }
    
    private static boolean isTransparentPixel(final int n) {
        return n >>> 24 == 0 || (0xFFFFFF & n) == 0xFF00FF;
    }
    
    private final int getAdvance(final int n) {
        return (GameConfig.USE_SCALE_EFFECT && this.textScale >= 0) ? (this.getFrameOffsetX(n, 0) * this.textScale >> 8) : this.getFrameOffsetX(n, 0);
    }
    
    private void ensurePaletteTable(final int n) {
        if (this.pixelCache == null) {
            final int[] dimensions = { n, GameConfig.MAX_PALETTES };
            this.pixelCache = (int[][][])Array.newInstance(int[].class, dimensions);
        }
    }
    
    private int findCommandIndex(final int module) {
        if (this.commandIndex != null) {
            for (int i = 0; i < this.commandIndex.length; i += 2) {
                if (this.commandIndex[i] == module) {
                    return this.commandIndex[i + 1];
                }
            }
        }
        return -1;
    }
    
    public static final int getCommandExtra(final short[] array, final int n) {
        return array[getCommandStride() * n + 4];
    }
    
    private void readModuleIndices(final DataReader reader) throws IOException {
        final int count = reader.readUnsignedShort();
        final String countMessage = "nFModules = " + count;
        if (count > 0) {
            if (GameConfig.USE_FMODULE_INDEX_SHORT && (this.flags & 0x100000) != 0x0) {
                this.moduleIndexShorts = new short[count];
            }
            else {
                this.moduleIndexBytes = new byte[count];
            }
            if (GameConfig.USE_FMODULE_OFFSET_SHORT) {
                this.moduleOffsetXShorts = new short[count];
                this.moduleOffsetYShorts = new short[count];
            }
            else {
                this.moduleOffsetXBytes = new byte[count];
                this.moduleOffsetYBytes = new byte[count];
            }
            this.moduleFlags = new byte[count];
            for (int i = 0; i < count; ++i) {
                if (GameConfig.USE_FMODULE_INDEX_SHORT && (this.flags & 0x100000) != 0x0) {
                    this.moduleIndexShorts[i] = reader.readShort();
                }
                else {
                    this.moduleIndexBytes[i] = reader.readByte();
                }
                if (GameConfig.USE_FMODULE_OFFSET_SHORT) {
                    if ((this.flags & 0x400) != 0x0) {
                        this.moduleOffsetXShorts[i] = reader.readShort();
                        this.moduleOffsetYShorts[i] = reader.readShort();
                    }
                    else {
                        this.moduleOffsetXShorts[i] = reader.readByte();
                        this.moduleOffsetYShorts[i] = reader.readByte();
                    }
                }
                else {
                    this.moduleOffsetXBytes[i] = reader.readByte();
                    this.moduleOffsetYBytes[i] = reader.readByte();
                }
                this.moduleFlags[i] = reader.readByte();
            }
        }
    }
    
    private void readAtlas(final DataReader reader, final int unused) throws IOException {
        final byte padding = reader.readByte();
        final String paddingMessage = "padding = " + padding;
        final short atlasWidth = reader.readShort();
        final String widthMessage = "atlas width = " + atlasWidth;
        final short atlasHeight = reader.readShort();
        final String heightMessage = "atlas height = " + atlasHeight;
        this.imageCount = reader.readByte();
        final String imageMessage = "number image = " + this.imageCount;
        this.imageFormats = new short[this.imageCount];
        this.imagePaletteIds = new int[this.imageCount];
        if (this.imageColorCounts == null) {
            this.imageColorCounts = new int[this.imageCount];
        }
        this.paletteCount = 1;
        this.allocPalettes(this.imageCount);
        if (this.textureCache == null) {
            this.textureCache = new ConnectionHandler[this.paletteCount][];
        }
        this.ensurePaletteTable(this.imageCount);
        for (int i = 0; i < this.imageCount; ++i) {
            final short format = reader.readShort();
            this.imageFormats[i] = reader.readShort();
            int colors = reader.readByte() & 0xFF;
            final String colorMessage = "colors = " + colors;
            this.imagePaletteIds[i] = colors;
            if ((GameConfig.USE_ENCODE_RAW || GameConfig.USE_ENCODE_RLE_MIXED || GameConfig.USE_ENCODE_RLE_ALPHA) && colors == 0) {
                colors = 256;
            }
            this.imageColorCounts[i] = colors;
            this.readPaletteColors(reader, format, colors, i);
        }
        this.computeBitMasks();
        final short dataCount = reader.readShort();
        final String dataMessage = "number module image data = " + dataCount;
        this.pngDataArray = new byte[dataCount][];
        for (int j = 0; j < dataCount; ++j) {
            int size;
            if ((this.flags & 0x80) != 0x0) {
                size = reader.readInt();
            }
            else {
                size = reader.readUnsignedShort();
            }
            final String sizeMessage = "module image data size = " + size;
            this.bytesLoaded += size;
            this.pngDataArray[j] = new byte[size];
            reader.read(this.pngDataArray[j], 0, size);
        }
        if (this.textureCache[0] == null) {
            this.textureCache[0] = new ConnectionHandler[1];
        }
        if (this.textureCache[0][0] != null) {
            this.textureCache[0][0].setKeepAlive(this.isSharedTexture(this.textureCache[0][0]));
            this.textureCache[0][0] = null;
        }
        for (int k = 0; k < this.moduleCount; ++k) {
            final short dataIndex = reader.readShort();
            final byte[] data = this.pngDataArray[dataIndex];
            final int paletteIndex = this.getPaletteIndex(k);
            this.pixelFormat = this.imageFormats[paletteIndex];
            if (data != null) {
                this.decodeRleFormat(paletteIndex, data, 0, this.getModuleX(k) - padding, this.getModuleY(k) - padding, padding * 2 + this.getModuleWidth(k), padding * 2 + this.getModuleHeight(k), atlasWidth, true);
            }
        }
        if (GameConfig.USE_PIXEL_BLEED && GLLib.isPixelBleedEnabled()) {
            outlineTexels(AnimSprite.pixelBuffer, atlasWidth, atlasHeight, GameConfig.PIXEL_BLEED_SIZE);
        }
        this.textureCache[0][0] = ConnectionHandler.create(AnimSprite.pixelBuffer, atlasWidth, atlasHeight);
        this.flags |= 0x20000000;
    }
    
    public static int[] getScratchRect() {
        return AnimSprite.scratchRect;
    }
    
    private void computeBitMasks() {
        if (GameConfig.USE_ENCODE_PACKED && (this.pixelFormat == 25840 || this.pixelFormat == -22976)) {
            if (this.bitMasks == null) {
                this.bitMasks = new int[this.imageCount];
                this.bitShifts = new int[this.imageCount];
            }
            for (int i = 0; i < this.imageCount; ++i) {
                int value = this.imageColorCounts[i] - 1;
                this.bitMasks[i] = 1;
                this.bitShifts[i] = 0;
                while (value != 0) {
                    value >>= 1;
                    this.bitMasks[i] <<= 1;
                    ++this.bitShifts[i];
                }
                --this.bitMasks[i];
            }
        }
    }
    
    public static final int getTextWidth() {
        return AnimSprite.textWidth;
    }
    
    private void computeTextMetrics() {
        this.baseX = -this.getFrameOffsetYAt(0, 0);
        this.lineHeight = this.getFrameOffsetYAt(0, 1) + this.baseX;
        this.lineGap = this.getFrameOffsetYAt(0, 2) - this.getFrameOffsetYAt(0, 1);
        this.spaceWidth = this.getFrameOffsetX(this.getGlyphIndex(32), 0);
    }
    
    private int getSpaceWidth() {
        return (GameConfig.USE_SCALE_EFFECT && this.textScale >= 0) ? (this.spaceWidth * this.textScale >> 8) : this.spaceWidth;
    }
    
    private int getLetterSpacing() {
        return (GameConfig.USE_SCALE_EFFECT && this.textScale >= 0) ? (this.letterSpacing * this.textScale >> 8) : this.letterSpacing;
    }
    
    private static int getCommandStride() {
        return GameConfig.USE_TEXT_LINE_STYLES ? 5 : 4;
    }
    
    private int findFreeSlot() {
        for (int i = 0; i < this.pageList.size(); ++i) {
            if (((MeshBuffers)this.pageList.get(i)).bufferIds == null) {
                return i;
            }
        }
        return this.pageList.size();
    }
    
    public static void resetHiddenChar(final char c) {
        AnimSprite.hiddenChar = '|';
    }
    
    private void readFrames(final DataReader reader) throws IOException {
        if (GameConfig.USE_FRAME_COLLISION_DATA && (this.flags & 0x8000) != 0x0) {
            final int size = reader.readUnsignedShort() << 2;
            if ((this.flags & 0x400) == 0x0) {
                this.frameHeaderBytes = new byte[size];
                reader.read(this.frameHeaderBytes, 0, size);
            }
            else {
                this.frameHeaderShorts = new short[size];
                for (int i = 0; i < size; ++i) {
                    this.frameHeaderShorts[i] = reader.readShort();
                }
            }
        }
        final int frameCount = reader.readUnsignedShort();
        final String countMessage = "nFrames = " + frameCount;
        if (frameCount > 0) {
            if (GameConfig.USE_FRAME_COUNT_SHORT && (this.flags & 0x800) != 0x0) {
                this.frameIndexShorts = new short[frameCount];
            }
            else {
                this.frameIndexBytes = new byte[frameCount];
            }
            this.frameModuleStarts = new short[frameCount];
            if (GameConfig.USE_FRAME_COLLISION_DATA && (this.flags & 0x8000) != 0x0) {
                this.frameOffsets = new short[frameCount + 1];
            }
            short offset = 0;
            for (int frame = 0; frame < frameCount; ++frame) {
                final String frameMessage = "Frame: " + frame;
                if (GameConfig.USE_FRAME_COUNT_SHORT && (this.flags & 0x800) != 0x0) {
                    this.frameIndexShorts[frame] = reader.readShort();
                }
                else {
                    this.frameIndexBytes[frame] = reader.readByte();
                }
                this.frameModuleStarts[frame] = reader.readShort();
                if (GameConfig.USE_FRAME_COLLISION_DATA && (this.flags & 0x8000) != 0x0) {
                    this.frameOffsets[frame] = offset;
                    offset += reader.readByte();
                }
            }
            if (GameConfig.USE_FRAME_COLLISION_DATA && (this.flags & 0x8000) != 0x0) {
                this.frameOffsets[this.frameOffsets.length - 1] = offset;
            }
            if ((this.flags & 0x1000) == 0x0) {
                if (GameConfig.USE_FRAME_RECTS) {
                    final int size = frameCount << 2;
                    if ((this.flags & 0x400) == 0x0) {
                        this.frameBoxBytes = new byte[size];
                        for (int i = 0; i < size; ++i) {
                            this.frameBoxBytes[i] = reader.readByte();
                        }
                    }
                    else {
                        this.frameBoxShorts = new short[size];
                        for (int k = 0; k < size; ++k) {
                            this.frameBoxShorts[k] = reader.readShort();
                        }
                    }
                }
                else if ((this.flags & 0x400) == 0x0) {
                    reader.skipBytes(frameCount << 2);
                }
                else {
                    reader.skipBytes(frameCount << 3);
                }
            }
        }
    }
    
    private void drawWithTransform(final StateHolder stateHolder, final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        if (GameConfig.USE_SCALE_EFFECT) {
            GLLib.enableEffect(18);
            GLLib.setScaleX(n5);
            GLLib.setScaleY(n6);
            this.drawSprite(stateHolder, n, (float)n2, (float)n3, n4);
            GLLib.disableEffect(18);
        }
    }
    
    private void readAnimFrames(final DataReader reader) throws IOException {
        final int count = reader.readUnsignedShort();
        final String countMessage = "nAFrames = " + count;
        if (count > 0) {
            if (GameConfig.USE_AFRAME_INDEX_SHORT && (this.flags & 0x200000) != 0x0) {
                this.animFrameIndexShorts = new short[count];
            }
            else {
                this.animFrameIndexBytes = new byte[count];
            }
            this.animFrameDurations = new byte[count];
            if (GameConfig.USE_AFRAME_OFFSET_SHORT && (this.flags & 0x40000) != 0x0) {
                this.frameDxShorts = new short[count];
                this.frameDyShorts = new short[count];
            }
            else {
                this.frameDxBytes = new byte[count];
                this.frameDyBytes = new byte[count];
            }
            this.animTransforms = new byte[count];
            for (int i = 0; i < count; ++i) {
                if (GameConfig.USE_AFRAME_INDEX_SHORT && (this.flags & 0x200000) != 0x0) {
                    this.animFrameIndexShorts[i] = reader.readShort();
                }
                else {
                    this.animFrameIndexBytes[i] = reader.readByte();
                }
                this.animFrameDurations[i] = reader.readByte();
                if (GameConfig.USE_AFRAME_OFFSET_SHORT && (this.flags & 0x40000) != 0x0) {
                    this.frameDxShorts[i] = reader.readShort();
                    this.frameDyShorts[i] = reader.readShort();
                }
                else {
                    this.frameDxBytes[i] = reader.readByte();
                    this.frameDyBytes[i] = reader.readByte();
                }
                this.animTransforms[i] = reader.readByte();
            }
        }
    }
    
    private void readAnims(final DataReader reader) throws IOException {
        final int count = reader.readUnsignedShort();
        final String countMessage = "nAnims = " + count;
        if (count > 0) {
            if (GameConfig.USE_ANIM_COUNT_SHORT && (this.flags & 0x80000) != 0x0) {
                this.animFlagsShorts = new short[count];
            }
            else {
                this.animFlagsBytes = new byte[count];
            }
            this.animStarts = new short[count];
            for (int i = 0; i < count; ++i) {
                if (GameConfig.USE_ANIM_COUNT_SHORT && (this.flags & 0x80000) != 0x0) {
                    this.animFlagsShorts[i] = reader.readShort();
                }
                else {
                    this.animFlagsBytes[i] = reader.readByte();
                }
                this.animStarts[i] = reader.readShort();
            }
        }
    }
    
    private void readPaletteRemaps(final DataReader reader) throws IOException {
        if (GameConfig.USE_MODULE_MAPPINGS) {
            final short mappingCount = reader.readShort();
            this.paletteRemapShorts = new short[mappingCount][];
            if ((this.extraFlags & 0x40000) != 0x0) {
                if ((this.extraFlags & 0x80000) != 0x0) {
                    this.paletteOffsetShorts = new short[mappingCount][];
                }
                else {
                    this.paletteOffsetBytes = new byte[mappingCount][];
                }
            }
            for (int i = 0; i < mappingCount; ++i) {
                if (this.paletteRemapShorts[i] == null) {
                    this.paletteRemapShorts[i] = new short[this.moduleCount];
                    for (int j = 0; j < this.moduleCount; ++j) {
                        this.paletteRemapShorts[i][j & 0xFFFF] = (short)j;
                    }
                }
                if ((this.extraFlags & 0x40000) != 0x0) {
                    if ((this.extraFlags & 0x80000) != 0x0) {
                        this.paletteOffsetShorts[i] = new short[this.moduleCount * 2];
                    }
                    else {
                        this.paletteOffsetBytes[i] = new byte[this.moduleCount * 2];
                    }
                }
                final short entryCount = reader.readShort();
                for (int k = 0; k < entryCount; ++k) {
                    final short source = reader.readShort();
                    final short target = reader.readShort();
                    this.paletteRemapShorts[i][source & 0xFFFF] = target;
                    if ((this.extraFlags & 0x40000) != 0x0) {
                        if ((this.extraFlags & 0x80000) != 0x0) {
                            this.paletteOffsetShorts[i][source * 2] = reader.readShort();
                            this.paletteOffsetShorts[i][source * 2 + 1] = reader.readShort();
                        }
                        else {
                            this.paletteOffsetBytes[i][source * 2] = reader.readByte();
                            this.paletteOffsetBytes[i][source * 2 + 1] = reader.readByte();
                        }
                    }
                }
            }
        }
    }
    
    private void readPngImages(final DataReader reader) throws IOException {
        if ((this.flags & 0x20000000) != 0x0) {
            if ((this.flags & 0x40000000) != 0x0) {
                this.imageCount = reader.readByte();
                this.paletteDataArray = new byte[this.imageCount][];
            }
            else {
                this.imageCount = 1;
            }
            this.imagePaletteIds = new int[this.imageCount];
            this.imageColorCounts = new int[this.imageCount];
            this.pngDataArray = new byte[this.imageCount][];
            for (int i = 0; i < this.imageCount; ++i) {
                if ((this.flags & 0x40000000) != 0x0) {
                    reader.readShort();
                    reader.readShort();
                }
                int size;
                if ((this.flags & 0x80) != 0x0) {
                    size = reader.readInt();
                }
                else {
                    size = reader.readUnsignedShort();
                    GLLib.trace();
                }
                final String sizeMessage = "png size = " + size;
                if ((this.flags & 0x40000000) != 0x0) {
                    this.pngDataArray[i] = new byte[size];
                    reader.read(this.pngDataArray[i], 0, size);
                }
                else {
                    this.pngData = new byte[size];
                    reader.read(this.pngData, 0, size);
                }
                final int palettes = reader.readUnsignedByte();
                this.imagePaletteIds[i] = palettes;
                if (this.paletteCount < palettes) {
                    this.paletteCount = palettes;
                }
                final String paletteMessage = "_palettes = " + this.paletteCount;
                GLLib.trace();
                int colors;
                // each palette holds the PNG PLTE chunk followed by its tRNS chunk
                if ((this.flags & 0x40000000) != 0x0) {
                    colors = reader.readUnsignedByte();
                    if (colors == 0) {
                        colors = 256;
                    }
                    final String colorMessage = "colors = " + colors;
                    final int colorBytes = colors * 3 + 4;
                    final int alphaBytes = colors + 4;
                    final int paletteSize = colorBytes + alphaBytes;
                    final String paletteSizeMessage = "pal_size = " + paletteSize;
                    this.paletteDataArray[i] = new byte[palettes * paletteSize];
                    System.arraycopy(this.pngDataArray[i], 41, this.paletteDataArray[i], 0, colorBytes);
                    System.arraycopy(this.pngDataArray[i], colorBytes + 41 + 8, this.paletteDataArray[i], colorBytes, alphaBytes);
                    reader.read(this.paletteDataArray[i], paletteSize, (palettes - 1) * paletteSize);
                }
                else {
                    colors = reader.readUnsignedByte();
                    if (colors == 0) {
                        colors = 256;
                    }
                    final String colorMessage = "colors = " + colors;
                    final int colorBytes = colors * 3 + 4;
                    final int alphaBytes = colors + 4;
                    final int paletteSize = colorBytes + alphaBytes;
                    final String paletteSizeMessage = "pal_size = " + paletteSize;
                    this.paletteData = new byte[palettes * paletteSize];
                    System.arraycopy(this.pngData, 41, this.paletteData, 0, colorBytes);
                    System.arraycopy(this.pngData, colorBytes + 41 + 8, this.paletteData, colorBytes, alphaBytes);
                    reader.read(this.paletteData, paletteSize, (palettes - 1) * paletteSize);
                    int palette = 0;
                    int pos = colorBytes;
                    while (palette < palettes) {
                        for (int j = 0; j < colors; ++j) {
                            final int alpha = this.paletteData[pos] & 0xFF;
                            if (alpha != 255) {
                                this.hasTransparentColor = true;
                                if (alpha != 0) {
                                    this.hasPartialAlpha = true;
                                    break;
                                }
                            }
                            ++pos;
                        }
                        ++palette;
                        pos += colorBytes + 4;
                    }
                }
                this.imageColorCounts[i] = colors;
            }
        }
    }
    
    public static void setUseNativeDraw(final boolean useNativeDraw) {
        AnimSprite.useNativeDraw = useNativeDraw;
    }

    private static void setPaletteLocked(final boolean b) {
        AnimSprite.paletteLocked = !b;
    }
    
    private int getFrameModuleFlags(final int n, final int n2) {
        return this.getModuleFlags(this.getModuleSlot(n, n2));
    }

    public static void setUseTextBuffer(final boolean useTextBuffer) {
        AnimSprite.useTextBuffer = useTextBuffer;
    }

    private int getModuleSlot(final int n, final int n2) {
        return this.frameModuleStarts[n] + n2 & 0xFFFF;
    }

    public static void enableHiddenChars(final boolean hiddenCharEnabled) {
        AnimSprite.hiddenCharEnabled = true;
    }

    private int getFrameOffsetX(final int n, final int n2) {
        return this.getModuleOffsetX(this.frameModuleStarts[n] + n2);
    }

    private int countRegions(final int n, final int n2) {
        int count = 0;
        final int frameCount = this.getFrameCount(n);
        for (int i = 0; i < frameCount; ++i) {
            final int moduleIndex = this.getModuleFlagsAt(n, i);
            if ((this.getFrameModuleFlags(n, i) & 0x10) == 0x0 && this.getFrameMark(moduleIndex) == 253 && (n2 == -1 || n2 == moduleIndex)) {
                ++count;
            }
        }
        return count;
    }
    
    public final void setPalette(final int n) {
        if (GameConfig.USE_MODULE_MAPPINGS) {
            this.currentPalette = n;
        }
    }
    
    public final int getAnimValue(final int n) {
        return (GameConfig.USE_ANIM_COUNT_SHORT && (this.flags & 0x80000) != 0x0) ? this.animFlagsShorts[n] : (this.animFlagsBytes[n] & 0xFF);
    }
    
    public final int getFrameBoxWidth(final int n) {
        if (GameConfig.USE_FRAME_RECTS) {
            return ((this.flags & 0x400) == 0x0 && (this.drawFlags & 0x4) == 0x0) ? (this.frameBoxBytes[(n << 2) + 2] & 0xFF) : (this.frameBoxShorts[(n << 2) + 2] & 0xFFFF);
        }
        this.computeFrameBounds(AnimSprite.scratchRect, n, 0, 0, 0);
        return AnimSprite.scratchRect[2] - AnimSprite.scratchRect[0];
    }
    
    public final int getFrameBoxHeight(final int n) {
        if (GameConfig.USE_FRAME_RECTS) {
            return ((this.flags & 0x400) == 0x0 && (this.drawFlags & 0x4) == 0x0) ? (this.frameBoxBytes[(n << 2) + 3] & 0xFF) : (this.frameBoxShorts[(n << 2) + 3] & 0xFFFF);
        }
        this.computeFrameBounds(AnimSprite.scratchRect, n, 0, 0, 0);
        return AnimSprite.scratchRect[3] - AnimSprite.scratchRect[1];
    }
    
    public final int getFrameBoxX(final int n) {
        if (GameConfig.USE_FRAME_RECTS) {
            return ((this.flags & 0x400) == 0x0 && (this.drawFlags & 0x4) == 0x0) ? this.frameBoxBytes[n << 2] : this.frameBoxShorts[n << 2];
        }
        this.computeFrameBounds(AnimSprite.scratchRect, n, 0, 0, 0);
        return AnimSprite.scratchRect[0];
    }
    
    public final int getFrameBoxY(final int n) {
        if (GameConfig.USE_FRAME_RECTS) {
            return ((this.flags & 0x400) == 0x0 && (this.drawFlags & 0x4) == 0x0) ? this.frameBoxBytes[(n << 2) + 1] : this.frameBoxShorts[(n << 2) + 1];
        }
        this.computeFrameBounds(AnimSprite.scratchRect, n, 0, 0, 0);
        return AnimSprite.scratchRect[1];
    }
    
    public final void loadPalette(final int palette, final int image, final boolean shared) {
        if ((this.extraFlags & 0x100000) != 0x0) {
            final int previousPalette = this.currentPaletteIndex[image];
            final ConnectionHandler connectionHandler = this.textureCache[palette][image];
            if (connectionHandler != null) {
                connectionHandler.setKeepAlive(this.isSharedTexture(connectionHandler));
                this.textureCache[palette][image] = null;
            }
            final short width = (this.paletteBounds == null) ? 0 : this.paletteBounds[image << 1];
            final short height = (this.paletteBounds == null) ? 0 : this.paletteBounds[(image << 1) + 1];
            this.remapPalette(image, palette);
            byte[] data;
            if (this.pngDataArray != null) {
                data = this.pngDataArray[image];
            }
            else {
                data = this.pngData;
            }
            if (shared) {
                int textureId = -1;
                for (int i = 0; i < this.textureCache.length; ++i) {
                    if (this.textureCache[i] != null && this.textureCache[i][image] != null && this.textureCache[i][image].isLoaded()) {
                        textureId = this.textureCache[i][image].getId();
                        break;
                    }
                }
                boolean clearBg;
                if (GameConfig.USE_PIXEL_BLEED) {
                    final int[] colors = (int[])this.getCachedPixels(image, palette);
                    int[] extended;
                    if (colors.length > 127) {
                        extended = null;
                    }
                    else {
                        // upper half holds the same colours with zero alpha, used for bleeding
                        extended = new int[colors.length + 127];
                        GLLib.copyInts(colors, 0, extended, 0, colors.length);
                        for (int j = 0; j < colors.length; ++j) {
                            extended[j + 127] = (colors[j] & 0xFFFFFF);
                        }
                    }
                    GLLib.trace();
                    if (extended != null) {
                        this.setPixelCache(image, palette, extended);
                        clearBg = true;
                    }
                    else {
                        clearBg = false;
                    }
                }
                else {
                    clearBg = false;
                }
                final int[] colors = (int[])this.getCachedPixels(image, palette);
                if (textureId != -1) {
                    this.textureCache[palette][image] = new ConnectionHandler(textureId, colors, width, height);
                }
                else if (data != null && this.decodeRleSimple(image, data, 0, width, height, false)) {
                    if (clearBg) {
                        final byte[] indices = AnimSprite.byteBuffer;
                        final int radius = GameConfig.PIXEL_BLEED_SIZE;
                        if (radius > 0) {
                            final int total = width * height;
                            for (int p = radius; p < total - radius; ++p) {
                                if (isTransparentPixel(colors[indices[p] & 0xFF])) {
                                    for (int d = 1; d <= radius; ++d) {
                                        if (!isTransparentPixel(colors[indices[p + d] & 0xFF])) {
                                            indices[p] = (byte)((indices[p + d] & 0xFF) + 127);
                                        }
                                        else if (!isTransparentPixel(colors[indices[p - d] & 0xFF])) {
                                            indices[p] = (byte)((indices[p - d] & 0xFF) + 127);
                                        }
                                        else if (p - d * width > 0 && !isTransparentPixel(colors[indices[p - d * width] & 0xFF])) {
                                            indices[p] = (byte)((indices[p - d * width] & 0xFF) + 127);
                                        }
                                        else if (d * width + p < total && !isTransparentPixel(colors[indices[d * width + p] & 0xFF])) {
                                            indices[p] = (byte)((indices[d * width + p] & 0xFF) + 127);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    this.textureCache[palette][image] = new ConnectionHandler(AnimSprite.byteBuffer, colors, width, height);
                }
            }
            else if (data != null && this.decodeRleSimple(image, data, 0, width, height, true)) {
                if (GameConfig.USE_PIXEL_BLEED && GLLib.isPixelBleedEnabled()) {
                    outlineTexels(AnimSprite.pixelBuffer, width, height, GameConfig.PIXEL_BLEED_SIZE);
                }
                this.textureCache[palette][image] = ConnectionHandler.create(AnimSprite.pixelBuffer, width, height);
            }
            this.remapPalette(image, previousPalette);
        }
    }
    
    public final void drawSprite(final StateHolder stateHolder, final int n, final float n2, final float n3, final int n4) {
        ++this.drawDepth;
        final int frameCount = this.getFrameCount(n);
        if (frameCount > 0) {
            if (GameConfig.USE_ANCHOR_CALLBACK && (this.drawFlags & 0x20) != 0x0) {
                for (int i = 0; i < frameCount; ++i) {
                    final int moduleIndex = this.getModuleFlagsAt(n, i);
                    final int frameModuleFlags = this.getFrameModuleFlags(n, i);
                    if (!GameConfig.USE_NESTED_FRAMES || (frameModuleFlags & 0x10) == 0x0) {
                        if (this.getFrameMark(moduleIndex) == 253) {
                            AnimSprite.pendingCursor = true;
                            AnimSprite.cursorIndex = moduleIndex;
                            AnimSprite.cursorFlag = true;
                        }
                    }
                    this.drawModuleAt(stateHolder, n, i, n2, n3, n4);
                }
                if (AnimSprite.savedCursorIndex >= 0) {
                    GLLib.flushAnchor();
                    AnimSprite.savedCursorIndex = -1;
                }
            }
            else {
                for (int j = 0; j < frameCount; ++j) {
                    this.drawModuleAt(stateHolder, n, j, n2, n3, n4);
                }
            }
        }
        --this.drawDepth;
    }
    
    public final void drawSpriteScaled(final StateHolder stateHolder, final int n, final float n2, final float n3, final int n4, final int n5, final int n6) {
        AnimSprite.scratchRect[0] = n5;
        AnimSprite.scratchRect[1] = n6;
        this.drawFrameCore(stateHolder, n, n2, n3, n4, AnimSprite.scratchRect);
    }
    
    public final void drawFrameAt(final StateHolder stateHolder, final int n, final int n2, final int n3, final int n4) {
        final int moduleWidth = this.getModuleWidth(n);
        final int moduleHeight = this.getModuleHeight(n);
        AnimSprite.scratchRect[0] = moduleWidth;
        AnimSprite.scratchRect[1] = moduleHeight;
        this.drawFrameCore(stateHolder, n, n2, n3, 0, AnimSprite.scratchRect);
    }
    
    public final void drawAnimFrame(final StateHolder stateHolder, final int n, final int n2, final int n3, final int n4, final int n5) {
        final int index = this.animStarts[n] + n2;
        int frameIndex;
        if (GameConfig.USE_AFRAME_INDEX_SHORT && (this.flags & 0x200000) != 0x0) {
            frameIndex = this.animFrameIndexShorts[index];
        }
        else {
            frameIndex = (this.animFrameIndexBytes[index] & 0xFF);
        }
        if (GameConfig.USE_AFRAME_INDEX_EXT && (!GameConfig.USE_AFRAME_INDEX_SHORT || (this.flags & 0x200000) == 0x0)) {
            frameIndex |= (this.animTransforms[index] & 0xC0) << 2;
        }
        int dx = this.getFrameDx(index);
        int dy = this.getFrameDy(index);
        int transform = this.animTransforms[index] & 0xF;
        if ((n5 & 0x1) != 0x0) {
            transform = (AnimSprite.flipXMap[transform & 0x7] | (transform & 0xFFFFFFF8));
            dx = -dx;
        }
        if ((n5 & 0x2) != 0x0) {
            transform = (AnimSprite.flipYMap[transform & 0x7] | (transform & 0xFFFFFFF8));
            dy = -dy;
        }
        if ((n5 & 0x4) != 0x0) {
            transform = (AnimSprite.rotate90Map[transform & 0x7] | (transform & 0xFFFFFFF8));
            if (!GameConfig.USE_SCALE_EFFECT || !GLLib.isEffectEnabled(18) || (GLLib.getRotation() % GLLib.ROTATION_STEP == 0 && GLLib.getRotationFixed() == 0)) {
                final int swap = dx;
                dx = -dy;
                dy = swap;
            }
        }
        if (GameConfig.USE_SCALE_EFFECT && GLLib.isEffectEnabled(18) && !GLLib.isPositionScaled()) {
            final int scaleX = GLLib.getScaleX();
            final int scaleY = GLLib.getScaleY();
            dx = dx * scaleX / 100;
            dy = dy * scaleY / 100;
        }
        this.drawSprite(stateHolder, frameIndex, (float)(dx + n3), (float)(dy + n4), transform);
    }
    
    public final void drawAlphaFrame(final StateHolder stateHolder, final int anim, final int frame, final int x, final int y, final int unused, final int scale) {
        if (GameConfig.USE_SCALE_EFFECT) {
            GLLib.enableEffect(18);
            GLLib.setScale(scale);
            this.drawAnimFrame(stateHolder, anim, frame, x, y, 0);
            GLLib.disableEffect(18);
        }
    }
    
    public final void drawFlippedFrame(final StateHolder stateHolder, final int frame, final int x, final int y, final int param1, final int param3, final int param4, final int param5, final int unused) {
        if (GameConfig.USE_QUAD_EFFECT) {
            GLLib.enableEffect(15);
            GLLib.setEffectParam(15, 0, 1);
            GLLib.setEffectParam(15, 1, param1);
            GLLib.setEffectParam(15, 2, y);
            GLLib.setEffectParam(15, 3, param3);
            GLLib.setEffectParam(15, 4, param4);
            GLLib.setEffectParam(15, 5, param5);
            GLLib.setEffectParam(15, 6, param4);
            this.drawSprite(stateHolder, frame, (float)x, (float)y, 0);
            GLLib.disableEffect(15);
        }
    }
    
    public final void drawString(final StateHolder stateHolder, final String s, final int n, final int n2, final int n3) {
        this.drawStringAt(stateHolder, s, n, n2, n3, true);
    }
    
    public final void drawStringLines(final StateHolder stateHolder, final String s, final short[] array, final int n, int n2, final int n3, int n4, final int n5) {
        final short lineTotal = array[0];
        if (n4 == -1) {
            n4 = lineTotal;
        }
        if (n4 > lineTotal) {
            n4 = lineTotal;
        }
        int totalHeight = getCommandExtra(array, 0);
        for (int i = 1; i < n4; ++i) {
            totalHeight += getCommandExtra(array, i) + this.getLineGap();
        }
        if ((n5 & 0x20) != 0x0) {
            n2 -= totalHeight;
        }
        else if ((n5 & 0x2) != 0x0) {
            n2 -= totalHeight >> 1;
        }
        AnimSprite.savedPalette = this.currentPaletteIndex[0];
        final boolean italicMode = this.italicMode;
        final boolean underlineMode = this.underlineMode;
        final int clipTop = GLLib.getClipY(stateHolder);
        final int clipBottom = GLLib.getClipHeight(stateHolder) + clipTop;
        final int minY = clipTop - totalHeight;
        final int maxY = clipBottom + totalHeight;
        for (int line = 0; line < n4; ++line) {
            AnimSprite.textEnd = (AnimSprite.textStart = array[getCommandStride() * line + 1]) + array[getCommandStride() * line + 2];
            if (AnimSprite.textStart < s.length() && s.charAt(AnimSprite.textStart) == '\n') {
                ++AnimSprite.textStart;
            }
            n2 += (line == 0) ? (getCommandExtra(array, line) - this.lineHeight) : (this.getLineGap() + getCommandExtra(array, line));
            if (n2 >= minY) {
                if (n2 > maxY) {
                    break;
                }
                int lineX;
                if ((n5 & 0x2B) != 0x0) {
                    if (GameConfig.USE_SCALE_EFFECT && this.textScale >= 0) {
                        if ((n5 & 0x8) != 0x0) {
                            lineX = n - (getCommandAttr(array, line) * this.textScale >> 8);
                        }
                        else if ((n5 & 0x1) != 0x0) {
                            lineX = n - (getCommandAttr(array, line) * this.textScale >> 9);
                        }
                        else {
                            lineX = n;
                        }
                    }
                    else if ((n5 & 0x8) != 0x0) {
                        lineX = n - getCommandAttr(array, line);
                    }
                    else if ((n5 & 0x1) != 0x0) {
                        lineX = n - (getCommandAttr(array, line) >> 1);
                    }
                    else {
                        lineX = n;
                    }
                }
                else {
                    lineX = n;
                }
                if (GameConfig.USE_TEXT_LINE_STYLES) {
                    final short style = array[getCommandStride() * line + 5];
                    this.italicMode = ((style & 0x1000) != 0x0);
                    this.underlineMode = ((style & 0x2000) != 0x0);
                    this.setAllPalettes(style & 0xFFF);
                }
                this.drawStringAt(stateHolder, s, lineX, n2, 0, false);
            }
        }
        AnimSprite.textStart = -1;
        AnimSprite.textEnd = -1;
        AnimSprite.textLimit = -1;
        this.currentPaletteIndex[0] = AnimSprite.savedPalette;
        if (GameConfig.USE_TEXT_LINE_STYLES) {
            this.italicMode = italicMode;
            this.underlineMode = underlineMode;
        }
    }
    
    public final void measureFrame(final int[] array, final int n, final int n2, final int n3, final int n4, final int n5) {
        AnimSprite.boundsMinX = Integer.MAX_VALUE;
        AnimSprite.boundsMinY = Integer.MAX_VALUE;
        AnimSprite.boundsMaxX = Integer.MIN_VALUE;
        AnimSprite.boundsMaxY = Integer.MIN_VALUE;
        AnimSprite.drawMode = 1;
        this.drawAnimFrame((StateHolder)null, n, n2, n3, n4, n5);
        AnimSprite.drawMode = 0;
        array[0] = AnimSprite.boundsMinX;
        array[1] = AnimSprite.boundsMinY;
        array[2] = AnimSprite.boundsMaxX;
        array[3] = AnimSprite.boundsMaxY;
    }
    
    public final void measureFrameBox(final int[] array, final int n, int n2, int n3, final int n4, final boolean b) {
        if (GameConfig.USE_FRAME_RECTS && !b && this.getFrameCount(n) > 0) {
            int frameBoxX = this.getFrameBoxX(n);
            int frameBoxY = this.getFrameBoxY(n);
            final int frameBoxWidth = this.getFrameBoxWidth(n);
            final int frameBoxHeight = this.getFrameBoxHeight(n);
            if ((n4 & 0x1) != 0x0) {
                frameBoxX = -frameBoxX - frameBoxWidth;
            }
            if ((n4 & 0x2) != 0x0) {
                frameBoxY = -frameBoxY - frameBoxHeight;
            }
            int top;
            int spanX;
            int spanY;
            if ((n4 & 0x4) != 0x0) {
                top = frameBoxX;
                frameBoxX = -frameBoxY - frameBoxHeight;
                spanY = frameBoxWidth;
                spanX = frameBoxHeight;
            }
            else {
                top = frameBoxY;
                spanY = frameBoxHeight;
                spanX = frameBoxWidth;
            }
            if (GameConfig.USE_SCALE_EFFECT && GLLib.isEffectEnabled(18)) {
                if (GLLib.isPositionScaled()) {
                    n2 = GLLib.getScaleX() * n2 / 100;
                    n3 = GLLib.getScaleY() * n3 / 100;
                }
                frameBoxX = frameBoxX * GLLib.getScaleX() / 100;
                top = top * GLLib.getScaleY() / 100;
                spanX = spanX * GLLib.getScaleX() / 100;
                spanY = spanY * GLLib.getScaleY() / 100;
            }
            AnimSprite.boundsMinX = frameBoxX + n2;
            AnimSprite.boundsMinY = top + n3;
            AnimSprite.boundsMaxX = spanX + AnimSprite.boundsMinX;
            AnimSprite.boundsMaxY = AnimSprite.boundsMinY + spanY;
        }
        else {
            AnimSprite.boundsMinX = Integer.MAX_VALUE;
            AnimSprite.boundsMinY = Integer.MAX_VALUE;
            AnimSprite.boundsMaxX = Integer.MIN_VALUE;
            AnimSprite.boundsMaxY = Integer.MIN_VALUE;
            AnimSprite.drawMode = 1;
            this.drawSprite((StateHolder)null, n, (float)n2, (float)n3, n4);
            AnimSprite.drawMode = 0;
        }
        array[0] = AnimSprite.boundsMinX;
        array[1] = AnimSprite.boundsMinY;
        array[2] = AnimSprite.boundsMaxX;
        array[3] = AnimSprite.boundsMaxY;
    }

    public final int[] getFrameRegions(final int n, final int n2, final int[] array) {
        return this.collectRegions(n, null, 0, -1);
    }
    
    public final int[] getFrameAnimOffsets(final int n, final int n2, final int[] array, final int n3, final int n4) {
        GLLib.trace();
        GLLib.trace();
        GLLib.trace();
        GLLib.trace();
        final int animFrameIndex = this.getAnimFrameIndex(n, n2);
        final int[] regions = this.collectRegions(animFrameIndex, null, 0, -1);
        if (regions != null) {
            final int countRegions = this.countRegions(animFrameIndex, -1);
            final int animTransform = this.getFrameFlags(n, n2);
            final int frameDx = this.getFrameDx(this.animStarts[n] + n2);
            final int animDy = this.getAnimDy(n, n2);
            GLLib.trace();
            int pos = 0;
            for (int i = 0; i < countRegions; ++i) {
                regions[pos] += frameDx;
                regions[pos + 1] += animDy;
                if ((animTransform & 0x1) != 0x0) {
                    regions[pos] = -regions[pos];
                    regions[pos] += frameDx << 1;
                }
                if ((animTransform & 0x2) != 0x0) {
                    regions[pos + 1] = -regions[pos + 1];
                    regions[pos + 1] += animDy << 1;
                }
                pos += 2;
            }
        }
        return regions;
    }
    
    // Splits text into lines no wider than maxWidth; each entry holds start, length, width, height (and style).
    public final short[] layoutText(final String text, final int maxWidth, final int mode) {
        if (AnimSprite.textLayoutBuffer == null) {
            AnimSprite.textLayoutBuffer = new short[GameConfig.TEXT_LAYOUT_BUFFER_SIZE];
        }
        final int length = text.length();
        short lineStart = 0;
        short pos = 1;
        int lineHeightMax = this.lineHeight;
        short lastBreak = 0;
        boolean breakItalic = this.italicMode;
        boolean breakUnderline = this.underlineMode;
        int breakPalette = this.currentPaletteIndex[0];
        boolean hasBreak = false;
        short wordWidth = 0;
        boolean italic = this.italicMode;
        boolean underline = this.underlineMode;
        int palette = this.currentPaletteIndex[0];
        int lineStyle = 0;
        if (GameConfig.USE_TEXT_LINE_STYLES) {
            GLLib.trace();
            lineStyle = (underline ? 8192 : 0) | (palette & 0xFFF | (italic ? 4096 : 0));
        }
        short lineWidth = 0;
        for (int i = 0; i < length; ++i) {
            char c = text.charAt(i);
            int advance = this.getAdvance(this.getGlyphIndex(c));
            this.getGlyphIndex(c);
            int height = this.getScaledLineHeight();
            if (lineHeightMax >= height) {
                height = lineHeightMax;
            }
            if (c != ' ' && c != AnimSprite.markerChar) {
                if (GameConfig.USE_TEXT_ESCAPES && c == '\\') {
                    ++i;
                    final char code = text.charAt(i);
                    if (code == '^') {
                        italic = !italic;
                        lineHeightMax = height;
                    }
                    else {
                        if (GameConfig.USE_TEXT_LINE_STYLES) {
                            if (code == '_') {
                                underline = !underline;
                                lineHeightMax = height;
                                continue;
                            }
                            final int newPalette = (code & 0xFF) - 48;
                            if (newPalette < this.paletteCount) {
                                palette = newPalette;
                                lineHeightMax = height;
                                continue;
                            }
                        }
                        lineHeightMax = height;
                    }
                }
                else if (c == '\n') {
                    AnimSprite.textLayoutBuffer[pos++] = lineStart;
                    AnimSprite.textLayoutBuffer[pos++] = (short)(i - lineStart);
                    AnimSprite.textLayoutBuffer[pos++] = lineWidth;
                    AnimSprite.textLayoutBuffer[pos++] = (short)height;
                    lineStart = (short)(i + 1);
                    lineHeightMax = this.lineHeight;
                    if (GameConfig.USE_TEXT_LINE_STYLES) {
                        AnimSprite.textLayoutBuffer[pos] = (short)lineStyle;
                        GLLib.trace();
                        lineStyle = palette & 0xFFF | (italic ? 4096 : 0) | (underline ? 8192 : 0);
                        ++pos;
                    }
                    hasBreak = false;
                    lineWidth = 0;
                }
                else {
                    if (c < ' ') {
                        if (c == '\u0001' || c != '\u0002') {
                            if (c == '\u0001') {
                                ++i;
                            }
                            lineHeightMax = height;
                            continue;
                        }
                        c = text.charAt(++i);
                        advance = this.getAdvance(c);
                    }
                    int charWidth;
                    if (c == ' ') {
                        charWidth = this.getSpaceWidth();
                    }
                    else {
                        charWidth = this.getLetterSpacing() + advance;
                    }
                    if (italic) {
                        ++charWidth;
                    }
                    wordWidth = (short)((short)charWidth + wordWidth);
                    lineWidth += (short)charWidth;
                    if (lineWidth > maxWidth) {
                        final boolean breakInWord = !hasBreak;
                        int included = 0;
                        short width;
                        if (breakInWord) {
                            width = (short)(lineWidth - (short)charWidth);
                            lastBreak = 0;
                            --i;
                            wordWidth = 0;
                            included = 1;
                        }
                        else {
                            width = (short)(lineWidth - (short)this.getSpaceWidth());
                            i = lastBreak;
                        }
                        AnimSprite.textLayoutBuffer[pos++] = lineStart;
                        AnimSprite.textLayoutBuffer[pos++] = (short)(included + (i - lineStart));
                        AnimSprite.textLayoutBuffer[pos++] = (short)(width - wordWidth);
                        AnimSprite.textLayoutBuffer[pos++] = (short)height;
                        if (breakInWord) {
                            wordWidth = 0;
                            breakPalette = palette;
                            breakUnderline = underline;
                        }
                        else {
                            italic = breakItalic;
                        }
                        if (GameConfig.USE_TEXT_LINE_STYLES) {
                            AnimSprite.textLayoutBuffer[pos] = (short)lineStyle;
                            GLLib.trace();
                            lineStyle = (breakUnderline ? 8192 : 0) | (breakPalette & 0xFFF | (italic ? 4096 : 0));
                            underline = breakUnderline;
                            ++pos;
                            palette = breakPalette;
                        }
                        lineStart = (short)(i + 1);
                        lineHeightMax = this.lineHeight;
                        lineWidth = 0;
                        hasBreak = false;
                        breakItalic = italic;
                    }
                    else {
                        lineHeightMax = height;
                    }
                }
            }
            else {
                if (c == ' ') {
                    lineWidth += (short)this.getSpaceWidth();
                }
                lastBreak = (short)i;
                if (GameConfig.USE_TEXT_LINE_STYLES) {
                    breakPalette = palette;
                    breakUnderline = underline;
                }
                if (lineWidth > maxWidth) {
                    if (text.charAt(lastBreak) == ' ') {
                        lineWidth -= (short)this.getSpaceWidth();
                    }
                    AnimSprite.textLayoutBuffer[pos++] = lineStart;
                    AnimSprite.textLayoutBuffer[pos++] = (short)(lastBreak - lineStart);
                    AnimSprite.textLayoutBuffer[pos++] = lineWidth;
                    AnimSprite.textLayoutBuffer[pos++] = (short)height;
                    if (GameConfig.USE_TEXT_LINE_STYLES) {
                        AnimSprite.textLayoutBuffer[pos] = (short)lineStyle;
                        GLLib.trace();
                        lineStyle = (breakUnderline ? 8192 : 0) | (breakPalette & 0xFFF | (italic ? 4096 : 0));
                        palette = breakPalette;
                        ++pos;
                        underline = breakUnderline;
                    }
                    lineStart = (short)((short)(lastBreak - lineStart + 1) + lineStart);
                    lineHeightMax = this.lineHeight;
                    lineWidth = 0;
                    wordWidth = 0;
                    breakItalic = italic;
                    hasBreak = false;
                }
                else {
                    wordWidth = 0;
                    breakItalic = italic;
                    hasBreak = true;
                    lineHeightMax = height;
                }
            }
        }
        AnimSprite.textLayoutBuffer[pos++] = lineStart;
        AnimSprite.textLayoutBuffer[pos++] = (short)(text.length() - lineStart);
        AnimSprite.textLayoutBuffer[pos++] = lineWidth;
        AnimSprite.textLayoutBuffer[pos++] = (short)lineHeightMax;
        if (GameConfig.USE_TEXT_LINE_STYLES) {
            AnimSprite.textLayoutBuffer[pos++] = (short)lineStyle;
        }
        AnimSprite.textLayoutBuffer[0] = (short)(pos / getCommandStride());
        return AnimSprite.textLayoutBuffer;
    }
    
    public final int getTotalFrameCount(final int n) {
        final int frameCount = this.getFrameCount(n);
        int total = frameCount;
        for (int i = 0; i < frameCount; ++i) {
            final int moduleIndex = this.getModuleFlagsAt(n, i);
            if ((this.getFrameModuleFlags(n, i) & 0x10) != 0x0) {
                --total;
                total += this.getTotalFrameCount(moduleIndex);
            }
        }
        return total;
    }
    
    public final int[] getHitboxesFor(final int n) {
        return this.collectRegions(n, null, 0, -1);
    }
    
    public final void measureString(final String s) {
        this.measureTextRun(s, null);
    }
    
    public final ConnectionHandler getTexture(final int n) {
        return this.textureCache[n][0];
    }
    
    public final int getGlyphIndex(final int n) {
        int i = 2;
        int glyph = 1;
        if (this.lookupTable == null && this.lookupTableShort == null) {
            glyph = 0;
        }
        else {
            final int bucket = n % this.lookupBucketCount;
            final int start = this.lookupOffsets[bucket];
            if (this.lookupTable != null) {
                if (this.lookupTable[start] == n) {
                    glyph = this.lookupTable[start + 1];
                }
                else {
                    final int size = this.lookupOffsets[bucket + 1] - this.lookupOffsets[bucket];
                    for (; i < size && this.lookupTable[start + i] != n; i += 2) {}
                    if (i < size) {
                        glyph = this.lookupTable[i + start + 1];
                    }
                }
            }
            else if (this.lookupTableShort[start] == n) {
                glyph = this.lookupTableShort[start + 1];
            }
            else {
                final int size = this.lookupOffsets[bucket + 1] - this.lookupOffsets[bucket];
                for (; i < size && this.lookupTableShort[start + i] != n; i += 2) {}
                if (i < size) {
                    glyph = this.lookupTableShort[i + start + 1];
                }
            }
        }
        return glyph;
    }
    
    public final void setLineGap(final int lineGap) {
        this.lineGap = lineGap;
    }
    
    public final void setSpaceWidth(final int spaceWidth) {
        this.spaceWidth = spaceWidth;
    }
    
    public final void setLetterSpacing(final int letterSpacing) {
        this.letterSpacing = letterSpacing;
    }
    
    public final int getMultiLineHeight(final int n) {
        return this.getScaledLineHeight() * n + (n - 1) * this.getLineGap();
    }
    
    public final void setAllPalettes(final int n) {
        final byte imageCount = this.imageCount;
        int i = 0;
        while (i < imageCount) {
            this.remapPalette(i, n);
            ++i;
        }
    }
    
    public final void applyAlphaFromPalette(final int palette) {
        final int alphaPalette = this.paletteCount - 1;
        GLLib.trace();
        GLLib.trace();
        GLLib.trace();
        GLLib.trace();
        this.hasTransparentColor = true;
        this.hasPartialAlpha = true;
        final int[] colors = (int[])this.getCachedPixels(0, palette);
        final int[] alphaColors = (int[])this.getCachedPixels(0, alphaPalette);
        for (int i = 0; i < colors.length; ++i) {
            if ((colors[i] & 0xFFFFFF) != 0xFF00FF && colors[i] >> 24 != 0) {
                colors[i] &= 0xFFFFFF;
                colors[i] |= (alphaColors[i] & 0xFF0000) << 8;
            }
        }
        if ((this.flags & 0x20000000) != 0x0) {
            this.setPixelCache(0, palette, colors);
        }
    }
    
    public final void setPaletteMode(final int paletteMode) {
        this.paletteMode = paletteMode;
    }
    
    public final void showPage(final int n) {
        GLLib.prepareMeshDraw();
        GLLib.drawMesh((MeshBuffers)this.pageList.get(n), null);
    }
    
    final int getCharAdvance(final char c) {
        return (c == ' ') ? this.getSpaceWidth() : this.getFrameOffsetX(this.getGlyphIndex(c), 0);
    }
    
    public final void setPixelCache(final int n, final int n2, final int[] array) {
        GLLib.trace();
        GLLib.trace();
        GLLib.trace();
        this.pixelCache[n][n2] = array;
    }
    
    public final void drawScaledFrame(final StateHolder stateHolder, final int n, final int n2, final int n3, final int n4, final int n5) {
        this.drawWithTransform(stateHolder, n, n2, n3, 0, n5, n5);
    }
    
    public final void drawScaledFrameXY(final StateHolder stateHolder, final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        this.drawWithTransform(stateHolder, n, n2, n3, 0, n5, n6);
    }
    
    public final void setLookupTable(final int[] array) {
        this.lookupTable = new int[this.buildLookupTable(array, 1)];
        int i = 1;
        for (int j = 0; j < this.lookupBucketCount; ++j) {
            final int start = this.lookupOffsets[j];
            this.lookupTable[start] = array[i++];
            this.lookupTable[start + 1] = array[i++];
        }
        while (i < array.length) {
            final int bucket = array[i++];
            final int start = this.lookupOffsets[bucket];
            final int count = array[i++];
            for (int k = 1; k <= count; ++k) {
                this.lookupTable[(k << 1) + start] = array[i++];
                this.lookupTable[(k << 1) + start + 1] = array[i++];
            }
        }
        this.computeTextMetrics();
    }
    
    public final void releaseResources() {
        if (this.textureCache != null) {
            for (int i = 0; i < this.textureCache.length; ++i) {
                if (this.textureCache[i] != null) {
                    for (int j = 0; j < this.textureCache[i].length; ++j) {
                        if (this.textureCache[i][j] != null) {
                            this.textureCache[i][j].release();
                            this.textureCache[i][j] = null;
                        }
                    }
                }
            }
        }
        if (this.pageList != null) {
            for (int i = 0; i < this.pageList.size(); ++i) {
                ((MeshBuffers)this.pageList.get(i)).release();
            }
            this.pageList = null;
        }
        if (GameConfig.USE_MODULE_POS_SHORT) {
            this.moduleYShorts = null;
            this.moduleXShorts = null;
        }
        else {
            this.moduleXBytes = null;
            this.moduleYBytes = null;
        }
        if (GameConfig.USE_MODULE_SIZE_SHORT) {
            this.moduleWidthShorts = null;
            this.moduleHeightShorts = null;
        }
        else {
            this.moduleWidthBytes = null;
            this.moduleHeightBytes = null;
        }
        if (GameConfig.USE_FMODULE_INDEX_SHORT) {
            this.moduleIndexShorts = null;
        }
        this.moduleIndexBytes = null;
        if (GameConfig.USE_FRAME_COUNT_SHORT) {
            this.frameIndexShorts = null;
        }
        this.frameIndexBytes = null;
        if (GameConfig.USE_AFRAME_INDEX_SHORT) {
            this.animFrameIndexShorts = null;
        }
        this.animFrameIndexBytes = null;
        if (GameConfig.USE_ANIM_COUNT_SHORT) {
            this.animFlagsShorts = null;
        }
        this.animFlagsBytes = null;
        this.frameModuleStarts = null;
        this.frameBoxBytes = null;
        this.frameBoxShorts = null;
        this.frameExtraBytes = null;
        this.frameExtraShorts = null;
        this.frameHeaderBytes = null;
        this.frameHeaderShorts = null;
        this.frameOffsets = null;
        this.animStarts = null;
        this.paletteRemapShorts = null;
        this.paletteOffsetBytes = null;
        this.paletteOffsetShorts = null;
        this.pixelCache = null;
    }
    
    public final void releaseCache() {
        if ((this.flags & 0x20000000) != 0x0) {
            this.paletteData = null;
        }
        this.paletteData = null;
        if (!this.hasExtraFlag(4194304)) {
            this.pixelCache = null;
        }
        this.bitMasks = null;
        this.bitShifts = null;
        this.pngData = null;
        if (!GameConfig.QUIET_LOADING) {
            final boolean verbose = AnimSprite.verbose;
        }
    }
    
    public final int getAnimCount() {
        return (GameConfig.USE_ANIM_COUNT_SHORT && (this.flags & 0x80000) != 0x0) ? ((this.animFlagsShorts != null) ? this.animFlagsShorts.length : 0) : ((this.animFlagsBytes != null) ? this.animFlagsBytes.length : 0);
    }
    
    public final int getFrameTotal() {
        return (GameConfig.USE_FRAME_COUNT_SHORT && (this.flags & 0x800) != 0x0) ? ((this.frameIndexShorts != null) ? this.frameIndexShorts.length : 0) : ((this.frameIndexBytes != null) ? this.frameIndexBytes.length : 0);
    }
    
    public final int[] getLookupTable() {
        return this.lookupTable;
    }
    
    public final int getLineGap() {
        return (GameConfig.USE_SCALE_EFFECT && this.textScale >= 0) ? (this.lineGap * this.textScale >> 8) : this.lineGap;
    }
    
    public final int getLineHeight() {
        return (GameConfig.USE_SCALE_EFFECT && this.textScale >= 0) ? (this.lineHeight * this.textScale >> 8) : this.lineHeight;
    }
    
    public final int getScaledLineHeight() {
        return (GameConfig.USE_SCALE_EFFECT && this.textScale >= 0) ? (this.lineHeight * this.textScale >> 8) : this.lineHeight;
    }
    
    public final int getCurrentPalette() {
        return this.currentPaletteIndex[0];
    }
    
    public final int addPage() {
        if (this.pageList == null) {
            this.pageList = new ArrayList();
        }
        GLLib.beginMeshCapture();
        return this.findFreeSlot();
    }
    
    public final void setPage() {
        final int freeSlot = this.findFreeSlot();
        final MeshBuffers meshBuffers = GLLib.endMeshCapture();
        if (freeSlot != this.pageList.size()) {
            this.pageList.set(freeSlot, meshBuffers);
            return;
        }
        this.pageList.add(meshBuffers);
    }
    
    public final void loadFromBytes(final byte[] array, final int n) {
        try {
            int frame = 0;
            if (array == null) {
                GLLib.trace();
                return;
            }
            if (GameConfig.TRACK_RESOURCE_NAME) {
                this.sourcePath = GLLib.getLoadingResourceName();
                this.sourceOffset = GLLib.getLoadingResourceOffset();
            }
            final String loadMessage = "ASprite.Load(" + array.length + " bytes, 0)..." + this;
            if (!GameConfig.QUIET_LOADING) {
                final boolean verbose = AnimSprite.verbose;
            }
            final DataReader reader = new DataReader(new ByteArrayInputStream(array));
            reader.setByteOrder(1);
            reader.skipBytes(0);
            final String versionMessage = "  bs_version = 0x" + Integer.toHexString(reader.readShort());
            GLLib.trace();
            this.flags = reader.readInt();
            final String flagsMessage = "  bs_flags = 0x" + Integer.toHexString(this.flags);
            if ((this.flags & 0x400000) != 0x0) {
                this.extraFlags = reader.readInt();
                final String extraFlagsMessage = "  bs_extra_flags0 = 0x" + Integer.toHexString(this.extraFlags);
            }
            this.readModules(reader);
            this.readModuleIndices(reader);
            this.readFrames(reader);
            this.readAnimFrames(reader);
            this.readAnims(reader);
            if (this.moduleCount <= 0) {
                if (!GameConfig.QUIET_LOADING) {
                    final boolean verbose2 = AnimSprite.verbose;
                }
                return;
            }
            if ((this.flags & 0x20000000) != 0x0) {
                this.readPngImages(reader);
            }
            if ((this.flags & 0x400000) != 0x0 && (this.extraFlags & 0x100000) != 0x0) {
                this.readPalettes(reader, 16777215);
            }
            if ((this.flags & 0x400000) != 0x0 && this.hasExtraFlag(8388608)) {
                this.readAtlas(reader, 16777215);
            }
            if (this.imagePaletteIds != null) {
                this.allocPalettes(this.imagePaletteIds.length);
            }
            else {
                this.allocPalettes(1);
            }
            final int paletteCount = this.paletteCount;
            if (GameConfig.USE_MODULE_MAPPINGS) {
                this.currentPalette = -1;
                if ((this.extraFlags & 0x20000) != 0x0) {
                    this.readPaletteRemaps(reader);
                }
                else {
                    this.paletteRemapShorts = new short[GameConfig.MAX_MODULE_MAPPINGS][];
                }
            }
            if (GameConfig.USE_FRAME_RECTS && (this.flags & 0x1000) != 0x0) {
                final int frameTotal = this.getFrameTotal();
                if (frameTotal > 0) {
                    int pos = 0;
                    if ((this.flags & 0x400) == 0x0 && (this.drawFlags & 0x4) == 0x0) {
                        this.frameBoxBytes = new byte[frameTotal << 2];
                        while (frame < frameTotal) {
                            this.computeFrameBounds(AnimSprite.scratchRect, frame, 0, 0, 0);
                            this.frameBoxBytes[pos++] = (byte)AnimSprite.scratchRect[0];
                            this.frameBoxBytes[pos++] = (byte)AnimSprite.scratchRect[1];
                            this.frameBoxBytes[pos++] = (byte)(AnimSprite.scratchRect[2] - AnimSprite.scratchRect[0]);
                            this.frameBoxBytes[pos++] = (byte)(AnimSprite.scratchRect[3] - AnimSprite.scratchRect[1]);
                            ++frame;
                        }
                    }
                    else {
                        this.frameBoxShorts = new short[frameTotal << 2];
                        while (frame < frameTotal) {
                            this.computeFrameBounds(AnimSprite.scratchRect, frame, 0, 0, 0);
                            this.frameBoxShorts[pos++] = (short)AnimSprite.scratchRect[0];
                            this.frameBoxShorts[pos++] = (short)AnimSprite.scratchRect[1];
                            this.frameBoxShorts[pos++] = (short)(AnimSprite.scratchRect[2] - AnimSprite.scratchRect[0]);
                            this.frameBoxShorts[pos++] = (short)(AnimSprite.scratchRect[3] - AnimSprite.scratchRect[1]);
                            ++frame;
                        }
                    }
                }
            }
            else if ((this.drawFlags & 0x4) != 0x0 && GameConfig.USE_FRAME_RECTS) {
                this.drawFlags &= 0xFFFFFFFB;
            }
            if (!GameConfig.QUIET_LOADING) {
                final boolean verbose3 = AnimSprite.verbose;
            }
        }
        catch (Exception ex) {
            GLLib.trace();
        }
    }
    
    public final int getFrameModuleIndex(final int n, final int n2) {
        return this.animFrameDurations[this.animStarts[n] + n2] & 0xFF;
    }
    
    public final void setBoundsFlag(final boolean b) {
        if (GameConfig.USE_ANCHOR_CALLBACK) {
            if (b) {
                this.drawFlags |= 0x20;
            }
            else {
                this.drawFlags &= 0xFFFFFFDF;
            }
        }
    }
    
    public final int getFrameFlags(final int n, final int n2) {
        return this.animTransforms[this.animStarts[n] + n2] & 0xF;
    }
    
    public final void setLoopFlag(final boolean b) {
        if (b) {
            this.drawFlags |= 0x40;
        }
        else {
            this.drawFlags &= 0xFFFFFFBF;
        }
    }
    
    public final int getAnimDy(final int n, final int n2) {
        return this.getFrameDy(this.animStarts[n] + n2);
    }
    
    public final int getModuleFlagsAt(final int n, final int n2) {
        return this.getModuleIndex(this.getModuleSlot(n, n2));
    }
    
    public final void disableReleaseAfterLoad(final boolean releaseAfterLoad) {
        this.releaseAfterLoad = false;
    }
    
    public final int getFrameOffsetYAt(final int n, final int n2) {
        return this.getModuleOffsetY(this.frameModuleStarts[n] + n2);
    }
    
    public final int getAnimFrameIndex(final int n, final int n2) {
        final int index = this.animStarts[n] + n2;
        int frameIndex;
        if (GameConfig.USE_AFRAME_INDEX_SHORT && (this.flags & 0x200000) != 0x0) {
            frameIndex = this.animFrameIndexShorts[index];
        }
        else {
            frameIndex = (this.animFrameIndexBytes[index] & 0xFF);
        }
        if (GameConfig.USE_AFRAME_INDEX_EXT && (!GameConfig.USE_AFRAME_INDEX_SHORT || (this.flags & 0x200000) == 0x0)) {
            frameIndex |= (this.animTransforms[index] & 0xC0) << 2;
        }
        return frameIndex;
    }
    
    public final Object getCachedPixels(final int n, final int n2) {
        if (n2 >= 0 && n2 < this.getColorCount(n) && this.pixelCache != null && n2 < this.pixelCache[n].length) {
            return this.pixelCache[n][n2];
        }
        return null;
    }
    
    public final void remapPalette(final int n, final int n2) {
        if (this.imagePaletteIds != null && n2 < this.imagePaletteIds[n] && n2 >= 0) {
            this.currentPaletteIndex[n] = n2;
        }
    }

    // ---- what the game code asks of a sprite besides ----

    public final int[] getFrameOffset(final int n) {
        return new int[] { this.getFrameBoxX(n), this.getFrameBoxY(n) };
    }

    /** The ball sprite is held in a keeper's hands. */
    public boolean held;

    public final void setHeld(final boolean b) {
        this.held = b;
    }
}
