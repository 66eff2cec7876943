/*
 * Pending purchase record: product id in aVw and developer payload in aVv. aVu holds a time and
 * stays 0 with the two-argument constructor.
 */
package com.google.android.gms.d;

public final class dk {
    public long aVu;
    public final String aVv;
    public final String aVw;

    public dk(long purchaseTime, String productId, String developerPayload) {
        this.aVu = purchaseTime;
        this.aVw = productId;
        this.aVv = developerPayload;
    }

    public dk(String skuId, String developerPayload) {
        this.aVw = skuId;
        this.aVv = developerPayload;
    }
}
