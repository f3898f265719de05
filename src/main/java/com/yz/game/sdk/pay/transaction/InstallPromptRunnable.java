/*
 * Builds and shows the UnionPay install prompt on whatever thread runs it; PayCompletionHandler
 * posts it through runOnUiThread. The activity is reached through PayCompletionHandler to its
 * UnionPayTask, and "确定" (OK) installs while "取消" (Cancel) just closes the dialog.
 */
package com.yz.game.sdk.pay.transaction;

import android.app.AlertDialog;

/**
 * Install plugin prompt from main thread.
 */
final class InstallPromptRunnable implements Runnable {

    PayCompletionHandler owner;

    InstallPromptRunnable(final PayCompletionHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner.activity);
        builder.setTitle("提示");
        builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
        builder.setNegativeButton("确定", new PluginInstallRunnableListener(this));
        builder.setPositiveButton("取消", new PluginRunnableCancelListener(this));
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
