/*
 * Process-wide singleton stack of activities; popAllActivity drains it and finishes each one whose
 * class differs from cls.
 */
package com.ralterix.dd.community.estate;

import android.app.Activity;

import java.util.Stack;

/**
 * 记下要一起关闭的页面（报修任务详情、缴费订单），评价或支付完成后一次关掉
 */
public class ActivityManager {
	private static ActivityManager instance;
	private Stack<Activity> activityStack = new Stack<Activity>();

	public static ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 关闭记下的页面，cls 类的页面除外
	 */
	public void popAllActivity(Class<?> cls) {
		// The stack is emptied completely, so excluded activities are forgotten too.
		while (!activityStack.isEmpty()) {
			Activity activity = activityStack.pop();
			if (!activity.getClass().equals(cls)) {
				activity.finish();
			}
		}
	}
}
