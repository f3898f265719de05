/*
 * Base of the transaction requests: subclasses implement send and start from buildParams, a new
 * LDRequestParams seeded with TransactionConfig's common parameters on every call.
 */
package com.yz.core.transaction.request.base;

import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import com.yz.core.transaction.config.TransactionConfig;

public abstract class BaseRequest {
	protected static void prepare() {

	}
	
	protected static LDRequestParams buildParams(){
		return new LDRequestParams(TransactionConfig.getInstance().getCommonParams());
	}

	public abstract LDRequestHandle send(LDResponseHandle handle);

}
