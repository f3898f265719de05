/*
 * Handles the install button of the prompt built by InstallPromptRunnable. It reaches the activity
 * through that runnable's PayCompletionHandler and its UnionPayTask, starts plugin installation,
 * then closes the dialog.
 */
package com.yz.game.sdk.pay.transaction;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

final class PluginInstallRunnableListener implements DialogInterface.OnClickListener {
    private InstallPromptRunnable owner;

    PluginInstallRunnableListener(InstallPromptRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        UPPayAssistEx.installUPPayPlugin(owner.owner.owner.activity);
        dialog.dismiss();
    }
}
