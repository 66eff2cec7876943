package com.solsatra.glads;

import android.view.View;
import android.view.ViewGroup;

/**
 * Brings the marked ad views of the ad container in front of the others.
 */
final class RefreshRunnable implements Runnable {
	@Override
	public final void run() {
		ViewGroup parent = ViewCallbackManager.parentView;
		if (parent == null) {
			return;
		}
		View[] children = new View[parent.getChildCount()];
		for (int i = 0; i < children.length; i++) {
			children[i] = parent.getChildAt(i);
		}
		for (View child : children) {
			if (child.getTag() instanceof ViewTag) {
				child.bringToFront();
			}
		}
	}
}
