/*
 * Every tick posts a CountdownTicker with the milliseconds left; the end posts
 * RefetchButtonResetter with this timer. The duration and tick length come from the constructor.
 */
package com.yz.game.sdk.ui;

import android.os.CountDownTimer;

/**
 * The bind screen's code button countdown: it shows the seconds left, then makes the button usable
 * again.
 */
final class RefetchCountdownTimer extends CountDownTimer {
	FragBindPhoneConfirm fragment;

	RefetchCountdownTimer(FragBindPhoneConfirm fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		fragment.uiPost(new CountdownTicker(fragment, millisUntilFinished));
	}

	@Override
	public void onFinish() {
		fragment.uiPost(new RefetchButtonResetter(this));
	}
}
