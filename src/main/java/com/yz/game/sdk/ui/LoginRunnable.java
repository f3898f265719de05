package com.yz.game.sdk.ui;

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.d.SessionManager;
import com.yz.game.sdk.model.Session;

final class LoginRunnable implements Runnable {

	private FragLogin loginFragment;
	private final String account;
	private final String password;

	LoginRunnable(FragLogin login, String account, String password) {
		this.loginFragment = login;
		this.account = account;
		this.password = password;
	}

	public final void run() {
		// The history entry takes its password from the fragment and stamps the current time. The
		// session below uses the password passed to the constructor.
		AccountManager.getInstance().refresh()
				.addAccount(new Account(this.account, this.loginFragment.getAccountPwd(), System
						.currentTimeMillis()));

		// The history entry and the session are both stored before the login screen is left.
		SessionManager.getInstance().setSession(
				Session.getInstance().createSession(this.account,
						this.password));
		loginFragment.goBack(0, 0);
	}

}
