/*
 * Forwards each plugin call to the YZPlatformSDK object created with the adapter and turns the
 * SDK's callbacks into the plugin's delegates. Login results pass through wrap and pay results
 * through an inline delegate. The exit runs only when the plugin's delegate calls the inner
 * delegate it is given. getAppID and getPlatID are answered without the SDK.
 */
package com.yz.game.open;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import co.jaldera.foundation.utils.extend.LDDeviceInfoHelper;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import com.yz.game.plugin.open.YZPlatformSDKProtocol;
import com.yz.game.plugin.open.delegate.GameExitDelegate;
import com.yz.game.plugin.open.delegate.LDLoginEventDelegate;
import com.yz.game.plugin.open.delegate.LDPaymentEventDelegate;
import com.yz.game.plugin.open.model.GameInfo;
import com.yz.game.sdk.data.GameParamsManager;
import com.yz.game.sdk.model.GameParamsInfo;
import com.yz.game.sdk.service.YZPlatformSDK;
import com.yz.game.sdk.service.protocol.YZLoginEventDelegate;
import com.yz.game.sdk.service.protocol.YZPaymentEventDelegate;
import com.yz.game.sdk.ui.dialog.DialogBindPhone;

/**
 * <p>Title: YZPlatformSDKAdapter.java</p>
 * 平台SDK适配器：插件通过 YZPlatformSDKProtocol 调用 YZPlatformSDK。
 * SDK 的应用ID取自 AndroidManifest 中 application 的 meta-data "yz_app_id"。
 */
public final class YZPlatformSDKAdapter implements YZPlatformSDKProtocol {

	/** 平台号，与检测升级请求的 platid 相同 */
	private static final String PLAT_ID = "1";
	/**
	 * The package type reported through getPsPackage; it is always 0 in this adapter.
	 */
	private static final int PS_PACKAGE = 0;

	private final YZPlatformSDK sdk = YZPlatformSDK.alloc();

	private YZPlatformSDKAdapter() {
	}

	public static YZPlatformSDKAdapter alloc() {
		return new YZPlatformSDKAdapter();
	}

	@Override
	public void init(GameInfo gameInfo) {
		// GameInfo contributes only its name and callback URL to the SDK's parameters.
		sdk.init(new GameParamsInfo(LDDeviceInfoHelper.getMetaData("yz_app_id"), gameInfo.getAppName(), gameInfo.getCallbackURL()));
	}

	private static YZLoginEventDelegate wrap(final LDLoginEventDelegate delegate) {
		return new YZLoginEventDelegate() {
			public void onLoginSuccess(String ssid) {
				delegate.onLoginSuccess();
			}

			public void onLoginFail() {
				// 登录界面仍然打开，玩家可以再试
			}

			// A cancelled login reaches the plugin as a return to the game.
			public void onLoginCanceled() {
				delegate.onBackToGame();
			}
		};
	}

	@Override
	public void login(Activity activity, LDLoginEventDelegate loginDelegate) {
		sdk.login(activity, wrap(loginDelegate));
	}

	@Override
	public void exchangeAccount(Activity activity, LDLoginEventDelegate loginDelegate) {
		// 切换账号：不显示登录选择框，直接进入登录界面
		sdk.login(activity, wrap(loginDelegate), false);
	}

	@Override
	public void pay(Activity activity, final float amount, final String productID, final LDPaymentEventDelegate payDelegate) {
		sdk.pay(activity, amount, productID, new YZPaymentEventDelegate() {
			public void onPayResult(int result) {
				// Only success is forwarded, with the product id in the orderno argument. Any
				// other result code produces no plugin call.
				if (result == PAY_SUCCESS) {
					payDelegate.onPaySuccess(productID, amount);
				}
			}

			public void onBackToGame() {
				payDelegate.onBackToGame();
			}
		});
	}

	@Override
	public void userInfo(Activity activity) {
		sdk.userInfo(activity);
	}

	@Override
	public void findPwd(Activity activity) {
		sdk.findPwd(activity);
	}

	@Override
	public boolean isLogin() {
		return sdk.isLogin();
	}

	@Override
	public String getUUID() {
		return sdk.getUUID();
	}

	@Override
	public String getSSID() {
		return sdk.getSSID();
	}

	@Override
	public String getAppID() {
		return GameParamsManager.getInstance().getGameParamsInfo().getAppId();
	}

	@Override
	public String getPlatID() {
		return PLAT_ID;
	}

	@Override
	public int getPsPackage() {
		return PS_PACKAGE;
	}

	@Override
	public void TaskGame(String username, String uid) {
		sdk.TaskGame(username, uid);
	}

	@Override
	public void OnlinoTime(String username, String uid) {
		sdk.OnlineGame(username, uid);
	}

	/** 进入游戏后，已登录而没有绑定手机的玩家会看到绑定手机的对话框 */
	@Override
	public void onGame(final Activity activity) {
		// Logged-out players are skipped without asking the server.
		if (!sdk.isLogin()) {
			return;
		}
		sdk.isBindMobile(activity, new LDResponseHandle() {
			public void onCallback(String bound) {
				// parseBoolean is true only for "true" in any letter case. Any other answer, null
				// included, counts as unbound and opens the dialog.
				if (!Boolean.parseBoolean(bound)) {
					// Set before the dialog is built, so the flag is already true when the dialog
					// starts.
					DialogBindPhone.setShowingFromGame(true);
					new DialogBindPhone(activity).show();
				}
			}

			// A failed check shows nothing; the next onGame call asks again.
			public void onFail() {
			}
		});
	}

	/** 先请玩家确认，确认后释放SDK并结束游戏 */
	@Override
	public boolean onFinish(final Activity activity, GameExitDelegate exitDelegate) {
		// The adapter never exits on its own. The plugin's delegate gets needConfirm true and must
		// call the inner delegate to run the exit, for example after the player confirms.
		exitDelegate.onExitSuccess(true, new GameExitDelegate() {
			public void onExitSuccess(boolean needConfirm, GameExitDelegate delegate) {
				// Release comes first because nothing runs after killProcess.
				sdk.release();
				activity.finish();
				Process.killProcess(Process.myPid());
			}
		});
		return true;
	}

	/** 与 CallbackCenter.startShare 一样，用系统的分享界面分享标题、内容和链接 */
	@Override
	public void openShare(Activity activity, String title, String description, String iconUrl, String jumpUrl) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// The text is the description, one space, then the link; for example "Play" and a link
		// give "Play <link>".
		intent.putExtra(Intent.EXTRA_TEXT, description + " " + jumpUrl);
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
