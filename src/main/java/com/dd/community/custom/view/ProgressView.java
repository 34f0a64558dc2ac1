/*
 * Draws a ring: a light gray full circle, with an orange arc running clockwise from the top for
 * progress out of max. Both setters redraw at once.
 */
package com.dd.community.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度
 */
public class ProgressView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int max = 100;
	private float progress;

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is a tenth of the shorter side, and the oval is inset by a full stroke so the
		// line stays inside the view.
		float stroke = Math.min(getWidth(), getHeight()) / 10f;
		paint.setStrokeWidth(stroke);
		oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.rgb(0xff, 0x88, 0x00));
		// Progress above max is capped, so max 200 with progress 50 sweeps 90 degrees.
		canvas.drawArc(oval, -90, 360 * Math.min(progress, max) / max, false, paint);
	}
}
