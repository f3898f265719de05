/*
 * Do-nothing UserInfoDelegate behind UserInfoDelegate.EMPTY; each of its three methods returns at
 * once without effect.
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.model.UserProfile;

final class NoOpUserInfoDelegate implements UserInfoDelegate {

	@Override
	public final void onStartLoadUserInfo() {
	}

	@Override
	public final void onSuccessLoadUserInfo(UserProfile userProfile) {
	}

	@Override
	public final void onFailLoadUserInfo() {
	}
}
