package com.yz.game.sdk.ui;

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.Session;

final class LoginRunnable implements Runnable {

	private FragLogin loginFragment;
	private final String uuid;
	private final String ssid;

	LoginRunnable(FragLogin login, String uuid, String ssid) {
		this.loginFragment = login;
		this.uuid = uuid;
		this.ssid = ssid;
	}

	public final void run() {
		// The history entry takes its password from the fragment and stamps the current time. The
		// session below uses the ssid passed to the constructor.
		AccountManager.getInstance().refresh()
				.addAccount(new Account(this.uuid, this.loginFragment.getAccountPwd(), System
						.currentTimeMillis()));

		// The history entry and the session are both stored before the login screen is left.
		SessionManager.getInstance().setSession(
				Session.getInstance().createSession(this.uuid,
						this.ssid));
		loginFragment.goBack(0, 0);
	}

}
