/*
 * Receives SMS payment callbacks for one activity. onStartPay posts ShowProgressTask to the
 * activity's UI thread. The failure and success callbacks show a toast, post DismissProgressTask
 * and then notify the game's payment delegate. The activity is held weakly, so if it has been
 * collected the dialog steps are skipped, while the toasts and delegate calls still happen.
 */
package co.jaldera.game.unity.plugin.platform;

import android.app.Activity;
import android.app.ProgressDialog;

import co.jaldera.foundation.utils.extend.LDToastHelper;

import com.yz.game.plugin.open.delegate.LDPaymentEventDelegate;
import com.yz.game.plugin.open.protocol.YZSMSPayEventHandler;

import java.lang.ref.WeakReference;

final class SmsPayEventHandler implements YZSMSPayEventHandler {

	/**
	 * Read directly by ShowProgressTask to build the dialog.
	 */
	WeakReference activityRef;
	private LDPaymentEventDelegate payDelegate = LDPaymentEventDelegate.NULL;

	public SmsPayEventHandler(Activity activity, LDPaymentEventDelegate payDelegate) {
		this.activityRef = new WeakReference(activity);
		if (payDelegate == null) {
			this.payDelegate = LDPaymentEventDelegate.NULL;
		} else {
			this.payDelegate = payDelegate;
		}
	}

	private void setPayDelegate(LDPaymentEventDelegate payDelegate) {
		if (payDelegate == null) {
			this.payDelegate = LDPaymentEventDelegate.NULL;
		} else {
			this.payDelegate = payDelegate;
		}
	}

	/**
	 * Created by ShowProgressTask and touched only through the two progress tasks, which run on
	 * the UI thread.
	 */
	ProgressDialog progressDialog;

	private void showProgress() {
		if (activityRef.get() != null) {
			((Activity) activityRef.get()).runOnUiThread(new ShowProgressTask(this));
		}
	}

	private void dismissProgress() {
		if (activityRef.get() != null) {
			((Activity) activityRef.get()).runOnUiThread(new DismissProgressTask(this));
		}
	}

	@Override
	public void onStartPay() {

		if (activityRef.get() != null) {
			((Activity) activityRef.get()).runOnUiThread(new ShowProgressTask(this));
		}
	}

	@Override
	public void onFailPay() {
		LDToastHelper.show("支付失败");
		dismissProgress();
		payDelegate.onBackToGame();
	}

	@Override
	public void onSuccessPay(String productId, float amount) {
		LDToastHelper.show("支付成功");
		dismissProgress();
		// On success the delegate gets onPaySuccess before onBackToGame. On failure it gets only
		// onBackToGame.
		payDelegate.onPaySuccess(productId, amount);
		payDelegate.onBackToGame();
	}

	private void setActivity(Activity activity) {
		this.activityRef = new WeakReference(activity);
	}

}
