/*
 * A mutable holder for a recharge entry's amount and count, both stored as ints.
 */
package com.yz.game.sdk.model;

public final class RechargeItem {
	private int flags;
	private int amount;
	private int count;
	private String label;

	private void setAmount(int value) {
		amount = value;
	}

	public final int getCount() {
		return count;
	}

	/**
	 * The float is truncated toward zero, so 99.9 is stored as 99.
	 */
	public final void setAmount(float amount) {
		// Negative values also truncate toward zero, so -1.5f becomes -1. Values beyond int range
		// saturate to Integer.MAX_VALUE or Integer.MIN_VALUE.
		this.amount = (int) amount;
	}

	public final void setCount(int value) {
		count = value;
	}

	public final int getAmount() {
		return amount;
	}
}
