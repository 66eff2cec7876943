package com.google.android.gms.d;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: an ad response.
 */
public class fk {
    public Qdata aXF;
    public String aWk;
    public Network aTU;

    public static final class Qdata {
        public String aTD;
    }

    public static final class Network {
        public String aTs;
        public String aTu;
    }
}
