/*
 * Cancel button listener for the prompt built by InstallPromptRunnable; it only dismisses the
 * dialog and reports nothing further.
 */
package com.yz.game.sdk.pay.transaction;

import android.content.DialogInterface;

final class PluginRunnableCancelListener implements DialogInterface.OnClickListener {

    private InstallPromptRunnable owner;

    PluginRunnableCancelListener(InstallPromptRunnable owner) {
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
