/*
 * UserInfoDelegate for the security screen. Each callback posts a task to FragSecurity's UI
 * thread: a fail task, a start task, or ViewPagerSetupTask, which receives the loaded profile and
 * the root view.
 */
package com.yz.game.sdk.ui;

import android.view.View;

import com.yz.game.sdk.action.UserInfoDelegate;
import com.yz.game.sdk.model.UserProfile;

final class SecurityUserInfoCallback implements UserInfoDelegate {

    FragSecurity security;

    SecurityUserInfoCallback(FragSecurity security, View view) {
        this.security = security;
        this.view = view;
    }

    /**
     * Root view kept so ViewPagerSetupTask can find the view pager inside it.
     */
    private final View view;

    @Override
    public final void onFailLoadUserInfo() {
        security.uiPost(new SecurityFailTask(this));
    }

    @Override
    public final void onStartLoadUserInfo() {
        security.uiPost(new SecurityStartTask(this));
    }

    @Override
    public final void onSuccessLoadUserInfo(UserProfile userInfo) {
        security.uiPost(new ViewPagerSetupTask(this, userInfo, view));
    }

}
