/*
 * Fills a TextView from a format resource named by key and draws the value in colour "F"; the
 * public setters only choose the key and the value's text.
 */
package com.yz.game.sdk.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import java.text.DecimalFormat;

/**
 * Sets a label from a format string, with the value in colour F, as the account history does.
 */
public final class ViewTextUtils {
	private ViewTextUtils() {
	}

	/** The user's id, as format_uuid. */
	public static void setText(TextView view, String uuid) {
		setFormatted(view, "format_uuid", uuid);
	}

	public static void setUserIdText(TextView view, String uuid) {
		setText(view, uuid);
	}

	/** The account, as format_account. */
	public static void setAccountText(TextView view, String account) {
		setFormatted(view, "format_account", account);
	}

	/** A recharge amount in yuan, as format_recharge_amount, without trailing zeros. */
	public static void setAmountText(TextView view, float amount) {
		// "0.##" keeps up to two decimals and drops trailing zeros: 10f shows "10", 12.5f shows
		// "12.5" and 3.456f shows "3.46".
		setFormatted(view, "format_recharge_amount", new DecimalFormat("0.##").format(amount));
	}

	public static void setAmount(TextView view, float amount) {
		setAmountText(view, amount);
	}

	private static void setFormatted(TextView view, String format, String value) {
		// LDContextHelper.getString turns the key into a resource id, which Context.getString
		// fills with the value.
		String text = view.getContext().getString(LDContextHelper.getString(format), value);
		SpannableString colored = new SpannableString(text);
		// Colours the first place the value occurs, so a format whose own text contains it colours
		// that place instead; an empty value is left uncoloured, and a null value makes indexOf
		// throw NullPointerException.
		int start = text.indexOf(value);
		if (start != -1 && value.length() > 0) {
			colored.setSpan(new ForegroundColorSpan(view.getResources().getColor(LDContextHelper.getColor("F"))), start,
					start + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		view.setText(colored);
	}
}
