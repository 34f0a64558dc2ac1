/*
 * Plain holder of a URL, a file path and a Handler, filled by setters before the task is passed to
 * DownLoadManager.addTask.
 */
package com.dd.community.service;

import android.os.Handler;

/**
 * 一个下载任务：地址、保存路径、接收进度的Handler
 */
public class Task {
	private String url;
	private String filePath;
	/**
	 * A Handler runs its messages on the thread of its Looper.
	 */
	private Handler handler;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
}
