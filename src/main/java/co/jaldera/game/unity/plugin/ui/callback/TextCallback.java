/*
 * Callback for showing a message or a hint, with a shared DefaultTextCallback instance.
 */
package co.jaldera.game.unity.plugin.ui.callback;

public interface TextCallback {
	public static final TextCallback noop = new DefaultTextCallback();

	public void showMessage(String message);

	public void showHint(String hint);
}
