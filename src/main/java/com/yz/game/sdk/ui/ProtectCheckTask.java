/*
 * Runnable that decides what follows a pay result once the user profile has loaded. If the account
 * already has a bound mobile or a secret question, it returns to the game; otherwise it shows
 * DialogSetProtect, whose outcome ProtectCheckDelegate handles.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.model.UserProfile;
import com.yz.game.sdk.ui.dialog.DialogSetProtect;

final class ProtectCheckTask implements Runnable {

    UserInfoCallback callback;

    ProtectCheckTask(UserInfoCallback callback, UserProfile userInfo) {
        this.callback = callback;
        this.userInfo = userInfo;
    }

    private final UserProfile userInfo;

    @Override
    public final void run() {
        // Either form of protection is enough to skip the dialog.
        if (userInfo.isBindMobile() || userInfo.isSecreted()) {
            callback.fragment.backToGame();
        } else {
            final DialogSetProtect dlg = new DialogSetProtect(callback.fragment.getActivity());
            dlg.setDelegate(new ProtectCheckDelegate(this));
            dlg.show();
        }
    }

}
