/*
 * Turns gallery or camera results into a JPEG at cache/source.jpg and reports back through a host
 * callback. handleActivityResult accepts RESULT_OK only when no pick is running, then starts a
 * PhotoPickTask thread, which calls resolveResult. That method sends gallery results to
 * resolveImagePath and camera results to copyCameraImage. Both routes downsample through
 * decodeScaledBitmap and write the same output file, so the last one to run wins. init must run
 * first so LDContextHelper has a context.
 */
package co.jaldera.game.unity.plugin.photo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;
import co.jaldera.game.unity.plugin.ui.PickSource;
import co.jaldera.game.unity.plugin.ui.callback.TextCallback;

import com.yz.game.plugin.open.YZPlatformSDKProtocol;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class PhotoPicker {
	/**
	 * Held weakly so the picker does not keep the host activity alive.
	 */
	private WeakReference hostRef;
	
	private PhotoPicker(TextCallback host) {
		this.hostRef = new WeakReference(host);
	}
	
	/**
	 * Reads only the bounds in a first pass, then decodes with a sample size. Returns null on
	 * IOException.
	 */
	private static Bitmap decodeScaledBitmap(String path) {
        Bitmap resizedBitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int h = options.outHeight;
            int w = options.outWidth;
            int SIZE = 800; // images larger than SIZE are downsampled
            if (w > SIZE || h > SIZE) {
            	if (h > w) {
                    // Divides the longer side by 800; for example, 2400x1800 gives 2400/800 = 3.
                    options.inSampleSize = h / SIZE;
				} else {
					options.inSampleSize = w / SIZE;
				}
                // Integer division gives 1 for a longest side between 801 and 1599, which would
                // not shrink the picture, so 2 is forced; for example, 1000x900 becomes 2.
                if (options.inSampleSize == 1) {
                    options.inSampleSize = 2;
                }
            }
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            FileInputStream in = new FileInputStream(new File(path));
            Bitmap out = BitmapFactory.decodeStream(in, null, options);
            in.close();
            resizedBitmap = out;
        } catch (IOException e) {
        } finally {
            System.gc();
        }
        return resizedBitmap;
    }
	
	/**
	 * 创建文件选择类
	 */
	public static PhotoPicker create(TextCallback _host) {
		return new PhotoPicker(_host);
	}
	
	/**
	 * Looks up the MediaStore DATA column for the content uri to get a file path, then re-encodes
	 * the picture scaled. Returns null when the column is missing, when storage is not mounted, or
	 * on any exception.
	 */
	private String resolveImagePath(Intent data) {
		String path = null;
		Uri uri = data.getData();
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = LDContextHelper.getContext().getContentResolver().query(uri, proj,
					null, null, null);
			cursor.moveToFirst();
			int column_index = cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			if (column_index < 0)
				return null;
			path = cursor.getString(column_index);
			cursor.close();
			Bitmap bm = decodeScaledBitmap(path);
			String sdState = Environment.getExternalStorageState(); // 判断sd卡是否存在
			// Writes only when external storage is mounted; otherwise the bitmap is recycled and
			// null is returned.
			if (sdState.equals(Environment.MEDIA_MOUNTED)) {
				String sdpath = LDContextHelper.getContext().getCacheDir()
						.getAbsolutePath()
						+ "/source.jpg";
				File file = new File(sdpath);
				// Deletes the previous source.jpg so the new picture replaces it.
				file.delete(); // 删除旧的缓存文件
				file.getParentFile().mkdirs(); // 创建路径
				FileOutputStream fos = new FileOutputStream(sdpath);
				bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
				bm.recycle();
				return sdpath;
			}
			bm.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the cursor on every path, including the early return when the column index is
			// negative.
			System.gc();
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return null;
	}
	
	/**
	 * 解决回调并返回选择的图片文件路径
	 * @param requestCode 选择流程的请求码（用于确认现在选择的是相机文件还是图片文件）
	 * @param result 选择操作的流程码（用于确定选择是否成功）
	 * @param data 选择操作返回的Intent
	 * @return 图片路径，失败时为null
	 */
	String resolveResult(int requestCode, int result, Intent data) {
		// Non-OK results and unknown request codes give null; the gallery route also needs a
		// non-null data uri.
		String path = null;
		if (result == Activity.RESULT_OK) {
			if (requestCode == PickSource.Photos.getRequestCode() && data != null
					&& data.getData() != null)
				path = resolveImagePath(data);
			else if (requestCode == PickSource.Camera.getRequestCode())
				path = copyCameraImage();
		}
		return path;
	}

	/**
	 * createNewFile does nothing when the file already exists; IOException is only printed.
	 */
	static void prepareTempFile() {
		File f = new File(LDContextHelper.getContext().getFilesDir(), "newImage.jpg");
		try {
            f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads files/newImage.jpg, downsamples it and writes it to the same cache/source.jpg used by
	 * the gallery route.
	 */
	final String copyCameraImage() {
		String sdState = Environment.getExternalStorageState(); // 判断sd卡是否存在
		if (sdState.equals(Environment.MEDIA_MOUNTED)) {
			String sdpath = LDContextHelper.getContext().getCacheDir()
					.getAbsolutePath()
					+ "/source.jpg";
			try {
				File pic = new File(LDContextHelper.getContext().getFilesDir(),
						"newImage.jpg");
				pic.getParentFile().mkdirs(); // 创建路径
				Bitmap bm = decodeScaledBitmap(pic.getAbsolutePath());
				File file = new File(sdpath);
				file.getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(sdpath);
				bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
				bm.recycle();
			} catch (Exception e) { // 出现异常就返回空
				e.printStackTrace();
				return null;
			} finally {
				System.gc();
			}
			return sdpath;
		} else {
			return null;
		}
	}
	
	/**
	 * Never returns null: once the host has been collected, the shared TextCallback.noop takes its
	 * place.
	 */
	public final TextCallback getHost() {
		if (this.hostRef.get() == null)
			this.hostRef = new WeakReference(TextCallback.noop);
		return (TextCallback) this.hostRef.get();
	}
	
	/**
	 * Set in handleActivityResult on the main thread and cleared by PhotoPickTask on its worker
	 * thread.
	 */
	boolean picking = false;
	
	/**
	 * 负责文件选择操作之后的逻辑分析处理，在{@link Activity#onActivityResult(int, int, Intent)}进行调用
	 * @param requestCode 文件选择操作的请求码
	 * @param resultCode 文件选择操作的流程码（用于确定选择是否成功）
	 * @param data 选择操作返回的Intent
	 * @return 是否已开始处理选择结果
	 */
	public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {

		// Returning false makes ActTransparent finish.
		if (resultCode != Activity.RESULT_OK)
			return false;
		// A second result that arrives while one is still being processed is dropped.
		if (picking)
			return false;
		else {
			picking = true;
			new Thread(new PhotoPickTask(this, requestCode, resultCode, data))
					.start();
		}
		return true;
	}
	
	private PhotoPicker() {
	}
	
	/**
	 * Sets up LDContextHelper, then looks up the SDK adapter class by name, calls its static alloc
	 * and hands the result to PlatformSdkProxy. Failures are only printed.
	 */
	public static void init(Application application) {
		LDContextHelper.init(application);
		try {
			Class<?> apiClass = Class.forName("com.yz.game.open.YZPlatformSDKAdapter");
			Method getApi = apiClass.getMethod("alloc");
			YZPlatformSDKProtocol adapter = (YZPlatformSDKProtocol) getApi.invoke(apiClass);
			PlatformSdkProxy.getInstance().setSdk(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
