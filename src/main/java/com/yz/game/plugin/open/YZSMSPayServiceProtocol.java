/*
 * Has two calls: init with the game's info, and pay for each purchase, with progress reported to
 * the handler. NULL ignores both and never calls the handler, so a caller waiting on the handler
 * gets no event.
 */
package com.yz.game.plugin.open;

import android.app.Activity;

import com.yz.game.plugin.open.model.GameInfo;
import com.yz.game.plugin.open.protocol.YZSMSPayEventHandler;

/**
 * <p>Title: YZSMSPayServiceProtocol.java</p>
 * 短信支付服务的接口
 */
public interface YZSMSPayServiceProtocol {

	/** 没有短信支付服务时使用，什么都不做 */
	YZSMSPayServiceProtocol NULL = new YZSMSPayServiceProtocol() {
		public void init(GameInfo gameInfo) {
		}

		public void pay(Activity activity, String codeId, String productId, YZSMSPayEventHandler handler, float amount) {
		}
	};

	void init(GameInfo gameInfo);

	void pay(Activity activity, String codeId, String productId, YZSMSPayEventHandler handler, float amount);
}
