/*
 * Joins the store delegate type with the bind card load callbacks. DEFAULT gives stores a
 * do-nothing delegate instead of null.
 */
package com.yz.game.sdk.data;

import co.jaldera.foundation.store.base.LDStoreDelegate;

import com.yz.game.sdk.action.BindCardInfoListener;

public interface BindCardInfoDelegate extends LDStoreDelegate,BindCardInfoListener {
    /**
     * 空代理监听器实例。
     */
    BindCardInfoDelegate DEFAULT = new NoOpBindCardInfoDelegate();
}
