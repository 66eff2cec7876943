/*
 * Binder interface carrying activity lifecycle calls (create, pause, resume, save state, stop,
 * destroy) plus vN.
 */
package com.google.android.gms.d;

import android.os.Bundle;
import android.os.IInterface;

public interface db extends IInterface {
    void vN();

    void onCreate(Bundle bundle);

    void onDestroy();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle bundle);

    void onStop();
}
