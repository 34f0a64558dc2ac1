/*
 * Shows an image that can be pinch-zoomed between its fitted size and four times that, dragged
 * while zoomed, and still reports single taps as clicks. One Matrix holds the whole transform.
 * fitCenter rebuilds it whenever the drawable or view size changes, the scale listener multiplies
 * into it around the pinch focus, and onTouchEvent adds drag offsets. The scale field holds zoom
 * relative to the fitted size, so 1 means fitted.
 */
package com.dd.community.TouchView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动的图片，单击仍触发点击事件
 */
public class TouchImageView extends ImageView {
	private static final float MAX_SCALE = 4f;

	private final Matrix matrix = new Matrix();
	private float scale = 1f;
	private final PointF last = new PointF();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector tapDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// Clamps the total zoom, then recomputes the step actually applied. Example: scale
				// 3 and a pinch factor of 2 give min(6, 4) = 4, so the matrix is multiplied by
				// 4/3, not 2.
				float newScale = Math.max(1f, Math.min(scale * factor, MAX_SCALE));
				factor = newScale / scale;
				scale = newScale;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitCenter();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitCenter();
	}

	/** 图片缩放到控件内并居中 */
	private void fitCenter() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		// Example: a 1080x1920 view and a 540x540 image give fit = min(2, 3.56) = 2, then an
		// offset of (0, 420) centres the image vertically.
		float fit = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		matrix.setScale(fit, fit);
		matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2, (getHeight() - d.getIntrinsicHeight() * fit) / 2);
		scale = 1f;
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		tapDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging only pans a zoomed image and is ignored while a pinch is running; last is
			// still updated so the next move starts from here.
			if (scale > 1f && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
				setImageMatrix(matrix);
			}
			last.set(event.getX(), event.getY());
			break;
		}
		return true;
	}
}
