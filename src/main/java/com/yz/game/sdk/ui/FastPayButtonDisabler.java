/*
 * Disables FragFastPay's refetch button; it touches a view, so it must run on the UI thread.
 */
package com.yz.game.sdk.ui;

final class FastPayButtonDisabler implements Runnable {
	private FragFastPay fragment;

	FastPayButtonDisabler(FragFastPay frag) {
		this.fragment = frag;
	}

	@Override
	public final void run() {
		// 核心指令按钮变为不可用状态
		fragment.refetchButton.setEnabled(false);
	}
}
