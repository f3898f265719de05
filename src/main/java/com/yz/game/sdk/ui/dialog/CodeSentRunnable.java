/*
 * Posted once the code is reported delivered: shows a check-your-SMS toast, then enables and
 * focuses the code field for typing.
 */
package com.yz.game.sdk.ui.dialog;

final class CodeSentRunnable implements Runnable {
	private BindPhoneCallback callback;

	CodeSentRunnable(BindPhoneCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		callback.bindPhone.showToast("验证码已发送，请注意查收短信！");
		callback.bindPhone.codeEditText.setEnabled(true);
		callback.bindPhone.codeEditText.requestFocus();
	}
}
