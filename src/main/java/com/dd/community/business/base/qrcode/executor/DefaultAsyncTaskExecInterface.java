/*
 * Runs a task by calling AsyncTask.execute with the given arguments, using no custom executor.
 */
package com.dd.community.business.base.qrcode.executor;

import android.os.AsyncTask;

/**
 * 默认的异步任务执行：直接执行
 */
public final class DefaultAsyncTaskExecInterface implements AsyncTaskExecInterface {
	@Override
	public <T> void execute(AsyncTask<T, ?, ?> task, T... args) {
		task.execute(args);
	}
}
