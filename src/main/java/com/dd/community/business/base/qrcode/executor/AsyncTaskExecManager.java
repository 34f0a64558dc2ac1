/*
 * Hands the PlatformSupportManager base the AsyncTaskExecInterface type and a
 * DefaultAsyncTaskExecInterface instance.
 */
package com.dd.community.business.base.qrcode.executor;

/**
 * 
 * 异步任务执行管理类
 * 
 */
public final class AsyncTaskExecManager extends PlatformSupportManager<AsyncTaskExecInterface> {

	public AsyncTaskExecManager() {
		super(AsyncTaskExecInterface.class, new DefaultAsyncTaskExecInterface());
	}
}
