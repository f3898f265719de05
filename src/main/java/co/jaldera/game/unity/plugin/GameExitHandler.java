/*
 * Forwards the SDK exit result: a confirmation posts the exit dialog to the main looper; otherwise
 * the delegate is called with false.
 */
package co.jaldera.game.unity.plugin;

import com.unity3d.player.UnityPlayer;
import com.yz.game.plugin.open.delegate.GameExitDelegate;

final class GameExitHandler implements GameExitDelegate {
	@Override
	public final void onExitSuccess(boolean needConfirm, GameExitDelegate exitDelegate) {
		if (needConfirm) {
			new ExitDialogHandler(this, UnityPlayer.currentActivity.getMainLooper(), exitDelegate).sendEmptyMessage(0);
		} else {
			exitDelegate.onExitSuccess(false, null);
		}
	}
}
