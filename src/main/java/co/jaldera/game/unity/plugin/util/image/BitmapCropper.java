/*
 * setBitmapAndDetect starts a thread in which BitmapPrepareTask first waits for a handoff on the
 * handler thread and then runs FaceDetectTask. FaceDetectTask's FaceDetectCallback adds crop
 * overlays to the view on the handler thread. If exactly one overlay results, it becomes
 * singleFaceCrop, and cropBitmap cuts that rectangle out once, guarded by the cropped flag. The
 * static helpers rotate, flip, rescale, round and save bitmaps as PNG files.
 */
package co.jaldera.game.unity.plugin.util.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.util.cropview.CropImageView;
import co.jaldera.game.unity.plugin.util.cropview.CropOverlay;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Detects faces in a bitmap, places crop overlays on a {@code CropImageView}
 * and crops the bitmap to the selected overlay.
 */
public class BitmapCropper {
	CropImageView cropView;
	Bitmap bitmap;
	/**
	 * Null unless the view ended up with exactly one overlay. While it is null, cropping returns
	 * the source unchanged.
	 */
	public CropOverlay singleFaceCrop;

	/**
	 * Thread that receives the bitmap handoff and the detection result; overlays are added there.
	 */
	Handler handler;
	/**
	 * dpiX is also the minimum side of a crop placed on a detected face.
	 */
	float dpiX,dpiY;
	private Context context;
	public boolean multipleFaces;
	/**
	 * Set by the first successful crop; after that, crop calls skip the cut.
	 */
	public boolean cropped = false;
	/**
	 * Crop aspect ratio. Both values must be non-zero, because the default centred crop divides by
	 * each of them.
	 */
	int aspectX,aspectY;

	Runnable faceDetectTask = new FaceDetectTask(this);

	public BitmapCropper() {
	}

	private BitmapCropper(Context context) {
		this.context = context;
	}
	
	public BitmapCropper(Context context,CropImageView iv,Bitmap b,int aspectX,int aspectY,float dpiX,float dpiY,Handler handler){
		this.context = context;
		this.cropView = iv;
        this.bitmap = b;
        this.handler = handler;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.dpiX = dpiX;
        this.dpiY = dpiY;
	}


	/**
	 * Filtering createBitmap resizes the output to the rotated bounds; for example, a 200x100
	 * bitmap rotated 90 degrees becomes 100x200.
	 */
	public static Bitmap rotate(Bitmap source, float degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	/**
	 * Type 0 negates x (left-right mirror) and type 1 negates y (top-bottom mirror). Any other
	 * type returns null.
	 */
	private static Bitmap flip(Bitmap src, int type) {

		float[] values = null;
		switch (type) {
		// 镜像水平翻转
		case 0:
			values = new float[] { -1f, 0, 0, 0, 1f, 0, 0, 0, 1f };
			break;

		// 镜像垂直翻转
		case 1:
			values = new float[] { 1f, 0, 0, 0, -1f, 0, 0, 0, 1f };
			break;
		}

		if (values == null)
			return null;

		Matrix matrix = new Matrix();
		matrix.setValues(values);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(),
				src.getHeight(), matrix, true);
	}

