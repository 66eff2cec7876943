package com.google.android.gms.d;

final class cx {
    /**
     * Volatile so a write from another thread stops the loop at its next run.
     */
    volatile boolean aUV = false;
    final Runnable aUU;

    public cx(cw target) {
        aUU = new cy(this, target);
    }

    // Posts the runnable again in 250 ms; it keeps re-posting itself until aUV is set.
    public final void wa() {
        ge.aYB.postDelayed(aUU, 250);
    }
}
