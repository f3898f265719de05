/*
 * Receives the GameCardType a player picks in a card-type chooser.
 */
package com.yz.game.sdk.ui.callback;

import com.yz.game.sdk.model.GameCardType;

/**
 * Told which game card type the player picked.
 */
public interface CardTypeCallback {
	public void onCardTypeSelected(GameCardType type);
}
