/*
 * Entry point the game calls into: a lazily created singleton that connects game calls to the
 * SDK's screens, stored session and network tasks. init stores the game parameters and registers
 * the session-auth receiver; release unregisters it and cancels the session-auth alarm, so init
 * belongs before login and release at exit. login and pay wrap the game's delegates in internal
 * ones kept in GlobalObjectHolder, where the entry screens report back. A session stored in
 * SessionManager is what counts as logged in.
 */
package com.yz.game.sdk.service;

import android.app.Activity;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import com.yz.game.sdk.data.GameParamsManager;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.GameParamsInfo;
import com.yz.game.sdk.model.Session;
import com.yz.game.sdk.net.GetBindPhoneTask;
import com.yz.game.sdk.net.OnlineGameTask;
import com.yz.game.sdk.net.StatTask;
import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.receiver.SessionAuthBroadcastReceiver;
import com.yz.game.sdk.service.protocol.BindMobileDelegate;
import com.yz.game.sdk.service.protocol.YZLoginEventDelegate;
import com.yz.game.sdk.service.protocol.YZPaymentEventDelegate;
import com.yz.game.sdk.ui.ActGameSdkEntry;
import com.yz.game.sdk.ui.EntryType;
import com.yz.game.sdk.ui.dialog.DialogLogin_new;

public class YZPlatformSDK {

	public static YZPlatformSDK alloc() {
		if (YZPlatformSDK.instance == null) {
			YZPlatformSDK.instance = new YZPlatformSDK();
		}
		return YZPlatformSDK.instance;
	}

	private static YZPlatformSDK instance;

	private YZPlatformSDK() {
	}

	private SessionAuthBroadcastReceiver sessionAuthReceiver;

	{
		// Instance initializers run before the constructor body, so the single instance always
		// holds a receiver for init and release to use.
		this.sessionAuthReceiver = SessionAuthBroadcastReceiver.create();
	}

	/**
	 * Sdk进行初始化
	 * 
	 * @param params
	 */
	public void init(GameParamsInfo params) {
		GameParamsManager.getInstance().setGameParams(params);
		// The receiver guards its own registration, so a second init call does not register it
		// twice.
		this.sessionAuthReceiver.register(LDContextHelper.getContext());
	}

	/**
	 * SDK在退出前进行资源释放
	 */
	public void release() {
		this.sessionAuthReceiver.unregister(LDContextHelper.getContext());
		// Goes through the service singleton, which is created here if nothing has used it yet.
		SessionAuthService.alloc().cancelSessionAuth();
	}

	/**
	 * SDK登录，默认进入登录选择框，可隐藏登录选择框，直接进入登录界面
	 * 
	 * @param activity
	 *            游戏的根Activity
	 * @param delegate
	 *            SDK事件委托
	 */
	public void login(Activity activity, final YZLoginEventDelegate delegate) {
		login(activity, delegate, true);
	}

	/**
	 * SDK登录，默认进入登录选择框，可隐藏登录选择框，直接进入登录界面
	 * 
	 * @param activity
	 *            游戏的根Activity
	 * @param showLoginSelector
	 *            是否显示登录选择框
	 * @param delegate
	 *            SDK事件委托
	 */
	public void login(Activity activity, final YZLoginEventDelegate delegate,
			boolean showLoginSelector) {
		// 回调事件
		LoginEventDelegate dg = new LoginEventDelegate() {
			/** Set by the login's success: leaving the screens after it is no cancel. */
			private boolean loggedIn;

			public void onLoginSuccess() {
				loggedIn = true;
				// The session id is read from SessionManager at this moment; it is null if no
				// session is stored.
				delegate.onLoginSuccess(getSSID());
			}

			public void onLoginFail() {
				delegate.onLoginFail();
			}

			public void onLoginCanceled() {
				delegate.onLoginCanceled();
			}

			public void onBackToGame() {
				// Leaving the login flow before it succeeded is reported to the game as a
				// cancel.
				if (!loggedIn) {
					delegate.onLoginCanceled();
				}
			}
		};
		// ActGameSdkEntry.backToGame reads this delegate back from GlobalObjectHolder when the
		// user leaves a Login or FindPwd screen.
		GlobalObjectHolder.setLoginEventDelegate(dg);

		// With the selector, the dialog decides what opens next; without it, the entry activity
		// starts straight on the login fragment.
		if (showLoginSelector) {
			// 对话框
			DialogLogin_new login = new DialogLogin_new(activity);
			login.show();
		} else {
			// 直接登录
			ActGameSdkEntry.start(activity, EntryType.Login);
		}
	}

