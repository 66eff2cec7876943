/*
 * Holds one listener for an hn client so that it is delivered once through the abstract j() and
 * then removed from the client's bcR collection. xd() reads the listener under this object's lock,
 * calls j() outside the lock if it is still set, marks the proxy used, and then unregisters.
 * unregister() clears the listener through xe() first, so a proxy unregistered before delivery
 * calls nothing.
 */
package com.google.android.gms.d;

public abstract class hp<TListener> {
    private TListener bcX;
    private boolean bcY;
    private hn bcW;

    public hp(hn client, Object listener) {
        this.bcW = client;
        this.bcX = (TListener)listener;
        this.bcY = false;
    }

    protected abstract void j(TListener listener);

    public final void unregister() {
        this.xe();
        synchronized (this.bcW.bcR) {
            this.bcW.bcR.remove(this);
        }
    }

    public final void xd() {
        Object listener;
        synchronized(this) {
            listener = this.bcX;
            if(this.bcY) {
                String warning = "Callback proxy " + this + " being reused. This is not safe.";
            }
        }

        // j() runs without holding this lock, so a concurrent xe() can clear the field but cannot
        // stop a delivery that has already begun.
        if(listener != null) {
            try {
                this.j((TListener)listener);
            } catch (RuntimeException e) {
                throw e;
            }
        }

        synchronized(this) {
            this.bcY = true;
        }

        this.unregister();
    }

    public final void xe() {
        synchronized(this) {
            this.bcX = null;
        }
    }
}
