/*
 * Singleton front for an SMS payment service. The service starts as the protocol's NULL object,
 * and isSmsReady reports whether a different one has been installed. Installing a service
 * initializes it with the GameInfo from PluginContext. pay checks the SIM state first: it either
 * hands the request to the service along with a new SmsPayEventHandler, or only shows a toast
 * asking for a SIM card.
 */
package co.jaldera.game.unity.plugin.platform;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDToastHelper;
import co.jaldera.game.unity.plugin.context.PluginContext;

import com.yz.game.plugin.open.YZSMSPayServiceProtocol;
import com.yz.game.plugin.open.delegate.LDPaymentEventDelegate;

/**
 * <p>Title: SmsPayManager.java</p>
 */
public final class SmsPayManager {

	private static SmsPayManager instance;
	private YZSMSPayServiceProtocol smsService = YZSMSPayServiceProtocol.NULL;

	private SmsPayManager() {
	}

	public static SmsPayManager getInstance() {
		if (instance == null) {
			instance = new SmsPayManager();
		}
		return instance;
	}

	public boolean isSmsReady() {
		return smsService != YZSMSPayServiceProtocol.NULL;
	}

	private void pay(Activity activity, String codeId, String productId, float amount, LDPaymentEventDelegate payDelegate) {
		if (hasSim()) {
			smsService.pay(activity, codeId, productId, new SmsPayEventHandler(activity, payDelegate), amount);
		}else{
			LDToastHelper.show("请插入SIM卡");
		}
	}

	private void setSmsService(YZSMSPayServiceProtocol smsService) {
		if (smsService == null) {
			this.smsService = YZSMSPayServiceProtocol.NULL;
		} else {
			this.smsService = smsService;
			smsService.init(PluginContext.getInstance().getGameInfo());
		}
	}

	/**
	 * Only SIM_STATE_READY counts as ready. Absent, locked, unknown and every other state return
	 * false, so a locked card also leads to the insert-SIM toast.
	 */
	private static boolean hasSim() {
		TelephonyManager telMgr = (TelephonyManager) LDContextHelper.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		switch (telMgr.getSimState()) {
		case TelephonyManager.SIM_STATE_READY:
			return true;
		case TelephonyManager.SIM_STATE_ABSENT:
			return false;
		default:
			return false;
		}
	}
}
