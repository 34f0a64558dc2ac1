/*
 * GridView that measures to the full height of its content, so an enclosing scroll container does
 * the scrolling.
 */
package com.dd.community.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在ListView、ScrollView里的GridView：不滚动，高度显示全部
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a MeasureSpec can hold makes the grid take the full height
		// of all its rows. The top two bits of a MeasureSpec store the mode, which is why the
		// shift is by 2.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
