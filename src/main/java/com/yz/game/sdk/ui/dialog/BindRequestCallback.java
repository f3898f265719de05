/*
 * Handles DialogBindPhone's bind request; a failure only shows a toast and leaves the dialog open
 * for another try.
 */
package com.yz.game.sdk.ui.dialog;

import android.content.Context;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.action.RequestCallback;
import com.yz.game.sdk.pay.GlobalObjectHolder;

/**
 * The phone binding of DialogBindPhone: on success the binding is kept for the login dialog, the
 * game's bind delegate is told and the dialog closes.
 */
final class BindRequestCallback implements RequestCallback {
	private DialogBindPhone dialog;

	BindRequestCallback(DialogBindPhone dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(String result) {
		dialog.showToast(LDContextHelper.getString("event_success_bind_phone"));
		// Stores the uuid and phone in "VisitorLogin", the same preference file that
		// DialogRegister writes; commit writes synchronously, so the values are saved before the
		// delegate is told and the dialog closes.
		dialog.activity.getSharedPreferences("VisitorLogin", Context.MODE_PRIVATE).edit()
				.putString("uuid", dialog.uuid).putString("phone", dialog.phone).commit();
		GlobalObjectHolder.getBindMobileDelegate().onBindSuccess();
		dialog.dismiss();
	}

	@Override
	public final void onFail(String msg) {
		dialog.showToast(msg);
	}
}
