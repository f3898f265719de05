/*
 * Empty listener used as the default, so the dialog never needs null checks.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import co.jaldera.game.unity.plugin.model.UpdateInfo;

final class NoOpDelegate implements DownloadDelegate {

	@Override
	public final void onCancel() {
		
	}

	@Override
	public final void onComplete(UpdateInfo config) {
		
	}
	
}
