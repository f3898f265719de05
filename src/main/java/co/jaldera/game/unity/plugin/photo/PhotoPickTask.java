/*
 * Runs on a worker thread after a pick. It asks the PhotoPicker to turn the activity result into a
 * file path, then checks that path's picture size before reporting a path or a hint to the
 * picker's host. At the end it clears the picker's picking flag, which handleActivityResult set,
 * so the next result is accepted.
 */
package co.jaldera.game.unity.plugin.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import co.jaldera.foundation.utils.extend.LDContextHelper;

final class PhotoPickTask implements Runnable {

	private final int requestCode;
	private PhotoPicker picker;
	private final int resultCode;
	private final Intent data;

	PhotoPickTask(PhotoPicker _picker, int _requestCode, int _resultCode,
			Intent _data) {
		picker = _picker;
		requestCode = _requestCode;
		resultCode = _resultCode;
		data = _data;
	}

	@Override
	public final void run() {

		String picturePath = picker.resolveResult(requestCode, resultCode, data);
		if (picturePath != null) {
			Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
			if (bitmap != null) {
				// Pictures smaller than 72 pixels on either side are refused, the same 72 that
				// FragHeadEdit passes to its BitmapCropper.
				if (bitmap.getWidth() >= 72 && bitmap.getHeight() >= 72) {
					picker.getHost().showMessage(picturePath);
				} else {
					picker.getHost().showHint(
							LDContextHelper.getContext().getString(
									LDContextHelper.getString("event_state_pickedPicFail_HeadSize")));
				}
			} else {
				// A file that cannot be decoded here is still passed on as a path.
				picker.getHost().showMessage(picturePath);
			}
		} else {
			// A null hint makes ActTransparent's showHint use its default text.
			picker.getHost().showHint(null);
		}
		picker.picking = false;
		// Recreates newImage.jpg in the files dir, the file that copyCameraImage reads.
		PhotoPicker.prepareTempFile();
	}
}
