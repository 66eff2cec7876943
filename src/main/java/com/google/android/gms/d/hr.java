/*
 * Binder callback that forwards one post-init result to its hn client.
 */
package com.google.android.gms.d;

import android.os.Bundle;
import android.os.IBinder;

public final class hr extends id {
    private hn bda;

    public hr(hn client) {
        this.bda = client;
    }

    @Override
    public final void b(int transportId, IBinder bundleReceiver, Bundle extraData) {
        // bda is set to null after the first forward, so on any later call this check sees null.
        android.support.v4.a.PlatformUtils.checkNotNullWithMessage(this.bda, "onPostInitComplete can be called only once per call to getServiceFromBroker");
        this.bda.a(transportId, bundleReceiver, extraData);
        this.bda = null;
    }
}
