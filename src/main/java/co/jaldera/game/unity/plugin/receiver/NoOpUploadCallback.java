/*
 * A do-nothing UploadCallback used as the default listener.
 */
package co.jaldera.game.unity.plugin.receiver;

final class NoOpUploadCallback implements UploadCallback {
	@Override
	public final void onExitPage() {
	}

	@Override
	public final void onUrlReceived(String url) {
	}
}
