/*
 * Runs on a background thread. It posts the bitmap handoff to the cropper's handler, blocks until
 * the latch is released, then runs face detection on this same thread. An interrupt is rethrown
 * unchecked.
 */
package co.jaldera.game.unity.plugin.util.image;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

final class BitmapPrepareTask implements Runnable {
	final BitmapCropper controller;

	BitmapPrepareTask(BitmapCropper controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		CountDownLatch signal = new CountDownLatch(1);
		Bitmap bitmap = controller.bitmap;
		controller.handler.post(new BitmapHandoffTask(this, bitmap, signal));
		try {
			signal.await();
		} catch (InterruptedException interruptedException) {
			throw new RuntimeException(interruptedException);
		}
		controller.faceDetectTask.run();
	}
}
