/*
 * Runs the program's start-up from end to end under Robolectric: StandInServer comes up before the
 * class, the manifest's application starts with the test, and then the launcher activity is built
 * and CallbackCenter is called the way a game would call it. Each step waits with Await.until for
 * the request it should cause, then prints what the server and the Unity side received. The test
 * holds no assertions, so it fails only when something it calls throws.
 */
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.game.unity.plugin.CallbackCenter;
import co.jaldera.game.unity.plugin.UnityPlayerNativeActivity;

import com.unity3d.player.UnityPlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import testsupport.Await;
import testsupport.GameProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's start: the stand-in server, the application from the manifest and the Unity
 * launcher, then the calls a Unity game makes. Run it with
 * mvn -B test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() {
		server = StandInServer.start();
		System.out.println("[start] stand-in server at " + server.baseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		// Forgets the accounts made during the run, so they do not carry over to later tests.
		GameProcess.forgetAccounts();
	}

	/** The texts a view shows, its children's included. */
	private static List<String> texts(View view, List<String> into) {
		// Collects only shown TextViews that have text, parents before children in depth-first
		// order; isShown also checks the ancestors, so labels inside a hidden parent are skipped.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			into.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), into);
			}
		}
		return into;
	}

	@Test
	public void start() throws Exception {
		System.out.println("[start] application: " + RuntimeEnvironment.getApplication().getClass().getName());
		// Waits until the server has recorded a request to the stat path; the test sends nothing
		// there before this point, so the request comes from the application's start.
		Await.until("the daily stat", () -> !server.received("/regstat/log.html").isEmpty());
		System.out.println("[start] the stat server received: " + server.received("/regstat/log.html").get(0));

		// setup drives the activity through create, start and resume; the printed comparison shows
		// whether UnityPlayer.currentActivity points to it.
		UnityPlayerNativeActivity activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		System.out.println("[start] launcher: " + activity.getClass().getSimpleName() + ", Unity's current activity is it: "
				+ (UnityPlayer.currentActivity == activity));
		System.out.println("[start] the screen shows: " + activity.getWindow().getDecorView().findFocus());

		System.out.println("[game] getApplicationName() = " + CallbackCenter.getApplicationName());
		System.out.println("[game] getChannelId() = " + CallbackCenter.getChannelId());
		System.out.println("[game] startLogin(\"Main Camera\", false)");
		CallbackCenter.startLogin("Main Camera", false);
		// Waits for both a showing dialog and a recorded update request, the two visible results
		// of startLogin.
		Await.until("the login", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& !server.received("/game/update").isEmpty());
		Dialog shown = ShadowDialog.getLatestDialog();
		System.out.println("[start] the update server received: " + server.received("/game/update").get(0));
		// texts walks the dialog's whole decor view and lists every visible label.
		System.out.println("[start] the screen shows: " + shown.getClass().getSimpleName() + " "
				+ texts(shown.getWindow().getDecorView(), new ArrayList<String>()));
		System.out.println("[game] changeAccount()");
		CallbackCenter.changeAccount();
		System.out.println("[game] GameStat(\"enter_game\", \"0\")");
		CallbackCenter.GameStat("enter_game", "0");
		// The wait makes sure that get(0) below has an entry to read.
		Await.until("the stat", () -> !server.received("/stat/login.do").isEmpty());
		System.out.println("[start] the stat server received: " + server.received("/stat/login.do").get(0));
		System.out.println("[start] the Unity side received: " + UnityPlayer.sentMessages);
	}
}
