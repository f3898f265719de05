/*
 * Base for the screen tests. It keeps one server per test class and, before each test, restarts
 * the game process, allocates and initialises a fresh SDK, and builds a bare Activity that plays
 * the game. Screens the SDK starts are built with entry(). Views are found by resource name
 * through LDContextHelper and driven with type and click, which idle the main looper so posted
 * work runs. The game list collects the callbacks of the login delegate and, in subclasses, of
 * other delegates; accounts are forgotten after each test.
 */
package com.yz.game.sdk.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.model.GameParamsInfo;
import com.yz.game.sdk.service.YZPlatformSDK;
import com.yz.game.sdk.service.protocol.YZLoginEventDelegate;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import testsupport.Await;
import testsupport.GameProcess;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/** A game's activity that starts the SDK's screens, and a player who types into them and taps them. */
public abstract class ScreenTest {

	static StandInServer server;
	YZPlatformSDK sdk;
	/** What the game heard from the login: "success <ssid>", "fail" or "cancel". */
	final List<String> game = new CopyOnWriteArrayList<String>();
	Activity activity;

	final YZLoginEventDelegate delegate = new YZLoginEventDelegate() {
		public void onLoginSuccess(String ssid) {
			game.add("success " + ssid);
		}

		public void onLoginFail() {
			game.add("fail");
		}

		public void onLoginCanceled() {
			game.add("cancel");
		}
	};

	@BeforeClass
	public static void startServer() {
		server = StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() throws Exception {
		GameProcess.restart();
		sdk = YZPlatformSDK.alloc();
		sdk.init(new GameParamsInfo("1001", "测试游戏", "http://game.example/notify"));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void forgetAccounts() {
		GameProcess.forgetAccounts();
	}

	static void await(String what, Callable<Boolean> condition) throws Exception {
		Await.until(what, condition);
	}

	/** The view of that id in a dialog, an activity or a view. */
	static View v(Object root, String id) {
		// Ids are resolved by name at run time, so a misspelled or absent id fails here with an
		// AssertionError naming it.
		int i = LDContextHelper.getId(id);
		// The root may be a Dialog, an Activity or any View. Any other type fails the View cast.
		View view = root instanceof Dialog ? ((Dialog) root).findViewById(i)
				: root instanceof Activity ? ((Activity) root).findViewById(i) : ((View) root).findViewById(i);
		if (view == null) {
			throw new AssertionError("no view " + id);
		}
		return view;
	}

	static void type(Object root, String id, String text) {
		((TextView) v(root, id)).setText(text);
	}

	static String text(Object root, String id) {
		return ((TextView) v(root, id)).getText().toString();
	}

	static void click(Object root, String id) {
		// Idling the main looper after the click runs what the click posted, so callers can check
		// the result at once. Replies from other threads still need await.
		v(root, id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String toast() {
		// Idles first, so a toast posted to the main looper is shown before its text is read.
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}

	/** The last request the server received on that path. */
	static StandInServer.Request last(String path) {
		List<StandInServer.Request> requests = server.received(path);
		// Throws IndexOutOfBoundsException when the path was never requested.
		return requests.get(requests.size() - 1);
	}

	static String string(String name) {
		// Resolves a string resource by name, so tests compare against the app's own text.
		return LDContextHelper.getContext().getString(LDContextHelper.getString(name));
	}

	/** The SDK's screen that the game's activity started last. */
	ActGameSdkEntry entry() {
		// Takes the next intent the game's activity started, so each call consumes one. It must
		// follow the SDK call that started the screen.
		ActGameSdkEntry entry = Robolectric.buildActivity(ActGameSdkEntry.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		return entry;
	}

	/** The fragment on top of a screen's stack. */
	static Fragment top(ActGameSdkEntry entry) {
		ShadowLooper.idleMainLooper();
		List<Fragment> fragments = entry.getSupportFragmentManager().getFragments();
		// The last fragment in the manager's list is taken as the top; an empty list throws.
		return fragments.get(fragments.size() - 1);
	}

	/** A page of the pager on top of a screen's stack; null until the pager made it. */
	static View page(ActGameSdkEntry entry, int position) {
		Fragment page = top(entry).getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + LDContextHelper.getId("vp_navigation") + ":" + position);
		return page == null ? null : page.getView();
	}

	/** Logs in through the login selector and the account login dialog, as a player does. */
	void logIn(String id, String password) throws Exception {
		sdk.login(activity, delegate);
		click(dialog(), "yz_user");
		type(dialog(), "login_et_uuid", id);
		type(dialog(), "login_et_pwd", password);
		click(dialog(), "login_btn_login");
		// Waits until the SDK reports a login and the game has heard success with the SDK's
		// current ssid.
		await("the login", () -> sdk.isLogin() && game.contains("success " + sdk.getSSID()));
	}
}
