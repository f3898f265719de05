/*
 * Fast registration has three outcomes, each posted through uiPost: the loading overlay; the form
 * filled with the new uuid and password plus a success toast; or a failure toast.
 */
package com.yz.game.sdk.ui;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.action.RegisterListener;

/**
 * FragLogin's fast registration: the account the server made fills the form, ready to log in.
 */
final class RegisterCallback implements RegisterListener {
	private FragLogin fragment;

	RegisterCallback(FragLogin fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStartRegister() {
		fragment.uiPost(new ProgressTask(fragment, "event_start_fast_regist"));
	}

	@Override
	public final void onSuccessRegister(final String uuid, final String password) {
		fragment.uiPost(new Runnable() {
			public void run() {
				// The overlay from onStartRegister is removed before the form is filled.
				fragment.dismissLoadingGroup();
				fragment.setAccount(uuid, password);
				fragment.showToast(LDContextHelper.getString("hint_fastregist_success"));
			}
		});
	}

	@Override
	public final void onFailRegister(String msg) {
		fragment.uiPost(new FailToastTask(fragment, msg));
	}
}
