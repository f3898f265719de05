/*
 * Empty TextCallback: both methods return at once, so callers need no null checks.
 */
package co.jaldera.game.unity.plugin.ui.callback;

/**
 * Ignores every call; TextCallback.noop is the shared instance.
 */
final class DefaultTextCallback implements TextCallback {
	@Override
	public final void showMessage(String message) {
	}

	@Override
	public final void showHint(String hint) {
	}
}
