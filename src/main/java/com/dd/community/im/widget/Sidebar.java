/*
 * Draws 27 labels, A to Z and #, in equal slots down the view, and turns the height of a touch
 * into one of them. On down and move it shows that label in an optional floating TextView found in
 * the parent, then scrolls the attached ListView to the adapter section with the same name. Any
 * other action hides the floating view. setListView must be called before jumps have any effect.
 */
package com.dd.community.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dd.community.R;

/**
 * 通讯录右侧的字母条：按住字母时列表跳到该字母开头的分组
 */
public class Sidebar extends View {
	private static final String[] SECTIONS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ListView listView;
	private TextView header;

	public Sidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each label gets height/27. For example, a 540px view gives 20px slots, a text size of
		// min(16, 0.8×width), and a baseline for A at 16px, leaving a fifth of the slot below the
		// text.
		float height = getHeight() / (float) SECTIONS.length;
		paint.setTextSize(Math.min(height * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < SECTIONS.length; i++) {
			canvas.drawText(SECTIONS[i], getWidth() / 2f, height * (i + 1) - height * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Looked up once and cached. It stays null if the parent has no such view, and every use
		// below checks for that.
		if (header == null) {
			// 父布局里可放一个显示当前字母的浮层
			header = (TextView) ((View) getParent()).findViewById(R.id.floating_header);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Uses the same slot size as onDraw, so y=45 in 20px slots gives index 2, which is C.
			// The clamp keeps touches above or below the view on A or #.
			int index = (int) (event.getY() / (getHeight() / (float) SECTIONS.length));
			index = Math.max(0, Math.min(index, SECTIONS.length - 1));
			if (header != null) {
				header.setText(SECTIONS[index]);
				header.setVisibility(View.VISIBLE);
			}
			jumpTo(SECTIONS[index]);
			return true;
		default:
			if (header != null) {
				header.setVisibility(View.INVISIBLE);
			}
			// Up, cancel and any other action are still consumed, so the rest of the gesture stays
			// with this view.
			return true;
		}
	}

	private void jumpTo(String letter) {
		if (listView == null) {
			return;
		}
		ListAdapter adapter = listView.getAdapter();
		// Unwraps an adapter that the ListView wrapped because of header or footer views. The
		// header count is added back to the position so the selection lands on the matching row.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (!(adapter instanceof SectionIndexer)) {
			return;
		}
		SectionIndexer indexer = (SectionIndexer) adapter;
		Object[] sections = indexer.getSections();
		// A letter with no matching section, such as one with no contacts, leaves the list where
		// it is.
		for (int i = 0; sections != null && i < sections.length; i++) {
			if (letter.equals(String.valueOf(sections[i]))) {
				listView.setSelection(indexer.getPositionForSection(i) + listView.getHeaderViewsCount());
				return;
			}
		}
	}
}
