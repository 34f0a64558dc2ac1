/*
 * Draws a ring progress indicator, 48 dp square unless the layout says otherwise, whose arc and
 * centered percentage follow a value from 0 to 100. setProgress clamps the value and calls
 * postInvalidate, so it can be called from worker threads. It and onDraw synchronize on the view,
 * so the drawing thread sees the latest value.
 */
package com.dd.community.communityFinance.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色圆环上按 进度/100 画出橙色弧，中间写百分比；进度可在子线程设置
 */
public class RoundProgressBar extends View {
	private int progress;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public synchronized void setProgress(int progress) {
		// Clamps into 0..100, so 130 becomes 100 and -5 becomes 0.
		this.progress = progress < 0 ? 0 : progress > 100 ? 100 : progress;
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// The stroke width is a tenth of the height, and the radius is pulled in by that width so
		// the stroke stays inside the view. A 100x100 view gives width 10 and radius 40.
		float width = getHeight() / 10f, radius = Math.min(getWidth(), getHeight()) / 2f - width;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width);
		paint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(Color.rgb(0xff, 0x88, 0x00));
		// The arc starts at -90 degrees, the top, and sweeps clockwise; 25% gives a 90-degree
		// sweep.
		canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), -90, 360 * progress / 100f, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(radius / 2);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.DKGRAY);
		// The baseline is lowered by a fifth of the radius so the digits sit near the vertical
		// center.
		canvas.drawText(progress + "%", cx, cy + radius / 5, paint);
	}
}
