/*
 * Checks the crash handler that the application's onCreate installs. Before each test, a recording
 * default handler is put in place as the previous handler, the CrashHandler singleton is cleared,
 * and onCreate runs again so the crash handler installs itself in front of the recorder. Each test
 * then crashes a worker thread and checks three things: what the server received, what the
 * previous handler saw, and what was kept in the "crashes" preference. The three cases are online,
 * refused by the server, and offline.
 */
package com.testin.agent.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

/** Crash reports: the handler the application's start installs, from a crash to the crash server. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	private StandInServer server;
	/**
	 * The process-wide handler saved here is restored after each test, so later tests run with
	 * their usual handler.
	 */
	private Thread.UncaughtExceptionHandler before;
	/** The reports the server held when the previous handler got each crash. */
	private final List<Integer> passedOn = new ArrayList<Integer>();

	@Before
	public void startGame() {
		server = StandInServer.start();
		before = Thread.getDefaultUncaughtExceptionHandler();
		// Records how many reports the server held when it was called: [1] means the report went
		// out before the crash was passed on, and [0] means nothing was sent.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(server.plugin.crashReports().size()));
		// Clearing the static instance lets onCreate build and install the handler again for this
		// test, now in front of the recorder set just above.
		ReflectionHelpers.setStaticField(CrashHandler.class, "instance", null);
		RuntimeEnvironment.getApplication().onCreate();
	}

	@After
	public void stop() {
		Thread.setDefaultUncaughtExceptionHandler(before);
		server.stop();
	}

	private static void crash() throws Exception {
		Thread thread = new Thread(() -> {
			// Nothing in the thread catches this, so it reaches the default handler chain.
			throw new IllegalStateException("boom");
		});
		thread.start();
		// The uncaught-exception handlers run on the dying thread before it ends, so once join
		// returns, reporting and passing on have both finished.
		thread.join();
	}

	private static JSONArray kept() throws Exception {
		// Reads the kept crashes as a JSON array; "[]" stands for nothing kept.
		return new JSONArray(RuntimeEnvironment.getApplication().getSharedPreferences("testin", Context.MODE_PRIVATE).getString("crashes", "[]"));
	}

	@Test
	public void aCrashIsReportedBeforeThePreviousHandlerRuns() throws Exception {
		crash();
		assertEquals("one report, sent before the crash was passed on", "[1]", passedOn.toString());
		// A report is a JSON array: element 0 is the "submit" entry, with the stack trace under
		// data.st, and element 1 is the "device" entry.
		JSONArray report = new JSONArray(server.plugin.crashReports().get(0));
		JSONObject crash = report.getJSONObject(0);
		assertEquals("submit", crash.getString("type"));
		assertTrue(crash.getJSONObject("data").getString("st").contains("IllegalStateException: boom"));
		assertEquals("device", report.getJSONObject(1).getString("type"));
		// A report the server accepted is not kept.
		assertEquals(0, kept().length());
	}

	@Test
	public void aRefusedCrashIsKeptForLater() throws Exception {
		// The server refuses the report, yet it still counts one received, and the crash is also
		// kept for a later try.
		server.plugin.refuseCrashReports();
		crash();
		assertEquals(1, server.plugin.crashReports().size());
		assertEquals(1, kept().length());
	}

	@Test
	public void offlineTheCrashIsKeptAndNothingSent() throws Exception {
		// With no active network the handler sends nothing, so the previous handler sees 0 reports
		// and the stack trace stays in preferences.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		crash();
		assertEquals("[0]", passedOn.toString());
		assertTrue(kept().getJSONObject(0).getJSONObject("data").getString("st").contains("boom"));
	}
}
