/*
 * A NullPointerException subtype for payment code; it adds no fields or behaviour of its own.
 */
package com.yz.game.sdk.pay.exception;

/**
 * 支付空值异常
 */
public final class PayNullException extends NullPointerException {

    private static final long serialVersionUID = -1664466068201975763L;

}
