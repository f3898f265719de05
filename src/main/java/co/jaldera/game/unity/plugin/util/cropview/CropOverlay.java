/*
 * Keeps a crop rectangle in image coordinates, lets touches move or resize it inside a limit
 * rectangle, and draws it over a view. setup must run first: it supplies the matrix, the limit and
 * the crop rectangle itself, which is kept and changed in place rather than copied. A caller maps
 * a touch with hitTest to an edge mask or the move code, then feeds view-space deltas to
 * dragHandle. dragHandle scales them into image units and hands them to moveCrop or resizeCrop.
 * Both clamp the rectangle to the limit, recompute displayRect through the matrix and invalidate
 * the view so draw repaints it.
 */
package co.jaldera.game.unity.plugin.util.cropview;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.View;

import co.jaldera.foundation.utils.extend.LDContextHelper;

public class CropOverlay {

	// the current aspect ratio
	private float aspectRatio;
	/**
	 * Only consulted when a grow step is cut at the limit, to recompute the other axis from
	 * aspectRatio.
	 */
	private boolean aspectLocked = false;
	/**
	 * ratioX:ratioY sets how far one axis grows per unit of the other in resizeCrop; for 4:3, 8
	 * units of width growth per side gives 6 of height.
	 */
	private int ratioX;
	private int ratioY;
	/**
	 * Minimum crop size in image units; resizeCrop widens a smaller result evenly to reach it.
	 */
	private float minWidth;
	private float minHeight;
	/**
	 * When set, draw paints nothing at all.
	 */
	private boolean disabled;

	// Paint for the shading effect that encapsulates the active
	// region of the cropped image.
	private final Paint shadePaint = new Paint();
	private final Paint shadePaintAlt = new Paint();

	// Paint for the standard border drawn around the active cropping area
	private final Paint borderPaint = new Paint();
	
	private final Paint textPaint = new Paint();

	// tab handle button for cropping
	private Drawable widthHandle;
	private Drawable heightHandle;

	/**
	 * Chooses in draw between a plain grey outline and the shaded overlay with size text and
	 * corner handles; setShowHandles does not invalidate the view, so the change shows on the next
	 * repaint.
	 */
	public boolean showHandles;
	
	// This is the active region which the user is focused on
	public RectF cropRect;

	// The bounding region that the crop rectangle must stay inside
	private RectF limitRect;

	// The crop rectangle mapped to view coordinates
	public Rect displayRect;

	// Maps crop coordinates to view coordinates
	public Matrix imageMatrix;

	/**
	 * While Move, draw leaves out the handles and size text; setMode repaints only when the mode
	 * actually changes.
	 */
	private CropMode mode = CropMode.None;
	private final View view;
	

	public CropOverlay(View view, int ratioX, int ratioY, float minWidth, float minHeight) {
		this.view = view;
		this.ratioX = ratioX;
		this.ratioY = ratioY;
		this.minWidth = minWidth;
		this.minHeight = minHeight;
	}

	/**
	 * Shifts by (mx, my) in image units, then pushes the rectangle back in from whichever side of
	 * limitRect it crossed, keeping its size.
	 */
	private void moveCrop(float mx, float my) {
		Rect oldRect = new Rect(displayRect);
		cropRect.offset(mx, my);

		// Put the cropping rectangle inside image rectangle
		cropRect.offset(Math.max(0, limitRect.left - cropRect.left), Math.max(0, limitRect.top - cropRect.top));

		cropRect.offset(Math.min(0, limitRect.right - cropRect.right), Math.min(0, limitRect.bottom - cropRect.bottom));

		displayRect = computeDisplayRect();

		// Repaints only the union of old and new positions, padded 10 px on each side so anything
		// drawn just outside the edges is cleared too.
		oldRect.union(displayRect);
		oldRect.inset(-10, -10);
		view.invalidate(oldRect);
	}

	/**
	 * Edge bits for hitTest masks; bit 0 is handleNone and bit 5 handleMove, so an edge hit also
	 * carries bit 0, e.g. the left edge alone returns 3.
	 */
	private static final int handleLeft = 1 << 1;
	private static final int handleRight = 1 << 2;
	private static final int handleTop = 1 << 3;
	private static final int handleBottom = 1 << 4;

