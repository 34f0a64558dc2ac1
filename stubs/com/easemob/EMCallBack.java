// Stands in for the Easemob chat client: the answer of a call that finishes later.
package com.easemob;

public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
