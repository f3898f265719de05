/*
 * Crop screen for the head picture. It loads the picture from the path in the host activity's
 * intent into a CropImageView with a BitmapCropper, and lets the user turn it in 90-degree steps.
 * On confirm it crops, scales the result down when it is wider than 256, saves it through
 * BitmapCropper.saveToFiles, recycles the bitmap and uploads the saved file through HeadUploader.
 * Reselect closes the screen without uploading; retryCurrent uploads the saved file again.
 */
package co.jaldera.game.unity.plugin.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.ui.base.BaseFragment;
import co.jaldera.game.unity.plugin.util.cropview.CropImageView;
import co.jaldera.game.unity.plugin.util.image.BitmapCropper;
import co.jaldera.game.unity.plugin.util.image.HeadUploader;

/**
 * 头像剪切/编辑器
 */
public class FragHeadEdit extends BaseFragment implements View.OnClickListener {

	/**
	 * 剪切框
	 */
	private CropImageView cropView;
	/**
	 * 剪切框上的剪切设置
	 */
	private BitmapCropper cropEditor;
	/**
	 * 实际操作的图片
	 */
	private Bitmap bitmap;
	/**
	 * 剪切完成的图片所保存的路径
	 */
	private String savedPath;
	/**
	 * 确认按钮
	 */
	View confirmButton;
	/**
	 * 重新选择的按钮
	 */
	View reselectButton;
	/**
	 * 旋转的按钮
	 */
	View rotateButton;

	/**
	 * 通过该方法创建fragment，外部如果需要访问，需要改变代码访问控制范围（去掉private）
	 * 
	 * @return Fragment
	 */
	private static FragHeadEdit newInstance() {
		return new FragHeadEdit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				LDContextHelper.getLayout("pg_frag_headedit"), container,
				false);
	}

	/**
	 * Runs after the view exists. Without a source path the bitmap stays null, so confirm and
	 * rotate do nothing.
	 */
	private void bindViews() {
		View root = getView();
		confirmButton = root.findViewById(LDContextHelper.getId("btn_confirm"));
		confirmButton.setOnClickListener(this);
		reselectButton = root.findViewById(LDContextHelper.getId("btn_reselect"));
		reselectButton.setOnClickListener(this);
		
		rotateButton = root.findViewById(LDContextHelper.getId("btn_rotato"));
		rotateButton.setOnClickListener(this);
		
		cropView = (CropImageView) root.findViewById(LDContextHelper.getId("img_crop"));
		if (getSourcePath() != null) {
			bitmap = BitmapFactory.decodeFile(getSourcePath());
			setupCropView();
		}
	}
	
	@Override
	protected void onAfterViewCreated(View view, Bundle savedInstanceState) {
		super.onAfterViewCreated(view, savedInstanceState);
		bindViews();
	}

	/**
	 * cropEditor is built before resetCrop runs, because resetCrop writes cropEditor.cropped.
	 */
	private void setupCropView() {
		cropView.setImageBitmap(bitmap);
		cropView.setImageBitmapResetBase(bitmap, true);
		// Passes the 72 minimum that PhotoPickTask also checks.
		cropEditor = new BitmapCropper(getActivity(), cropView, bitmap, 1, 1, 72.0F, 72.0F, new Handler());
		cropView.setEditImage(cropEditor);
		resetCrop(false);
		cropEditor.setBitmapAndDetect(bitmap);
		refreshImage();
	}
	
	/**
	 * Clears the old crop state, then turns the bitmap 90 degrees; for example, 200x100 becomes
	 * 100x200.
	 */
	private void rotateBitmap(float angle) {
		resetCrop(true);
		Matrix m = new Matrix();
		m.postRotate(90);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, true);
		// A result under 72 pixels high is turned again before the crop view is rebuilt.
		if (bitmap.getHeight() < 72) {
			rotateBitmap(90);
		} else {
			setupCropView();
		}
	}

	/**
	 * 清除剪切框并重置剪切状态
	 * 
	 * @param hideHighlight 是否隐藏高亮剪切区域
	 */
	private void resetCrop(boolean hideHighlight) {
		cropView.setImageBitmap(bitmap);
		cropView.overlays.clear();
		// Marks the crop as not done, so the cropper treats the picture as uncropped.
		cropEditor.cropped = false;
		if (hideHighlight) {
			cropView.hideHighlightView();
		}
		cropView.invalidate();
	}

	private String getSourcePath() {
		return getActivity().getIntent().getStringExtra(ActHeadEdit.EXTRA_IMAGE_PATH);
	}

	@Override
	public void onClick(View v) {
		// Once confirm has recycled the bitmap, or when no source path was given, there is no
		// picture to crop or turn.
		if (v == confirmButton && bitmap != null) {
			confirmCrop();
		} else if (v == reselectButton) {
			// Closes without uploading; ActTransparent then opens the source again from onRestart.
			finishWithoutAnimation();
		} else if (v == rotateButton && bitmap != null) {
			rotateBitmap(90);
		}
	}

	/**
	 * Crops with the current crop box, then marks the crop as done.
	 */
	private void confirmCrop() {
		bitmap = cropEditor.cropBitmap(bitmap);
		refreshImage();
		
		cropEditor.cropped = true;
		// Only the width is checked: a 200x400 crop is kept as it is.
		if (bitmap.getWidth() > 256) {
			// 缩放到256x256
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			Matrix matrix = new Matrix();
			// Each axis is scaled on its own, so any crop wider than 256 ends at 256x256; for
			// example, 512x512 scales by 0.5.
			matrix.postScale(256.0F / width, 256.0F / height);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		}
		savedPath = BitmapCropper.saveToFiles(bitmap, getActivity());
		
		// The view lets go of the bitmap before it is recycled, so it never draws a recycled
		// bitmap.
		cropView.setImageBitmap(null);
		cropView.setImageBitmapResetBase(null, true);
		bitmap.recycle();
		bitmap = null;
		System.gc();
		// The upload runs through execute with a HeadUploadListener bound to this fragment.
		execute(HeadUploader.create(savedPath).setListener(new HeadUploadListener(this)));
	}


	private void refreshImage() {
		cropView.setImageBitmap(bitmap);
		cropView.invalidate();
	}

	private void clearCrop() {
		cropView.setImageBitmap(bitmap);
		cropView.overlays.clear();
	}
	
	@Override
	public final void retryCurrent() {
		super.retryCurrent();
		// A retry uploads the saved crop again; the bitmap itself is already recycled.
		execute(HeadUploader.create(savedPath).setListener(new HeadUploadListener(this)));
	}
}
