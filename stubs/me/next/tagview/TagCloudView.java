// Stand-in for the TagCloudView library: shows each tag as a framed TextView, laid out in rows
// that wrap at the view's width.
package me.next.tagview;

import java.util.List;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TagCloudView extends ViewGroup {
	private final int gap;

	/**
	 * The constructor reads none of the view's XML attributes, so every tag gets the fixed frame,
	 * padding, 13sp size and dark grey text set in setTags; the TagCloudView library takes tag
	 * colours, borders and spacing from its own layout attributes instead.
	 */
	public TagCloudView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gap = dp(6);
	}

	public void setTags(List<String> tags) {
		removeAllViews();
		for (String tag : tags) {
			TextView tv = new TextView(getContext());
			tv.setText(tag);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			tv.setTextColor(Color.DKGRAY);
			tv.setPadding(dp(8), dp(3), dp(8), dp(3));
			GradientDrawable frame = new GradientDrawable();
			frame.setCornerRadius(dp(12));
			frame.setStroke(1, Color.GRAY);
			tv.setBackground(frame);
			addView(tv);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
		int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			if (bounded && x > getPaddingLeft()
					&& x + child.getMeasuredWidth() > width - getPaddingRight()) {
				x = getPaddingLeft();
				y += rowHeight + gap;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth() + gap;
			widest = Math.max(widest, x - gap);
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		int height = y + rowHeight + getPaddingBottom();
		setMeasuredDimension(bounded ? width : widest + getPaddingRight(),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
				x = getPaddingLeft();
				y += rowHeight + gap;
				rowHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + gap;
			rowHeight = Math.max(rowHeight, h);
		}
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
