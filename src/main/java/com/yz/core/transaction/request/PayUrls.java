/*
 * Holds the pay endpoint address, composed from the base URL.
 */
package com.yz.core.transaction.request;

final class PayUrls {
	private static final String BASE_URL = "https://accounts.payservice.example";
	
	
	static String PAY_URL = BASE_URL + "/app/pay.do";
}
