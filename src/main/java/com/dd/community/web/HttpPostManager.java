/*
 * Posts a request's name/value parameters as a UTF-8 form body and returns the response body as a
 * string. The three getData variants differ only in the default address (Constant.URL,
 * Constant.URLHTTPS or Constant.IMG_UPLOAD), and the system property community.url overrides all
 * three alike. host and address apply the same property to rewrite page and file links. getIntance
 * creates one shared instance on first use.
 */
package com.dd.community.web;

import android.content.Context;

import com.dd.community.utils.Constant;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.NameValuePair;

/**
 * 把请求参数以表单方式post到后台，返回后台的应答内容
 * （地址可由系统属性community.url指定）
 */
public class HttpPostManager {
	static HttpPostManager hpm;

	public static HttpPostManager getIntance() {
		if (hpm == null) {
			hpm = new HttpPostManager();
		}
		return hpm;
	}

	private HttpPostManager() {

	}

	public String getData(WebRequest request) throws Exception {
		// When community.url is set, its whole value is used as the endpoint, not just its host.
		return post(System.getProperty("community.url", Constant.URL), request);
	}

	public String getData(WebRequest request, Context context) throws Exception {
		return post(System.getProperty("community.url", Constant.URLHTTPS), request);
	}

	/**
	 * 上传图片的接口
	 */
	public String getDataForImage(WebRequest request) throws Exception {
		return post(System.getProperty("community.url", Constant.IMG_UPLOAD), request);
	}

	/** 网页与文件地址的协议与主机：取自community.url，没设时用代码给的given */
	public static String host(String given) {
		// For an http or https address, everything from the first slash after the host is dropped,
		// keeping scheme, host and any port; a string that does not start that way comes back
		// unchanged.
		return System.getProperty("community.url", given).replaceFirst("^(https?://[^/]+).*", "$1");
	}

	/** 图片与文件的下载地址：主机取自community.url，路径照代码给的url；没设时就是url */
	public static String address(String url) {
		// Strips url's own scheme and host and appends the rest to host(url); without the
		// property, host(url) is url's own origin, so the result equals url.
		return host(url) + url.replaceFirst("^https?://[^/]+", "");
	}

	private String post(String url, WebRequest request) throws Exception {
		StringBuilder sb = new StringBuilder();
		// Each name and value is percent-encoded as UTF-8 and the pairs are joined with &, so name
		// "a b" with value "1&2" becomes a+b=1%262.
		for (NameValuePair p : request.getParams()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(p.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		// Enables the request body; this must be set before getOutputStream is called.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		OutputStream out = null;
		InputStream in = null;
		try {
			out = conn.getOutputStream();
			out.write(sb.toString().getBytes("UTF-8"));
			out.close();
			in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			// The body is decoded as UTF-8 regardless of any charset the server declares.
			return bos.toString("UTF-8");
		} finally {
			// Close errors are swallowed so they cannot replace the returned body or the exception
			// already in flight.
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
			conn.disconnect();
		}
	}
}
