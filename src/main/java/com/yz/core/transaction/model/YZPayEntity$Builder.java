package com.yz.core.transaction.model;

/**
 * Fills one YZPayEntity in place; build returns the same instance every time, so later setters
 * also change entities already built.
 */
public class YZPayEntity$Builder {
	private YZPayEntity entity;

	YZPayEntity$Builder(PaymentMode type) {
		super();
		entity = new YZPayEntity();
		// paymentMode is set only here; the builder has no setter for it.
		entity.paymentMode = type;
	}

	public YZPayEntity build() {
		return entity;
	}

	/**
	 * Unset fields stay null in the entity, and its getters turn them into "".
	 */
	public YZPayEntity$Builder setAmount(float amount) {
		entity.amount = amount;
		return this;
	}

	public YZPayEntity$Builder setCVV2(String cvv2) {
		entity.cvv2 = cvv2;
		return this;
	}

	public YZPayEntity$Builder setCardNo(String cardNo) {
		entity.cardNo = cardNo;
		return this;
	}

	public YZPayEntity$Builder setCardPwd(String cardPwd) {
		entity.cardPwd = cardPwd;
		return this;
	}

	public YZPayEntity$Builder setLastNo(String lastNo) {
		entity.lastNo = lastNo;
		return this;
	}

	public YZPayEntity$Builder setPhone(String phone) {
		entity.phone = phone;
		return this;
	}

	public YZPayEntity$Builder setUserName(String userName) {
		entity.userName = userName;
		return this;
	}

	public YZPayEntity$Builder setValCode(String valCode) {
		entity.valCode = valCode;
		return this;
	}

	public YZPayEntity$Builder setValidTime(String validTime) {
		entity.validTime = validTime;
		return this;
	}

}
