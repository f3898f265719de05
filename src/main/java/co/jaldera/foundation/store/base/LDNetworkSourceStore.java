/*
 * Store whose release cancels its loading action, if one has been assigned to mAction.
 */
package co.jaldera.foundation.store.base;

import co.jaldera.foundation.action.LDAction;

/**
 * <p>Title: LDNetworkSourceStore.java</p>
 * 从网络加载的数据集，mAction 为加载数据的动作
 */
public abstract class LDNetworkSourceStore extends LDBaseStore {

	protected LDAction mAction;

	@Override
	public void release() {
		if (mAction != null) {
			mAction.cancel();
		}
	}
}