	/**
	 * 游戏充值
	 * 
	 * @param activity
	 *            游戏的根Activity
	 * @param money
	 *            充值金额
	 * @param orderid
	 *            开发商订单
	 * @param delegate
	 *            支付事件委托
	 */
	public void pay(Activity activity, float money, String orderid,
			final YZPaymentEventDelegate delegate) {
		// The order id and the amount are placed in GlobalObjectHolder before the pay screen
		// starts, where the payment screens can read them.
		GlobalObjectHolder.setCoopOrderId(orderid);

		// 回调事件
		PaymentEventDelegate pdg = new PaymentEventDelegate() {

			public void onPayResult(int result) {
				delegate.onPayResult(result);
			}

			public void onBackToGame() {
				delegate.onBackToGame();
			}
		};
		GlobalObjectHolder.setPaymentEventDelegate(pdg);

		GlobalObjectHolder.setPreferRecharageAmount(money);
		ActGameSdkEntry.start(activity, EntryType.Pay);
	}

	/**
	 * 打开个人中心
	 * 
	 * @param activity
	 *            登录时所在的Activity
	 */
	public void userInfo(Activity activity) {
		ActGameSdkEntry.start(activity, EntryType.UserInfo);
	}

	/**
	 * 找回密码
	 * 
	 * @param activity
	 */
	public void findPwd(Activity activity) {
		ActGameSdkEntry.start(activity, EntryType.FindPwd);
	}

	/**
	 * 获取用户唯一Id，用于区分用户
	 * 
	 * @return 用户唯一Id
	 */
	public String getUUID() {
		if (isLogin()) {
			return SessionManager.getInstance().getSession().getUuid();
		}
		return null;
	}

	/**
	 * 判断是否有登录
	 * 
	 * @return
	 */
	public boolean isLogin() {
		Session curSession = SessionManager.getInstance().getSession();
		if (curSession == null) {
			return false;
		}
		return true;
	}

	/**
	 * 获取当前登录用户的会话ID，用于验证用户信息
	 * 
	 * @return
	 */
	public String getSSID() {
		if (isLogin()) {
			return SessionManager.getInstance().getSession().getSsid();
		}
		return null;
	}

	/**
	 * 判断当前登录的用户是否已经绑定手机号
	 * 
	 * @param activity
	 * @param hl
	 *            :需要完成的回调
	 */
	public void isBindMobile(Activity activity, final LDResponseHandle hl) {
		// Uses the current session's uuid and ssid; with no one logged in both are null and the
		// task is still built with them.
		GetBindPhoneTask.allocTask(getUUID(), getSSID()).build(
				new OnBindPhoneTaskListener() {
					@Override
					public void onBindTaskResponse(int resultCode,
							String moblie, Exception e) {
						// Only result code 1 reports true; any other code, including a failure
						// with an exception, reports false, and the returned number is not passed
						// on.
						hl.response(resultCode == 1);
					}
				});
	}

	/**
	 * 绑定手机事件
	 */
	public void bindMobileEvent(String url, final BindMobileDelegate del) {
		GlobalObjectHolder.setBindMobileDelegate(new BindMobileDelegate() {

			public void onBindSuccess() {
				del.onBindSuccess();
			}
		});
	}

	/**
	 * 游戏打点统计
	 */
	public void TaskGame(String connId, String uuid) {
		// The task takes uuid first and connId second, the reverse of this method's parameter
		// order, and the response is ignored.
		StatTask.allocTask(uuid, connId).build(
				new OnStatTaskCompleteListener() {
					@Override
					public void onStatTaskResponse(int resultCode, Exception e) {
					}
				});
	}

	/**
	 * 游戏在线时间统计
	 */
	public void OnlineGame(String userid, String time) {
		// The response and any exception are ignored, so the caller gets no result.
		OnlineGameTask.allocTask(userid, time).build(
				new OnOnlineGameTaskCompleteListener() {

					@Override
					public void onOnlineGameTaskResponse(int resultCode,
							Exception e) {
					}
				});

	}

}
