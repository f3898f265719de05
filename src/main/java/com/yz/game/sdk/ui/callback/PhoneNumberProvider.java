/*
 * Gives the phone number that a screen works on.
 */
package com.yz.game.sdk.ui.callback;

/**
 * A screen that works on one phone number.
 */
public interface PhoneNumberProvider {
	public String getPhoneNumber();
}
