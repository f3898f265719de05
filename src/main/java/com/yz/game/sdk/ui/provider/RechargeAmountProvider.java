/*
 * Gives the recharge amount, as a float, that a pay screen handles.
 */
package com.yz.game.sdk.ui.provider;

/**
 * A pay screen that works for one recharge amount.
 */
public interface RechargeAmountProvider {
	public float getRechargeAmount();
}
