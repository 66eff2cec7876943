package com.solsatra.android.GloftRF15.S800x480;

import javax.microedition.b.ag;

/**
 * A picture loaded from the network, as the image cache keeps it.
 */
public final class ImageResource {
    public final ag image;

    public ImageResource(ag image) {
        this.image = image;
    }
}
