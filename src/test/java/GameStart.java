import co.jaldera.game.unity.plugin.UnityPlayerNativeActivity;

import com.unity3d.player.UnityPlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import testsupport.Await;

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
	}

	@Test
	public void start() throws Exception {
		System.out.println("[start] application: " + RuntimeEnvironment.getApplication().getClass().getName());
		Await.until("the daily stat", () -> !server.received("/regstat/log.html").isEmpty());
		System.out.println("[start] the stat server received: " + server.received("/regstat/log.html").get(0));

		UnityPlayerNativeActivity activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		System.out.println("[start] launcher: " + activity.getClass().getSimpleName() + ", Unity's current activity is it: "
				+ (UnityPlayer.currentActivity == activity));
		System.out.println("[start] the screen shows: " + activity.getWindow().getDecorView().findFocus());
		System.out.println("[start] the Unity side received: " + UnityPlayer.sentMessages);
	}
}
