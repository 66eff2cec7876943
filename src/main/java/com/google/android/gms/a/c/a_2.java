/*
 * Holds ad styling values, a background colour, a query string and further ints and strings, each
 * exposed through a plain getter. The ai constructor that takes this type copies every getter into
 * its own field, so that is where these values travel next. The static block reads ae.aQw, which
 * forces ae's class initialisation, including its ge.dt call, to run before this class is first
 * used.
 */
package com.google.android.gms.a.c;

import com.google.android.gms.d.ae;

public final class a_2 {
    private int aQR;
    private String aRa;
    private int aRb;
    private int aRc;
    private int aQZ;
    private String aQY;
    private int aQX;
    private int aQW;
    private int aQV;
    private int aQU;
    private int aQT;
    private int aQS;
    private int aQQ;
    private String aRd;

    static {
        // Reading the constant makes sure ae is initialised first.
        String emulatorHash = ae.aQw;
    }

    public final int getBackgroundColor() { return this.aQR; }
    public final String getQuery() { return this.aRd; }
    public final int uR() { return this.aQQ; }
    public final int uS() { return this.aQS; }
    public final int uT() { return this.aQT; }
    public final int uU() { return this.aQU; }
    public final int uV() { return this.aQV; }
    public final int uW() { return this.aQW; }
    public final int uX() { return this.aQX; }
    public final String uY() { return this.aQY; }
    public final int uZ() { return this.aQZ; }
    public final String va() { return this.aRa; }
    public final int vb() { return this.aRb; }
    public final int vc() { return this.aRc; }
}
