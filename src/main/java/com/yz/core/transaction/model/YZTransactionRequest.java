/*
 * Holds one payment request's uuid, order ID, product, pay entity and extra parameters, filled by
 * init after alloc; unionTn is set on its own.
 */
package com.yz.core.transaction.model;

import android.text.TextUtils;

import java.util.HashMap;

public class YZTransactionRequest implements YZValidatorProtocol{
	private String uuid;
	private String orderID;
	private String unionTn;
	private YZPayEntity payEntity;
	private YZProduct product;
	private HashMap extraParams;
	
	private YZTransactionRequest() {
		super();
	}
	
	public static YZTransactionRequest alloc(){
		return new YZTransactionRequest();	
	}

	/**
	 * Returns the stored map itself: null before init, and non-null after it because init
	 * substitutes an empty map for null.
	 */
	public HashMap getExtraParams() {
		return extraParams;
	}

	public String getOrderID() {
		return orderID;
	}

	public YZPayEntity getPayEntity() {
		return payEntity;
	}

	public YZProduct getProduct() {
		return product;
	}

	public String getUUID() {
		return uuid;
	}
	
	public String getUnionTn() {
		return unionTn;
	}

	public YZTransactionRequest init(String uuid, String orderID,
			YZProduct product, YZPayEntity payEntity) {
		return init(uuid, orderID, product, payEntity, null);
	}

	public YZTransactionRequest init(String uuid, String orderID,
			YZProduct product, YZPayEntity payEntity, HashMap extraParams) {
		this.uuid = uuid;
		this.orderID = orderID;
		this.product = product;
		this.payEntity = payEntity;
		this.extraParams = extraParams == null ? new HashMap() : extraParams;
		return this;
	}

	@Override
	public boolean isValid() {
		// Checks presence only: non-empty uuid and orderID, non-null payEntity, and a valid
		// product; payEntity's fields and unionTn are not checked.
		return !TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(orderID) && payEntity != null && product != null && product.isValid();
	}

	public void setUnionTn(String unionTn) {
		this.unionTn = unionTn;
	}
}
