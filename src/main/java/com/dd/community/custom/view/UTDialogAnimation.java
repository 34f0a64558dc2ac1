/*
 * Shows a caller-supplied view in a dialog with no title bar that spans the screen width and sits
 * at the bottom. It uses the toast_anim window animations and a drawable background, and closes on
 * a touch outside it; the window is set up before show() is called.
 */
package com.dd.community.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import com.dd.community.R;

public class UTDialogAnimation extends Dialog{

	private Window window = null;
	public UTDialogAnimation(Context context) {
		super(context);
	}
	public void showDialog(View v,int x,int y,String title){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(v);
		setTitle(title);
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);   //这个是布局包括文本的宽高
		windowDeploy(x, y);
		setCanceledOnTouchOutside(true);
		show();
	}
	public void windowDeploy(int x,int y){
		window = getWindow();
		window.setWindowAnimations(R.style.toast_anim);
		window.setBackgroundDrawableResource(R.drawable.home_hotline_two);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = x;
		wl.y = y;
		// With BOTTOM gravity, wl.y is the distance up from the bottom edge of the screen.
		wl.gravity = Gravity.BOTTOM;
		window.setAttributes(wl);
	}
}
