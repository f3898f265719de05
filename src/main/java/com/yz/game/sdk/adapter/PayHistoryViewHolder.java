/*
 * Keeps the date, amount and result text views of one recharge history row.
 */
package com.yz.game.sdk.adapter;

import android.widget.TextView;

/**
 * The views of a row of the recharge history.
 */
final class PayHistoryViewHolder {
	TextView dateText;
	TextView amountText;
	TextView resultText;
}
