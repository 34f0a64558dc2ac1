/*
 * Waiting dialog that shows a message from its layout. setMessage works before or after the dialog
 * is created, because the text is stored and then applied in onCreate.
 */
package com.dd.community.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.dd.community.R;

/**
 * 加载中的等待框
 */
public class MyDialog extends Dialog {
	/** 显示在屏幕下方 */
	public boolean isBottom = false;
	private String message = "";
	private TextView messageTxt;

	public MyDialog(Context context, int theme) {
		super(context, theme);
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, or the platform rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_waiting);
		messageTxt = (TextView) findViewById(R.id.dialog_message);
		messageTxt.setText(message);
		// isBottom is read only here, on first creation, so it must be set before the dialog is
		// first shown.
		if (isBottom) {
			getWindow().setGravity(Gravity.BOTTOM);
		}
	}

	public void setMessage(String msg) {
		message = msg;
		if (messageTxt != null) {
			messageTxt.setText(msg);
		}
	}
}
