/*
 * Launches an Alipay payment in stages. launch submits a transaction request; AlipayOrderCallback
 * and AlipayCheckCallback then fetch and store the Alipay parameters; AlipayCheckRunnable signs
 * buildOrderInfo's string and starts the service. The activity, entity and dialog are
 * package-visible so those classes can use them. The order fields are read from PayConfig at call
 * time, so they must be set before buildOrderInfo runs.
 */
package com.yz.game.sdk.pay.transaction;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.yz.core.transaction.model.YZPayEntity;
import com.yz.core.transaction.model.YZProduct;
import com.yz.core.transaction.model.YZTransactionRequest;
import com.yz.core.transaction.service.YZTransactionManager;
import com.yz.game.sdk.data.GameParamsManager;
import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.pay.PaymentLauncher;
import com.yz.game.sdk.pay.alipay.RsaSigner;
import com.yz.game.sdk.pay.config.PayConfig;
import com.yz.game.sdk.pay.transaction.dispatch.MainThreadPoster;

/**
 * Alipay Payment Launcher
 */
final class AlipayPayment extends MainThreadPoster implements PaymentLauncher {

    final Activity activity;
    private final String tradeNo;
    final YZPayEntity entity;
    /**
     * Progress dialog; AlipayCheckRunnable replaces it, and dismissDialog closes and clears it.
     */
    Dialog dialog;

    private AlipayPayment(Activity activity, String tradeNo, YZPayEntity entity) {
        this.activity = activity;
        this.tradeNo = tradeNo;
        this.entity = entity;
    }

    /**
     * The handler runs on the application's main looper, so the message PayTask sends from its
     * worker thread is handled on the main thread.
     */
    Handler createHandler(String orderId) {
        return new PayHandler(this, GlobalObjectHolder.getApplicationContext().getMainLooper(), orderId);
    }

    static AlipayPayment create(Activity activity, String tradeNo, YZPayEntity entity) {
        return new AlipayPayment(activity, tradeNo, entity);
    }

    private static String sign(String src) {
        return RsaSigner.sign(src, PayConfig.privateKey);
    }

    /**
     * Checks only partner and seller; the private key and the notify URL are not checked here.
     */
    static boolean isConfigured() {
        boolean isConfigured = true;
        String partner = PayConfig.partner;
        String seller = PayConfig.seller;

        // 检查 partner 和 seller
        if (partner == null || partner.length() <= 0 || seller == null || seller.length() <= 0) {
            isConfigured = false;
        }

        return isConfigured;
    }

    static String signType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Produces key="value" pairs joined by &. For partner P, seller S and order O it starts
     * partner="P"&seller="S"&out_trade_no="O". The amount comes from the pay entity through
     * String.valueOf.
     */
    String buildOrderInfo() {// 订单信息
        String signInfo = "partner=\"" + PayConfig.partner + "\""; // 商户id
        signInfo += "&";
        signInfo += "seller=\"" + PayConfig.seller + "\""; // 卖家
        signInfo += "&";
        signInfo += "out_trade_no=\"" + PayConfig.orderId + "\""; // 商户订单号
        signInfo += "&";
        signInfo += "subject=\"" + "充值" + "\""; // 交易主题
        signInfo += "&";
        signInfo += "";
        signInfo += "&";
        signInfo += "total_fee=\"" + String.valueOf(entity.getAmount()) + "\""; // 交易金额
        signInfo += "&";
        signInfo += "notify_url=\"" + PayConfig.notifyUrl + "\""; // 服务器异步通知页面
        return signInfo;
    }

    /**
     * A second call finds dialog null and does nothing.
     */
    final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public final void launch() {
        // The request combines this payment's trade number, the global coop order id and the
        // product from the game parameters.
        String coopOrderId = GlobalObjectHolder.getCoopOrderId();// 订单id

        YZProduct product = GameParamsManager.getInstance().getParams().toProduct();

        YZTransactionRequest request = YZTransactionRequest.alloc().init(this.tradeNo, coopOrderId, product, entity);
        YZTransactionManager.shareManager().submitRequestWithCompletionHandler(request, new AlipayOrderCallback(this));
    }

}
