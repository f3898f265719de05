/*
 * Runnable that clears the fragment's resultHandled flag, the reverse of what ImagePathTask sets
 * when a pick succeeds.
 */
package co.jaldera.game.unity.plugin.ui;

/**
 * A cancelled pick leaves no result handled.
 */
final class CancelledTask implements Runnable {

	private final FragHeadSelect fragment;

	CancelledTask(FragHeadSelect fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.resultHandled = false;
	}
}
