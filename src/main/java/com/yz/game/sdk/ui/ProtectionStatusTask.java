/*
 * Shows the result of a protection-question lookup on the fragment reached through the callback,
 * setting the hint text, which controls are clickable and protectMode.
 */
package com.yz.game.sdk.ui;

import co.jaldera.foundation.utils.extend.LDContextHelper;

final class ProtectionStatusTask implements Runnable {
	private ProtectionLookupCallback host;
	private final String message;

	ProtectionStatusTask(ProtectionLookupCallback callback, String result) {
		host = callback;
		message = result;
	}

	@Override
	public final void run() {
		// Only this exact text counts as not set. Any other message, even an empty one, is treated
		// as a failure and shown as a toast, and a null message throws here.
		if (message.equals("您还没有设置过密保问题")) {
			// 尚未设置密保，按钮全部可按
			host.fragment.hintText.setText(host.fragment
					.getString(LDContextHelper.getString("hint_set_proection")));
			host.fragment.groupQuestion.setClickable(true);
			host.fragment.answerInput.setClickable(true);
			host.fragment.submitButton.setClickable(true);
			host.fragment.protectMode = 0;
		} else {
			// 发生错误的时候，按钮全部不可按
			host.fragment.hintText.setText("密保信息获取失败,请稍后重试.");
			host.fragment.groupQuestion.setClickable(false);
			host.fragment.answerInput.setClickable(false);
			host.fragment.submitButton.setClickable(false);
			// -1 marks a failed lookup, against 0 for not set.
			host.fragment.protectMode = -1;
			host.fragment.showToast(message);
		}
	}
}
