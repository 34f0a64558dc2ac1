/*
 * Keeps one implementation given at construction and returns that same instance from every build
 * call.
 */
package com.dd.community.business.base.qrcode.executor;

/**
 * 按平台选接口实现；这里只有默认实现
 */
public abstract class PlatformSupportManager<T> {
	private final T defaultImplementation;

	protected PlatformSupportManager(Class<T> managedInterface, T defaultImplementation) {
		this.defaultImplementation = defaultImplementation;
	}

	public T build() {
		return defaultImplementation;
	}
}
