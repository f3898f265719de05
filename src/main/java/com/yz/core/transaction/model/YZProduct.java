/*
 * Product description for a transaction, made with alloc().init(id, name, callbackURL) and checked
 * by isValid.
 */
package com.yz.core.transaction.model;

import android.text.TextUtils;

public class YZProduct implements YZValidatorProtocol{
	
	private String productID;
	private String productName;
	private String callbackURL;
	
	private YZProduct() {
		super();
	}
	
	public static YZProduct alloc(){
		return new YZProduct();
	}

	/**
	 * Getters return an empty string, never null, for unset fields.
	 */
	public String getCallbackURL() {
		
		return callbackURL == null ? "" : callbackURL;
	}

	public String getProductID() {
		return productID == null ? "" : productID;
	}

	public String getProductName() {
		return productName == null ? "" : productName;
	}

	public YZProduct init(String productID, String productName,
			String callbackURL) {
		this.productID = productID;
		this.productName = productName;
		this.callbackURL = callbackURL;
		return this;
	}

	@Override
	public boolean isValid() {
		// All three fields must be non-empty; e.g. init("p1", "Box", "") gives false.
		return !TextUtils.isEmpty(productID) && !TextUtils.isEmpty(productName) && !TextUtils.isEmpty(callbackURL);
	}

}