	/**
	 * 切帧边界移动
	 * @param mx 左右移动
	 * @param my 上下移动
	 */
	private void resizeCrop(float mx, float my) {
		// Grows (or, for negative values, shrinks) the rectangle symmetrically: each side moves
		// out by mx horizontally and my vertically, so the width changes by 2*mx.
		RectF r = new RectF(cropRect);
		// A grow that would exceed the limit is cut to the remaining room split between both
		// sides; with the aspect locked the other axis follows through aspectRatio.
		if (mx > 0 && r.width() + 2 * mx > limitRect.width()) {
			mx = (limitRect.width() - r.width()) / 2;
			if (aspectLocked)
				my = mx / aspectRatio;
		}
		if (my > 0 && r.height() + 2 * my > limitRect.height()) {
			my = (limitRect.height() - r.height()) / 2;
			if (aspectLocked)
				mx = my * aspectRatio;
		}
		// Only one axis drives the change: when my is zero the height step is derived from mx
		// through ratioY/ratioX, otherwise the width step comes from my and mx is dropped. With
		// 4:3 and mx=8, newY=6, so width grows 16 and height 12; if that height no longer fits,
		// both become 0 and nothing grows.
		if (my == 0) {
			float newY = ratioY * mx / ratioX;
			if (r.height() + 2 * newY > limitRect.height()) {
				newY = mx = 0;
			}
			r.inset(-mx, -newY);
		} else {
			float newX = ratioX * my / ratioY;
			if (r.width() + 2 * newX > limitRect.width()) {
				newX = my = 0;
			}
			r.inset(-newX, -my);
		}

		// Results that are too small are widened evenly about the centre, then the shifts below
		// move the rectangle back inside limitRect without changing its size.
		if (r.width() < minWidth) {
			r.inset(-(minWidth - r.width()) / 2, 0);
		}
		if (r.height() < minHeight) {
			r.inset(0, -(minHeight - r.height()) / 2);
		}

		if (r.left < limitRect.left) {
			r.offset(limitRect.left - r.left, 0);
		} else if (r.right > limitRect.right) {
			r.offset(-(r.right - limitRect.right), 0);
		}

		if (r.top < limitRect.top) {
			r.offset(0, limitRect.top - r.top);
		} else if (r.bottom > limitRect.bottom) {
			r.offset(0, -(r.bottom - limitRect.bottom));
		}

		cropRect.set(r);
		displayRect = computeDisplayRect();
		view.invalidate();
	}

	/**
	 * True when assertions are off for this class; the null checks on Resources below only throw
	 * when they are on.
	 */
	private static boolean assertionsDisabled = !CropOverlay.class.desiredAssertionStatus();

	
	/**
	 * Loads the two corner handle drawables by resource name, the same way setup does.
	 */
	private void loadHandles() {
		Resources resources = view.getResources();
		if(!assertionsDisabled && (resources == null)){
			throw new AssertionError();
		}
		
		widthHandle = resources.getDrawable(LDContextHelper.getDrawable("pg_camera_crop_width"));
		heightHandle = resources.getDrawable(LDContextHelper.getDrawable("pg_camera_crop_height"));
	}

	/**
	 * Maps a copy of cropRect through imageMatrix and rounds each edge, leaving cropRect
	 * untouched; imageMatrix must already be set by setup.
	 */
	private Rect computeDisplayRect() {
		RectF r = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
		imageMatrix.mapRect(r);
		return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
	}

	/**
	 * hitTest result when the point is neither near an edge nor inside; handleMove is a separate
	 * bit above the edge bits.
	 */
	static int handleNone = 1;
	static int handleMove = 32;

	/**
	 * An edge counts as hit within 20 view pixels, and only when the point also lies within the
	 * rectangle's span widened by 20 on the other axis; near a corner two edge bits are set. Move
	 * is reported only when no edge matched and the point lies inside.
	 */
	public final int hitTest(float x, float y) {
		Rect r = computeDisplayRect();
		final float hysteresis = 20F;
		int retval = handleNone;
		boolean verticalCheck = (y >= r.top - hysteresis) && (y < r.bottom + hysteresis);
		boolean horizCheck = (x >= r.left - hysteresis) && (x < r.right + hysteresis);

		if ((Math.abs(r.left - x) < hysteresis) && verticalCheck) {
			retval |= handleLeft;
		}
		if ((Math.abs(r.right - x) < hysteresis) && verticalCheck) {
			retval |= handleRight;
		}
		if ((Math.abs(r.top - y) < hysteresis) && horizCheck) {
			retval |= handleTop;
		}
		if ((Math.abs(r.bottom - y) < hysteresis) && horizCheck) {
			retval |= handleBottom;
		}
		if ((retval == handleNone) && r.contains((int) x, (int) y)) {
			retval = handleMove;
		}
		return retval;
	}

	/**
	 * Deltas arrive in view pixels and are scaled by crop width over display width into image
	 * units, so at 2x zoom a 10 px drag becomes 5. Axes the edge mask does not name are zeroed,
	 * and left/top drags are negated so that pulling an edge outward always reaches resizeCrop as
	 * a positive value.
	 */
	public final void dragHandle(int edge, float mx, float my) {
		Rect r = computeDisplayRect();
		if (edge == handleMove) {
			mx *= cropRect.width() / r.width();
			my *= cropRect.height() / r.height();
			moveCrop(mx, my);
			return;
		}

		float hDist = (edge & (handleLeft | handleRight)) == 0 ? 0 : mx;
		float vDist = (edge & (handleTop | handleBottom)) == 0 ? 0 : my;
		hDist *= (cropRect.width() / r.width());
		vDist *= (cropRect.height() / r.height());
		hDist *= (edge & handleLeft) != 0 ? -1.0f : 1.0f;
		vDist *= (edge & handleTop) != 0 ? -1.0f : 1.0f;
		resizeCrop(hDist, vDist);
	}

