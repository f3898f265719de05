/*
 * Keeps the text views and delete button of one account history row as plain fields.
 */
package com.yz.game.sdk.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * The views of a row of the account history.
 */
final class AccountViewHolder {
	TextView accountText;
	TextView timeText;
	View deleteButton;
}
