/*
 * Parses JSON response strings on one background thread and hands each result to the task's
 * listener, on that thread. addJsonTask appends under the instance lock. The parser polls every
 * 500 ms and removes the oldest task. It parses that task while still holding the lock, so a new
 * task waits for the current parse. REGISTER goes to getRegister, LOGIN and SETPASSWORD go to
 * getSetPassword, and any other type is dropped without a listener call.
 */
package com.dd.community.communityFinance.network;

import android.content.Context;
import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

	private static JsonParser instance;
	private List<JsonTask> tasks;
	private boolean isRun = false;
	private Handler handler;
	private Context context;
	ParserThread parser;

	private JsonParser(Context context) {
		instance = this;
		isRun = true;
		tasks = new LinkedList<JsonTask>();
		this.context = context;
		handler = new Handler(context.getMainLooper());
		parser = new ParserThread();
		new Thread(parser).start();
	}

	/**
	 * Only the first call's context is kept; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static JsonParser getInstance(Context context) {
		if (instance == null) {
			instance = new JsonParser(context);
		}
		return instance;
	}

	/**
	 * 添加json解析任务
	 * 
	 * @param task
	 */
	public synchronized void addJsonTask(JsonTask task) {
		tasks.add(task);
	}

	class ParserThread implements Runnable {

		private JsonTask task;

		@Override
		public void run() {
			while (isRun) {
				// instance is this object, so this block and the synchronized addJsonTask share
				// one lock.
				synchronized (instance) {
					if (tasks.size() > 0) {
						task = tasks.remove(0);
						doTask(task);
					}
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * 具体执行任务
		 */
		private void doTask(JsonTask task) {
			switch (task.type) {

			case JsonTask.LOGIN:	//登录
				getSetPassword(task);
				break;
			case JsonTask.REGISTER:	//注册
				getRegister(task);
				break;

			case JsonTask.SETPASSWORD:
				getSetPassword(task);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 解析注册信息
	 * @param task
	 */
	private void getRegister(JsonTask task) {
		// These all give the listener null: a null or empty string, a JSON syntax error, or a
		// result_code object missing result_msg or result_content. An object without result_code
		// gives an empty UserInfo instead.
		if(task.jsonStr == null || task.jsonStr.equals("")){
			task.listener.onFinish(null);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(task.jsonStr);
				UserInfo userInfo = new UserInfo();
				if (jsonObject.has("result_code")) {
					String result_code = jsonObject.getString("result_code");
					String result_msg = jsonObject.getString("result_msg");
					String result_content = jsonObject.getString("result_content");
					userInfo.setResult_code(result_code);
					userInfo.setResult_msg(result_msg);
					userInfo.setResult_content(result_content);
				}
				task.listener.onFinish(userInfo);
			} catch (JSONException e) {
				task.listener.onFinish(null);
				e.printStackTrace();
			}
		}	
	}

	/**
	 * 修改密码
	 * @param task
	 */
	private void getSetPassword(JsonTask task) {
		if(task.jsonStr == null || task.jsonStr.equals("")){
			task.listener.onFinish(null);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(task.jsonStr);
				UserInfo userInfo = new UserInfo();
				// Example: {"result_code":"1"} lacks result_msg, so getString throws and the
				// listener gets null. Unlike getRegister, {} also yields null here.
				if (jsonObject.has("result_code")) {
					String result_code = jsonObject.getString("result_code");
					String result_msg = jsonObject.getString("result_msg");
					String result_content = jsonObject.getString("result_content");
					userInfo.setResult_code(result_code);
					userInfo.setResult_msg(result_msg);
					userInfo.setResult_content(result_content);
					task.listener.onFinish(userInfo);
				} else {
					task.listener.onFinish(null);
				}
			} catch (JSONException e) {
				task.listener.onFinish(null);
				e.printStackTrace();
			}
		}
	}
}
