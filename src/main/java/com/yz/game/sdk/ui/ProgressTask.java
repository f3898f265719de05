/*
 * The constructor resolves the name to a resource id and then to text, so only the ready string is
 * kept; run just shows the overlay with it.
 */
package com.yz.game.sdk.ui;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.ui.base.BaseFragment;

/**
 * A request started: the screen shows the loading overlay with the named string.
 */
class ProgressTask implements Runnable {
	private final BaseFragment fragment;
	private final String message;

	ProgressTask(BaseFragment fragment, String messageName) {
		this.fragment = fragment;
		this.message = LDContextHelper.getContext().getString(LDContextHelper.getString(messageName));
	}

	@Override
	public final void run() {
		fragment.showLoadingGroup(message);
	}
}
