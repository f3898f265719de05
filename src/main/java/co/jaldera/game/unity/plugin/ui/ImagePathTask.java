/*
 * Runnable that marks the pick as handled, then starts ActHeadEdit from the fragment's activity
 * with the picked file path.
 */
package co.jaldera.game.unity.plugin.ui;

/**
 * The picked image goes to the crop screen.
 */
final class ImagePathTask implements Runnable {

	private final FragHeadSelect fragment;
	private final String path;

	ImagePathTask(FragHeadSelect fragment, String path) {
		this.fragment = fragment;
		this.path = path;
	}

	@Override
	public final void run() {
		fragment.resultHandled = true;
		ActHeadEdit.start(fragment.getActivity(), path);
	}
}
