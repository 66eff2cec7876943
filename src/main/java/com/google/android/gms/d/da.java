/*
 * Callback type with one no-argument method, wb.
 */
package com.google.android.gms.d;

public interface da {
    void wb();
}
