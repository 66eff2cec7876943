/*
 * Sink for app events, each made of a name and an info string.
 */
package com.google.android.gms.d;

public interface am {
    void K(String name, String info);
}
