/*
 * Shows the UnionPay plugin install prompt when a message with what == 1 reaches the Handler that
 * owns this callback. The "确定" (OK) button installs the plugin through PluginInstallListener, and
 * "取消" (Cancel) only closes the dialog through PluginCancelListener.
 */
package com.yz.game.sdk.pay.transaction;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

/**
 * Shows the UnionPay plugin install prompt.
 */
final class InstallPromptHandler implements Handler.Callback {

    UnionPayTask owner;

    InstallPromptHandler(final UnionPayTask owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(final Message msg) {
        if (msg.what == 1) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
            builder.setTitle("提示");
            builder.setMessage("完成支付需要安装或者升级银联支付控件，是否安装？");
            builder.setNegativeButton("确定", new PluginInstallListener(this));
            builder.setPositiveButton("取消", new PluginCancelListener(this));
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        // Returning true marks every message as handled, so the owning Handler's own handleMessage
        // is never invoked.
        return true;
    }
}
