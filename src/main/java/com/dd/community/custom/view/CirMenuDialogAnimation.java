/*
 * Shows a caller-supplied view in a dialog with no title bar. The dialog wraps its content, sits
 * at the top-right of the screen and closes on a touch outside it; showDialog sets up the window
 * before its final show() call.
 */
package com.dd.community.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

public class CirMenuDialogAnimation extends Dialog{

	private Window window = null;
	public CirMenuDialogAnimation(Context context) {
		super(context);
	}
	
	public CirMenuDialogAnimation(Context context,int num) {
		super(context,num);
	}
	
	public void showDialog(View v,int x,int y,String title){
		// Android throws if a window feature is requested after content has been added, so this
		// has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(v);
		setTitle(title);
		getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);   //这个是布局包括文本的宽高
		windowDeploy(x, y);
		setCanceledOnTouchOutside(true);
		show();
	}
	public void windowDeploy(int x,int y){
		window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.RIGHT);
		window.setAttributes(wl);
	}
}
