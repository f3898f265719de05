/*
 * Handles the install button of the prompt built by InstallPromptHandler: it starts UnionPay
 * plugin installation from the owning task's activity, then closes the dialog.
 */
package com.yz.game.sdk.pay.transaction;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

final class PluginInstallListener implements DialogInterface.OnClickListener {
    private InstallPromptHandler handler;

    PluginInstallListener(InstallPromptHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        UPPayAssistEx.installUPPayPlugin(handler.owner.activity);
        dialog.dismiss();
    }
}
