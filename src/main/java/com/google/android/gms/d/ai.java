/*
 * Parcelable bundle of ad settings with fifteen fields: a version code, int values and three
 * strings. One constructor builds it from an a_2 settings object. The other takes raw values in
 * the order aj reads them from a parcel. Writing is delegated to aj.a, and aSJ is the creator that
 * reads the fields back.
 */
package com.google.android.gms.d;

import android.os.Parcel;

public final class ai implements com.google.android.gms.b.b.a.a_2 {
    /**
     * Creator used to rebuild instances from a parcel.
     */
    public static final aj aSJ = new aj();
    public final int versionCode;
    public final int aSK;
    public final int backgroundColor;
    public final int aSL;
    public final int aSM;
    public final int aSN;
    public final int aSO;
    public final int aSP;
    public final int aSQ;
    public final String aSR;
    public final int aSS;
    public final String aST;
    public final int aSU;
    public final int aSV;
    public final String aSW;

    /**
     * The parameter order matches field ids 1 to 15 in aj, and createFromParcel passes its values
     * in exactly this order. Reordering either side silently swaps fields.
     */
    ai(int versionCode, int width, int backgroundColor, int height, int marginTop, int marginBottom, int marginLeft, int marginRight, int gravity, String fontFamily, int fontSize, String borderStyle, int borderWidth, int borderColor, String query) {
        this.versionCode = versionCode;
        this.aSK = width;
        this.backgroundColor = backgroundColor;
        this.aSL = height;
        this.aSM = marginTop;
        this.aSN = marginBottom;
        this.aSO = marginLeft;
        this.aSP = marginRight;
        this.aSQ = gravity;
        this.aSR = fontFamily;
        this.aSS = fontSize;
        this.aST = borderStyle;
        this.aSU = borderWidth;
        this.aSV = borderColor;
        this.aSW = query;
    }

    public ai(com.google.android.gms.a.c.a_2 adRequestSettings) {
        // Instances built from settings always carry version 1; every other field is copied
        // straight from the matching a_2 getter.
        this.versionCode = 1;
        this.aSK = adRequestSettings.uR();
        this.backgroundColor = adRequestSettings.getBackgroundColor();
        this.aSL = adRequestSettings.uS();
        this.aSM = adRequestSettings.uT();
        this.aSN = adRequestSettings.uU();
        this.aSO = adRequestSettings.uV();
        this.aSP = adRequestSettings.uW();
        this.aSQ = adRequestSettings.uX();
        this.aSR = adRequestSettings.uY();
        this.aSS = adRequestSettings.uZ();
        this.aST = adRequestSettings.va();
        this.aSU = adRequestSettings.vb();
        this.aSV = adRequestSettings.vc();
        this.aSW = adRequestSettings.getQuery();
    }

    public final int describeContents() {
        // 0 tells Parcelable users that the object holds no file descriptors.
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // Field layout lives only in aj, so writing and reading stay defined in one place.
        aj.a(this, dest);
    }
}
