package com.solsatra.android.GloftRF15.S800x480;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;
import com.solsatra.android.wrapper.SystemInfo;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;

/**
 * The engine's platform: drawing on a StateHolder, the clock, key state, screen size, math
 * helpers and the reader of the game's data packs (files in the app's assets).
 */
public final class GLLib {

    private static final String TAG = "GLLib";

    /** What the engine draws on this frame. */
    public static StateHolder graphics;
    public static boolean suspended;

    // ---- clock ----
    public static long gameTime;
    /** Milliseconds between the last two frames. */
    public static int frameDelta;
    private static long startTime;
    /** Milliseconds since init, at the last frame (getTimeMillis). */
    private static long millis;

    // ---- keys: index into KEY_CODES, -1 for none ----
    private static int[] keyCodes;
    private static int keysDown;
    private static int pressedEvents;
    private static int releasedEvents;
    private static int pressedKeys;
    private static int heldKeys;
    private static int releasedKeys;

    // ---- packs ----
    public static int lastEntrySize;
    private static String packName;
    private static byte[] packBytes;
    private static int[] packOffsets;

    // ---- drawing state ----
    public static final int ROTATION_STEP = 90;
    public static float nearPlane = -1.0f;
    public static float farPlane = 1.0f;
    public static GLLib instance = new GLLib();
    public static final int centerX = ScreenLayout.centerX;
    private static int color = 0xFF000000;
    private static ColorMapping colorMapping;
    private static ColorMapping activeColorMapping;
    private static final boolean[] effects = new boolean[32];
    private static final int[][] effectParams = new int[32][8];
    private static boolean effectsActive;
    private static int scaleX = 100, scaleY = 100, rotation, rotationFixed, pivotX, pivotY;
    private static float transformedX, transformedY;
    private static StateHolder captureSaved;
    private static Picture capture;
    private static final Random random = new Random();
    int anchorX, anchorY;

    private GLLib() {
    }

    /** Starts the clock again. */
    public static void init() {
        startTime = System.currentTimeMillis();
        millis = 0;
        gameTime = 0;
        frameCount = 0;
        frameDelta = 0;
    }

    /** Advances the clock by one frame. */
    public static void refreshTime() {
        long now = System.currentTimeMillis() - startTime;
        frameDelta = (int) (now - millis);
        millis = now;
        if (!suspended) {
            gameTime += frameDelta;
        }
        frameCount++;
    }

    /** Goes on from the last frame after a pause: the time paused is not counted. */
    public static void resumeTime() {
        startTime = System.currentTimeMillis() - millis;
    }

    public static int getTime() {
        return (int) millis;
    }

    public static int toSeconds(int millis) {
        return millis / 1000;
    }

    // ---- keys ----

    private static int keyIndex(int j2meKeyCode) {
        if (keyCodes == null) {
            int[] list = KeyCodeTables.keyCodeList;
            keyCodes = new int[list.length + 6];
            System.arraycopy(list, 0, keyCodes, 0, list.length);
            int n = list.length;
            keyCodes[n] = GameConfig.keyUp;
            keyCodes[n + 1] = GameConfig.keyDown;
            keyCodes[n + 2] = GameConfig.keyLeft;
            keyCodes[n + 3] = GameConfig.keyRight;
            keyCodes[n + 4] = GameConfig.keyFire;
            keyCodes[n + 5] = GameConfig.keyClear;
        }
        for (int i = 0; i < keyCodes.length; i++) {
            if (keyCodes[i] == j2meKeyCode) {
                return i;
            }
        }
        return -1;
    }

    public static synchronized void keyDown(int j2meKeyCode) {
        int i = keyIndex(j2meKeyCode);
        if (i >= 0) {
            keysDown |= 1 << i;
            pressedEvents |= 1 << i;
        }
    }

    public static synchronized void keyUp(int j2meKeyCode) {
        int i = keyIndex(j2meKeyCode);
        if (i >= 0) {
            keysDown &= ~(1 << i);
            releasedEvents |= 1 << i;
        }
    }

    /** Turns the key events since the last frame into this frame's pressed, held and released keys. */
    public static synchronized void updateKeys() {
        pressedKeys = pressedEvents;
        releasedKeys = releasedEvents;
        heldKeys = keysDown;
        pressedEvents = 0;
        releasedEvents = 0;
    }

    private static int lowestKey(int mask) {
        return mask == 0 ? -1 : Integer.numberOfTrailingZeros(mask);
    }

