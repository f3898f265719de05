/*
 * Keeps the single name text view of one protection question row.
 */
package com.yz.game.sdk.adapter;

import android.widget.TextView;

/**
 * The view of a row of the protection questions.
 */
final class ProtectQuestionViewHolder {
	TextView nameText;
}
