/*
 * Shared instances of nine aw handlers, one per handler class, created once when this class loads;
 * each receives a web view and a message map.
 */
package com.google.android.gms.d;

public final class an {
    public static final aw aTa = new ao();
    public static final aw aTb = new ap();
    public static final aw aTc = new aq();
    public static final aw aTd = new ar();
    public static final aw aTe = new as();
    public static final aw aTf = new at();
    public static final aw aTg = new au();
    public static final aw aTh = new av();
    public static final aw aTi = new bb();
}