	/**
	 * Scales each axis on its own to 256, so the result is always 256x256. For example, 512x256
	 * uses scales 0.5 and 1.0. A null input returns null.
	 */
	public static Bitmap resizeTo256(Bitmap bitmap,int aspectX,int aspectY) {
		Bitmap newb = null;
		if (bitmap != null) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			Matrix matrix = new Matrix();
			float scale = (float) 256 / w;
			matrix.postScale(scale, (float) 256 / h);
			newb = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		}
		return newb;
	}

	/**
	 * Encodes the bitmap as PNG in memory, then writes it under a cache folder on external storage
	 * with a millisecond-timestamped name, creating the folder first if needed. Returns the
	 * absolute path, or null if the activity has no files directory or anything throws.
	 */
	public static String saveToCache(Bitmap bitmap, Activity activity) {
		String filePath = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		byte[] bytes = out.toByteArray();
		try {
			if (activity.getFilesDir() != null) {
				filePath = Environment.getExternalStorageDirectory()+"/ldshowshow/cache/";
				filePath = filePath + "default" + System.currentTimeMillis()
						+ ".png";

				File file = new File(filePath);
				File cacheDir = new File(Environment.getExternalStorageDirectory()+"/ldshowshow/cache/");
				if (!cacheDir.exists())
					cacheDir.mkdirs();
				if (file.exists()) {
					file.delete();
				}
				try (FileOutputStream fos = new FileOutputStream(file)) {
					fos.write(bytes);
					fos.flush();
					fos.close();
					filePath = file.getAbsolutePath();
				} catch (IOException e) {
					e.printStackTrace();
					filePath = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			filePath = null;
		}
		return filePath;

	}

	/**
	 * Same PNG encoding, but writes into the app's files directory. Returns null when that
	 * directory is missing or opening or writing fails.
	 */
	public static String saveToFiles(Bitmap bitmap, Context context) {
		String filePath = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		byte[] bytes = out.toByteArray();
		try {
			if (context.getFilesDir() != null) {
				filePath = context.getFilesDir().getAbsolutePath()
						+ "/"
						+ System.currentTimeMillis()
						+ ".png";
				File file = new File(filePath);
				FileOutputStream fos = new FileOutputStream(file);
				try {
					fos.write(bytes);
					fos.flush();
					fos.close();
					filePath = file.getAbsolutePath();
				} catch (IOException e) {
					e.printStackTrace();
					filePath = null;
				}
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			filePath = null;
		}
		return filePath;
	}

	/**
	 * Copies the selected overlay's rectangle into an RGB_565 bitmap of the same size, which drops
	 * alpha.
	 */
	private Bitmap cropToRect(Bitmap bitmapToCrop) {
		if (!cropped && singleFaceCrop != null) {
			cropped = true;
			Rect rect = singleFaceCrop.getCropRect();
			Bitmap newBmp = Bitmap.createBitmap(rect.width(), rect.height(),
					Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(newBmp);
			canvas.drawBitmap(bitmapToCrop, rect, new Rect(0, 0, rect.width(),
					rect.height()), null);
			bitmapToCrop = newBmp;
		}
		return bitmapToCrop;
	}

	/**
	 * Unless the activity is finishing, starts detection through BackgroundTask on a new thread.
	 * The context must be an Activity, or the cast throws.
	 */
	public final void setBitmapAndDetect(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (!((Activity) context).isFinishing()) {
			Runnable runnable = new BitmapPrepareTask(this);
			Thread enforceBackgroundThreadTask = new Thread(new BackgroundTask(this, runnable, handler));
			enforceBackgroundThreadTask.start();
		}
	}

	/**
	 * The overlay's rectangle is in bitmap pixels and is copied 1:1; for example, the crop
	 * rectangle (40,60)-(240,260) yields a 200x200 bitmap. Overlays are cleared on every call,
	 * even when nothing was cut.
	 */
	public final Bitmap cropBitmap(Bitmap source) {

		if (!cropped && singleFaceCrop != null) {
			cropped = true;
			Rect rect = singleFaceCrop.getCropRect();
			Bitmap newBmp = Bitmap.createBitmap(rect.width(), rect.height(),
					Bitmap.Config.RGB_565);
			Canvas cvs = new Canvas(newBmp);
			cvs.drawBitmap(source, rect, new Rect(0, 0, rect.width(),
					rect.height()), null);
			source = newBmp;
		}
		// 清除裁剪框对位图的引用
		cropView.overlays.clear();
		return source;
	}

	/**
	 * Keeps the screen on, dimmed. The caller must hand the lock to releaseWakeLock.
	 */
	private static PowerManager.WakeLock acquireWakeLock() {
		PowerManager.WakeLock wakeLock = ((PowerManager) LDContextHelper.getContext()
				.getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK,  "KeepScreenOn");
		wakeLock.acquire();
		return wakeLock;
	}

	private static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
		if (wakeLock != null)
			wakeLock.release();
	}

	private void runInBackground(Runnable runnable, Handler handler) {
		Thread enforceBackgroundThreadTask = new Thread(
				new BackgroundTask(this, runnable, handler));
		enforceBackgroundThreadTask.start();
	}

	/**
	 * Same start path as setBitmapAndDetect, but keeps the current bitmap.
	 */
	private void startFaceDetection() {
		if (!((Activity) context).isFinishing()) {
			BitmapPrepareTask bitmapPrepareTask = new BitmapPrepareTask(this);
			Thread enforceBackgroundThreadTask = new Thread(
					new BackgroundTask(this, bitmapPrepareTask,
							handler));
			enforceBackgroundThreadTask.start();
		}
	}
	
	/**返回一个裁剪图片的圆角位图*/
	private static Bitmap roundCorners(Bitmap bitmap,int radius){
		if (bitmap == null)
			return null;
    	int w = bitmap.getWidth();
    	int h = bitmap.getHeight();
    	
    	Bitmap paintingBitmap = bitmap;
    	Bitmap canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas(canvasBitmap);
    	Paint p = new Paint();
    	
    	Rect rect = new Rect(0, 0, w, h);
    	RectF rectF = new RectF(rect);
    	
    	p.setAntiAlias(true);
    	
    	// Starts fully transparent, so pixels outside the rounded rectangle stay clear.
    	canvas.drawARGB(0, 0, 0, 0);
    	p.setColor(0xff424242);
    	canvas.drawRoundRect(rectF, radius, radius, p);
    	
    	// SRC_IN keeps bitmap pixels only where the rounded rectangle was painted, so the mask's
    	// colour never shows; for example, radius 20 on a 100x100 bitmap clears the four corners.
    	p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    	canvas.drawBitmap(paintingBitmap, rect, rect, p);
    	
    	return canvasBitmap;
    }

}
