/*
 * Delegate that ignores the start, success and failure of a bind card load. It backs
 * BindCardInfoDelegate.DEFAULT, so stores never hold null.
 */
package com.yz.game.sdk.data;

import java.util.List;

final class NoOpBindCardInfoDelegate implements BindCardInfoDelegate {
    @Override
    public void onStartLoadBindCardInfo() {
        // 不做任何处理
    }

    @Override
    public void onSuccessLoadBindCardInfo(List result) {
        // 不做任何处理
    }

    @Override
    public void onFailLoadBindCardInfo() {
        // 不做任何处理
    }
}
