/*
 * Worker-thread step that carries the three activity-result values into FragHeadSelect and routes
 * a null path to postError.
 */
package co.jaldera.game.unity.plugin.ui;

import android.content.Intent;

/**
 * On a worker thread: turns the pick result into the image file and posts the outcome.
 */
final class ActivityResultTask implements Runnable {

	private final FragHeadSelect fragment;
	private final int requestCode;
	private final int resultCode;
	private final Intent data;

	ActivityResultTask(FragHeadSelect fragment, int requestCode, int resultCode, Intent data) {
		this.fragment = fragment;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	@Override
	public final void run() {
		String path = fragment.pickImagePath(requestCode, resultCode, data);
		// busy is cleared before either outcome is posted, whether or not a path was found.
		fragment.busy = false;
		if (path != null) {
			fragment.postImagePath(path);
		} else {
			fragment.postError();
		}
	}
}
