/*
 * Starts a new DownLoadThread for each added task, with no queue and no limit.
 */
package com.dd.community.service;

/**
 * 下载任务管理：每个任务在自己的线程里下载
 */
public class DownLoadManager {

	public static void addTask(Task task) {
		new DownLoadThread(task).start();
	}
}
