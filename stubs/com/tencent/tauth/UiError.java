// Stand-in for the Tencent QQ open SDK: why a QQ share failed.
package com.tencent.tauth;

public class UiError {
	public String errorMessage;

	public UiError(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
