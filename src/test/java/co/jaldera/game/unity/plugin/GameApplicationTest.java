/*
 * Checks the application's start-up against a local test server: the running Application becomes
 * the LDContextHelper context, the plugin's game info carries the app name, and a stat request
 * reaches /regstat/log.html. The server is shared by the class, and its received requests are
 * cleared after each test, so each test counts only its own. The stat arrives asynchronously, so
 * awaitStat polls until enough requests have come.
 */
package co.jaldera.game.unity.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.MD5Encode;
import co.jaldera.foundation.utils.extend.ObfuseTableBase64;
import co.jaldera.game.unity.plugin.context.PluginContext;
import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import testsupport.Await;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() {
		server = StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@After
	public void clear() {
		server.clearReceived();
	}

	/**
	 * Waits until at least count stat requests have arrived, then returns every one received, so
	 * the list may hold more than count.
	 */
	private static List<StandInServer.Request> awaitStat(final int count) throws Exception {
		Await.until("the daily stat", () -> server.received("/regstat/log.html").size() >= count);
		return server.received("/regstat/log.html");
	}

	@Test
	public void startSetsUpThePluginAndSendsTheDailyStat() throws Exception {
		GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
		assertSame(app, LDContextHelper.getContext());
		assertEquals("游戏", PluginContext.getInstance().getGameInfo().getAppName());

		StandInServer.Request stat = awaitStat(1).get(0);
		assertEquals("GET", stat.method);
		assertEquals("android", stat.param("os"));
		assertEquals("1", stat.param("version"));
		// Rebuilds the cert input from the request's own cid, driverid and version around the
		// literal os value, so the check holds whatever device values were sent.
		String cert = stat.param("cid") + stat.param("driverid") + "android" + stat.param("version");
		assertEquals(MD5Encode.getMD5Str(ObfuseTableBase64.encode(cert)), stat.param("cert"));
		assertEquals(PlatformSdkProxy.getInstance().getAppID(), stat.param("gameid"));
	}

	@Test
	public void theStatIsSentOncePerDay() throws Exception {
		GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
		awaitStat(1);

		app.onCreate();
		// Storing an older day under nowtime in the Login preferences makes the next start see a
		// new day. That start sends a second stat, while the start just before it, on the same
		// day, sends none.
		app.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("nowtime", "2020年01月01日").commit();
		app.onCreate();

		awaitStat(2);
		// Gives a wrongly sent third request time to arrive before the exact count of two is
		// checked.
		Thread.sleep(300);
		assertEquals("the same day's second start sends none", 2, server.received("/regstat/log.html").size());
	}

}
