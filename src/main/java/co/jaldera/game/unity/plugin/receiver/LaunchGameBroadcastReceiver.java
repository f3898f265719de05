/*
 * Starts the app's own launch activity and records when it did so; the alarm receiver itself only
 * hands control to AlarmScheduler.
 */
package co.jaldera.game.unity.plugin.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.update.AlarmScheduler;
import co.jaldera.game.unity.plugin.util.ScheduleStore;

/**
 * 定时启动游戏：闹钟到时再检查一次时段，在时段内就启动游戏
 */
public class LaunchGameBroadcastReceiver extends BroadcastReceiver {

	/** 启动游戏，并记下启动时间 */
	public static void trigger(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// This flag is required because the Context here may not be an Activity, as when called
		// from a receiver.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		ScheduleStore.getInstance().saveLaunchTime(System.currentTimeMillis());
	}

	/** 闹钟到时发给本接收器的广播 */
	public static PendingIntent getAlarmIntent() {
		Context context = LDContextHelper.getContext();
		// Request code 0 and the same explicit Intent make every call return a matching
		// PendingIntent, so one can cancel an alarm set by another.
		return PendingIntent.getBroadcast(context, 0, new Intent(context, LaunchGameBroadcastReceiver.class), 0);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AlarmScheduler.create().execute();
	}
}
