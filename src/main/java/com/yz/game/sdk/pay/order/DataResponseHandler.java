/*
 * Turns the configuration response into AlipayOrderParams for RequestBuilder's callback, then ends
 * the action with the complete event.
 */
package com.yz.game.sdk.pay.order;

import co.jaldera.foundation.utils.extend.ObfuseTableBase64;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import com.yz.game.sdk.pay.config.AlipayOrderParams;

import org.json.JSONException;
import org.json.JSONObject;

final class DataResponseHandler extends LDResponseHandle {
	private RequestBuilder dataAction;

	DataResponseHandler(RequestBuilder dataAction) {
		this.dataAction = dataAction;
	}

	@Override
	public final void onCallback(String responseJSON) {
		// 解密

		responseJSON = responseJSON.substring(1, responseJSON.length() - 1);
		// The first and last characters are dropped before decoding, so the body must be wrapped
		// in one character on each side; a body shorter than two characters throws
		// StringIndexOutOfBoundsException.
		byte[] decode = ObfuseTableBase64.decode(responseJSON);
		// The decoded bytes become text in the platform default charset.
		String json = new String(decode);

		try {
			JSONObject obj = new JSONObject(json);

			// A model that fails isModelValid is reported through onFail, the same as JSON that
			// cannot be parsed.
			AlipayOrderParams params = new AlipayOrderParams()
					.fromJson(obj);
			if (params.isModelValid())
				this.dataAction.callback.onSuccess(params);
			else
				onFail();

		} catch (JSONException e) {
			e.printStackTrace();
			onFail();
		}

		this.dataAction.dispatchOnExecuteCompleteEvent();
	}

	@Override
	public final void onFail() {
		this.dataAction.callback.onFailure();
		this.dataAction.dispatchOnExecuteCompleteEvent();
	}
}
