/*
 * Runs on the handler thread after detection and turns the result into crop overlays. With no
 * face, it adds the largest centred crop matching aspectX:aspectY; otherwise the task places a
 * crop on the first face. A single resulting overlay becomes the selected crop with handles shown.
 */
package co.jaldera.game.unity.plugin.util.image;

import android.graphics.Rect;
import android.graphics.RectF;

import co.jaldera.game.unity.plugin.util.cropview.CropOverlay;

final class FaceDetectCallback implements Runnable {

	private FaceDetectTask task;

	FaceDetectCallback(FaceDetectTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.controller.multipleFaces = (task.faceCount > 1);

		// No face found: add a default centered crop
		if (0 >= task.faceCount) {
			CropOverlay cropOverlay = new CropOverlay(task.controller.cropView,
					task.controller.aspectX, task.controller.aspectY,
					task.controller.dpiX, task.controller.dpiY);

			int bw = task.controller.bitmap.getWidth();
			int bh = task.controller.bitmap.getHeight();

			RectF faceRect = new RectF();

			Rect imageRect = new Rect(0, 0, bw, bh);

			// Example with a 1:1 aspect: for a 400x600 bitmap, vh=(600-400)/2=100 and the crop is
			// (0,100)-(400,500). A 600x400 bitmap takes the else branch and gets
			// (100,0)-(500,400).
			if (bh >= (bw * task.controller.aspectY / task.controller.aspectX)) {
				int vh = (bh - (bw * task.controller.aspectY / task.controller.aspectX)) / 2;
				faceRect.set(0, 0 + vh, bw + 0,
						(bw * task.controller.aspectY / task.controller.aspectX)
								+ vh);
			}
			else {
				int vh = (bw - (bh * task.controller.aspectX / task.controller.aspectY)) / 2;
				faceRect.set(0 + vh, 0,
						(bh * task.controller.aspectX / task.controller.aspectY)
								+ vh, bh + 0);

			}

			cropOverlay.setup(task.imageMatrix, imageRect, faceRect, false,
					false);

			task.controller.cropView.add(cropOverlay);
		} else {
			task.addDetectedFaceCrop();
		}

		task.controller.cropView.invalidate();
		if (task.controller.cropView.overlays.size() == 1) {
			task.controller.singleFaceCrop = task.controller.cropView.overlays.get(0);
			task.controller.singleFaceCrop.setShowHandles(true);
		}
	}
}
