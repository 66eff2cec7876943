/*
 * Wraps a b.c listener and passes a(connectionResult) through unchanged. equals is true for
 * another ht with an equal delegate, or for any object the delegate itself equals.
 */
package com.google.android.gms.d;

public final class ht implements com.google.android.gms.b.c {
    private final com.google.android.gms.b.c bdb;

    public ht(com.google.android.gms.b.c delegate) {
        this.bdb = delegate;
    }

    @Override
    public final void a(com.google.android.gms.b.a_2 connectionResult) {
        this.bdb.a(connectionResult);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ht ? this.bdb.equals(((ht)o).bdb) : this.bdb.equals(o);
    }
}
