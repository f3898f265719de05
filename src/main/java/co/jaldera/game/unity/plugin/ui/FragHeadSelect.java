/*
 * Lets the user pick a head image from the gallery or the camera, and saves it as a downsampled
 * JPEG named source.jpg in the cache directory. The buttons launch the picker or the camera
 * through IntentLauncher, with request codes from PickSource. onActivityResult sets busy and hands
 * a RESULT_OK result to an ActivityResultTask on a new thread. pickImagePath uses the request code
 * to choose between readGalleryPath and processCameraPhoto, and both decode through decodeScaled
 * and write the same cache file. The post methods pass results back through uiPost.
 */
package co.jaldera.game.unity.plugin.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.ui.base.BaseFragment;
import co.jaldera.game.unity.plugin.util.image.IntentLauncher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FragHeadSelect extends BaseFragment {

	/**
	 * Gets the file path from the MediaStore DATA column of the picked URI, then re-encodes that
	 * image into the cache at quality 100. Any exception returns null, for example a null cursor
	 * failing at moveToFirst.
	 */
	private String readGalleryPath(Intent data) {
		Cursor cursor = null;
		try {
			ContentResolver contentResolver = getActivity().getContentResolver();
			Uri uri = data.getData();
			cursor = contentResolver.query(uri, null,
					null, null, null);
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(Media.DATA);
			String path = cursor.getString(columnIndex);
			cursor.close();	
			// If decodeScaled returns null, the call to compress or recycle throws a
			// NullPointerException, and the catch turns it into a null return.
			Bitmap bitmap = decodeScaled(path);
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				path = getActivity().getCacheDir().getAbsolutePath();
				path = path + "/source.jpg";
				File file = new File(path);
				// Deleting the file and creating the parent directories means the write starts
				// with no earlier source.jpg and with an existing cache directory.
				file.delete();
				file = file.getParentFile();
				file.mkdirs();
				FileOutputStream stream = new FileOutputStream(path);
				bitmap.compress(CompressFormat.JPEG, 100, stream);
				stream.close();
				bitmap.recycle();
				return path;
			} else {
				bitmap.recycle();
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			System.gc();
			// A cursor that threw before its close above is closed here.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * The inflated layout must contain the ids btn_photos and btn_camera, or findViewById returns
	 * null here.
	 */
	private void bindButtons(View view) {
		view.findViewById(LDContextHelper.getId("btn_photos")).setOnClickListener(new PhotosClickListener(this));
		view.findViewById(LDContextHelper.getId("btn_camera")).setOnClickListener(new CameraClickListener(this));
	}

	// Decodes the image, downsampling it when a side is larger than SLAVE_MAX_WIDTH.
	private static Bitmap decodeScaled(String path) {
		FileInputStream input;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int outHeight = options.outHeight;
		int outWidth = options.outWidth;
		// Integer division gives the factor. For 3000x2000, 3000/1024 = 2, so the image decodes at
		// about 1500x1000; a square image takes its width.
		if (outWidth > SLAVE_MAX_WIDTH || outHeight > SLAVE_MAX_WIDTH) {
			if (outHeight > outWidth) {
				options.inSampleSize = outHeight / SLAVE_MAX_WIDTH;
			} else {
				options.inSampleSize = outWidth / SLAVE_MAX_WIDTH;
			}
		}
		// The second pass decodes the pixels with the sample size chosen above.
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		try {
			input = new FileInputStream(new File(path));
			Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
			input.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		} finally {
			System.gc();
		}
	}

	private static FragHeadSelect newInstance() {
		return new FragHeadSelect();
	}

	void openCamera() {
		// Each launch passes its own request code, so pickImagePath can tell the two kinds of
		// result apart.
		IntentLauncher.launchCamera(getActivity(), PickSource.Camera.getRequestCode());
	}

	void openPhotos() {
		IntentLauncher.launchPhotos(getActivity(), PickSource.Photos.getRequestCode());
	}

	public FragHeadSelect() {
		this.busy = false;
		this.resultHandled = false;
	}

	String pickImagePath(int requestCode, int resultCode, Intent data) {
		String path = null;
		// Any result other than RESULT_OK, or an unknown request code, returns null.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == PickSource.Photos.getRequestCode()) {
				// The gallery branch reads the URI in data, while the camera branch ignores data
				// and reads a fixed file.
				path = readGalleryPath(data);
			} else if (requestCode == PickSource.Camera.getRequestCode()) {
				path = processCameraPhoto();
			}
		}
		return path;
	}
	
	// Re-encodes the camera capture into the cache directory as source.jpg.
	final String processCameraPhoto() {
		String path = null;
		// When external storage is not mounted, this returns null without touching any file.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			path = getActivity().getCacheDir().getAbsolutePath();
			path = path + "/source.jpg";
			
			try {
				// The source is newImage.jpg in the files directory, the same file that
				// createImageFile creates.
				File file = new File(getActivity().getFilesDir(), "newImage.jpg");
				File parent = file.getParentFile();
				parent.mkdirs();

				Bitmap bitmap = decodeScaled(file.getAbsolutePath());

				file = new File(path);
				parent = file.getParentFile();
				parent.mkdirs();
						
				FileOutputStream os = new FileOutputStream(file);
				bitmap.compress(CompressFormat.JPEG, 100, os);
				os.close();
				bitmap.recycle();
			} catch (Exception e) {
				e.printStackTrace();
				// Clearing path makes a failed decode or write return null instead of the cache
				// path.
				path = null;
			} finally {
				System.gc();
			}
		}
		return path;
	}
	
	void createImageFile() {
		File file = new File(getActivity().getFilesDir(), "newImage.jpg");
		try {
			// When the file already exists, createNewFile returns false and that is ignored, and
			// an IOException is only printed.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	

	final void postImagePath(String path) {
		// Each post method wraps this fragment, and the path where there is one, in a task and
		// passes it to uiPost.
		uiPost(new ImagePathTask(this, path));
	}

	final void postCancelled() {
		uiPost(new CancelledTask(this));
	}

	final void postError() {
		uiPost(new ErrorTask(this));
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// busy drops any further OK result while it is set, and this method never clears it.
			if (!busy) {
				busy = true;
				new Thread(new ActivityResultTask(this, requestCode, resultCode, data)).start();
			}
		} else {
			// A result that is not OK starts no thread and only clears resultHandled.
			resultHandled = false;
		}
	}

	@Override
	protected void onAfterViewCreated(View view, Bundle bundle) {
		super.onAfterViewCreated(view, bundle);
		bindButtons(view);
		showTitle(getString(LDContextHelper.getString("title_edit_head")));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		return inflater.inflate(LDContextHelper.getLayout("pg_frag_headselect"), group, false);
	}

	/**
	 * The pixel limit for either side, above which decodeScaled downsamples.
	 */
	private static final int SLAVE_MAX_WIDTH = 1024;
	
	boolean busy;
	boolean resultHandled;
}
