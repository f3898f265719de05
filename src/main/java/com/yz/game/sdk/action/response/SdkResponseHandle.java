/*
 * Routes replies as JsonResponseHandle does, but on the raw reply with no formatting step. Valid
 * JSON goes to onSuccess; otherwise onFailure gets the helper's message. Before that, a -98 code
 * starts an async login with the latest saved account when one exists.
 */
package com.yz.game.sdk.action.response;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDJsonHelper;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.action.AccountLoginRequest;

public abstract class SdkResponseHandle extends LDResponseHandle {

	protected abstract void onSuccess(String json);

	protected abstract void onFailure(String failMsg);

	@Override
	public final void onCallback(String rsp) {
		String json = rsp;
		if (LDJsonHelper.isValid(json)) {
			this.onSuccess(json);
		} else {
			if (LDJsonHelper.getCode(json) == -98) {
				Account account = AccountManager.getInstance().getLatestAccount();
				if (account != null) {
					AccountLoginRequest.createLoginAction(account.getName(), account.getPassword()).executeAysnc();
				}
			}
			this.onFailure(LDJsonHelper.getFailMsg(json));
		}
	}

	@Override
	public final void onFail() {
		// Subclass parse errors arrive here and report the localized event_unknown_error string.
		this.onFailure(LDContextHelper.getContext().getString(LDContextHelper.getString("event_unknown_error")));
	}
}
