/*
 * Callback that receives the header values and the body values of a request as two string arrays.
 */
package com.dd.community.interfaces;

public interface OnRequestListener {
	void onFinish(String[] headvalue, String[] bodyvalue);
}
