/*
 * Applies a tab tap in two steps on the same view: setItemBg marks it, then showPayMethod switches
 * to its page.
 */
package com.yz.game.sdk.ui;

import android.view.View;

/**
 * A pay method's tab was tapped: it is marked and its page shown.
 */
final class PayListClickRunnable implements Runnable {
	private FragPayList fragment;
	private final View view;

	PayListClickRunnable(FragPayList fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public final void run() {
		fragment.setItemBg(view);
		fragment.showPayMethod(view);
	}
}
