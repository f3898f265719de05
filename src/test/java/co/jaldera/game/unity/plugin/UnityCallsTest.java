/*
 * Drives the Unity-facing CallbackCenter calls against the local test server: login, account
 * switch, update download, retry, pay, stats, the bind-phone offer, the user centre and exit. Each
 * check covers the dialogs and SDK screens shown and the messages sent to the game. Each test
 * restarts the game process and bootstrap, builds a fresh UnityPlayerNativeActivity, and resets
 * the server's update answer and received requests; accounts are forgotten afterwards. Dialogs and
 * messages appear asynchronously, so the helpers poll with Await and run the main looper after
 * each click.
 */
package co.jaldera.game.unity.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDDeviceInfoHelper;
import co.jaldera.game.unity.plugin.bootstrap.GameBootstrap;
import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;
import co.jaldera.game.unity.plugin.ui.dialog.DialogDownload;
import co.jaldera.game.unity.plugin.ui.dialog.DialogExit;
import co.jaldera.game.unity.plugin.ui.dialog.DialogLoading;
import co.jaldera.game.unity.plugin.ui.dialog.DialogRetry;
import co.jaldera.game.unity.plugin.ui.dialog.DialogUpdate;
import co.jaldera.game.unity.plugin.ui.dialog.DialogWifiHint;

import com.unity3d.player.UnityPlayer;
import com.yz.game.sdk.ui.ActGameSdkEntry;
import com.yz.game.sdk.ui.EntryType;
import com.yz.game.sdk.ui.dialog.DialogBindPhone;
import com.yz.game.sdk.ui.dialog.DialogLogin_new;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import standin.StandInServer;
import testsupport.Await;
import testsupport.GameProcess;

import java.io.File;
import java.nio.file.Files;

/** The Unity game's calls, from CallbackCenter on the running game to what the game receives. */
@RunWith(RobolectricTestRunner.class)
public class UnityCallsTest {

	private static StandInServer server;
	private UnityPlayerNativeActivity game;

