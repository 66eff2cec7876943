package com.solsatra.android.GloftRF15.S800x480;

import java.util.HashMap;

/**
 * Pictures loaded by URL. contains() also selects the entry that getCurrent() then returns.
 */
public final class ImageCache {
    private static final HashMap<String, ImageResource> images = new HashMap<String, ImageResource>();
    private static ImageResource current;

    public static boolean contains(String key) {
        current = images.get(key);
        return current != null;
    }

    public static ImageResource getCurrent() {
        return current;
    }

    public static void put(String key, ImageResource image) {
        images.put(key, image);
    }
}
