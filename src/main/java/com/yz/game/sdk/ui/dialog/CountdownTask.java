/*
 * Runs on a Timer thread each period and moves to the UI thread through the activity, where it
 * lowers its count. The timer passed in must be the one this task is scheduled on, because the
 * task cancels that timer at zero.
 */
package com.yz.game.sdk.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts a verify-code button down once a second, as "重新获取(n)", on the UI thread; at 0 it stops
 * its timer and makes the button usable again.
 */
public class CountdownTask extends TimerTask {
	private final Activity activity;
	private final TextView button;
	private final Timer timer;
	private int seconds;

	CountdownTask(DialogBindPhone dialog, int seconds, Timer timer) {
		this(dialog.activity, dialog.verifyCodeButton, seconds, timer);
	}

	protected CountdownTask(Activity activity, TextView button, int seconds, Timer timer) {
		this.activity = activity;
		this.button = button;
		this.seconds = seconds;
		this.timer = timer;
	}

	@Override
	public final void run() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				tick();
			}
		});
	}

	private void tick() {
		// Decrements before it tests, so a count of 60 shows 59 down to 1, and the 60th tick
		// cancels the timer and resets the button.
		if (--seconds > 0) {
			button.setText("重新获取(" + seconds + ")");
		} else {
			timer.cancel();
			button.setText(LDContextHelper.getString("button_refetch"));
			button.setBackgroundResource(LDContextHelper.getDrawable("yz_button_verify_code"));
			button.setClickable(true);
		}
	}
}