    public static int getPressedKey() {
        return lowestKey(pressedKeys);
    }

    public static int getHeldKey() {
        return lowestKey(heldKeys);
    }

    public static int getReleasedKey() {
        return lowestKey(releasedKeys);
    }

    // ---- screen ----

    public static float getGlobalScaleX() {
        return 1.0f;
    }

    public static float getGlobalScaleY() {
        return 1.0f;
    }

    // ---- math ----

    public static float abs(float v) {
        return v < 0 ? -v : v;
    }

    public static int min(int a, int b) {
        return a < b ? a : b;
    }

    public static int max(int a, int b) {
        return a > b ? a : b;
    }

    public static int log2(int v) {
        return 31 - Integer.numberOfLeadingZeros(v);
    }

    /** A random number from low up to, but not including, high. */
    public static int randomRange(int low, int high) {
        return high <= low ? low : low + random.nextInt(high - low);
    }

    public static void fill(int[] array, int value) {
        java.util.Arrays.fill(array, value);
    }

    public static void copyInts(int[] src, int srcPos, int[] dst, int dstPos, int length) {
        System.arraycopy(src, srcPos, dst, dstPos, length);
    }

    public static void copyChars(char[] src, int srcPos, char[] dst, int dstPos, int length) {
        System.arraycopy(src, srcPos, dst, dstPos, length);
    }

    /** Reverses the characters of a right-to-left run in place. */
    public static void reorderText(char[] text, int length, boolean rightToLeft, boolean unused) {
        if (rightToLeft) {
            for (int i = 0, j = length - 1; i < j; i++, j--) {
                char c = text[i];
                text[i] = text[j];
                text[j] = c;
            }
        }
    }

    /** A little-endian 16-bit value. */
    public static int readShort(byte[] data, int offset) {
        return (short) ((data[offset] & 0xFF) | (data[offset + 1] << 8));
    }

    // ---- logging ----

    public static void trace() {
    }

    public static void debugTrace() {
    }

    public static void debugMark() {
    }

    public static void handleException() {
        Log.w(TAG, "engine call failed");
    }

    /** A connection could not be opened: the online error the game shows. */
    public static void onConnectionError() {
        Log.w(TAG, "connection error");
        GameUtil.setError(true);
    }

    public static void triggerFeedback() {
        Log.d(TAG, "feedback");
    }

    // ---- urls: scheme://host:port/path ----

    public static String getUrlScheme(String url) {
        int i = url.indexOf("://");
        return i < 0 ? "http" : url.substring(0, i);
    }

    public static String getUrlHost(String url) {
        String rest = url.substring(url.indexOf("://") < 0 ? 0 : url.indexOf("://") + 3);
        int end = rest.length();
        for (int i = 0; i < rest.length(); i++) {
            if (rest.charAt(i) == ':' || rest.charAt(i) == '/') {
                end = i;
                break;
            }
        }
        return rest.substring(0, end);
    }

    public static String getUrlPort(String url) {
        String rest = url.substring(url.indexOf("://") < 0 ? 0 : url.indexOf("://") + 3);
        int slash = rest.indexOf('/');
        String hostPort = slash < 0 ? rest : rest.substring(0, slash);
        int colon = hostPort.indexOf(':');
        return colon < 0 ? ("https".equals(getUrlScheme(url)) ? "443" : "80") : hostPort.substring(colon + 1);
    }

    public static String getUrlPath(String url) {
        String rest = url.substring(url.indexOf("://") < 0 ? 0 : url.indexOf("://") + 3);
        int slash = rest.indexOf('/');
        return slash < 0 ? "/" : rest.substring(slash);
    }

    // ---- packs ----
    // A pack is an asset file: a little-endian short count N, N + 1 little-endian int offsets
    // (from the end of the table), then the entries' bytes.

    public static void openPack(String name) {
        if (name.equals(packName)) {
            return;
        }
        closePack();
        String file = name.startsWith("/") ? name.substring(1) : name;
        try {
            InputStream in = SystemInfo.getContext().getAssets().open(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            byte[] bytes = out.toByteArray();
            int count = readShort(bytes, 0) & 0xFFFF;
            int[] offsets = new int[count + 1];
            int table = 2 + 4 * (count + 1);
            for (int i = 0; i <= count; i++) {
                offsets[i] = table + readInt(bytes, 2 + 4 * i);
            }
            packBytes = bytes;
            packOffsets = offsets;
            packName = name;
        } catch (Exception e) {
            Log.w(TAG, "cannot open pack " + name + ": " + e);
        }
    }

    public static void closePack() {
        packName = null;
        packBytes = null;
        packOffsets = null;
    }

    public static String getLoadingResourceName() {
        return packName;
    }

    public static int getLoadingResourceOffset() {
        return 0;
    }

    private static int readInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16 | data[offset + 3] << 24;
    }

