/*
 * Static helpers that acquire a dim-screen wake lock through the app context's PowerManager and
 * later release it; the caller keeps the returned lock between the two calls.
 */
package com.yz.game.ths;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import co.jaldera.foundation.utils.extend.LDContextHelper;

public class LockScreenHelper {

    /**
     * 申请屏幕常亮WakeLock，需要与{@link #release(PowerManager.WakeLock) release()} 成对使用
     * <p/>需要权限<i>android.permission.WAKE_LOCK</i>
     */
	public static WakeLock obtain() {
		PowerManager pm = (PowerManager) LDContextHelper
				.getContext().getSystemService(Context.POWER_SERVICE);
		WakeLock wakeLock = pm.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "KeepScreenOn");
		// No timeout is given, so the screen stays on until release is called.
		wakeLock.acquire();
		return wakeLock;
	}
	
    /**
     * 释放屏幕WakeLock
     * */
	public static void release(WakeLock lock) {
		// A null lock is ignored instead of failing.
		if (lock != null)
			lock.release();
	}
}
