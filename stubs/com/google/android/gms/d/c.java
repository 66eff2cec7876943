package com.google.android.gms.d;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: one ad unit in the registry h.
 */
public class c {
    private final q size;
    private final fk key;
    private h registry;
    private boolean active = true;

    public c(q size, fk key) {
        this.size = size;
        this.key = key;
    }

    public void a(h registry) {
        this.registry = registry;
    }

    public boolean vl() {
        return active;
    }

    public void vi() {
        active = false;
        registry.c(this);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
        vi();
    }

    public void aF(boolean visible) {
    }
}
