package com.solsatra.android.GloftRF15.S800x480;

public final class StateHolder {

    /**
     * Starts at -1, the same initial value as NetworkConnectionManager.state.
     */
    int pendingState = -1;

    public StateHolder() {
    }
}
