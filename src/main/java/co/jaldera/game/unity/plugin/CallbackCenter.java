/*
 * Static entry points that turn game requests into platform SDK calls, Android intents, or tasks
 * posted to the main thread. Many methods take a gameObjectName, which is handed to the task or
 * delegate they create so that results go back through EventDispatcher to that target. Two pieces
 * of static state are shared: a lazily created Handler on the activity's main looper, and at most
 * one upload-head receiver, which is registered and unregistered in pairs. Every call reads
 * UnityPlayer.currentActivity, so a live activity must exist when these methods run.
 */
package co.jaldera.game.unity.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import co.jaldera.game.unity.plugin.model.CallbackEvent;
import co.jaldera.game.unity.plugin.model.UpdateModel;
import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;
import co.jaldera.game.unity.plugin.photo.EditHeadEventDelegate;
import co.jaldera.game.unity.plugin.receiver.UploadHeadEventReceiver;
import co.jaldera.game.unity.plugin.ui.dialog.DialogUpdate;
import co.jaldera.game.unity.plugin.update.UpdateCheckAction;
import co.jaldera.game.unity.plugin.util.EventDispatcher;
import co.jaldera.game.unity.plugin.util.cropview.ChannelIdProvider;

import com.unity3d.player.UnityPlayer;
import com.yz.game.plugin.open.delegate.LDLoginEventDelegate;
import com.yz.game.plugin.open.delegate.LDPaymentEventDelegate;

public class CallbackCenter {
	/**
	 * Created on the first post() and then reused for all later posts.
	 */
	private static Handler mainHandler;
	/**
	 * Null means no receiver is registered.
	 */
	private static UploadHeadEventReceiver uploadHeadReceiver;
	
	
	public static void onGame() {
		PlatformSdkProxy.getInstance().onGame(getActivity());
	}

 
	// copy文本
	public static void copyString(String text) {
		// Sending an empty message makes the handler do its work on the main looper instead of the
		// caller's thread.
		new ClipboardCopyHandler(getActivity().getMainLooper(), text).sendEmptyMessage(0);
	}

	// 结束游戏
	public static void onFinish() {
		// GameExitHandler receives the SDK's exit result and decides whether a confirmation dialog
		// is shown first.
		PlatformSdkProxy.getInstance().onFinish(UnityPlayer.currentActivity, new GameExitHandler());
	}
	// 更新游戏
	public static void UpDateGame(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// If no installed app handles ACTION_VIEW for this URI, startActivity throws
		// ActivityNotFoundException.
		getActivity().startActivity(intent);
	}
	// 游戏统计
	public static void GameStat(String eventName, String value) {
		PlatformSdkProxy.getInstance().TaskGame(eventName, value);
	}

	// openwevView （网页）
	public static void openWebView(String jobType, String url, String title) {
		post(new ShowWebViewTask(title, url));
	}

	// notice （公告栏）
	public static void Notice(String url, String title) {
		post(new ShowNoticeTask(url));
	}

	//分享
	public static void openShare(String title, String url, String text, String imagePath){//分享
		new ShareHandler(UnityPlayer.currentActivity.getMainLooper(), title, text, url, imagePath).sendEmptyMessage(0);
	}
	
	public static void changeAccount(){
		// The target is the fixed object "Camera", not a caller-supplied game object.
		EventDispatcher.sendEvent("Camera", CallbackEvent.ChangeAccount);
	}
	
