/*
 * Runs LDActivity and LDFragment under Robolectric through a host activity that places fragments
 * straight into the content view, and a page fragment that logs each hook it receives into its own
 * list. A server starts once for the whole class and publishes an update, so UpdateCheckAction
 * calls made through a fragment get an answer. The first test checks the view hooks, checks that
 * actions and uiPost deliver on the main thread, and checks that destroying the activity silences
 * work still pending. The second test checks the visibility callbacks of stacked pages, going
 * back, and popping to home. Robolectric queues main-looper work, so every fragment switch is
 * followed by idleMainLooper before anything is asserted.
 */
package co.jaldera.uikit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.jaldera.game.unity.plugin.model.UpdateModel;
import co.jaldera.game.unity.plugin.update.UpdateCheckAction;
import co.jaldera.game.unity.plugin.update.UpdateListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import testsupport.Await;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The uikit's rules, through an activity and fragments of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class LDFragmentTest {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() {
		server = StandInServer.start();
		// The update check answers with version code 2 and this text, which is why the first test
		// expects "update 2 " followed by the text.
		server.game.publishUpdate(2, "新版本", 16);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	public static class HostActivity extends LDActivity {
		@Override
		protected int getFragmentContainerId() {
			// Using the platform content frame as the container means the host needs no layout of
			// its own.
			return android.R.id.content;
		}
	}

	public static class PageFragment extends LDFragment {
		/**
		 * Hooks append in the order they fire: a normal start gives "before true" then "after
		 * true", and later switches add "invisible" or "visible".
		 */
		final List<String> events = Collections.synchronizedList(new ArrayList<String>());

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// A bare FrameLayout gives the fragment a root view without any layout resource.
			return new FrameLayout(getActivity());
		}

		@Override
		protected void onBeforeViewCreated(View rootView, Bundle savedInstanceState) {
			// Records whether getView() already returns the root; the test expects true, so this
			// hook must run only after onCreateView has returned.
			events.add("before " + (getView() != null));
		}

		@Override
		protected void onAfterViewCreated(View rootView, Bundle savedInstanceState) {
			super.onAfterViewCreated(rootView, savedInstanceState);
			events.add("after " + (getView() != null));
		}

		@Override
		public void onVisable() {
			events.add("visible");
		}

		@Override
		public void onInvisable() {
			events.add("invisible");
		}
	}

	/**
	 * Turns each callback into a string: a check that finds an update records "start" and then
	 * "update <code> <text>"; any other outcome records "none" or "fail" instead.
	 */
	static class RecordingListener implements UpdateListener {
		final List<String> heard = new ArrayList<String>();

		public void onStart() {
			heard.add("start");
		}

		public void onNeedUpdate(UpdateModel updateInfo) {
			heard.add("update " + updateInfo.getVersionCode() + " " + updateInfo.getText());
		}

		public void onNoUpdate() {
			heard.add("none");
		}

		public void onFail() {
			heard.add("fail");
		}
	}

	@Test
	public void hooksRunOnceTheViewExistsAndReleaseStopsWhatTheFragmentStarted() throws Exception {
		// setup() takes the activity through create, start and resume, so fragment transactions
		// can commit.
		ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
		PageFragment page = new PageFragment();
		controller.get().switchToFragment(page, false);
		// The switch only commits when the main looper runs, so reading the hooks before this
		// would see an empty list.
		ShadowLooper.idleMainLooper();
		assertEquals(page.events.toString(), "[before true, after true]", page.events.toString());

		// An action reaches the server and its listener hears the answer on the main thread.
		final RecordingListener answered = new RecordingListener();
		page.execute(UpdateCheckAction.create().setListener(answered));
		// The answer arrives asynchronously, so the test polls until the listener holds both
		// entries.
		Await.until("the update answer", () -> answered.heard.size() == 2);
		assertEquals("[start, update 2 新版本]", answered.heard.toString());

		// uiPost from another thread runs on the main thread.
		final List<Boolean> onMain = new ArrayList<Boolean>();
		// The lambda records whether the posted runnable ran on the main looper; join makes sure
		// the post was made before the looper is idled.
		Thread worker = new Thread(() -> page.uiPost(() -> onMain.add(Looper.myLooper() == Looper.getMainLooper())));
		worker.start();
		worker.join();
		ShadowLooper.idleMainLooper();
		assertEquals("[true]", onMain.toString());

		// Once the page is gone, its pending request and later posts come to nothing.
		RecordingListener pending = new RecordingListener();
		page.execute(UpdateCheckAction.create().setListener(pending));
		// The activity is destroyed while the second request is still out; from then on neither
		// its answer nor any new post may reach the page.
		controller.pause().stop().destroy();
		page.uiPost(() -> onMain.add(false));
		// The sleep gives the request time to come back, so an answer that was not dropped would
		// appear in the listener.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals("[start]", pending.heard.toString());
		// Still only the earlier true: the runnable posted after destroy never ran.
		assertEquals("[true]", onMain.toString());
	}

	@Test
	public void stackedPagesAreHiddenShownAndPoppedToHome() {
		HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
		PageFragment home = new PageFragment();
		PageFragment second = new PageFragment();
		activity.switchToFragment(home, false);
		activity.switchToFragment(second, true);
		// Each page pushed on top hides the page beneath it, so both home and second record
		// "invisible".
		activity.switchToFragment(new PageFragment(), true);
		ShadowLooper.idleMainLooper();
		assertTrue(home.events.contains("invisible"));
		assertTrue(second.events.contains("invisible"));

		// goBack removes the top page and second is shown again, so its newest event is "visible".
		activity.goBack();
		ShadowLooper.idleMainLooper();
		assertEquals("visible", second.events.get(second.events.size() - 1));

		// switchToHome pops everything above home: the stack is left with one entry, second is
		// removed, and home is visible again.
		activity.switchToHome();
		ShadowLooper.idleMainLooper();
		assertEquals(1, activity.fragmentStack.size());
		assertEquals("visible", home.events.get(home.events.size() - 1));
		assertTrue(home.isAdded());
		assertFalse(second.isAdded());

		// With home as the only page, going back finishes the activity.
		activity.goBack();
		assertTrue("going back from home leaves the screen", activity.isFinishing());
	}
}
