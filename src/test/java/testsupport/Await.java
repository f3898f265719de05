/*
 * Polls a condition every 20 ms for up to 10 seconds and idles Robolectric's main looper between
 * polls, so that callbacks posted to the main thread can run while work on other threads finishes.
 */
package testsupport;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** Waits for work on other threads, running the main looper meanwhile. */
public final class Await {

	private Await() {
	}

	public static void until(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		// Idles once more after the condition holds, so main-thread work that is already queued
		// runs before the test goes on.
		ShadowLooper.idleMainLooper();
	}
}
