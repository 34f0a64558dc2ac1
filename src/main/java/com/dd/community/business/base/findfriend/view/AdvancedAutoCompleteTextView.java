/*
 * AutoCompleteTextView subclass that adds no behavior and offers only the context-and-attributes
 * constructor used by layout inflation.
 */
package com.dd.community.business.base.findfriend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * 找朋友页的自动补全输入框
 */
public class AdvancedAutoCompleteTextView extends AutoCompleteTextView {

	public AdvancedAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
