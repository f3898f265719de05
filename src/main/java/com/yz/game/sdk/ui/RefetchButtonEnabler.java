/*
 * Re-enables the refetch button on FragBindPhoneConfirm; it must run on the UI thread.
 */
package com.yz.game.sdk.ui;

final class RefetchButtonEnabler implements Runnable {
	private FragBindPhoneConfirm fragment;

	RefetchButtonEnabler(FragBindPhoneConfirm f) {
		this.fragment = f;
	}

	@Override
	public final void run() {
		// 核心指令重新获取验证码按钮变为可用状态
		fragment.refetchButton.setEnabled(true);
	}
}
