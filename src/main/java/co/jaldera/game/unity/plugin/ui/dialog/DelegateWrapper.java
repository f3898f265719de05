/*
 * Wraps a caller's download listener. After passing on a cancel or a completion, it detaches and
 * dismisses the owning download dialog. The dialog is held only weakly, so the wrapper never keeps
 * it alive.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import co.jaldera.game.unity.plugin.model.UpdateInfo;

import java.lang.ref.WeakReference;

final class DelegateWrapper implements DownloadDelegate {

	private final WeakReference downloadRef;
	private final DownloadDelegate delegate;

	public DelegateWrapper(DialogDownload download,
			final DownloadDelegate listener) {
		this.downloadRef = new WeakReference(download);
		this.delegate = listener;
	}

	private void clearDownload() {
		if (this.downloadRef.get() != null) {
			((DialogDownload) this.downloadRef.get()).setDelegate(null);
			((DialogDownload) this.downloadRef.get()).dismiss();
		}
	}

	@Override
	public final void onCancel() {
		this.delegate.onCancel();
		clearDownload();
	}

	@Override
	public final void onComplete(UpdateInfo config) {
		// The caller's listener always runs before the dialog is dismissed.
		this.delegate.onComplete(config);
		clearDownload();
	}
}
