/*
 * Front end of the gate library: it stores the server address in ServerInfo, asks the server to
 * open a door, and starts the scan service that finds the nearby door. Both network calls use a
 * shared static AsyncHttpClient and report only through the listener passed in, so results arrive
 * asynchronously. scanWithConpletion must hand its listener to BTScanService before the service
 * starts, because the service reads it from a static field when the server reply comes in.
 */
package com.jalrovan.fujigatelib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalrovan.fujigatelib.bean.ServerInfo;
import com.jalrovan.fujigatelib.interfaces.BTVerificationListener;
import com.jalrovan.fujigatelib.interfaces.OpenDoorListenenr;
import com.jalrovan.fujigatelib.service.BTScanService;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙控制器，控制蓝牙的扫描，验证和开启门闸
 * 
 */
public class BluetoothControler {

	private Context mContext;
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Static, so every instance sends openDoor requests through the same client.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Rebuilt on each openDoor call from ServerInfo, so a later setHostandPort takes effect on the
	 * next call.
	 */
	String serverUrl;

	public BluetoothControler(Context mContext) {
		super();
		this.mContext = mContext;
	}
	
	/**
	 * 服务器设置
	 */
	public void setHostandPort(Map<String, String> map){
		// Writes process-wide static fields, so the new address also reaches BTScanService
		// instances created later; a missing key stores null.
		ServerInfo.setHost(map.get("host"));
		ServerInfo.setPort( map.get("port"));
	}

	/**
	 * 开门函数
	 * 
	 * @param doorNo
	 *            门点编号
	 * @param engNo
	 *            设备编号
	 * @param listener
	 *            结果响应接口
	 */
	public void openDoor(String doorNo, String engNo,
			final OpenDoorListenenr listener) {
		serverUrl = "http://" + ServerInfo.getHost() + ":"
				+ ServerInfo.getPort();
		String openDoorUrl = serverUrl + "/access-control/openDoor";

		RequestParams params = new RequestParams();
		JSONObject object = new JSONObject();
		try {
			object.put("engNo", engNo);
			object.put("doorNo", doorNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Both ids go out inside one JSON object under the single parameter data.
		params.put("data", object);
		client.post(mContext, openDoorUrl, params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						// A 2xx reply passes on the server's resultCode, or 500 when the body has
						// none; compare it with OpenDoorListenenr.OK.
						listener.onResponse(response.optInt("resultCode", 500));
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// HTTP failures pass the raw status instead, so the same int carries
						// either a server result code or an HTTP status.
						listener.onResponse(statusCode);
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						listener.onResponse(statusCode);
					}
				});
	}

	/**
	 * 扫描函数
	 * 
	 * @param verListener
	 *            结果响应接口
	 */
	public void scanWithConpletion(final BTVerificationListener verListener) {
		// 实例化监听器对象
		BTScanService.setVerListener(verListener);
		// 获取蓝牙适配器
		final BluetoothManager bluetoothManager = (BluetoothManager) mContext
				.getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();
		// No adapter means the phone has no Bluetooth, and the scan service is not started.
		if (mBluetoothAdapter == null) {
			// 当调用验证方法是手机不支持蓝牙时，回调错误函数
			verListener.onError(BTVerificationListener.ERR_SERVICE);
		} else {
			// 蓝牙未开启时，开启
			if (!mBluetoothAdapter.isEnabled()) {
				// Waits until the adapter settles on or off after enable(), then unregisters
				// itself and starts the scan service.
				BroadcastReceiver turnedOn = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
						if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
							mContext.unregisterReceiver(this);
							mContext.startService(new Intent(mContext, BTScanService.class));
						}
					}
				};
				mContext.registerReceiver(turnedOn, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
				// true means a state broadcast will follow, so the receiver starts the service
				// instead of this method.
				if (mBluetoothAdapter.enable()) {
					return;
				}
				// 开启失败时不会有状态广播，照旧开启scan服务
				mContext.unregisterReceiver(turnedOn);
			}

			// 开启scan服务
			Intent serviceIntent = new Intent(mContext, BTScanService.class);
			Log.i("BluetoothControler", "BluetoothControler服务开启成功");
			mContext.startService(serviceIntent);
		}
	}
	

}
