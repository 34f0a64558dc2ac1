/*
 * Static wrapper for View.postOnAnimation, an API 16 call; callers must check the device version
 * first.
 */
package com.dd.community.im.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

	public static void postOnAnimation(View v, Runnable r) {
		v.postOnAnimation(r);
	}
}
