package com.solsatra.android.GloftRF15.S800x480;

import javax.microedition.lcdui.Image;

/**
 * A picture loaded from the network, as the image cache keeps it.
 */
public final class ImageResource {
    public final Image image;

    public ImageResource(Image image) {
        this.image = image;
    }
}
