/*
 * A plain Dialog subclass that adds nothing beyond the default constructor.
 */
package com.dd.community.custom.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 搜索联想的弹框
 */
public class AutocompleteDialog extends Dialog {

	public AutocompleteDialog(Context context) {
		super(context);
	}
}
