/*
 * Reports the single PayType that a pay screen handles.
 */
package com.yz.game.sdk.ui.callback;

import com.yz.game.sdk.model.PayType;

/**
 * A pay screen that works for one pay type.
 */
public interface PayTypeProvider {
	public PayType getType();
}
