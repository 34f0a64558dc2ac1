/*
 * ListViewForScrollView subclass that adds nothing except the constructor used when it is inflated
 * from XML.
 */
package com.dd.community.im.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dd.community.pulllib.ListViewForScrollView;

/**
 * 嵌在ScrollView里、显示全部行的ListView
 */
public class MyListView extends ListViewForScrollView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
