/*
 * Package-private endpoints for the configuration fetch and the order check, read by ConfRequest
 * and CheckerRequest.
 */
package com.yz.game.sdk.pay.request;

/**
 * 网络请求路径。
 */
final class Urls {

    private static final String emptyTag = "";

    static String confUrl = "https://accounts.paysdk.example/pay/conf/alipay.do";

    static String checkerUrl = "https://accounts.paysdk.example/pay/alipay/checker.do";

}
