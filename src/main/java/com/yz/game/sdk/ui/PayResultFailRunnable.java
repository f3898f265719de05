/*
 * A non-null msg becomes the error overlay's text; null shows the default.
 */
package com.yz.game.sdk.ui;

/**
 * The pay result could not be had.
 */
final class PayResultFailRunnable extends ErrorGroupTask {
	PayResultFailRunnable(FragPayResult fragment, String msg) {
		super(fragment, msg);
	}
}
