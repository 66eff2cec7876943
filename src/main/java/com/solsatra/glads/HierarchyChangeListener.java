package com.solsatra.glads;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view added to the ad container could cover the ads: their order is refreshed.
 */
final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
	HierarchyChangeListener(byte unused) {
	}

	@Override
	public final void onChildViewAdded(View parent, View child) {
		if (!(child.getTag() instanceof ViewTag)) {
			ViewCallbackManager.notifyChange();
		}
	}

	@Override
	public final void onChildViewRemoved(View parent, View child) {
	}
}
