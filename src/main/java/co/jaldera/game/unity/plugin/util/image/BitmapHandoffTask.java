/*
 * Counts the latch down in finally, so the thread waiting on it is released even if setting the
 * bitmap throws. The bitmap is shown with reset set to true, which fits it into the crop view
 * again.
 */
package co.jaldera.game.unity.plugin.util.image;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

/**
 * On the UI thread: shows the bitmap in the crop view, then lets the waiting detection go on.
 */
final class BitmapHandoffTask implements Runnable {

	private final BitmapPrepareTask task;
	private final Bitmap bitmap;
	private final CountDownLatch signal;

	BitmapHandoffTask(BitmapPrepareTask task, Bitmap bitmap, CountDownLatch signal) {
		this.task = task;
		this.bitmap = bitmap;
		this.signal = signal;
	}

	@Override
	public final void run() {
		try {
			task.controller.cropView.setImageBitmapResetBase(bitmap, true);
		} finally {
			signal.countDown();
		}
	}
}
