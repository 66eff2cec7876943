/*
 * Adapts a b_2 to the a_2 callback interface: h(Bundle) calls ve() and ignores the bundle, and
 * vg() calls onDisconnected(). An hq equals another hq with an equal delegate, and equals any
 * object its delegate equals.
 */
package com.google.android.gms.d;

import android.os.Bundle;

import com.google.android.gms.b.b_2;

public final class hq implements com.google.android.gms.b.a.a_2 {
    private final b_2 bcZ;

    public hq(b_2 delegate) {
        this.bcZ = delegate;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof hq ? this.bcZ.equals(((hq)o).bcZ) : this.bcZ.equals(o);
    }

    @Override
    public final void h(Bundle bundle) {
        this.bcZ.ve();
    }

    @Override
    public final void vg() {
        this.bcZ.onDisconnected();
    }
}
