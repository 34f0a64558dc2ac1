/*
 * Implements OpenCameraInterface by opening the default camera with Camera.open().
 */
package com.dd.community.business.base.qrcode.camera;

import android.hardware.Camera;

/**
 * 默认实现camreaop接扣
 */
 final class DefaultOpenCameraInterface implements OpenCameraInterface {

	public Camera open() {
		return Camera.open();
	}

}
