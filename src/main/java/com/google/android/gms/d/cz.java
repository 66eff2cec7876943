/*
 * Close control for an activity: the frame and the image button inside it both finish the activity
 * on click, so a tap anywhere in the frame closes it. The button is square, its side taken from
 * ge.g(activity, closeSize), and aI(true) makes it invisible while it keeps its space.
 */
package com.google.android.gms.d;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public final class cz extends FrameLayout implements View.OnClickListener {
    private final Activity aUn;
    private final ImageButton aUZ;

    public cz(Activity activity, int closeSize) {
        super(activity);
        this.aUn = activity;
        setOnClickListener(this);
        this.aUZ = new ImageButton(activity);
        this.aUZ.setImageResource(android.R.drawable.btn_dialog);
        this.aUZ.setBackgroundColor(0);
        this.aUZ.setOnClickListener(this);
        this.aUZ.setPadding(0, 0, 0, 0);
        int size = ge.g(activity, closeSize);
        addView(this.aUZ, new FrameLayout.LayoutParams(size, size, 17));
    }

    public final void aI(boolean hidden) {
        this.aUZ.setVisibility(hidden ? 4 : 0);
    }

    @Override
    public final void onClick(View view) {
        this.aUn.finish();
    }
}
