/*
 * Pins down rules of the foundation library: how LDActionPool starts and cancels actions, how
 * LDJsonHelper reads a server reply by its code and message, and how LDDownloadFileTask reports a
 * download. A StandInServer runs for the whole class and serves the file that the download test
 * fetches.
 */
package co.jaldera.foundation.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDActionPool;
import co.jaldera.foundation.utils.extend.LDJsonHelper;
import co.jaldera.foundation.utils.net.LDDownloadFileDelegate;
import co.jaldera.foundation.utils.net.LDDownloadFileTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameEndpoints;
import standin.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoundationRulesTest {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() {
		server = StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * Counts how often the pool runs it and cancels it; setDelegate keeps nothing.
	 */
	static class CountingAction extends LDAction {
		int runs;
		int cancels;

		protected void runCore() {
			runs++;
		}

		public LDAction setDelegate(LDActionDelegate delegate) {
			return this;
		}

		@Override
		public void cancel() {
			cancels++;
		}
	}

	@Test
	public void thePoolStartsActionsAndReleasesOnlyThoseStillRunning() {
		LDActionPool pool = LDActionPool.allocPool();
		CountingAction done = new CountingAction();
		CountingAction running = new CountingAction();
		pool.addAction(done);
		pool.addAction(running);
		// addAction starts the action at once, so runs is already 1.
		assertEquals(1, done.runs);

		// Completing twice and releasing twice check that duplicates are harmless: the completed
		// action is never cancelled, and the running one is cancelled exactly once.
		done.dispatchOnExecuteCompleteEvent();
		done.dispatchOnExecuteCompleteEvent();
		pool.release();
		pool.release();

		assertEquals(0, done.cancels);
		assertEquals(1, running.cancels);
	}

	@Test
	public void serverRepliesAreReadByTheirCode() {
		// After formatSpecialJson, a reply that starts with a byte-order mark and ends with
		// whitespace is valid with code 1; code 0, non-JSON text and null are not valid.
		assertTrue(LDJsonHelper.isValid(LDJsonHelper.formatSpecialJson("\uFEFF {\"code\":1,\"uuid\":\"7\"}\n")));
		assertFalse(LDJsonHelper.isValid("{\"code\":0}"));
		assertFalse(LDJsonHelper.isValid("<html>"));
		assertFalse(LDJsonHelper.isValid(null));
		// getCode tolerates leading whitespace and returns 0 for text that is not JSON.
		assertEquals(-98, LDJsonHelper.getCode(" {\"code\":-98}"));
		assertEquals(0, LDJsonHelper.getCode("not json"));
		// getFailMsg URL-decodes msg, and with no msg or no JSON at all it falls back to one fixed
		// message.
		assertEquals("密码错误", LDJsonHelper.getFailMsg("{\"code\":0,\"msg\":\"%E5%AF%86%E7%A0%81%E9%94%99%E8%AF%AF\"}"));
		assertEquals("未知错误，请稍后再试", LDJsonHelper.getFailMsg("{\"code\":0}"));
		assertEquals("未知错误，请稍后再试", LDJsonHelper.getFailMsg("502 Bad Gateway"));
	}

	/**
	 * Records the callbacks in order in events, and every reported percentage in progress.
	 */
	static class RecordingDownload implements LDDownloadFileDelegate {
		final List<String> events = new ArrayList<String>();
		final List<Integer> progress = new ArrayList<Integer>();

		public void onStart(String taskURL) {
			events.add("start");
		}

		public void onDownloading(long totalSize, long downloadSize, int percent, String filePath, String fileName) {
			progress.add(percent);
		}

		public void onComplete() {
			events.add("complete");
		}

		public void onCancel() {
			events.add("cancel");
		}

		public void onFail() {
			events.add("fail");
		}
	}

	@Test
	public void aDownloadReportsItsProgressAndItsFailure() throws Exception {
		File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.apk");
		String url = "http://game.api.example" + GameEndpoints.DOWNLOAD_PATH;

		RecordingDownload missing = new RecordingDownload();
		// run is called directly rather than on a thread, so the events are in place when
		// asserted; with no update published, the task reports start and then fail.
		new LDDownloadFileTask(RuntimeEnvironment.getApplication(), url, dest, missing, null).run();
		assertEquals("[start, fail]", missing.events.toString());

		// Once an update is published, the same URL serves server.game.apk(), and the file at dest
		// must match it byte for byte.
		server.game.publishUpdate(2, "新版本", 100000);
		RecordingDownload download = new RecordingDownload();
		new LDDownloadFileTask(RuntimeEnvironment.getApplication(), url, dest, download, null).run();
		assertEquals("[start, complete]", download.events.toString());
		assertEquals(100, (int) download.progress.get(download.progress.size() - 1));
		// More than one report, the last being 100, shows that progress is reported along the way.
		assertTrue(download.progress.size() > 1);
		assertArrayEquals(server.game.apk(), Files.readAllBytes(dest.toPath()));
	}
}
