package com.solsatra.android.GloftRF15.S800x480;

import android.graphics.Bitmap;
import javax.microedition.lcdui.Image;

/**
 * A texture: the pixels the engine draws regions of, held as a bitmap. Textures made from palette
 * indices keep them under an id, so another palette can share them.
 */
final class ConnectionHandler {

    private static final java.util.HashMap<Integer, byte[]> indexedPixels = new java.util.HashMap<Integer, byte[]>();
    private static int nextId = 1;

    Bitmap bitmap;
    private final int id;
    private boolean keepAlive;

    private ConnectionHandler(Bitmap bitmap, int id) {
        this.bitmap = bitmap;
        this.id = id;
    }

    /** An image opened from a file. */
    ConnectionHandler(Image image) {
        this(image.bitmap, 0);
    }

    /** Palette indices drawn in the given colours. */
    ConnectionHandler(byte[] indices, int[] colors, short width, short height) {
        this(fromIndices(indices, colors, width, height), nextId++);
        indexedPixels.put(id, java.util.Arrays.copyOf(indices, width * height));
    }

    /** The indices of another texture, in other colours. */
    ConnectionHandler(int textureId, int[] colors, short width, short height) {
        this(fromIndices(indexedPixels.get(textureId), colors, width, height), textureId);
        keepAlive = true;
    }

    static ConnectionHandler create(int[] argb, short width, short height) {
        return new ConnectionHandler(Bitmap.createBitmap(argb, 0, width, width, height, Bitmap.Config.ARGB_8888), 0);
    }

    private static Bitmap fromIndices(byte[] indices, int[] colors, int width, int height) {
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = colors[indices[i] & 0xFF];
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    int getId() {
        return id;
    }

    boolean isLoaded() {
        return bitmap != null;
    }

    /** Whether release keeps the shared indices for other textures. */
    void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    void release() {
        if (!keepAlive) {
            indexedPixels.remove(id);
        }
        bitmap = null;
    }
}
