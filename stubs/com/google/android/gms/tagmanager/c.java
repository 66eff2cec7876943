package com.google.android.gms.tagmanager;

import android.content.SharedPreferences;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: commits a preferences editor on another thread.
 */
public final class c implements Runnable {
    private final SharedPreferences.Editor editor;

    public c(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.commit();
    }
}
