/*
 * Stand-in for the older Universal Image Loader listener (no-argument callbacks), which no registry
 * serves: it hands the served 1.9.5 loader's callbacks on to the old ones.
 */
package com.nostra13.universalimageloader.core.assist;

import android.graphics.Bitmap;
import android.view.View;

public abstract class ImageLoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	public abstract void onLoadingStarted();

	public abstract void onLoadingFailed(FailReason failReason);

	public abstract void onLoadingComplete(Bitmap loadedImage);

	public void onLoadingCancelled() {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		onLoadingStarted();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		onLoadingFailed(failReason);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		onLoadingComplete(loadedImage);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		onLoadingCancelled();
	}
}
