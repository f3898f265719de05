/*
 * Each constant carries a short name, a button label, a screen title and its preset amounts.
 * supportsAnyAmount separates the four free-amount channels from the card types whose amounts are
 * fixed to the listed values.
 */
package com.yz.game.sdk.model;

/**
 * The ways to pay offered on the pay screen, with their texts and preset amounts.
 */
public enum PayType {
	AliPay("支付宝", "支付宝支付", "支付宝充值", 10f, 20f, 50f, 100f, 200f, 500f),
	FastPay("快捷支付", "快捷支付", "快捷支付充值", 10f, 20f, 50f, 100f, 200f, 500f),
	UnionPay("银联", "银联支付", "银联充值", 10f, 20f, 50f, 100f, 200f, 500f),
	CreditCard("信用卡", "信用卡支付", "信用卡充值", 10f, 20f, 50f, 100f, 200f, 500f),
	ChinaMobile("中国移动", "充值卡支付", "移动充值卡充值", 10f, 20f, 30f, 50f, 100f, 300f, 500f),
	ChinaUnicom("中国联通", "充值卡支付", "联通充值卡充值", 20f, 30f, 50f, 100f, 300f, 500f),
	ChinaTelecom("中国电信", "充值卡支付", "电信充值卡充值", 50f, 100f),
	GameCard("游戏点卡", "游戏点卡支付", "游戏点卡充值", 5f, 10f, 15f, 30f, 50f, 100f, 500f),
	/**
	 * Unknown passes no amounts, so its array is empty rather than null, and getAmounts returns a
	 * zero-length array.
	 */
	Unknown("未知", "未知", "充值");

	private final String displayName;
	private final String label;
	private final String title;
	private final Float[] amounts;

	/**
	 * Float... lets each constant list any number of amounts. The varargs array is stored as
	 * passed and belongs to the constant.
	 */
	PayType(String displayName, String label, String title, Float... amounts) {
		this.displayName = displayName;
		this.label = label;
		this.title = title;
		this.amounts = amounts;
	}

	/**
	 * Alipay, fast pay, UnionPay and credit cards take any amount; cards only their face values.
	 */
	public boolean supportsAnyAmount() {
		return this == AliPay || this == FastPay || this == UnionPay || this == CreditCard;
	}

	public Float[] getAmounts() {
		// Returns a copy, so a caller that edits the result cannot change the presets every other
		// caller sees. For example, ChinaTelecom yields a new {50f, 100f} on each call.
		return amounts.clone();
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Returns the same label text as getLabel.
	 */
	public String getButtonText() {
		return label;
	}

	public String getTitle() {
		return title;
	}
}
