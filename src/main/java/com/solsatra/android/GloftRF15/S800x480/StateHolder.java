package com.solsatra.android.GloftRF15.S800x480;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * What the engine draws on: an android Canvas with its clip, colour and Paint. GLLib's draw calls
 * take one of these and draw through it.
 */
public final class StateHolder {

    /**
     * Starts at -1, the same initial value as NetworkConnectionManager.state.
     */
    int pendingState = -1;

    final Canvas canvas;
    final Paint paint = new Paint();
    int color = 0xFF000000;
    int clipX, clipY, clipWidth, clipHeight;

    public StateHolder() {
        this(null);
    }

    public StateHolder(Canvas canvas) {
        this.canvas = canvas;
        if (canvas != null) {
            canvas.save();
            clipWidth = canvas.getWidth();
            clipHeight = canvas.getHeight();
        }
    }

    void setColor(int argb) {
        color = argb;
        paint.setColor(argb);
    }

    void setClip(int x, int y, int width, int height) {
        clipX = x;
        clipY = y;
        clipWidth = width;
        clipHeight = height;
        if (canvas != null) {
            canvas.restore();
            canvas.save();
            canvas.clipRect(new Rect(x, y, x + width, y + height));
        }
    }
}