	public static void startShare(String message) {//文本方式分享到其他软件
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, getApplicationName());
		intent.putExtra(Intent.EXTRA_TEXT, message);
		// NEW_TASK lets the chooser start in a task of its own.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getActivity().startActivity(Intent.createChooser(intent, getActivity().getTitle()));
	}

 
	public static String getChannelId(){
		return ChannelIdProvider.getChannelId();
	}

	private static EditHeadEventDelegate generateEditHeadEventDelegate(String gameObjectName) {//编辑头像回调
		return new HeadUploadCallback(gameObjectName);
	}

	
	static void registUploadHeadReceiver() {
		// The guard makes repeated calls do nothing while a receiver exists, and it skips
		// registration when there is no activity.
		if (uploadHeadReceiver == null && UnityPlayer.currentActivity != null) {
			uploadHeadReceiver = UploadHeadEventReceiver.create();
			uploadHeadReceiver.setListener(new UploadHeadReceiverListener());
			uploadHeadReceiver.register(UnityPlayer.currentActivity);
		}
	}

 
	static void unregistUploadHeadReceiver() {
		if (uploadHeadReceiver != null && UnityPlayer.currentActivity != null) {
			uploadHeadReceiver.unregister(UnityPlayer.currentActivity);
			// Clearing the field lets a later registUploadHeadReceiver() register again.
			uploadHeadReceiver = null;
		}
	}
	
	public static void startEditHead(String gameObjectName) {
		post(new PicSelectTask(gameObjectName));
	}
	
	public static void startLogin(String gameObjectName, boolean sdklogin) {
		// Login does not start here; a CheckUpdateTask carrying the target and the sdklogin flag
		// is posted to the main thread.
		post(new CheckUpdateTask(gameObjectName, sdklogin));
	}
	
	public static void startPay(String gameObjectName, String productId, String amount, String productName,
			String proportion, String extra) {
		post(new PayTask(amount, gameObjectName, productId, productName));
	}
	public static void startShowInfo(String gameObjectName) {
		post(new UserInfoTask());
	}
	static void checkIsNeedToUpdateGame(String gameObjectName, boolean exchangeAccount) {
		// execute() starts the check, and LoginFlowController, which holds the target and the
		// exchangeAccount flag, receives the result.
		UpdateCheckAction.create().setListener(new LoginFlowController(gameObjectName, exchangeAccount)).execute();
	}
	static void post(Runnable runnable) {
		// Runnables run on the main thread in the order they were posted.
		getHandler().post(runnable);
	}
	
	static Activity getActivity() {
		return UnityPlayer.currentActivity;
	}
	//获取应用程序名称
	public static String getApplicationName() {//获取应用程序名称
		PackageManager packageManager = null;//包管理器
		ApplicationInfo applicationInfo =null;
		try {
			packageManager = getActivity().getApplicationContext().getPackageManager();//实例化包管理器
			// Flags 0 requests no extra metadata; only the label is read from the result.
			applicationInfo = packageManager.getApplicationInfo(getActivity().getPackageName(), 0);//通过getApplicationInfo() 传入包名
		} catch (PackageManager.NameNotFoundException e) {
		}
		return (String) packageManager.getApplicationLabel(applicationInfo);
	}

	private static Handler getHandler() {
		if (mainHandler == null) {
			// The first call needs a non-null activity, because its main looper binds the Handler.
			mainHandler = new Handler(getActivity().getMainLooper());
		}
		return mainHandler;
	}

	static LDLoginEventDelegate generateLoginEventDelegate(String gameObjectName) {
		return new LoginSuccessDelegate(gameObjectName);
	}

	/**
	 * gameObjectName becomes the target of the pay result events, and productId and productName are
	 * sent back with them.
	 */
	static LDPaymentEventDelegate generatePaymentEventDelegate(String gameObjectName, String productId, String productName) {
		return new PaymentEventDelegate(gameObjectName, productId, productName);
	}

	static DialogUpdate generateUpdateDialog(UpdateModel updateInfo) {
		DialogUpdate dialogUpdate = new DialogUpdate(UnityPlayer.currentActivity, updateInfo);
		// The delegate gets the same updateInfo, so the dialog's download actions act on this
		// update.
		dialogUpdate.setDownloadDialogDelegate(new UpdateDialogListener(updateInfo));
		return dialogUpdate;
	}

	static String headGameObjectName;
}
