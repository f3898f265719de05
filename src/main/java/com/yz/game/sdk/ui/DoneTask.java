/*
 * On completion it dismisses the overlay, toasts the string resource id looked up from
 * messageName, then calls goBackWithAnimation; subclasses supply only the name.
 */
package com.yz.game.sdk.ui;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.ui.base.BaseFragment;

/**
 * A form's request succeeded: the named message is shown and the screen is left.
 */
class DoneTask implements Runnable {
	private final BaseFragment fragment;
	private final String messageName;

	DoneTask(BaseFragment fragment, String messageName) {
		this.fragment = fragment;
		this.messageName = messageName;
	}

	@Override
	public final void run() {
		fragment.dismissLoadingGroup();
		fragment.showToast(LDContextHelper.getString(messageName));
		fragment.goBackWithAnimation();
	}
}
