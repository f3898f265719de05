package com.yz.core.transaction.model;

/**
 * Payment details, set only through YZPayEntity$Builder; fields are package-private so the builder
 * can write them.
 */
public final class YZPayEntity {

	float amount;

	String cardNo;
	String cardPwd;

	String userName;
	String validTime;
	String lastNo;
	String cvv2;

	String phone;
	String valCode;

	PaymentMode paymentMode;

	YZPayEntity() {
		super();
	}

	public static YZPayEntity$Builder builder(PaymentMode type) {
		return new YZPayEntity$Builder(type);
	}

	public final float getAmount() {
		return amount;
	}

	/**
	 * String getters return "" instead of null; amount defaults to 0 and paymentMode is whatever
	 * the builder received.
	 */
	public final String getCVV2() {
		return cvv2 == null ? "" : cvv2;
	}

	public final String getCardNo() {
		return cardNo == null ? "" : cardNo;
	}

	public final String getCardPwd() {
		return cardPwd == null ? "" : cardPwd;
	}

	public final String getLastNo() {
		return lastNo == null ? "" : lastNo;
	}

	public final PaymentMode getPaymentMode() {
		return paymentMode;
	}

	public final String getPhone() {
		return phone == null ? "" : phone;
	}

	public final String getUserName() {
		return userName == null ? "" : userName;
	}

	public final String getValCode() {
		return valCode == null ? "" : valCode;
	}

	public final String getValidTime() {
		return validTime == null ? "" : validTime;
	}
}
