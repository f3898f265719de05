/*
 * Finishes a successful phone binding on FragBindPhoneConfirm. It hides the loading group and
 * shows a success toast. It then stores the current account's uuid and the bound phone number in
 * the private "VisitorLogin" preferences before navigating back.
 */
package com.yz.game.sdk.ui;

import android.content.Context;
import android.content.SharedPreferences;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.data.SessionManager;

final class PhoneBindSaver implements Runnable {
	private FragBindPhoneConfirm fragment;

	PhoneBindSaver(FragBindPhoneConfirm f) {
		this.fragment = f;
	}

	@Override
	public final void run() {
		fragment.dismissLoadingGroup();
		fragment.showToast(LDContextHelper
				.getString("event_success_bind_phone"));

		// 保存到默认帐号
		String uuid = SessionManager.getInstance().getCurrentAccount().getUuid();
		String phone = fragment.getPhoneNumber();
		// Needs the fragment still attached, since getActivity() returns null once it is detached.
		SharedPreferences sharedPreferences = fragment.getActivity()
				.getSharedPreferences("VisitorLogin", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putString("uuid", uuid);
		e.putString("phone", phone);
		// commit writes synchronously and replaces any earlier uuid and phone pair.
		e.commit();

		fragment.goBackWithAnimation();
	}
}
