/*
 * Horizontal rounded bar that fills the share currentCount/maxCount of its width in orange over a
 * gray track. The height defaults to 6 dp, while the width takes whatever the parent offers.
 */
package com.dd.community.communityFinance.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条：灰底上按 当前值/最大值 画出橙色的已完成部分
 */
public class SpringProgressView extends View {
	private float maxCount;
	private float currentCount;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SpringProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does not redraw. Set it before setCurrentCount, which caps the current value at the max held
	 * at that moment.
	 */
	public void setMaxCount(float maxCount) {
		this.maxCount = maxCount;
	}

	public void setCurrentCount(float currentCount) {
		// With max 50 and current 80, the stored value is 50, a full bar.
		this.currentCount = currentCount > maxCount ? maxCount : currentCount;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (6 * getResources().getDisplayMetrics().density);
		// Width comes straight from the spec size, so a wrap_content width still gets all the
		// width the parent offers.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getHeight() / 2f;
		paint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
		canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
		// The fill is skipped when max is 0 or less, which keeps a zero divisor out of the width
		// below, and also when nothing is done yet.
		if (maxCount > 0 && currentCount > 0) {
			paint.setColor(Color.rgb(0xff, 0x88, 0x00));
			canvas.drawRoundRect(0, 0, getWidth() * currentCount / maxCount, getHeight(), radius, radius, paint);
		}
	}
}
