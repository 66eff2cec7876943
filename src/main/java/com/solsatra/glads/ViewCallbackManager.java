/*
 * Keeps one parent ViewGroup with a hierarchy listener, tags or untags given views, and after each
 * change posts a RefreshRunnable to the parent; nothing is posted before attachTo.
 */
package com.solsatra.glads;

import android.view.View;
import android.view.ViewGroup;

public final class ViewCallbackManager {
    static ViewGroup parentView = null;

    public static void attachTo(ViewGroup viewGroup) {
        parentView = viewGroup;
        viewGroup.setOnHierarchyChangeListener(new HierarchyChangeListener((byte) 0));
    }

    public static void markView(View view) {
        view.setTag(new ViewTag((byte) 0));
        notifyChange();
    }

    public static void clearView(View view) {
        view.setTag(null);
        notifyChange();
    }

    static void notifyChange() {
        if (parentView != null) {
            parentView.post(new RefreshRunnable());
        }
    }
}
