/*
 * Supplies DefaultOpenCameraInterface as the camera opener, and build hands back that same
 * default.
 */
package com.dd.community.business.base.qrcode.camera;

import com.dd.community.business.base.qrcode.executor.PlatformSupportManager;

/**
 * 打开摄像头的实现选择
 */
public final class OpenCameraManager extends PlatformSupportManager<OpenCameraInterface> {
	public OpenCameraManager() {
		super(OpenCameraInterface.class, new DefaultOpenCameraInterface());
	}
}
