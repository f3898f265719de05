/*
 * Holds one payment's amount, card, cardholder and phone details for a PaymentMode; the mode is
 * fixed when builder() is called, since no setter exists for it.
 */
package com.yz.core.transaction.model;

/**
 * Payment details, set only through YZPayEntity.Builder; fields are package-private so the builder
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

	/**
	 * Package-private, so code outside the package gets instances only through builder().
	 */
	YZPayEntity() {
		super();
	}

	public static Builder builder(PaymentMode type) {
		return new Builder(type);
	}

	/**
	 * 0 when setAmount was never called.
	 */
	public final float getAmount() {
		return amount;
	}

	/**
	 * Each String getter returns an empty string for an unset or null field, so callers need no
	 * null check; getPaymentMode alone can return null, when builder was given null.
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

	/**
	 * Every setter writes into one shared entity, and build returns that same instance each time,
	 * so setters called after build still change entities already handed out.
	 */
	public static class Builder {
		private YZPayEntity entity;

		Builder(PaymentMode type) {
			super();
			entity = new YZPayEntity();
			entity.paymentMode = type;
		}

		public YZPayEntity build() {
			return entity;
		}

		public Builder setAmount(float amount) {
			entity.amount = amount;
			return this;
		}

		public Builder setCVV2(String cvv2) {
			entity.cvv2 = cvv2;
			return this;
		}

		public Builder setCardNo(String cardNo) {
			entity.cardNo = cardNo;
			return this;
		}

		public Builder setCardPwd(String cardPwd) {
			entity.cardPwd = cardPwd;
			return this;
		}

		public Builder setLastNo(String lastNo) {
			entity.lastNo = lastNo;
			return this;
		}

		public Builder setPhone(String phone) {
			entity.phone = phone;
			return this;
		}

		public Builder setUserName(String userName) {
			entity.userName = userName;
			return this;
		}

		public Builder setValCode(String valCode) {
			entity.valCode = valCode;
			return this;
		}

		public Builder setValidTime(String validTime) {
			entity.validTime = validTime;
			return this;
		}

	}
}
