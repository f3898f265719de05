/*
 * onStart does nothing; both outcomes post a task holding this callback, which reaches the
 * fragment through the package-visible field.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.action.RequestCallback;

/**
 * Loads FragSetProtect's state: a question came back (ProtectionSetTask), or none is set or the
 * lookup failed (ProtectionStatusTask).
 */
final class ProtectionLookupCallback implements RequestCallback {
	FragSetProtect fragment;

	ProtectionLookupCallback(FragSetProtect fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(String question) {
		fragment.uiPost(new ProtectionSetTask(this, question));
	}

	@Override
	public final void onFail(String msg) {
		// A failure does not toast: ProtectionStatusTask gets the message along with this
		// callback.
		fragment.uiPost(new ProtectionStatusTask(this, msg));
	}
}
