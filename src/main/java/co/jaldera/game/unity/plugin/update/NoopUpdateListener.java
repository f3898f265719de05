package co.jaldera.game.unity.plugin.update;

import co.jaldera.game.unity.plugin.model.UpdateModel;

/**
 * Ignores every event, so callers can invoke listener methods without null checks.
 */
final class NoopUpdateListener implements UpdateListener {

	public final void onStart() {
		// Do nothing
	}

	public final void onNeedUpdate(UpdateModel updateInfo) {
		// Do nothing
	}

	public final void onNoUpdate() {
		// Do nothing
	}

	public final void onFail() {
		// Do nothing
	}
}
