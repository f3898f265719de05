/*
 * Loads bind card info for one account over the network and reports progress to a
 * BindCardInfoDelegate. Callers set the account and the delegate, then call load. load signals the
 * start at once and runs a BindCardInfoLoader asynchronously, whose results return through
 * BindCardInfoStoreListener.
 */
package com.yz.game.sdk.data;

import co.jaldera.foundation.store.base.LDBaseStore;
import co.jaldera.foundation.store.base.LDNetworkSourceStore;
import co.jaldera.foundation.store.base.LDStoreDelegate;

import com.yz.game.sdk.action.BindCardInfoLoader;

public final class BindCardInfoStore extends LDNetworkSourceStore {
    /**
     * Package-visible so BindCardInfoStoreListener reads it when results arrive. A delegate
     * replaced after load still receives them.
     */
    BindCardInfoDelegate delegate = BindCardInfoDelegate.DEFAULT;// 数据加载的代理监听器
    private String account;

    private BindCardInfoStore() {
        // no op
    }

    /**
     * 创建并返回一个绑定卡信息数据集持有者实例。
     *
     * @return 绑定卡信息数据集持有者实例
     */
    public static BindCardInfoStore create() {
        return new BindCardInfoStore();
    }

    @Override
    public LDBaseStore setDelegate(LDStoreDelegate delegate) {
        // The cast throws ClassCastException for any other delegate type. null passes the cast and
        // becomes DEFAULT.
        return setDelegateListener((BindCardInfoDelegate) delegate);
    }

    /**
     * 设置绑定卡相关信息的代理监听器。
     *
     * @param delegate 代理监听器
     * @return 持有者实例本身, 用于链式调用
     */
    public LDBaseStore setDelegateListener(BindCardInfoDelegate delegate) {
        if (delegate == null) {
            this.delegate = BindCardInfoDelegate.DEFAULT;
        } else {
            this.delegate = delegate;
        }
        return this;
    }

    public BindCardInfoStore setAccount(final String account) {
        this.account = account;
        return this;
    }

    public void load() {
        // 先通知界面开始加载数据
        delegate.onStartLoadBindCardInfo();

        // 创建加载器并执行
        mAction = BindCardInfoLoader.create(account).setListener(new BindCardInfoStoreListener(this));
        // account is read when the loader is created, so setAccount must come before load.
        mAction.executeAysnc();
    }
}
