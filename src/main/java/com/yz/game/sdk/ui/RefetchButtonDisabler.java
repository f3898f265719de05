/*
 * Disables the refetch button on FragBindPhoneConfirm, then calls the fragment's
 * disableButtonForAWhile.
 */
package com.yz.game.sdk.ui;

final class RefetchButtonDisabler implements Runnable {
	private FragBindPhoneConfirm fragment;

	RefetchButtonDisabler(FragBindPhoneConfirm f) {
		this.fragment = f;
	}

	@Override
	public final void run() {
		// 核心指令重新获取验证码变为不可用状态
		fragment.refetchButton.setEnabled(false);
		fragment.disableButtonForAWhile();
	}
}
