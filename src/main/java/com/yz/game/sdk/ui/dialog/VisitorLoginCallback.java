/*
 * Handles the visitor-login result for DialogLogin_new, posting runnables through uiPost for the
 * unbound and failure cases. Success is handled inline: it saves the identity to the chooser's
 * preferences, tells the game's login delegate of success and then of the return to the game, and
 * dismisses the chooser.
 */
package com.yz.game.sdk.ui.dialog;

import android.content.SharedPreferences;

import com.yz.game.sdk.action.BindCallback;
import com.yz.game.sdk.pay.GlobalObjectHolder;

final class VisitorLoginCallback implements BindCallback {
	DialogLogin_new loginNew;

	VisitorLoginCallback(DialogLogin_new loginNew) {
		super();
		this.loginNew = loginNew;
	}
	
	@Override
	public final void onUnbind() {
		loginNew.uiPost(new VisitorLoginSuccessRunnable(this));
	}

	@Override
	public final void onBindFail(String error) {
		loginNew.uiPost(new VisitorLoginErrorRunnable(this, error));
	}

	@Override
	public final void onBindSuccess(String uuid, String phone) {
		// Stores uuid, plus phone and the yazhai flag that DialogLogin_new.show() checks.
		// commit() writes synchronously before the game is notified.
		SharedPreferences.Editor editor = loginNew.prefs.edit();
		editor.putString("uuid", uuid);
		editor.putString("phone", phone);
		editor.putString("yazhai", "yk");
		editor.commit();
		GlobalObjectHolder.getLoginEventDelegate().onLoginSuccess();
		GlobalObjectHolder.getLoginEventDelegate().onBackToGame();
		loginNew.dismiss();
	}
}
