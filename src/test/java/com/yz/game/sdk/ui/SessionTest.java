/*
 * Follows one login through its session. The ssid must change when the login's scheduled alarm
 * fires a check. Once the server expires the session, opening the user centre must log in again
 * with no form and tell the game a second success.
 */
package com.yz.game.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The session the game reads after a login, its periodic check, and the silent login when it expired. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends ScreenTest {

	@Test
	public void theSessionIsCheckedOnItsAlarmAndLogsInAgainSilentlyOnceExpired() throws Exception {
		assertFalse(sdk.isLogin());
		assertNull(sdk.getUUID());
		String uuid = server.account.addAccount("secret1");
		logIn(uuid, "secret1");
		assertEquals(uuid, sdk.getUUID());

		// The first ssid is kept to detect the check. Firing the next scheduled alarm must replace
		// it while the uuid stays the same.
		final String first = sdk.getSSID();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		await("the checked session", () -> !first.equals(sdk.getSSID()));
		assertEquals(uuid, sdk.getUUID());

		server.account.expireSession(uuid);
		final String checked = sdk.getSSID();
		sdk.userInfo(activity);
		entry();
		// game holds the first login's success at index 0. The silent login adds the second,
		// carrying the new ssid.
		await("the silent login", () -> !checked.equals(sdk.getSSID()) && game.size() == 2);
		assertEquals("success " + sdk.getSSID(), game.get(1));
	}
}
