/*
 * ImageView with the MATRIX scale type, so it fits the bitmap itself. Whenever the bitmap is reset
 * or the view size changes, one matrix is set on the image and copied into each overlay, which
 * keeps the boxes aligned with the image pixels. On the down event, a touch picks the first box it
 * hits and then feeds that box move deltas until the gesture ends.
 */
package co.jaldera.game.unity.plugin.util.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import co.jaldera.game.unity.plugin.util.image.BitmapCropper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the image fitted into the view and the crop boxes over it; dragging inside a box moves it,
 * dragging an edge resizes it.
 */
public class CropImageView extends ImageView {

	/** The crop boxes, drawn over the image in this order. */
	public final List<CropOverlay> overlays = new ArrayList<CropOverlay>();

	private BitmapCropper editor;
	private Bitmap baseBitmap;
	private CropOverlay motionOverlay;
	private int motionEdge;
	private float lastX;
	private float lastY;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setEditImage(BitmapCropper editor) {
		this.editor = editor;
	}

	public void add(CropOverlay overlay) {
		overlays.add(overlay);
		invalidate();
	}

	/** Forgets the box being dragged, e.g. once the boxes are cleared. */
	public void hideHighlightView() {
		motionOverlay = null;
	}

	/** Shows the bitmap; with reset, fits it into the view again (centred, aspect kept). */
	public void setImageBitmapResetBase(Bitmap bitmap, boolean reset) {
		baseBitmap = bitmap;
		setImageBitmap(bitmap);
		if (reset) {
			fitBase();
		}
	}

	/**
	 * Example: a 200x100 bitmap in a 400x400 view scales by min(400/200, 400/100) = 2 to 400x200
	 * and shifts down by (400 - 200) / 2 = 100. Before layout the size is 0, so the identity
	 * matrix is used; onSizeChanged fits again once the size is known.
	 */
	private void fitBase() {
		Matrix matrix = new Matrix();
		if (baseBitmap != null && getWidth() > 0 && getHeight() > 0) {
			matrix.setRectToRect(new RectF(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		setImageMatrix(matrix);
		for (CropOverlay overlay : overlays) {
			// Each overlay gets its own copy of the values, so later changes to this matrix don't
			// reach it. updateDisplayRect then recomputes the box on screen.
			overlay.imageMatrix.set(matrix);
			overlay.updateDisplayRect();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitBase();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (CropOverlay overlay : overlays) {
			overlay.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Boxes are tested in list order and the first hit takes the gesture, so where boxes
			// overlap the earlier one wins.
			for (CropOverlay overlay : overlays) {
				int edge = overlay.hitTest(x, y);
				// handleNone: the touch is outside this box
				if (edge != CropOverlay.handleNone) {
					motionOverlay = overlay;
					motionEdge = edge;
					// handleMove is the inside of the box
					overlay.setMode(edge == CropOverlay.handleMove ? CropMode.Move : CropMode.Grow);
					break;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (motionOverlay != null) {
				// Deltas are measured from the previous event, because lastX and lastY are updated
				// after every event, the down event included.
				motionOverlay.dragHandle(motionEdge, x - lastX, y - lastY);
			}
			break;
		// Up, cancel and any other action end the drag: the box returns to None and no box stays
		// held.
		default:
			if (motionOverlay != null) {
				motionOverlay.setMode(CropMode.None);
			}
			motionOverlay = null;
			break;
		}
		lastX = x;
		lastY = y;
		// Returning true for every event keeps the gesture's move and up events coming to this
		// view.
		return true;
	}
}
