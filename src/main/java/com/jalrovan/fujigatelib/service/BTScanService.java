/*
 * Runs one timed BLE scan for each start command, then posts every device seen to the server and
 * reports the matched door through the static listener. onStartCommand clears the list, starts
 * scanning and schedules a stop after SCAN_PERIOD. The delayed task stops the scan and calls
 * getDoorInfo, and each of its reply callbacks calls the listener and then stopSelf. The scan
 * callback and the delayed task share btDevices, and the listener must be set before the service
 * starts.
 */
package com.jalrovan.fujigatelib.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalrovan.fujigatelib.bean.ServerInfo;
import com.jalrovan.fujigatelib.domain.BTDevice;
import com.jalrovan.fujigatelib.interfaces.BTVerificationListener;
import com.jalrovan.fujigatelib.interfaces.OpenDoorListenenr;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙扫描服务
 * 
 */
public class BTScanService extends Service {

	private static AsyncHttpClient client = new AsyncHttpClient();
	protected static final String TAG = "BTScanService";
	private BluetoothAdapter mAdapter;
	/**
	 * In milliseconds; the verification request goes out this long after each start.
	 */
	private static final long SCAN_PERIOD = 5000; // 扫描持续时间
	private Handler mHandler;
	// 存放扫描到的蓝牙设备信息
	private ArrayList<BTDevice> btDevices = new ArrayList<>();

	// 定义监听器对象，用于回调结果
	private static BTVerificationListener verListener = null;

	public static BTVerificationListener getVerListener() {
		return verListener;
	}

	public static void setVerListener(BTVerificationListener verListener) {
		BTScanService.verListener = verListener;
	}

	/**
	 * Built once when the service object is created, so an address change while the service lives
	 * is not seen until a new instance starts.
	 */
	String serverUrl = "http://" + ServerInfo.getHost()+":"+ServerInfo.getPort();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// 获取蓝牙适配器
		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		// Taken once here and reused by every start command.
		mAdapter = bluetoothManager.getAdapter();

	}

	@SuppressWarnings("deprecation")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 清空之前扫描到的设备信息
		btDevices.clear();
		// 开启蓝牙扫描并记录扫描到的设备信息
		mAdapter.startLeScan(mLeScanCallback);

		// 设置持续扫描时间，时间到了后就不再扫描了
		mHandler = new Handler();
		// The Handler is bound to the thread running onStartCommand, the main thread, so the stop
		// and the request run there after the delay.
		mHandler.postDelayed(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {

				// 设置停止扫描
				mAdapter.stopLeScan(mLeScanCallback);
				
				String getDoorInfoUrl = serverUrl + "/access-control/getDoorInfo";
				getDoorInfo(getDoorInfoUrl);
			}
		}, SCAN_PERIOD);

		// The system does not recreate the service after killing it, so an unfinished scan round
		// is dropped.
		return START_NOT_STICKY;
	}

	

	/**
	 * 扫描结果响应函数，每扫描到一个设备调用一次，该函数收集扫描到的蓝牙设备信息
	 */
	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			// 当前扫描到的BLE设备的蓝牙地址和蓝牙别名
			String bleMac = device.getAddress();
			String bleName = device.getName();
			// 将扫描到的设备信息封装成对象取出，并添加入集合中
			BTDevice btDevice = new BTDevice(bleMac, rssi, bleName);
			// There is no duplicate check, so a device reported more than once is listed more than
			// once, each time with its rssi at that moment.
			btDevices.add(btDevice);

			Log.i("BTScanService", "BLEName:" + bleName + ";address:" + bleMac
					+ ";rssi:" + rssi);
		}
	};

	/**
	 * 将收集到的蓝牙设备信息发送至服务器验证
	 */
	private void getDoorInfo(String getDoorInfoUrl) {
		JSONArray jArray = new JSONArray();
		JSONObject dataObject = new JSONObject();
		try {
			JSONObject tJson;
			for (int i = 0; i < btDevices.size(); i++) {
				tJson = new JSONObject();
				// Colons are removed, so AA:BB:CC:DD:EE:FF is sent as AABBCCDDEEFF; a null device
				// name is sent as an empty string.
				tJson.put("mac",btDevices.get(i).getMac().replaceAll(":", ""));
				tJson.put("rssi", btDevices.get(i).getRssi());
				String deviceName = "";
				if(btDevices.get(i).getDeviceName() != null){
					deviceName = btDevices.get(i).getDeviceName();
				}
				tJson.put("deviceName",deviceName);

				jArray.put(tJson);
			}
			// An empty scan still sends an object whose data array is empty.
			dataObject.put("data", jArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		// The whole object goes as one string form field named data, so the body holds a data
		// field whose value itself has a data key.
		params.add("data", "" + dataObject);
		// Sets the timeout on the shared static client before each post.
		client.setTimeout(5000);
		client.post(getDoorInfoUrl, params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				String resultCode = response.optString("resultCode");
				// Only the string 800 counts as a match. Any other code goes to onError, and so
				// does a missing one: onError gets the numeric resultCode, or the HTTP status when
				// resultCode is absent or not numeric.
				if ("800".equals(resultCode)) {
					String doorNo = response.optString("doorNo");
					String engNo = response.optString("engNo");
					String address = response.optString("address");
					// 远程验证成功，回调结果
					verListener.onResponse(doorNo, engNo, address);
				} else {
					verListener.onError(response.optInt("resultCode", statusCode));
				}
				// Every reply path ends with stopSelf, so the service lives for a single
				// scan-and-verify round.
				stopSelf();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// 如果远程验证过程发生错误
				verListener.onError(statusCode);
				stopSelf();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// 如果远程验证过程发生错误
				verListener.onError(statusCode);
				stopSelf();
			}

			@Override
			public void onRetry(int retryNo) {
				// Retries are only logged; the listener is called once, for the final outcome.
				Log.i(TAG, "retry:" + retryNo);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Log.i(TAG, "BTScanService服务停止了");
	}

}
