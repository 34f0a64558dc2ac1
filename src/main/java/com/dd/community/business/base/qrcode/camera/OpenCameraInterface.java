/*
 * Declares one method that returns an opened Camera.
 */
package com.dd.community.business.base.qrcode.camera;

import android.hardware.Camera;

/**
 * 打开摄车头接扣
 */
public interface OpenCameraInterface {
	public Camera open();
}