	public final void draw(Canvas canvas) {
		if (disabled)
			return;

		// Both branches restore this save; in the handle branch that restore drops the clip before
		// the border is drawn.
		canvas.save();
		Path path = new Path();
		if (!showHandles) {
			borderPaint.setColor(0xffaaaaaa);
			canvas.drawRect(displayRect, borderPaint);
			canvas.restore();
		} else {
			Rect bounds = new Rect();
			view.getDrawingRect(bounds);
			RectF rect = new RectF(displayRect);
			path.addRect(rect, Path.Direction.CW);

			borderPaint.setColor(0xffaaaaaa);
			// Shade everything outside the cropping area
			try {
				canvas.clipPath(path, Region.Op.DIFFERENCE);
			} catch (Exception e) {
				e.printStackTrace();
			}

			canvas.drawRect(bounds, showHandles ? shadePaint : shadePaintAlt);
			canvas.restore();

			canvas.drawPath(path, borderPaint);
			// show handles unless we're moving the crop rect around
			if (mode != CropMode.Move) {

				// Small fixed offsets nudge handle centres off the exact corners; each handle is
				// drawn centred there at two thirds of its intrinsic size, since its bounds reach
				// one third either way.
				int left = displayRect.left + 1;
				int right = displayRect.right + 1;
				int top = displayRect.top + 4;
				int bottom = displayRect.bottom + 3;

				int widthWidth = widthHandle.getIntrinsicWidth() / 3;
				int widthHeight = widthHandle.getIntrinsicHeight() / 3;
				int heightHeight = heightHandle.getIntrinsicHeight() / 3;
				int heightWidth = heightHandle.getIntrinsicWidth() / 3;

				textPaint.setColor(0xFF222222);
				textPaint.setTextSize(24);
				// Shows the crop size in image units, truncated, placed near the centre with fixed
				// pixel offsets.
				canvas.drawText("" + (int) cropRect.width() + "x" + (int) cropRect.height(), left + displayRect.width()/2 -40, top
						+ displayRect.height()/2 + 15, textPaint);

				// widthHandle goes at top-left and bottom-right, heightHandle at the other two
				// corners.
				widthHandle.setBounds(left - widthWidth, top - widthHeight, left + widthWidth, top + widthHeight);
				widthHandle.draw(canvas);

				widthHandle.setBounds(right - heightWidth, bottom - heightHeight, right + heightWidth, bottom + heightHeight);
				widthHandle.draw(canvas);

				heightHandle.setBounds(right - widthWidth, top - widthHeight, right + widthWidth, top + widthHeight);
				heightHandle.draw(canvas);

				heightHandle.setBounds(left - heightWidth, bottom - heightHeight, left + heightWidth, bottom + heightHeight);
				heightHandle.draw(canvas);
			}
		}
	}

	/**
	 * cropRect is kept by reference, so moves and resizes change the caller's RectF; the matrix
	 * and image rect are copied. aspectRatio is fixed from the initial crop width over height.
	 */
	public final void setup(Matrix m, Rect imageRect, RectF cropRect, boolean hasAspectRatio, boolean hasAspectLocked) {
		imageMatrix = new Matrix(m);
		this.cropRect = cropRect;
		limitRect = new RectF(imageRect);
		aspectLocked = hasAspectLocked;
		aspectRatio = this.cropRect.width() / this.cropRect.height();
		displayRect = computeDisplayRect();

		shadePaint.setARGB(125, 50, 50, 50);
		shadePaintAlt.setARGB(125, 50, 50, 50);

		borderPaint.setStrokeWidth(3F);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);

		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(2F);
		
		mode = CropMode.None;
		
		Resources resources = view.getResources();
		if(!assertionsDisabled && (resources == null)){
			throw new AssertionError();
		}												
		widthHandle = resources.getDrawable(LDContextHelper.getDrawable("pg_camera_crop_width"));
		heightHandle = resources.getDrawable(LDContextHelper.getDrawable("pg_camera_crop_height"));
	}

	public final void setMode(CropMode mode) {
		if (mode != this.mode) {
			this.mode = mode;
			view.invalidate();
		}
	}

	public final void setShowHandles(boolean showHandles) {
		this.showHandles = showHandles;
	}
	
	public final boolean getShowHandles(){
		return showHandles;
	}

	/**
	 * Casts truncate each edge toward zero rather than rounding as computeDisplayRect does.
	 */
	public final Rect getCropRect() {
		return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
	}

	public final void disable(boolean disabled) {
		this.disabled = disabled;
	}

	/**
	 * draw uses the cached displayRect, so call this after imageMatrix or cropRect change outside
	 * the move and resize paths.
	 */
	public final void updateDisplayRect() {
		displayRect = computeDisplayRect();
	}
}
