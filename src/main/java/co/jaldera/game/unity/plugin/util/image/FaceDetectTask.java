/*
 * Finds up to three faces in a copy of the cropper's bitmap scaled to at most 256 pixels wide,
 * then posts FaceDetectCallback to the handler. faceCount, imageMatrix and scale are left on the
 * task for the callback to read. After run, scale maps detector coordinates back to bitmap pixels.
 */
package co.jaldera.game.unity.plugin.util.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

import co.jaldera.game.unity.plugin.util.cropview.CropOverlay;

final class FaceDetectTask implements Runnable {

	/**
	 * The array length caps how many faces findFaces reports.
	 */
	private FaceDetector.Face[] faces;
	int faceCount;
	/**
	 * Holds the downscale factor during scaleBitmap and its inverse afterwards; for example, 0.25
	 * and then 4 for a 1024-wide bitmap.
	 */
	private float scale;
	Matrix imageMatrix;
	final BitmapCropper controller;

	FaceDetectTask(BitmapCropper controller) {
		this.controller = controller;
		this.faces = new FaceDetector.Face[3];
		this.scale = 1f;
	}

	/**
	 * 如果没找到人脸,就使用默认中心点裁剪
	 */
	private void addFaceCrop() {
		CropOverlay cropOverlay = new CropOverlay(controller.cropView,
				controller.aspectX, controller.aspectY, controller.dpiX,
				controller.dpiY);

		int bw = controller.bitmap.getWidth();
		int bh = controller.bitmap.getHeight();

		RectF faceRect = new RectF();

		Rect imageRect = new Rect(0, 0, bw, bh);
		
		
		// Same centring arithmetic as the no-face branch in FaceDetectCallback.
		if (bh >= (bw * controller.aspectY / controller.aspectX)) {
			int vh = (bh - (bw * controller.aspectY / controller.aspectX)) / 2;
			faceRect.set(0, 0 + vh, bw + 0, (bw * controller.aspectY
					/ controller.aspectX) + vh);
		}
		else {
			int vh = (bw - (bh * controller.aspectX / controller.aspectY)) / 2;
			faceRect.set(0 + vh, 0, (bh * controller.aspectX / controller.aspectY)
					+ vh, bh + 0);

		}

		cropOverlay.setup(imageMatrix, imageRect, faceRect, false, false);
		controller.cropView.add(cropOverlay);
	}

	/**
	 * 在检测到的第一张人脸上放剪切框：以两眼中点为中心，边长为两眼距离的4倍，不小于最小尺寸，不超出图片
	 */
	void addDetectedFaceCrop() {
		PointF mid = new PointF();
		faces[0].getMidPoint(mid);
		int bw = controller.bitmap.getWidth();
		int bh = controller.bitmap.getHeight();
		// The outer min applies last, so an image shorter than dpiX limits the side. Example: eyes
		// 20 apart at scale 4 give 320, which is kept for a 1000x800 bitmap with dpiX 100. A
		// midpoint of (50,30) maps to (200,120), so the square's corner is (40,0).
		float side = Math.min(Math.max(faces[0].eyesDistance() * scale * 4, controller.dpiX), Math.min(bw, bh));
		RectF faceRect = new RectF(0, 0, side, side);
		faceRect.offset(Math.min(Math.max(mid.x * scale - side / 2, 0), bw - side),
				Math.min(Math.max(mid.y * scale - side / 2, 0), bh - side));
		CropOverlay cropOverlay = new CropOverlay(controller.cropView,
				controller.aspectX, controller.aspectY, controller.dpiX,
				controller.dpiY);
		cropOverlay.setup(imageMatrix, new Rect(0, 0, bw, bh), faceRect, false, false);
		controller.cropView.add(cropOverlay);
	}

	private Bitmap scaleBitmap() {
		if (controller.bitmap == null)
			return null;
		// Bitmaps 256 or fewer pixels wide keep scale 1.
		if (controller.bitmap.getWidth() > 256) {
			scale = 256f / controller.bitmap.getWidth();
		}
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		// FaceDetector takes only RGB_565 bitmaps of even width
		Bitmap dst = Bitmap.createBitmap((int) (controller.bitmap.getWidth() * scale) & ~1,
				(int) (controller.bitmap.getHeight() * scale), Bitmap.Config.RGB_565);
		new Canvas(dst).drawBitmap(controller.bitmap, matrix, null);
		return dst;

	}

	/**
	 * Detects faces in a downscaled copy of the bitmap and posts the result
	 * to the controller's handler.
	 */
	@Override
	public final void run() {
		// Captures the view's matrix at detection time for placing the overlays.
		imageMatrix = controller.cropView.getImageMatrix();

		Bitmap resizedBitmap = scaleBitmap();
		// Inverted right away so that detector coordinates multiply back up to bitmap size.
		scale = 1 / scale;

		if (resizedBitmap != null) {
			FaceDetector faceDetector = new FaceDetector(
					resizedBitmap.getWidth(), resizedBitmap.getHeight(),
					this.faces.length);
			// findFaces fills the array from index 0, so faces[0] is valid whenever faceCount > 0.
			faceCount = faceDetector.findFaces(resizedBitmap, faces);
		}

		// scaleBitmap always returns a new bitmap, so the copy is recycled once detection is done.
		if ((resizedBitmap != null) && (resizedBitmap != controller.bitmap)) {
			resizedBitmap.recycle();
		}
		controller.handler.post(new FaceDetectCallback(this));
	}
}
