/*
 * Restores the refetch button reached through the timer's fragment: it is enabled again and its
 * label loses the seconds count.
 */
package com.yz.game.sdk.ui;

final class RefetchButtonResetter implements Runnable {
	private RefetchCountdownTimer timer;

	RefetchButtonResetter(RefetchCountdownTimer timer) {
		this.timer = timer;
	}

	@Override
	public final void run() {
		// 核心指令初始化按钮状态为验证码按钮为可用状态
		timer.fragment.refetchButton.setEnabled(true);
		timer.fragment.refetchButton.setText("重新获取");
	}
}
