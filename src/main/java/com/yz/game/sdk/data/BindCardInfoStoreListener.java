/*
 * Forwards loader results to the store's delegate, looked up at each call. The start callback
 * stays empty because load already sent it before the loader ran.
 */
package com.yz.game.sdk.data;

import com.yz.game.sdk.action.BindCardInfoListener;

import java.util.List;

final class BindCardInfoStoreListener implements BindCardInfoListener {
    private BindCardInfoStore store;

    BindCardInfoStoreListener(BindCardInfoStore store) {
        this.store = store;
    }

    @Override
    public void onStartLoadBindCardInfo() {

    }

    @Override
    public void onSuccessLoadBindCardInfo(List result) {
        store.delegate.onSuccessLoadBindCardInfo(result);
    }

    @Override
    public void onFailLoadBindCardInfo() {
        store.delegate.onFailLoadBindCardInfo();
    }
}
