package co.jaldera.game.unity.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDDeviceInfoHelper;
import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;
import co.jaldera.game.unity.plugin.ui.dialog.DialogLoading;
import co.jaldera.game.unity.plugin.ui.dialog.DialogRetry;
import co.jaldera.game.unity.plugin.ui.dialog.DialogUpdate;
import co.jaldera.game.unity.plugin.ui.dialog.DialogWifiHint;

import com.unity3d.player.UnityPlayer;
import com.yz.game.plugin.open.YZPlatformSDKProtocol;
import com.yz.game.plugin.open.delegate.LDLoginEventDelegate;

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

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The Unity game's calls that run without the platform SDK: the login's update check, and the plain calls. */
@RunWith(RobolectricTestRunner.class)
public class UnityCallsTest {

	private static StandInServer server;
	/** What the platform SDK was asked, as "method" entries, with the last arguments. */
	private final List<String> sdkCalls = new ArrayList<String>();
	private Object[] sdkArgs;

	@BeforeClass
	public static void startServer() {
		server = StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void launchGame() {
		PlatformSdkProxy.getInstance().setSdk((YZPlatformSDKProtocol) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { YZPlatformSDKProtocol.class }, (proxy, method, args) -> {
					sdkCalls.add(method.getName());
					sdkArgs = args;
					Class<?> type = method.getReturnType();
					return type == String.class ? method.getName() : type == int.class ? (Object) 3 : type == boolean.class ? false : null;
				}));
		shadowOf(Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get()).clearNextStartedActivities();
		UnityPlayer.sentMessages.clear();
		server.clearReceived();
	}

	@After
	public void dropSdk() {
		PlatformSdkProxy.getInstance().setSdk(null);
	}

	private static <T extends Dialog> T awaitDialog(final Class<T> type) throws Exception {
		Await.until(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return type.cast(ShadowDialog.getLatestDialog());
	}

	private static void click(Dialog dialog, String id) {
		dialog.findViewById(LDContextHelper.getId(id)).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aNewerVersionIsDownloadedAfterTheWifiHintAndInstalled() throws Exception {
		server.game.publishUpdate(2, "修复了登录问题", 20000);
		CallbackCenter.startLogin("Camera", false);

		DialogUpdate update = awaitDialog(DialogUpdate.class);
		assertTrue(((TextView) update.findViewById(LDContextHelper.getId("txt_content"))).getText().toString().endsWith("修复了登录问题"));
		click(update, "btn_confirm");
		click(awaitDialog(DialogWifiHint.class), "btn_confirm");

		Await.until("the installer", () -> ShadowProcess.wasKilled(Process.myPid()));
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(server.game.apk(), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		assertFalse(sdkCalls.contains("login"));
	}

	@Test
	public void theSameVersionGoesOnToTheAccountSwitchAndTheGameGetsTheLogin() throws Exception {
		server.game.publishUpdate(1, "当前版本", 10);
		CallbackCenter.startLogin("Camera", true);

		Await.until("the account switch", () -> sdkCalls.contains("exchangeAccount"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		((LDLoginEventDelegate) sdkArgs[1]).onLoginSuccess();
		LDDeviceInfoHelper device = LDDeviceInfoHelper.defaultHelper();
		assertEquals("Camera.LoginSuccess(" + String.join("|", "getPlatID", "1000", "getUUID", device.getImsi(), device.getAppVersionName(),
				"0", "3", "getSSID", device.getDriverId()) + ")", UnityPlayer.sentMessages.get(0));
	}

	@Test
	public void anInvalidAnswerOffersARetryThatChecksAgain() throws Exception {
		server.game.publishUpdate(2, "", 10);
		CallbackCenter.startLogin("Camera", false);

		DialogRetry retry = awaitDialog(DialogRetry.class);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse("the loading dialog is gone", dialog instanceof DialogLoading && dialog.isShowing());
		}
		server.game.publishUpdate(0, "", 0);
		click(retry, "btn_retry");
		Await.until("the login", () -> sdkCalls.contains("login"));
		assertEquals(2, server.received("/game/update").size());
	}

	@Test
	public void changeAccountAndTheGamesFacts() {
		CallbackCenter.changeAccount();
		assertEquals("Camera.ChangeAccount()", UnityPlayer.sentMessages.get(0));
		assertEquals("1000", CallbackCenter.getChannelId());
		assertEquals("游戏", CallbackCenter.getApplicationName());
	}
}
