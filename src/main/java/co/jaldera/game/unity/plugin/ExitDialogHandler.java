/*
 * Shows the exit confirmation dialog on this handler's looper whenever any message arrives, and
 * passes the SDK's exit delegate to the dialog.
 */
package co.jaldera.game.unity.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import co.jaldera.game.unity.plugin.ui.dialog.DialogExit;

import com.unity3d.player.UnityPlayer;
import com.yz.game.plugin.open.delegate.GameExitDelegate;

final class ExitDialogHandler extends Handler {
	private final GameExitDelegate exitDelegate;

	ExitDialogHandler(GameExitHandler exitHandler, Looper looper, GameExitDelegate exitDelegate) {
		super(looper);
		this.exitDelegate = exitDelegate;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		new DialogExit(UnityPlayer.currentActivity, exitDelegate).show();
	}
}
