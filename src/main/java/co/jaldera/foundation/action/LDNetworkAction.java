/*
 * Action whose cancel also cancels the subclass's pending request, when mRequestHandle has been
 * set.
 */
package co.jaldera.foundation.action;

import co.jaldera.foundation.utils.extend.LDRequestHandle;

/**
 * <p>Title: LDNetworkAction.java</p>
 * 发出网络请求的动作，取消时一并取消请求
 */
public abstract class LDNetworkAction extends LDAction {

	protected LDRequestHandle mRequestHandle;

	public LDNetworkAction() {
	}

	@Override
	public void cancel() {
		if (mRequestHandle != null) {
			mRequestHandle.cancel();
		}
	}
}
