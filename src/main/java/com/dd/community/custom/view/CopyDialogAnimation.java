/*
 * Bottom-anchored dialog that shows a view supplied by the caller. showDialog sets the content and
 * placement and then shows the dialog, and windowDeploy chooses the window size from the type.
 */
package com.dd.community.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹出的框：复制菜单，或（类型"1"）带输入框的回复框
 */
public class CopyDialogAnimation extends Dialog {

	/**
	 * Empty by default, which gives the wrap-content menu layout; only "1" selects the full-width
	 * reply layout.
	 */
	private String type = "";

	public CopyDialogAnimation(Context context, int theme) {
		super(context, theme);
	}

	public CopyDialogAnimation(Context context, int theme, String type) {
		super(context, theme);
		this.type = type;
	}

	public void showDialog(View v, int x, int y, String title) {
		// The platform accepts requestWindowFeature only before any content is set, so showDialog
		// can be called just once per dialog.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(v);
		setTitle(title);
		windowDeploy(x, y);
		setCanceledOnTouchOutside(true);
		show();
	}

	public void windowDeploy(int x, int y) {
		Window window = getWindow();
		if ("1".equals(type)) {
			// 回复框占满宽度，并弹出键盘
			window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
					| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} else {
			window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		WindowManager.LayoutParams wl = window.getAttributes();
		// With bottom gravity, x and y are offsets from the bottom-anchored position, so a y of
		// 100 lifts the dialog 100 px above the bottom.
		wl.x = x;
		wl.y = y;
		wl.gravity = Gravity.BOTTOM;
		window.setAttributes(wl);
	}
}
