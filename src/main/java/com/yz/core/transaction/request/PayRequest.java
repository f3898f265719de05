/*
 * Holds one final data string; send builds fresh common parameters, adds the data, and hands the
 * response handle straight to LDHttpClient.post, returning its request handle.
 */
package com.yz.core.transaction.request;

import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.foundation.utils.net.LDHttpClient;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import com.yz.core.transaction.request.base.BaseRequest;

/**
 * Posts the caller's data string to PAY_URL together with the common pay parameters.
 */
public final class PayRequest extends BaseRequest{

	private final String data;
	private PayRequest(String data){
		super();
		this.data = data;
	}
	
	public static PayRequest create(String data){
		return new PayRequest(data);
	}
	
	@Override
	public final LDRequestHandle send(LDResponseHandle handle) {
		String requestUrl = PayUrls.PAY_URL;
		LDRequestParams requestParams = buildParams();
		// Stored under the "data" key, on top of the common parameters.
		requestParams.put("data", data);
		return LDHttpClient.post(requestUrl, requestParams, handle);
	}

}
