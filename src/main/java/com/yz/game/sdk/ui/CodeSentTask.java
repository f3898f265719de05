/*
 * Runnable that confirms a verification code was sent: it shows a toast telling the user to check
 * their SMS, reveals the code-entry group and focuses the code field.
 */
package com.yz.game.sdk.ui;

import android.view.View;

final class CodeSentTask implements Runnable {

    private SendCodeCallback callback;

    CodeSentTask(SendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Show alert.
        callback.fragment.showToast("验证码已发送，请注意查收短信！");
        callback.fragment.verifyGroup.setVisibility(View.VISIBLE);
        callback.fragment.verifyCodeInput.requestFocus();
    }

}
