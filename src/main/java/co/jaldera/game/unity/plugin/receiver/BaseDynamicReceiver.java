/*
 * Base for receivers registered at runtime. The registered flag makes register and unregister do
 * nothing when repeated, so a second unregister does not reach Context.unregisterReceiver, which
 * throws for a receiver that is not registered.
 */
package co.jaldera.game.unity.plugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * 动态广播接收器基类
 */
public abstract class BaseDynamicReceiver extends BroadcastReceiver {
	private boolean registered = false;
	
	/**
	 * 注册广播接收器
	 * @param context 注册广播接收器的上下文
	 */
	public final void register(Context context) {
		// Senders must hold this package's BROADCAST permission.
		if (!registered) {
			// 只收持有本应用签名权限（见清单）的应用发来的广播
			context.registerReceiver(this, createIntentFilter(), context.getPackageName() + ".permission.BROADCAST", null);
			registered = true;
		}
	}
	
	/**
	 * 销毁广播接收器
	 * @param context 销毁广播接收器的上下文
	 */
	public final void unregister(Context context) {
		if (registered) {
			context.unregisterReceiver(this);
			registered = false;
		}
	}
	
	/**
	 * Called on each actual registration.
	 */
	protected abstract IntentFilter createIntentFilter();
}
