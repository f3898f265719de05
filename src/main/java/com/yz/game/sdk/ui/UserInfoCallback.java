/*
 * UserInfoDelegate for the pay result screen. A failure posts PayResultUserInfoFailTask, and
 * success posts ProtectCheckTask with the loaded profile.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.action.UserInfoDelegate;
import com.yz.game.sdk.model.UserProfile;

final class UserInfoCallback implements UserInfoDelegate {

    FragPayResult fragment;

    UserInfoCallback(FragPayResult fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailLoadUserInfo() {
        fragment.uiPost(new PayResultUserInfoFailTask(this));
    }

    /**
     * Nothing is shown when loading starts; only the outcome is handled.
     */
    @Override
    public final void onStartLoadUserInfo() {
    }

    @Override
    public final void onSuccessLoadUserInfo(UserProfile userInfo) {
        fragment.uiPost(new ProtectCheckTask(this, userInfo));
    }

}
