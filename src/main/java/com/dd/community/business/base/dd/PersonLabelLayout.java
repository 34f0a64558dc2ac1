/*
 * Lays children out in a fixed grid: every child is forced to one cell size, the number of columns
 * comes from the width, and the height grows by whole rows.
 */
package com.dd.community.business.base.dd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签格子：子控件按 mCellWidth × mCellHeight 的格子从左到右排，排满一行换行
 */
public class PersonLabelLayout extends ViewGroup {
	private int mCellWidth = 75;
	private int mCellHeight = 0;

	public PersonLabelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmCellWidth(int mCellWidth) {
		this.mCellWidth = mCellWidth;
		requestLayout();
	}

	public void setmCellHeight(int mCellHeight) {
		this.mCellHeight = mCellHeight;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The two max calls stop a zero cell width from dividing by zero and a narrow view from
		// getting zero columns; for example, a width of 320 with 75-pixel cells gives 4 columns.
		int columns = Math.max(1, width / Math.max(1, mCellWidth));
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.EXACTLY));
		}
		// Ceiling division: 10 children in 4 columns need 3 rows. Cell height defaults to 0, so
		// the layout is 0 high until a height is set.
		int rows = (count + columns - 1) / columns;
		setMeasuredDimension(width, resolveSize(rows * mCellHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int columns = Math.max(1, (r - l) / Math.max(1, mCellWidth));
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// With 4 columns, child 5 lands in column 1, row 1.
			int x = (i % columns) * mCellWidth, y = (i / columns) * mCellHeight;
			child.layout(x, y, x + mCellWidth, y + mCellHeight);
		}
	}
}
