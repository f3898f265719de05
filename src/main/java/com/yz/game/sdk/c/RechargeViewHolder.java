package com.yz.game.sdk.c;

import android.widget.TextView;

/**
 * The views of a recharge amount.
 */
final class RechargeViewHolder {
	TextView countText;
	TextView amountText;
}
