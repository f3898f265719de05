/*
 * Adapts the dialog countdown to FragUnbindPhoneConfirm, passing its activity, verifyButton, the
 * seconds and the caller's Timer.
 */
package com.yz.game.sdk.ui;

import java.util.Timer;

/**
 * Counts the unbind screen's code button down (see the dialog's CountdownTask).
 */
final class CountdownTask extends com.yz.game.sdk.ui.dialog.CountdownTask {
	CountdownTask(FragUnbindPhoneConfirm fragment, int seconds, Timer timer) {
		super(fragment.activity, fragment.verifyButton, seconds, timer);
	}
}
