package com.yz.game.sdk.model;

public final class ProgressInfo {
	private int flags;
	private int percent;
	private int total;
	private String label;

	private void setPercent(int value) {
		percent = value;
	}

	public final int getTotal() {
		return total;
	}

	/**
	 * The float is truncated toward zero, so 99.9 is stored as 99.
	 */
	public final void setPercent(float flag) {
		percent = (int) flag;
	}

	public final void setTotal(int value) {
		total = value;
	}

	public final int getPercent() {
		return percent;
	}
}
