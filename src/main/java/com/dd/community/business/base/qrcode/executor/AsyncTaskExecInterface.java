package com.dd.community.business.base.qrcode.executor;

import android.os.AsyncTask;

/**
 * 异步任务执行接口
 * 
 */
public interface AsyncTaskExecInterface {
	/**
	 * 执行异步任务方法
	 * 
	 * @param asyncTask
	 *            异步任务对象
	 * @param params
	 *            执行参数
	 */
	public <T> void execute(AsyncTask<T, ?, ?> asyncTask, T... params);
}
