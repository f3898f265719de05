/*
 * Runnable run on the UI thread after the account centre profile loads. It fills the header and
 * dismisses the loading view, then shows DialogSetProtect when the account has neither a bound
 * mobile nor a secret question.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.model.UserProfile;
import com.yz.game.sdk.ui.dialog.DialogSetProtect;

final class UserInfoLoadedTask implements Runnable {

    FragUserInfo fragment;

    UserInfoLoadedTask(FragUserInfo fragment, UserProfile userInfo) {
        this.fragment = fragment;
        this.userInfo = userInfo;
    }

    private final UserProfile userInfo;

    @Override
    public final void run() {
        // The header is filled and the loading group dismissed first, so the dialog, when shown,
        // appears over a complete screen.
        fragment.setupUserInfoGroup(userInfo);
        fragment.dismissLoadingGroup();

        if (!userInfo.isBindMobile() && !userInfo.isSecreted()) {
            // Alert "no protect".
            final DialogSetProtect dlg = new DialogSetProtect(fragment.getActivity());
            dlg.setDelegate(new UserInfoProtectDelegate(this));
            dlg.show();
        }
    }

}
