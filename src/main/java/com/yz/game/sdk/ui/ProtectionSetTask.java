package com.yz.game.sdk.ui;

/**
 * Runs once the account is found to have a protection question set. It touches views, so it must
 * be posted to the UI thread. protectMode 1 marks this state.
 */
final class ProtectionSetTask implements Runnable {
	private ProtectionLookupCallback host;
	private final String text;

	ProtectionSetTask(ProtectionLookupCallback callback, String text) {
		host = callback;
		this.text = text;
	}

	@Override
	public final void run() {
		host.fragment.hintText.setText("您已经设置过密保问题，可以使用这种方式验证密保。");
		//当前状态已经设置密保，设置按钮为不可按状态
		//在后两个按钮恢复点击
		host.fragment.groupQuestion.setClickable(false);
		host.fragment.questionText.setText(text);
		host.fragment.answerInput.setClickable(true);
		host.fragment.submitButton.setClickable(true);
		// 1 means a question is set; ProtectionStatusTask uses 0 for not set and -1 for a failed
		// lookup.
		host.fragment.protectMode = 1;
	}
}
