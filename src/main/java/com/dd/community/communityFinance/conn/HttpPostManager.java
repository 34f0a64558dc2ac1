/*
 * Posts form parameters to the finance back end through HttpClientRequest and reads the whole
 * response body into a UTF-8 string. The URL is taken from the community.url system property when
 * it is set, and from Constant.CFURL otherwise.
 */
package com.dd.community.communityFinance.conn;

import com.dd.community.communityFinance.network.HttpClientRequest;
import com.dd.community.communityFinance.network.HttpResult;
import com.dd.community.communityFinance.util.Constant;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * 把金融请求参数以表单方式post到金融后台，返回应答内容
 * （地址可由系统属性community.url指定）
 */
public class HttpPostManager {
	static HttpPostManager hpm;

	/**
	 * The instance holds no fields, so it is created lazily on first use without locking.
	 */
	public static HttpPostManager getIntance() {
		if (hpm == null) {
			hpm = new HttpPostManager();
		}
		return hpm;
	}

	private HttpPostManager() {

	}

	public String getData(ArrayList<NameValuePair> params) throws Exception {
		HttpResult result = new HttpClientRequest().httpPostRequest(
				System.getProperty("community.url", Constant.CFURL), params);
		// Copies the body in 4 KB reads until end of stream. The stream is closed in finally even
		// if a read throws, and the exception then reaches the caller.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		try {
			while ((len = result.inputStream.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
		} finally {
			result.inputStream.close();
		}
		// Decoding happens only after all bytes are in, so a multibyte character split across
		// reads stays whole.
		return bos.toString("UTF-8");
	}
}
