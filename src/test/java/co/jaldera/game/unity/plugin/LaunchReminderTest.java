/*
 * Checks when the game launches itself as a reminder. Each start through Application.onCreate
 * either launches UnityPlayerNativeActivity or schedules a single alarm for the next window, and
 * firing that alarm launches the game too. From the times used, the windows open at 12:30 and
 * 19:00 and have closed by 13:31 and 20:01. Inside a window, the game launches only if it has not
 * launched within the past hour.
 */
package co.jaldera.game.unity.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** Launch reminders: the game's start and the alarm, at set times of day (the scheduler reads Robolectric's clock). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = { "co.jaldera.game.unity.plugin.update", "co.jaldera.game.unity.plugin.receiver" })
public class LaunchReminderTest {

	private Application app;
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	private static long at(int day, int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		// clear() zeroes the seconds and milliseconds, so built times compare exactly with alarm
		// trigger times.
		calendar.clear();
		calendar.set(2024, Calendar.JUNE, day, hour, minute);
		return calendar.getTimeInMillis();
	}

	/** The game starts at this time; true when it launched itself (a reminder). */
	private boolean startGameAt(long time) {
		SystemClock.setCurrentTimeMillis(time);
		// Drops any launch left by an earlier start, so launched() sees only this one.
		shadowOf(app).clearNextStartedActivities();
		app.onCreate();
		return launched();
	}

	private boolean launched() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent != null && UnityPlayerNativeActivity.class.getName().equals(intent.getComponent().getClassName());
	}

	private long nextAlarm() {
		return alarms.peekNextScheduledAlarm().triggerAtTime;
	}

	@Test
	public void outsideTheWindowsTheNextOneIsSet() {
		// 9:00 falls before the first window, 13:31 after it and 20:01 after the last, so each
		// start sets the next opening, rolling over to 12:30 on the next day. Only one alarm is
		// left at the end, because each new alarm replaces the last.
		assertEquals(false, startGameAt(at(3, 9, 0)));
		assertEquals(at(3, 12, 30), nextAlarm());
		assertEquals(false, startGameAt(at(3, 13, 31)));
		assertEquals(at(3, 19, 0), nextAlarm());
		assertEquals(false, startGameAt(at(3, 20, 1)));
		assertEquals(at(4, 12, 30), nextAlarm());
		assertEquals(1, alarms.getScheduledAlarms().size());
	}

	@Test
	public void insideAWindowTheGameLaunchesOnceAnHourAndTheAlarmDoesTheSame() {
		assertEquals(true, startGameAt(at(3, 12, 30)));
		// 13:29 is inside the window but within an hour of the 12:30 launch, so there is no second
		// launch, and the next alarm is the evening window.
		assertEquals("launched within the hour", false, startGameAt(at(3, 13, 29)));
		assertEquals(at(3, 19, 0), nextAlarm());

		SystemClock.setCurrentTimeMillis(at(3, 19, 0));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		ShadowLooper.idleMainLooper();
		assertEquals(true, launched());
		assertNull(alarms.peekNextScheduledAlarm());
	}
}
