/*
 * The page events a listener gets; NO_OP is a shared do-nothing instance.
 */
package co.jaldera.game.unity.plugin.receiver;

public interface UploadCallback {
	UploadCallback NO_OP = new NoOpUploadCallback();

	public abstract void onExitPage();
	public abstract void onUrlReceived(String url);
}
