/*
 * Uses the label_pay_result_handling string as the overlay's loading text.
 */
package com.yz.game.sdk.ui;

/**
 * The pay result is being asked for.
 */
final class PayResultStartRunnable extends ProgressTask {
	PayResultStartRunnable(FragPayResult fragment) {
		super(fragment, "label_pay_result_handling");
	}
}
