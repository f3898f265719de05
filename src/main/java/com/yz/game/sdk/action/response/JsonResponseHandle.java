/*
 * Base for reply handlers that first run the raw reply through LDJsonHelper.formatSpecialJson. A
 * valid result goes to onSuccess, and anything else goes to onFailure with the helper's failure
 * message. A -98 code also starts an async login with the latest saved account, if any, before the
 * failure is reported.
 */
package com.yz.game.sdk.action.response;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDJsonHelper;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.action.AccountLoginRequest;

public abstract class JsonResponseHandle extends LDResponseHandle {

	protected abstract void onSuccess(String json);

	protected abstract void onFailure(String failMsg);

	@Override
	public final void onCallback(String rsp) {
		String json = LDJsonHelper.formatSpecialJson(rsp);
		if (LDJsonHelper.isValid(json)) {
			this.onSuccess(json);
		} else {
			// The code is read from the raw reply, while the failure message comes from the
			// formatted text.
			if (LDJsonHelper.getCode(rsp) == -98) {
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
		this.onFailure(LDContextHelper.getContext().getString(LDContextHelper.getString("event_unknown_error")));
	}
}
