/*
 * Completes a password login. The reply's uuid and ssid become the current session, and the
 * account is saved with the request's password and a timestamp. Login listeners and a broadcast
 * are then notified, session authentication starts, and the callback gets the uuid and ssid. Any
 * exception in that chain, not only a parse error, goes to onFail.
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.action.response.JsonResponseHandle;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.AccountFactory;
import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.receiver.AccountBroadcastReceiver;
import com.yz.game.sdk.service.SessionAuthService;

import org.json.JSONObject;

final class LoginResponse extends JsonResponseHandle {

	private AccountLoginRequest owner;

	LoginResponse(AccountLoginRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			String uuid = jsonObject.getString("uuid");
			String ssid = jsonObject.getString("ssid");
			SessionManager.getInstance().setSession(AccountFactory.getInstance().createSession(uuid, ssid));
			AccountManager.getInstance().addAccount(new Account(uuid, owner.password, System.currentTimeMillis()));
			GlobalObjectHolder.getLoginEventDelegate().onLoginSuccess();
			AccountBroadcastReceiver.sendLoginSuccessBroadcast();
			SessionAuthService.alloc().startSessionAuth();
			owner.callback.onSuccessLogin(uuid, ssid);
		} catch (Exception e) {
			e.printStackTrace();
			this.onFail();
		}
		// This sits outside the try, so it runs on the success path and also after the catch has
		// reported failure.
		owner.dispatchOnExecuteCompleteEvent();
	}

	@Override
	protected final void onFailure(String failMsg) {
		GlobalObjectHolder.getLoginEventDelegate().onLoginFail();
		owner.callback.onFailLogin(failMsg);
		owner.dispatchOnExecuteCompleteEvent();
	}
}
