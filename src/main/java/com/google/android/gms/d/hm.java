/*
 * Interface of four operations: one takes a touch event, one takes three screen sizes, and two
 * return strings from a Context.
 */
package com.google.android.gms.d;

import android.content.Context;
import android.view.MotionEvent;

public interface hm {

    void c(MotionEvent touchEvent);

    void ar(int totalWidth, int totalHeight, int statusBarHeight);

    String P(Context context);

    String n(Context context, String name);
}
