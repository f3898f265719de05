/*
 * Receives the operator PayType that DialogPhoneCard maps from the tapped row.
 */
package com.yz.game.sdk.ui.dialog;

import com.yz.game.sdk.model.PayType;

/**
 * Told which operator's card DialogPhoneCard's player picked.
 */
public interface PhoneCardPickListener {
	public void onPickPhoneCard(PayType payType);
}
