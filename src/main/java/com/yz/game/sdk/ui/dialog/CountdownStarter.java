/*
 * Posted once a send-code request is accepted: reports stat code "2" under the dialog's uuid, then
 * starts a COUNTDOWN_SECONDS (60) timer through setCountdown.
 */
package com.yz.game.sdk.ui.dialog;

import com.yz.game.sdk.net.StatTask;

final class CountdownStarter implements Runnable {
	private BindPhoneCallback callback;

	CountdownStarter(BindPhoneCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		StatTask.allocTask(callback.bindPhone.uuid, "2").build(new StatCallback());
		
		callback.bindPhone.setCountdown(DialogBindPhone.COUNTDOWN_SECONDS);
	}
}
