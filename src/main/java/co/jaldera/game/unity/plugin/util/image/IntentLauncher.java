/*
 * Static launchers for picking a head image. The gallery picks from external image media, and the
 * camera writes its photo to a fixed file in the app's private files directory. Both deliver their
 * result to the activity's onActivityResult with the given request code. The launch methods only
 * forward to the matching start methods.
 */
package co.jaldera.game.unity.plugin.util.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * <p>Title: IntentLauncher.java</p>
 * 打开相册或相机取图；相机把照片写到 filesDir/newImage.jpg（经 FileProvider 交给相机）
 */
public final class IntentLauncher {

	private IntentLauncher() {
	}

	public static void startGallery(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startCamera(Activity activity, int requestCode) {
		File file = new File(activity.getFilesDir(), "newImage.jpg");
		// The authority must match a FileProvider declared in the manifest as the package name
		// plus .fileprovider, and the file must lie within that provider's configured paths;
		// otherwise getUriForFile throws IllegalArgumentException.
		Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// These grant flags let the camera app write the photo to the content URI and read it.
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void launchPhotos(FragmentActivity activity, int requestCode) {
		startGallery(activity, requestCode);
	}

	public static void launchCamera(FragmentActivity activity, int requestCode) {
		startCamera(activity, requestCode);
	}
}
