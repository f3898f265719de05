/*
 * Updates the refetch button label on FragBindPhoneConfirm with the whole seconds left.
 */
package com.yz.game.sdk.ui;

final class CountdownTicker implements Runnable {
	private FragBindPhoneConfirm fragment;
	private final long millisLeft;

	CountdownTicker(FragBindPhoneConfirm f, long millisLeft) {
		this.fragment = f;
		this.millisLeft = millisLeft;
	}

	@Override
	public final void run() {
		// 核心指令重新获取按钮显示剩余的时间
		int countdownSeconds = Math.round(millisLeft / 1000f);
		// Rounds to the nearest second, so 59500 ms shows 60 and 400 ms shows 0.
		fragment.refetchButton.setText("重新获取(" + countdownSeconds + ")");
	}
}
