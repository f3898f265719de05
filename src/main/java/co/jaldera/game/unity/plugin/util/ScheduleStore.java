/*
 * Keeps the schedule state in a private SharedPreferences file named schedule. The file is
 * reopened through the application context on every call, so the singleton holds no state of its
 * own.
 */
package co.jaldera.game.unity.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;

import co.jaldera.foundation.utils.extend.LDContextHelper;

/**
 * <p>Title: ScheduleStore.java</p>
 * 定时启动游戏的记录：是否开启，最近一次检查和最近一次启动的时间
 */
public final class ScheduleStore {

	private static ScheduleStore instance;

	private ScheduleStore() {
	}

	public static ScheduleStore getInstance() {
		if (instance == null) {
			instance = new ScheduleStore();
		}
		return instance;
	}

	private static SharedPreferences prefs() {
		return LDContextHelper.getContext().getSharedPreferences("schedule", Context.MODE_PRIVATE);
	}

	/** 没有关闭过时为开启 */
	public boolean isEnabled() {
		return prefs().getBoolean("enabled", true);
	}

	public long getLastLaunchTime() {
		// Returns 0 when no launch time was ever saved.
		return prefs().getLong("launch_time", 0);
	}

	public void saveLaunchTime(long time) {
		// commit writes to disk synchronously and returns only once the write has finished.
		prefs().edit().putLong("launch_time", time).commit();
	}

	public void saveCheckTime(long time) {
		prefs().edit().putLong("check_time", time).commit();
	}
}
