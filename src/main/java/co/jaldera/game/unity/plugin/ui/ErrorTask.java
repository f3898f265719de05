/*
 * Runnable that toasts, through the fragment, the string resource looked up by name for a failed
 * image pick.
 */
package co.jaldera.game.unity.plugin.ui;

import co.jaldera.foundation.utils.extend.LDContextHelper;

/**
 * A pick that gave no usable image is told to the player.
 */
final class ErrorTask implements Runnable {

	private final FragHeadSelect fragment;

	ErrorTask(FragHeadSelect fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.showToast(LDContextHelper.getString("event_state_pickedPicFail"));
	}
}