	@BeforeClass
	public static void startServer() {
		server = StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void launchGame() throws Exception {
		GameProcess.restart();
		GameBootstrap.init(RuntimeEnvironment.getApplication());
		game = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		shadowOf(game).clearNextStartedActivities(); // a launch reminder, when started at lunch or in the evening
		UnityPlayer.sentMessages.clear();
		server.clearReceived();
		// Publishes version 0, which the login test treats as no update, so tests that need an
		// update publish their own.
		server.game.publishUpdate(0, "", 0);
	}

	@After
	public void forgetAccounts() {
		GameProcess.forgetAccounts();
	}

	private static <T extends Dialog> T awaitDialog(final Class<T> type) throws Exception {
		// Waits until the newest dialog is of the given type and is also showing.
		Await.until(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return type.cast(ShadowDialog.getLatestDialog());
	}

	private static View view(Object root, String id) {
		int viewId = LDContextHelper.getId(id);
		// Looks the id up under a Dialog, an Activity or any other View, so the helpers accept all
		// three as root.
		return root instanceof Dialog ? ((Dialog) root).findViewById(viewId)
				: root instanceof Activity ? ((Activity) root).findViewById(viewId) : ((View) root).findViewById(viewId);
	}

	private static void click(Object root, String id) {
		view(root, id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void type(Object root, String id, String text) {
		((TextView) view(root, id)).setText(text);
	}

	private static String awaitMessage() throws Exception {
		Await.until("a message to the game", () -> !UnityPlayer.sentMessages.isEmpty());
		// Returns the first message only, so tests that expect a later one clear the list before
		// the call.
		return UnityPlayer.sentMessages.get(0);
	}

	/** The SDK's screen that the game started last, and what it was started for. */
	private ActGameSdkEntry sdkScreen(EntryType expected) {
		// Takes the next started activity off the game's queue, so each SDK screen must be read
		// once and in start order. The entry_type extra is checked before the screen is built.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(expected, intent.getSerializableExtra("entry_type"));
		ActGameSdkEntry entry = Robolectric.buildActivity(ActGameSdkEntry.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return entry;
	}

	private void quickPlay() throws Exception {
		CallbackCenter.startLogin("Camera", false);
		// Quick play from the login dialog logs in with no account typed, and the first message to
		// the game marks the login as done.
		click(awaitDialog(DialogLogin_new.class), "yz_quickplay");
		awaitMessage();
	}

	@Test
	public void loginWithNoUpdateSendsTheGameItsNineValues() throws Exception {
		quickPlay();
		PlatformSdkProxy sdk = PlatformSdkProxy.getInstance();
		LDDeviceInfoHelper device = LDDeviceInfoHelper.defaultHelper();
		assertTrue(sdk.isLogin());
		// Nine values joined by '|': 1, the channel 1000 that getChannelId also returns, the UUID,
		// the IMSI, the app version name, two zeros, the SSID and the driver id.
		assertEquals("Camera.LoginSuccess(" + String.join("|", "1", "1000", sdk.getUUID(), device.getImsi(),
				device.getAppVersionName(), "0", "0", sdk.getSSID(), device.getDriverId()) + ")", UnityPlayer.sentMessages.get(0));
		assertEquals("1001", sdk.getAppID());
	}

	@Test
	public void theAccountSwitchLogsInOnTheLoginScreen() throws Exception {
		String uuid = server.account.addAccount("secret1");
		server.game.publishUpdate(1, "当前版本", 10);
		// With the switch flag true, login opens the SDK's Login screen, where the added account's
		// UUID and password are typed in.
		CallbackCenter.startLogin("Camera", true);
		Await.until("the login screen", () -> shadowOf(game).peekNextStartedActivity() != null);
		ActGameSdkEntry login = sdkScreen(EntryType.Login);
		type(login, "et_id", uuid);
		type(login, "et_pwd", "secret1");
		click(login, "btn_login");
		assertTrue(awaitMessage().startsWith("Camera.LoginSuccess(1|1000|" + uuid + "|"));
	}

	@Test
	public void aNewerVersionIsDownloadedAfterTheWifiHintAndInstalled() throws Exception {
		server.game.publishUpdate(2, "修复了登录问题", 20000);
		CallbackCenter.startLogin("Camera", false);

		DialogUpdate update = awaitDialog(DialogUpdate.class);
		assertTrue(((TextView) update.findViewById(LDContextHelper.getId("txt_content"))).getText().toString().endsWith("修复了登录问题"));
		click(update, "btn_confirm");
		click(awaitDialog(DialogWifiHint.class), "btn_confirm");

		// The process being killed marks the hand-off to the installer. The install intent is then
		// on the application's queue, and its file must match the server's APK byte for byte.
		Await.until("the installer", () -> ShadowProcess.wasKilled(Process.myPid()));
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(server.game.apk(), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		assertFalse(ShadowDialog.getLatestDialog() instanceof DialogLogin_new);
	}

	@Test
	public void cancellingTheDownloadOffersTheUpdateAgain() throws Exception {
		server.game.publishUpdate(2, "修复了登录问题", 20000);
		CallbackCenter.startLogin("Camera", false);
		click(awaitDialog(DialogUpdate.class), "btn_confirm");
		synchronized (server.game) { // the server holds the APK back until the player has cancelled
			click(awaitDialog(DialogWifiHint.class), "btn_confirm");
			click(awaitDialog(DialogDownload.class), "btn_cancel");
		}
		awaitDialog(DialogUpdate.class);
	}

	@Test
	public void anInvalidAnswerOffersARetryThatChecksAgain() throws Exception {
		// This publication, version 2 with an empty description, is expected to be taken as an
		// invalid answer: the retry dialog appears and the loading dialog has gone.
		server.game.publishUpdate(2, "", 10);
		CallbackCenter.startLogin("Camera", false);

		DialogRetry retry = awaitDialog(DialogRetry.class);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse("the loading dialog is gone", dialog instanceof DialogLoading && dialog.isShowing());
		}
		// Switching the answer to no update before the retry lets the second check go on to the
		// login dialog. Two requests to /game/update show that the retry really checked again.
		server.game.publishUpdate(0, "", 0);
		click(retry, "btn_retry");
		awaitDialog(DialogLogin_new.class);
		assertEquals(2, server.received("/game/update").size());
	}

	@Test
	public void payTellsTheGameOfAFailureOrASuccess() throws Exception {
		quickPlay();
		UnityPlayer.sentMessages.clear();
		CallbackCenter.startPay("Shop", "gem60", "15", "60颗宝石", "10", "");
		ShadowLooper.idleMainLooper();
		// Backing out of the pay screen reports PayFail with the product id and name.
		sdkScreen(EntryType.Pay).onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("Shop.PayFail(gem60|60颗宝石)", awaitMessage());

		UnityPlayer.sentMessages.clear();
		// The funded card lets the second attempt pay. The game-card method is chosen, its number
		// and password are typed, and item 0 of the card selection dialog is picked before pay.
		server.pay.fundCard("JW0001", "jwpass", 100);
		CallbackCenter.startPay("Shop", "gem60", "15", "60颗宝石", "10", "");
		ShadowLooper.idleMainLooper();
		ActGameSdkEntry pay = sdkScreen(EntryType.Pay);
		click(pay.findViewById(LDContextHelper.getId("item_gameCardpay_label")), "txt_name");
		type(pay, "et_no", "JW0001");
		type(pay, "et_pwd", "jwpass");
		click(pay, "group_selection");
		((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(LDContextHelper.getId("container_gamecard"))).performItemClick(null, 0, 0);
		click(pay, "btn_pay");
		assertEquals("Shop.PaySuccess(gem60|60颗宝石)", awaitMessage());
	}

	@Test
	public void theUserCentreTheStatAndThePhoneBindingOffer() throws Exception {
		CallbackCenter.GameStat("level_up", "u42");
		// The stat is sent asynchronously; its uid and conid carry GameStat's second and first
		// arguments.
		Await.until("the stat", () -> !server.received("/stat/login.do").isEmpty());
		StandInServer.Request stat = server.received("/stat/login.do").get(0);
		assertEquals("u42", stat.param("uid"));
		assertEquals("level_up", stat.param("conid"));
		PlatformSdkProxy.getInstance().OnlinoTime("u42", "30");
		// OnlinoTime reports 30 for u42, and the server's tally confirms that the report arrived.
		Await.until("the online time", () -> server.account.onlineTime("u42") == 30);

		CallbackCenter.onGame();
		ShadowLooper.idleMainLooper();
		// onGame shows the phone-binding offer only once a login has happened.
		assertFalse("no offer before a login", ShadowDialog.getLatestDialog() instanceof DialogBindPhone);
		quickPlay();
		CallbackCenter.onGame();
		awaitDialog(DialogBindPhone.class);

		CallbackCenter.startShowInfo("Camera");
		ShadowLooper.idleMainLooper();
		sdkScreen(EntryType.UserInfo);
	}

	@Test
	public void finishingAsksThePlayerFirst() throws Exception {
		CallbackCenter.onFinish();
		// btn_game dismisses the exit dialog and keeps the game running, while btn_confirm
		// finishes the activity and kills the process.
		click(awaitDialog(DialogExit.class), "btn_game");
		assertFalse(game.isFinishing());

		CallbackCenter.onFinish();
		click(awaitDialog(DialogExit.class), "btn_confirm");
		assertTrue(game.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void changeAccountAndTheGamesFacts() {
		CallbackCenter.changeAccount();
		// changeAccount sends its message at once, with no waiting; the channel id and app name
		// are returned directly.
		assertEquals("Camera.ChangeAccount()", UnityPlayer.sentMessages.get(0));
		assertEquals("1000", CallbackCenter.getChannelId());
		assertEquals("游戏", CallbackCenter.getApplicationName());
	}
}
