/*
 * Gives the BankCard bound for the account that a pay screen uses.
 */
package com.yz.game.sdk.ui.provider;

import com.yz.game.sdk.model.BankCard;

/**
 * A pay screen that works with one bound bank card.
 */
public interface BindCardInfoProvider {
	public BankCard getBindCardInfo();
}
