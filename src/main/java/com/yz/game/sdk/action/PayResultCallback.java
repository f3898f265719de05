package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

/**
 * Pay result callbacks: paid, still being handled (ask again later), or failed.
 */
public interface PayResultCallback extends LDActionDelegate {

	void onStartLoadPayResult();

	void onHandlingPayResult();

	void onSuccessLoadPayResult();

	void onFailLoadPayResult(String msg);
}
