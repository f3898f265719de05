/*
 * Runnable that fills the recharge history header with the loaded profile, then starts loading the
 * payment history.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.model.UserProfile;

final class RechargeHistoryLoadedTask implements Runnable {

    private FragRechargeHistory history;

    RechargeHistoryLoadedTask(FragRechargeHistory history, UserProfile userInfo) {
        this.history = history;
        this.userInfo = userInfo;
    }

    private final UserProfile userInfo;

    @Override
    public final void run() {
        history.setupUserInfoGroup(userInfo);
        // The flag is set before the history request starts, so it is already in place whenever
        // that request reports its result.
        history.goBackOnError = true;
        history.doLoadPayHistory();
    }

}
