/*
 * Adds to the card-type callback a shared DEFAULT whose onCardTypeSelected has an empty body, for
 * use by DialogGameCard.
 */
package com.yz.game.sdk.ui.dialog;

import com.yz.game.sdk.model.GameCardType;
import com.yz.game.sdk.ui.callback.CardTypeCallback;

/**
 * Told which card type DialogGameCard's player picked.
 */
public interface GameCardDelegate extends CardTypeCallback {
	/**
	 * Ignores the pick; the dialog's delegate until one is set.
	 */
	public static final GameCardDelegate DEFAULT = new GameCardDelegate() {
		public void onCardTypeSelected(GameCardType type) {
		}
	};
}
