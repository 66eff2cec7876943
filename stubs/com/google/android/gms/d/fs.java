package com.google.android.gms.d;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: a task run on a background thread.
 */
public abstract class fs {
    public abstract void wg();

    public abstract void onStop();

    public final void start() {
        fu.execute(new Runnable() {
            @Override
            public void run() {
                wg();
            }
        });
    }
}
