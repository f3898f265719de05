/*
 * Checks that UnityPlayerNativeActivity runs the UnityPlayer full screen with the player's view
 * focused, and forwards each lifecycle step to it. The test player records every call in calls,
 * which is read here through the activity's private player field.
 */
package co.jaldera.game.unity.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest {

	@Test
	public void launcherRunsThePlayerFullScreenAndForwardsItsLifecycle() {
		ActivityController<UnityPlayerNativeActivity> controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		UnityPlayerNativeActivity activity = controller.get();
		UnityPlayer player = ReflectionHelpers.getField(activity, "player");

		assertSame(activity, UnityPlayer.currentActivity);
		assertSame(player.getView(), activity.findViewById(android.R.id.content).getRootView().findFocus());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		// A copy of the current configuration with only the orientation changed, so the player
		// should see the landscape value, 2.
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		controller.windowFocusChanged(true).windowFocusChanged(false);
		controller.pause().stop().destroy();

		// Pause, stop and destroy together add only pause and quit to the record.
		assertEquals(Arrays.asList("init 1", "resume", "configurationChanged 2", "windowFocusChanged true",
				"windowFocusChanged false", "pause", "quit"), player.calls);
	}
}
