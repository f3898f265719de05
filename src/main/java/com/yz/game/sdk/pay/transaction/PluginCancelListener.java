/*
 * Cancel button listener for the prompt built by InstallPromptHandler; it only dismisses the
 * dialog and reports nothing further.
 */
package com.yz.game.sdk.pay.transaction;

import android.content.DialogInterface;

final class PluginCancelListener implements DialogInterface.OnClickListener {
    private InstallPromptHandler owner;

    PluginCancelListener(InstallPromptHandler owner) {
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
