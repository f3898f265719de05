/*
 * Declares an empty final class that holds no constants or members.
 */
package com.yz.game.sdk.pay.wxpay;

public final class PayConstants {
}