    /** The bytes of one entry of the open pack, or null when there is none. */
    public static byte[] readPackEntry(int index) {
        lastEntrySize = 0;
        if (packOffsets == null || index < 0 || index + 1 >= packOffsets.length) {
            Log.w(TAG, "no entry " + index + " in pack " + packName);
            return null;
        }
        int start = packOffsets[index];
        int end = packOffsets[index + 1];
        if (start < 0 || end < start || end > packBytes.length) {
            Log.w(TAG, "entry " + index + " of pack " + packName + " is cut short");
            return null;
        }
        byte[] entry = new byte[end - start];
        System.arraycopy(packBytes, start, entry, 0, entry.length);
        lastEntrySize = entry.length;
        return entry;
    }

    /**
     * One entry read as a table of ints: a short row count, then each row as a short length and
     * little-endian ints. Null when the entry is missing or cut short.
     */
    public static Object readPackData(int index) {
        byte[] data = readPackEntry(index);
        if (data == null) {
            return null;
        }
        try {
            int pos = 0;
            int[][] rows = new int[readShort(data, pos) & 0xFFFF][];
            pos += 2;
            for (int r = 0; r < rows.length; r++) {
                rows[r] = new int[readShort(data, pos) & 0xFFFF];
                pos += 2;
                for (int c = 0; c < rows[r].length; c++, pos += 4) {
                    rows[r][c] = readInt(data, pos);
                }
            }
            return rows;
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.w(TAG, "entry " + index + " of pack " + packName + " is cut short");
            return null;
        }
    }

    // ---- colour ----

    public static void setColorWithAlpha(int argb) {
        color = argb;
    }

    public static boolean isColorMappingEnabled() {
        return colorMapping != null;
    }

    public static ColorMapping getColorMapping() {
        return colorMapping;
    }

    public static ColorMapping getActiveColorMapping() {
        return activeColorMapping;
    }

    public static void setActiveColorMapping(ColorMapping mapping) {
        activeColorMapping = mapping;
    }

    public static ColorMapping findColorMapping(String resource, int offset) {
        return colorMapping;
    }

    public static int mapColor(int argb, ColorMapping mapping) {
        return mapping == null ? argb : mapping.map(argb);
    }

    // ---- effects (9 colour transform, 12 alpha, 14 flat colour, 15 quad, 18 scale) ----

    public static void enableEffect(int id) {
        effects[id] = true;
    }

    public static void disableEffect(int id) {
        effects[id] = false;
    }

    public static boolean isEffectEnabled(int id) {
        return effects[id];
    }

    public static void setEffectParam(int id, int index, int value) {
        effectParams[id][index] = value;
        if (id == 18 && index == 1) {
            setScale(value);
        }
    }

    public static int getEffectParam(int id, int index) {
        return effectParams[id][index];
    }

    public static void setEffectsActive(boolean active) {
        effectsActive = active;
    }

    public static void resetEffects() {
        java.util.Arrays.fill(effects, false);
        scaleX = scaleY = 100;
        rotation = rotationFixed = 0;
    }

