/*
 * Sends form POST requests to the community server and delivers parsed results to a
 * RequestListener. requestData queues the request with HttpClientService. Its callback decodes the
 * bytes and queues a JsonTask with JsonParser, which calls the listener. Missing or empty data
 * ends with null. The static checkNetWork methods test for an active connection and show a
 * no-network dialog when there is none.
 */
package com.dd.community.communityFinance.network;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.widget.Toast;

import com.dd.community.utils.GlobalData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class NetworkService {
	private static Handler handler;
	private Context context;
	private List<NameValuePair> values;
	/**
	 * Creates the shared request service and its worker thread if none exists yet.
	 */
	private HttpClientService httpService = HttpClientService.getInstance();
	private JsonParser parser;
	public static NetworkService instance;

	private NetworkService(Context context) {
		parser = JsonParser.getInstance(context);
		this.context = context;
		handler = new Handler(context.getMainLooper());
		values = new ArrayList<NameValuePair>();
	}

	public static NetworkService getInstance(Context context) {
		if (instance == null) {
			instance = new NetworkService(context);
		}
		return instance;
	}

	/**
	 * 
	 * @param values 网络请求参数
	 * @param jsonType json解析类型
	 * @param listener 监听
	 */
	public void requestData(List<NameValuePair> values,
			final byte jsonType, final RequestListener listener) {
		// The server address can be overridden with the community.url system property. Every
		// jsonType posts to this same address, and the tag stays null.
		String url = System.getProperty("community.url", "http://203.0.113.10:8899/shequjinrong/appIndex.php");
		OnRequestListener requestListener = new OnRequestListener() {
			@Override
			public void onFinish(int httpStateCode, byte[] data, String tag) {
				try {
					// Null data, from a failure or any non-200 status, gives null plus a toast
					// posted to the main thread. Empty data gives null with no toast. Other bytes
					// are decoded with the platform default charset and parsed.
					if (data != null) {
						if (data.length == 0) {
							listener.onFinish(null);
						} else {
							String response = new String(data);
							addJsonTask(jsonType, response, listener);
						}
					} else {
						listener.onFinish(null);
						handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "网络错误，请稍后再试！",
										Toast.LENGTH_LONG).show();
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
					listener.onFinish(null);
				}
			}
		};
		HttpRequestTask requestTask = new HttpRequestTask();
		requestTask.requestType = HttpRequestTask.REQUEST_TYPE_POST_0;
		requestTask.url = url;
		requestTask.params = values;
		requestTask.listener = requestListener;
		httpService.addRequestTask(requestTask);
	}
	
	/**
	 * 获取URL
	 * 
	 * @return
	 */
	private String getUrl(byte type) {
		String url = null;
		switch (type) {
		case JsonTask.REGISTER:	//注册
			url = Contants.userRegist;
			break;
		case JsonTask.SETPASSWORD:
			url = Contants.resetPassword;	//修改密码
			break;
		}
		return url;
	}

	/**
	 * 添加Json解析任务
	 * 
	 * @param jsonType
	 * @param jsonStr
	 */
	private void addJsonTask(byte jsonType, String jsonStr, RequestListener listener) {
		JsonTask task = new JsonTask();
		task.jsonStr = jsonStr;
		task.type = jsonType;
		task.listener = listener;
		parser.addJsonTask(task);
	}
	
	public static boolean checkNetWork(Context context){
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// A missing or disconnected active network shows the dialog from GlobalData and returns
		// false.
		if (activeNetInfo == null || !activeNetInfo.isConnected()){
			Dialog dialog = GlobalData.getNoInternetDg(context);
			dialog.show();
			return false;
		}else{
			return true;
		}
	}
	
	public static boolean checkNetWork(Context context,boolean jump){
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo == null || !activeNetInfo.isConnected()){
			// Same check, but passes jump on to the dialog factory.
			Dialog dialog = GlobalData.getNoInternetDg(context,jump);
			dialog.show();
			return false;
		}else{
			return true;
		}
	}
}
