/*
 * Checks the crop box that FaceDetectCallback places on a 400x300 picture laid out at 400x300, so
 * picture and view coordinates match, and how dragging moves or resizes that box. boxFor skips
 * real detection: it writes the face count and a hand-built FaceDetector.Face into the task, then
 * runs the callback.
 */
package co.jaldera.game.unity.plugin.util.image;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.FaceDetector;
import android.os.Handler;
import android.view.MotionEvent;

import co.jaldera.game.unity.plugin.util.cropview.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Where the crop box goes on a 400x300 picture shown 1:1, and how far the player can drag it. */
@RunWith(RobolectricTestRunner.class)
public class CropRulesTest {

	private CropImageView view;
	private FaceDetectTask task;

	@Before
	public void showPicture() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new CropImageView(activity);
		view.layout(0, 0, 400, 300);
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		view.setImageBitmapResetBase(bitmap, true);
		// A 1:1 box with a 72x72 minimum, as the assertions below bear out. The task is handed the
		// view's current image matrix by hand.
		task = (FaceDetectTask) new BitmapCropper(activity, view, bitmap, 1, 1, 72, 72, new Handler()).faceDetectTask;
		task.imageMatrix = view.getImageMatrix();
	}

	/** The box the detection places when it found a face with these eyes (or none, with null). */
	private Rect boxFor(float[] eyes) {
		view.overlays.clear();
		task.faceCount = eyes == null ? 0 : 1;
		if (eyes != null) {
			// Face has no public constructor, so one is built by reflection and its midpoint and
			// eye distance fields are set directly.
			FaceDetector.Face face = ReflectionHelpers.callConstructor(FaceDetector.Face.class,
					ClassParameter.from(FaceDetector.class, new FaceDetector(8, 8, 1)));
			ReflectionHelpers.setField(face, "mMidPointX", eyes[0]);
			ReflectionHelpers.setField(face, "mMidPointY", eyes[1]);
			ReflectionHelpers.setField(face, "mEyesDist", eyes[2]);
			((FaceDetector.Face[]) ReflectionHelpers.getField(task, "faces"))[0] = face;
		}
		new FaceDetectCallback(task).run();
		return view.overlays.get(0).getCropRect();
	}

	private void drag(float fromX, float toX, float y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, y, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, y, 0));
	}

	@Test
	public void theBoxGoesOnTheFaceFoundElseInTheCentre() {
		// No face: the largest square, 300, centred, so left is (400-300)/2=50. Eyes at (120,130)
		// 40 apart: side 4x40=160, centred, giving 40..200 and 50..210. Eyes 5 apart give 20,
		// raised to 72 and shifted inside from -26 to 0. Eyes 200 apart give 800, cut to 300, and
		// centred on 390 the box is shifted left to 100..400.
		assertEquals(new Rect(50, 0, 350, 300), boxFor(null));
		assertEquals("four eye distances around the eyes", new Rect(40, 50, 200, 210), boxFor(new float[] { 120, 130, 40 }));
		assertEquals("at least the minimum, inside the picture", new Rect(0, 0, 72, 72), boxFor(new float[] { 10, 10, 5 }));
		assertEquals("at most the picture's short side", new Rect(100, 0, 400, 300), boxFor(new float[] { 390, 150, 200 }));
	}

	@Test
	public void theBoxTakesTheCroppersShapeAndMinimum() {
		task = (FaceDetectTask) new BitmapCropper(view.getContext(), view, task.controller.bitmap, 4, 3, 100, 100, new Handler()).faceDetectTask;
		task.imageMatrix = view.getImageMatrix();
		// With 4:3 and no face, the box fills the whole 400x300 picture; a small face still gets
		// the 100x100 minimum.
		assertEquals(new Rect(0, 0, 400, 300), boxFor(null));
		assertEquals(new Rect(0, 0, 100, 100), boxFor(new float[] { 10, 10, 5 }));
	}

	@Test
	public void theBoxStaysInsideThePictureAndAboveTheMinimum() {
		boxFor(null);
		// Dragging from the centre 300 to the left moves the box from 50 only as far as 0, the
		// picture's edge.
		drag(200, -100, 150);
		assertEquals(new Rect(0, 0, 300, 300), view.overlays.get(0).getCropRect());
		// Dragging the right edge at 300 back to 0 would leave no width, so the box stops at 72,
		// centred on (150,150): 150-36=114 and 150+36=186.
		drag(300, 0, 150);
		assertEquals("shrunk about its centre to the minimum", new Rect(114, 114, 186, 186), view.overlays.get(0).getCropRect());
	}
}
