/*
 * Action that, when enabled in ScheduleStore, records the check time and then either fires the
 * launch-game broadcast at once or sets a wake-up alarm for the start of the next time window. The
 * windows run from 12:30 to 13:30 and from 19:00 to 20:00, local time, with both ends inclusive.
 */
package co.jaldera.game.unity.plugin.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.receiver.LaunchGameBroadcastReceiver;
import co.jaldera.game.unity.plugin.util.ScheduleStore;

import java.util.Calendar;

public final class AlarmScheduler extends LDAction {
	
	private AlarmScheduler() {}
	
	public static AlarmScheduler create() {
		return new AlarmScheduler();
	}
	
	/**
	 * Returns true only when the local time is inside a window and the app was not launched within
	 * the last hour; a stored launch time of zero or less counts as never launched.
	 */
	private static boolean isInRestrictedWindow() {
		long lastLaunchTime = ScheduleStore.getInstance().getLastLaunchTime();
		long now = System.currentTimeMillis();
		if (lastLaunchTime > 0 && now - lastLaunchTime < 60 * 60 * 1000) {
			return false;
		}
		Calendar current = Calendar.getInstance();
		current.setTimeInMillis(System.currentTimeMillis());
		int hour = current.get(Calendar.HOUR_OF_DAY);
		int minute = current.get(Calendar.MINUTE);
		// Packs the clock time as hhmm: 19:45 gives 19*100+45 = 1945, which lies inside the 1900
		// to 2000 window.
		int timeNumber = hour * 100 + minute;
		if ((timeNumber >= 1230 && timeNumber <= 1330) || (timeNumber >= 1900 && timeNumber <= 2000)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the epoch millis of the next window start in local time; seconds and milliseconds
	 * keep their current values because only the hour and minute are set.
	 */
	private static long nextWindowTime() {		
	    Calendar current = Calendar.getInstance();
	    current.setTimeInMillis(System.currentTimeMillis());
	    int timeValue = current.get(Calendar.HOUR_OF_DAY) * 100 + current.get(Calendar.MINUTE);
	    
	    // now < 12:30, set alarm at 12:30
	    if (timeValue < 1230) {
	        current.set(Calendar.HOUR_OF_DAY, 12);
	        current.set(Calendar.MINUTE, 30);
	        current.getTimeInMillis();
	        System.currentTimeMillis();
	    }
	    // now >= 12:30 && now < 19:00, set alarm at 19:00
	    else if (timeValue >= 1230 && timeValue < 1900) {
	        current.set(Calendar.HOUR_OF_DAY, 19);
	        current.set(Calendar.MINUTE, 0);
	        current.getTimeInMillis();
	        System.currentTimeMillis();
	    }
	    // now >= 19:00, set alarm at 12:30 TOMORROW
	    else {
	        // Adding a day before setting the time rolls the month and year over, so 31 Dec at
	        // 21:00 becomes 1 Jan at 12:30.
	        current.add(Calendar.DAY_OF_MONTH, 1);
	        current.set(Calendar.HOUR_OF_DAY, 12);
	        current.set(Calendar.MINUTE, 30);
	        current.getTimeInMillis();
	        System.currentTimeMillis();
	    }
	    
	    return current.getTimeInMillis();
	}


	@Override
	protected void runCore() {
		if (!ScheduleStore.getInstance().isEnabled()) {
			return;
		}
		ScheduleStore.getInstance().saveCheckTime(System.currentTimeMillis());
		// Inside a window the game is triggered now; otherwise, including a window hit within an
		// hour of the last launch, an alarm is set, so 12:45 schedules 19:00.
		if (isInRestrictedWindow()) {
			LaunchGameBroadcastReceiver.trigger(LDContextHelper.getContext());
			return;
		}
		
	    PendingIntent intent = LaunchGameBroadcastReceiver.getAlarmIntent();
	    AlarmManager manager = (AlarmManager) LDContextHelper.getContext().getSystemService(Context.ALARM_SERVICE);
	    long alarmTime = nextWindowTime();
	    // Cancelling the same PendingIntent first replaces any earlier alarm, so repeated runs do
	    // not stack launch alarms.
	    manager.cancel(intent);
	    manager.set(AlarmManager.RTC_WAKEUP, alarmTime, intent);
	}

	@Override
	public LDAction setDelegate(LDActionDelegate theDelegate) {
		return this;
	}
	
}
