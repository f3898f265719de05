/*
 * Pairs each bank with a display text and an icon. fromName turns a server bank name into a
 * constant by case-insensitive match, and getCode builds the icon resource name from the
 * lower-cased constant name.
 */
package com.yz.game.sdk.model;

import co.jaldera.foundation.utils.extend.LDContextHelper;

/**
 * The banks whose cards can be bound; the pay server names a card's bank by the constant's name.
 */
public enum BankType {
	Beijing("北京银行"),
	GongShang("工商银行"),
	GuangDa("光大银行"),
	GuangFa("广发银行"),
	HuaXia("华夏银行"),
	JianShe("建设银行"),
	MingSheng("民生银行"),
	NongYe("农业银行"),
	PingAn("平安银行"),
	PuFa("浦发银行"),
	ShangHai("上海银行"),
	ShenFa("深发银行"),
	XingYe("兴业银行"),
	YouChu("邮储银行"),
	ZhaoShang("招商银行"),
	ZhongGuo("中国银行"),
	ZhongXing("中信银行"),
	Unknown("未知银行");

	private final String displayName;

	BankType(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * The bank with that name (any case), or null.
	 */
	public static BankType fromName(String name) {
		// Scans all constants in order. A null name matches nothing because equalsIgnoreCase
		// returns false for null, so the result is null.
		for (BankType type : values()) {
			if (type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * The bank's icon (drawable sdk_bank_*), 0 for Unknown.
	 */
	public int getCode() {
		// For example, ZhaoShang looks up drawable sdk_bank_zhaoshang. Unknown returns 0 without
		// any lookup.
		return this == Unknown ? 0 : LDContextHelper.getDrawable("sdk_bank_" + name().toLowerCase());
	}

	public String getName() {
		return displayName;
	}
}
