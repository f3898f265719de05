package com.yz.game.sdk.service.protocol;

final class NoOpBindMobileDelegate implements BindMobileDelegate {

	public final void onBindSuccess() {
		// do nothing...
	}
}
