/*
 * Carries out the Alipay step once the parameters are in PayConfig. It checks the Alipay plugin
 * and the configuration, builds and signs the order string, and starts an AlipayServiceClient
 * payment whose result later reaches a PayHandler. Failed checks and any exception both end in
 * onDealFail.
 */
package com.yz.game.sdk.pay.transaction;

import com.yz.game.sdk.account.HistoryPrefs;
import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.pay.alipay.AlipayInstallChecker;
import com.yz.game.sdk.pay.alipay.AlipayServiceClient;
import com.yz.game.sdk.pay.alipay.RsaSigner;
import com.yz.game.sdk.pay.config.PayConfig;

import java.net.URLEncoder;

final class AlipayCheckRunnable implements Runnable {

    private final String orderId;
    private AlipayCheckCallback callback;

    AlipayCheckRunnable(AlipayCheckCallback alipayRequestListener, String orderId) {
        callback = alipayRequestListener;
        this.orderId = orderId;
    }

    @Override
    public final void run() {

        AlipayInstallChecker checker = new AlipayInstallChecker(callback.completionHandler.payment.activity); // 检查 alipay 合法性

        // 安全支付服务可用且参数已配置时进行充值操作
        if (checker.ensurePluginInstalled() && AlipayPayment.isConfigured()) {
            try {
                String orderInfo = callback.completionHandler.payment.buildOrderInfo(); // 订单信息
                // Only orderInfo is signed. The signature is URL-encoded, and it and sign_type are
                // appended after the signing, giving orderInfo&sign="..."&sign_type="RSA". A null
                // signature makes URLEncoder.encode throw, which the catch reports.
                String sign = URLEncoder.encode(RsaSigner.sign(orderInfo, PayConfig.privateKey), "UTF-8");
                String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + AlipayPayment.signType();

                // 调用支付服务
                if (new AlipayServiceClient().pay(payInfo, callback.completionHandler.payment.createHandler(orderId), 1, callback.completionHandler.payment.activity)) {
                    callback.completionHandler.payment.dismissDialog();
                    // The earlier progress dialog is swapped for a new one that stays up while the
                    // service handles the payment.
                    callback.completionHandler.payment.dialog = HistoryPrefs.showProgressDialog(callback.completionHandler.payment.activity, null, "", false);
                }

            } catch (Exception e) {
                e.printStackTrace();
                GlobalObjectHolder.getInternalPaymentCallbackListener().onDealFail();
            }
        } else { // 未安装（已提示安装）或参数未配置：这次支付到此为止
            GlobalObjectHolder.getInternalPaymentCallbackListener().onDealFail();
        }

    }
}