    /** Colour transform: param 0 is a colour multiplied in, param 1 one added. */
    public static int transformColor(int argb) {
        int mul = effectParams[9][0], add = effectParams[9][1];
        int out = argb & 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            int c = ((argb >> shift & 0xFF) * ((mul >> shift & 0xFF) + 1) >> 8) + (add >> shift & 0xFF);
            out |= (c > 255 ? 255 : c) << shift;
        }
        return out;
    }

    public static void setScale(int percent) {
        scaleX = scaleY = percent;
    }

    public static void setScaleX(int percent) {
        scaleX = percent;
    }

    public static void setScaleY(int percent) {
        scaleY = percent;
    }

    public static int getScaleX() {
        return scaleX;
    }

    public static int getScaleY() {
        return scaleY;
    }

    /** Whether positions scale with the sprite (scale effect parameter 0 set). */
    public static boolean isPositionScaled() {
        return effectParams[18][0] != 0;
    }

    public static int getRotation() {
        return rotation;
    }

    public static int getRotationFixed() {
        return rotationFixed;
    }

    public static void setPivotX(int x) {
        pivotX = x;
    }

    public static void setPivotY(int y) {
        pivotY = y;
    }

    /** Size of the box around a width x height box turned by angle degrees. */
    public static void getRotatedSize(int angle, int width, int height, int[] out) {
        double a = Math.toRadians(angle);
        double c = Math.abs(Math.cos(a)), s = Math.abs(Math.sin(a));
        out[0] = (int) Math.ceil(width * c + height * s);
        out[1] = (int) Math.ceil(width * s + height * c);
    }

    /**
     * Maps (px, py) of a width x height box onto the quad whose corners are (x, y), (x + x1, y + y1),
     * (x + x2, y + y2) and (x + x3, y + y3), read back with getTransformedX/Y.
     */
    public static void transformPoint(float x, float y, float x1, float y1, float x2, float y2, float x3, float y3, float px, float py, int width, int height) {
        float u = width == 0 ? 0 : px / width, v = height == 0 ? 0 : py / height;
        float topX = x1 * u, topY = y1 * u;
        float bottomX = x3 + (x2 - x3) * u, bottomY = y3 + (y2 - y3) * u;
        transformedX = x + topX + (bottomX - topX) * v;
        transformedY = y + topY + (bottomY - topY) * v;
    }

    public static float getTransformedX() {
        return transformedX;
    }

    public static float getTransformedY() {
        return transformedY;
    }

    public static boolean isPixelBleedEnabled() {
        return GameConfig.USE_PIXEL_BLEED;
    }

    public static void setSharedTextureMode(boolean shared) {
    }

    public static void flushAnchor() {
    }

    /** Where the last anchor module was drawn. */
    void onAnchor(int x, int y) {
        anchorX = x;
        anchorY = y;
    }

    // ---- drawing ----

    private static Paint paint(StateHolder g) {
        g.setColor(color);
        g.paint.setStyle(Paint.Style.FILL);
        g.paint.setShader(null);
        return g.paint;
    }

    public static int getClipX(StateHolder g) {
        return g.clipX;
    }

    public static int getClipY(StateHolder g) {
        return g.clipY;
    }

    public static int getClipWidth(StateHolder g) {
        return g.clipWidth;
    }

    public static int getClipHeight(StateHolder g) {
        return g.clipHeight;
    }

    public static void setClip(StateHolder g, int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
    }

    public static void fillRect(StateHolder g, float x, float y, float width, float height) {
        g.canvas.drawRect(x, y, x + width, y + height, paint(g));
    }

    public static void drawRect(StateHolder g, float x, float y, float width, float height) {
        Paint p = paint(g);
        p.setStyle(Paint.Style.STROKE);
        g.canvas.drawRect(x, y, x + width, y + height, p);
    }

    public static void drawLine(StateHolder g, float x1, float y1, float x2, float y2) {
        Paint p = paint(g);
        p.setStyle(Paint.Style.STROKE);
        g.canvas.drawLine(x1, y1, x2, y2, p);
    }

    /** J2ME angles: counter-clockwise from three o'clock. */
    public static void fillArc(StateHolder g, float x, float y, float width, float height, int start, int arc) {
        g.canvas.drawArc(new RectF(x, y, x + width, y + height), -start, -arc, true, paint(g));
    }

    public static void drawArc(StateHolder g, float x, float y, float width, float height, int start, int arc) {
        Paint p = paint(g);
        p.setStyle(Paint.Style.STROKE);
        g.canvas.drawArc(new RectF(x, y, x + width, y + height), -start, -arc, false, p);
    }

    public static void fillTriangle(StateHolder g, float x1, float y1, float x2, float y2, float x3, float y3) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        g.canvas.drawPath(path, paint(g));
    }

    /** An opaque gradient: its colours replace what is beneath, unblended. */
    public static void fillGradientRect(StateHolder g, float x, float y, float width, float height, int from, int to, int direction) {
        g.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        fillGradientRectBlended(g, x, y, width, height, from, to, direction);
        g.paint.setXfermode(null);
    }

    /** The colours' alpha blends the gradient over what is beneath. direction 4/8: left to right /
     *  right to left; 16/32: top to bottom / bottom to top. */
    public static void fillGradientRectBlended(StateHolder g, float x, float y, float width, float height, int from, int to, int direction) {
        Paint p = paint(g);
        float x1 = x, y1 = y, x2 = x, y2 = y;
        if (direction == 4 || direction == 8) {
            x2 = x + width;
        } else {
            y2 = y + height;
        }
        if (direction == 8 || direction == 32) {
            int swap = from;
            from = to;
            to = swap;
        }
        p.setShader(new LinearGradient(x1, y1, x2, y2, from, to, Shader.TileMode.CLAMP));
        g.canvas.drawRect(x, y, x + width, y + height, p);
        p.setShader(null);
    }

    /** The Matrix that puts a width x height region turned by a J2ME transform at the origin. */
    private static Matrix regionMatrix(int transform, int w, int h) {
        Matrix m = new Matrix();
        switch (transform) {
            case 1: m.setValues(new float[] {1, 0, 0, 0, -1, h, 0, 0, 1}); break;
            case 2: m.setValues(new float[] {-1, 0, w, 0, 1, 0, 0, 0, 1}); break;
            case 3: m.setValues(new float[] {-1, 0, w, 0, -1, h, 0, 0, 1}); break;
            case 4: m.setValues(new float[] {0, 1, 0, 1, 0, 0, 0, 0, 1}); break;
            case 5: m.setValues(new float[] {0, -1, h, 1, 0, 0, 0, 0, 1}); break;
            case 6: m.setValues(new float[] {0, 1, 0, -1, 0, w, 0, 0, 1}); break;
            case 7: m.setValues(new float[] {0, -1, h, -1, 0, w, 0, 0, 1}); break;
            default: break;
        }
        return m;
    }

    /** Draws a region of a texture turned by a J2ME transform, its top left corner at (x, y). */
    public static void drawTexture(StateHolder g, ConnectionHandler texture, int srcX, int srcY, int width, int height, int transform, float x, float y, int anchor) {
        if (texture == null || texture.bitmap == null) {
            return;
        }
        boolean turned = transform >= 4;
        Canvas c = g.canvas;
        c.save();
        c.translate(x, y);
        c.clipRect(0, 0, turned ? height : width, turned ? width : height);
        c.concat(regionMatrix(transform, width, height));
        c.drawBitmap(texture.bitmap, -srcX, -srcY, paint(g));
        c.restore();
    }

    /** Draws a region of a texture stretched onto the quad of four corners. */
    public static void drawTextureQuad(StateHolder g, ConnectionHandler texture, int srcX, int srcY, int width, int height, int transform,
            float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        if (texture == null || texture.bitmap == null) {
            return;
        }
        boolean turned = transform >= 4;
        int w = turned ? height : width, h = turned ? width : height;
        Matrix m = new Matrix();
        m.setPolyToPoly(new float[] {0, 0, w, 0, w, h, 0, h}, 0, new float[] {x1, y1, x2, y2, x3, y3, x4, y4}, 0, 4);
        Canvas c = g.canvas;
        c.save();
        c.concat(m);
        c.clipRect(0, 0, w, h);
        c.concat(regionMatrix(transform, width, height));
        c.drawBitmap(texture.bitmap, -srcX, -srcY, paint(g));
        c.restore();
    }

    // ---- meshes: draw calls recorded once and replayed ----

    /** Starts recording the draw calls made on GLLib.graphics. */
    public static void beginMeshCapture() {
        captureSaved = graphics;
        capture = new Picture();
        graphics = new StateHolder(capture.beginRecording(4096, 4096));
    }

    public static MeshBuffers endMeshCapture() {
        capture.endRecording();
        MeshBuffers mesh = new MeshBuffers(new int[2], 0, 0, 0, 0, 0, 0, 0, null);
        mesh.picture = capture;
        capture = null;
        graphics = captureSaved;
        return mesh;
    }

    // GL render state (mesh setup, blending, shared textures, anchors): the engine draws on an
    // android Canvas, which keeps no such state, so these set nothing.
    public static void prepareMeshDraw() {
    }

    public static void beginMeshDraw() {
    }

    public static void setRenderState(StateHolder g, int mode, int coords) {
    }

    public static void setBlendMode(int mode) {
    }

    /** A column-major orthographic projection of left..right, bottom..top. */
    public static void setOrtho(float[] m, float left, float right, float bottom, float top, float near, float far) {
        java.util.Arrays.fill(m, 0);
        m[0] = 2 / (right - left);
        m[5] = 2 / (top - bottom);
        m[10] = -2 / (far - near);
        m[12] = -(right + left) / (right - left);
        m[13] = -(top + bottom) / (top - bottom);
        m[14] = -(far + near) / (far - near);
        m[15] = 1;
    }

    /** Replays a mesh on GLLib.graphics through a projection, or as recorded when it has none. */
    public static void drawMesh(MeshBuffers mesh, float[] projection) {
        if (mesh == null || mesh.picture == null) {
            return;
        }
        Canvas c = graphics.canvas;
        c.save();
        if (projection != null) {
            float w = getScreenWidth() / 2f, h = getScreenHeight() / 2f;
            Matrix m = new Matrix();
            m.setValues(new float[] {projection[0] * w, 0, (projection[12] + 1) * w, 0, -projection[5] * h, (1 - projection[13]) * h, 0, 0, 1});
            c.concat(m);
        }
        c.drawPicture(mesh.picture);
        c.restore();
    }

    // ---- math, screen, colour and drawing on graphics ----

    /** Frame counter read by the game code as an int clock. */
    public static int frameCount;

    /** The absolute value. */
    public static int abs(int v) {
        return v < 0 ? -v : v;
    }

    /** A random number from low up to high, both included. */
    public static int randomBetween(int low, int high) {
        return randomRange(low, high + 1);
    }

    /** The screen's width and height. */
    public static int getScreenWidth() {
        return GameConfig.screenWidth;
    }

    public static int getScreenHeight() {
        return GameConfig.screenHeight;
    }

    /** Centre of the screen. */
    public static int getScreenCenterX() {
        return getScreenWidth() >> 1;
    }

    public static int getScreenCenterY() {
        return getScreenHeight() >> 1;
    }

    public static long getTimeMillis() {
        return millis;
    }

    /** Integer square root. */
    public static int sqrt(int v) {
        return v <= 0 ? 0 : (int) Math.sqrt(v);
    }

    public static int sqrt(long v) {
        return v <= 0 ? 0 : (int) Math.sqrt((double) v);
    }

    /** An angle in degrees brought into 0..359. */
    public static int normalizeAngle(int angle) {
        return ((angle % 360) + 360) % 360;
    }

    /** Cosine and sine of an angle in degrees, scaled by 1 << GameConfig.fixedPointShift. */
    public static int cos(int angle) {
        return (int) Math.round(Math.cos(Math.toRadians(angle)) * (1 << GameConfig.fixedPointShift));
    }

    public static int sin(int angle) {
        return (int) Math.round(Math.sin(Math.toRadians(angle)) * (1 << GameConfig.fixedPointShift));
    }

    /** Angle in degrees (0..359) of the vector whose sine part is y and cosine part x. */
    public static int atan2(int y, int x) {
        return normalizeAngle((int) Math.round(Math.toDegrees(Math.atan2(y, x))));
    }

    /** Whether rectangles (x1,y1)-(x2,y2) and (x3,y3)-(x4,y4) overlap. */
    public static boolean rectsOverlap(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        return x1 < x4 && x3 < x2 && y1 < y4 && y3 < y2;
    }

    /** An RGB colour; one with no alpha is drawn opaque. */
    public static void setColor(int rgb) {
        color = (rgb >>> 24) == 0 ? rgb | 0xFF000000 : rgb;
    }

    /** The current colour. */
    public static int getColor() {
        return color;
    }

    public static void drawLine(float x1, float y1, float x2, float y2) {
        drawLine(graphics, x1, y1, x2, y2);
    }

    /** Outline through four points. */
    public static void drawQuad(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        drawLine(x1, y1, x2, y2);
        drawLine(x2, y2, x3, y3);
        drawLine(x3, y3, x4, y4);
        drawLine(x4, y4, x1, y1);
    }

    public static void drawArc(int x, int y, float width, float height, int start, int arc) {
        drawArc(graphics, x, y, width, height, start, arc);
    }

    public static void fillRect(int x, int y, float width, float height) {
        fillRect(graphics, x, y, width, height);
    }

    public static void drawRect(int x, int y, float width, float height) {
        drawRect(graphics, x, y, width, height);
    }

    public static void fillTriangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        fillTriangle(graphics, x1, y1, x2, y2, x3, y3);
    }

    /** Whether key index k went down, is held or came up in this frame. */
    public static synchronized boolean isKeyPressed(int k) {
        return k >= 0 && k < 32 && (pressedKeys & (1 << k)) != 0;
    }

    public static synchronized boolean isKeyHeld(int k) {
        return k >= 0 && k < 32 && (heldKeys & (1 << k)) != 0;
    }

    public static synchronized boolean isKeyReleased(int k) {
        return k >= 0 && k < 32 && (releasedKeys & (1 << k)) != 0;
    }
}
