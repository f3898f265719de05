/*
 * Keeps the count and amount text views of one recharge amount.
 */
package com.yz.game.sdk.adapter;

import android.widget.TextView;

/**
 * The views of a recharge amount.
 */
final class RechargeViewHolder {
	TextView countText;
	TextView amountText;
}
