/*
 * Opens a door lock when the phone is shaken. An accelerometer reading over the threshold vibrates
 * the phone and posts a message; the handler checks Bluetooth, shows a loading dialog, starts a
 * scan and plays a two-image animation. The scan result is matched against the user's house codes,
 * and only a match leads to an open request, with each outcome shown as a toast. The isShaking
 * flag, shared by the sensor callback, the handler and the listeners, lets only one shake be
 * handled at a time. The fields the lifecycle methods and handler use are set in haveBlue, which
 * setMyContentView runs.
 */
package com.dd.community.business.base.opendoor;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.HouseEntity;
import com.dd.community.utils.DataManager;
import com.jalrovan.fujigatelib.BluetoothControler;
import com.jalrovan.fujigatelib.interfaces.BTVerificationListener;
import com.jalrovan.fujigatelib.interfaces.OpenDoorListenenr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OwnerOpendoorActivity extends BaseViewActivity implements SensorEventListener{
	
	//摇动消息码
	private static final int SENSOR_SHAKE = 10;
	//传感器
	private SensorManager mSensorManager = null;
	//震动
	private Vibrator mVibrator = null;
	//门禁向上图片
	private RelativeLayout mImgUp;
	//门禁向下图片
	private RelativeLayout mImgDn;
	//蓝牙适配器
	private BluetoothAdapter mBluetoothAdapter;
	private List<HouseEntity> houses;
	/**
	 * Set to "1" when the last scanned door id matched a house code, "0" otherwise; decideCode
	 * writes it and then reads it.
	 */
	private String type ="0";
	//本次摇动是否正在处理
	private boolean isShaking = false;
	/**
	 * Created in haveBlue with host and port, and used for both the scan and the open request.
	 */
	private BluetoothControler btControler;
	
	/*
	 * 错误码
	 */
	private static final int ERR_OK = 800;
	/**
	 * Status codes compared with values from the library callbacks: 801 and 803 in scan errors;
	 * 800, 801, 804, 805 and 806 in open-door responses.
	 */
	private static final int ERR_TIMEOUT = 801;
	private static final int ERR_NOTFOUND = 803;
	private static final int ERR_UNKNOWN = 804;
	private static final int ERR_SERVER = 805;
	private static final int ERR_REFUSED = 806;

    
	@Override
	public void setMyContentView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_owner_open);
		init();
		haveBlue();
	}
	
	
	/**
	 * When there is no adapter it shows a toast, and when Bluetooth is off it asks to turn it on
	 * with request code 1. Setup goes on in every case, so the controller, sensor, vibrator and
	 * house list are set either way.
	 */
	private void haveBlue() {
		btControler = new BluetoothControler(this);

		//获取蓝牙适配器
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		//判断是否支持蓝牙
		if (mBluetoothAdapter == null) {
		    Toast.makeText(this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT).show();
		}
		//判断是否已打开蓝牙
		else if(!mBluetoothAdapter.isEnabled()){
			Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);  
		    startActivityForResult(mIntent, 1);
		}
		Map<String,String> params ;
     	params = new HashMap<String, String>();
     	String[] url = DataManager.getIntance(this).getLe().getSdkurl().split(":");
		params.put("host", url[0]);
		params.put("port", url[1]);
		btControler.setHostandPort(params);
		
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);    
	    mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	    
	    houses = new ArrayList<HouseEntity>();
	    // Replaces the empty list made just above; this list is what decideCode searches for the
	    // scanned door id.
	    houses = DataManager.getIntance(this).getLe().getHouses();
	}

	private void init() {
		mImgUp = (RelativeLayout)findViewById(R.id.shakeImgUp);
		mImgDn = (RelativeLayout)findViewById(R.id.shakeImgDown);
	}

	@Override  
	protected void onResume() {  
	    super.onResume();  
	    // Clears the flag so that a shake still marked as pending when the activity left the
	    // screen, as while the enable-Bluetooth screen was up, does not block new shakes.
	    isShaking = false;
	    mSensorManager.registerListener(this,  
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);  
	} 
	
	@Override
	protected void onStop() {
		mSensorManager.unregisterListener(this);
		super.onStop();
	}

	@Override
	protected void onPause() {
		// Stops accelerometer readings while the activity is not in front; onResume registers the
		// listener again.
		mSensorManager.unregisterListener(this);
		super.onPause();
	}


	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    switch (requestCode) {
	        case 1:
	            // Both enable requests use request code 1.
	            if (resultCode == RESULT_OK) {
	            	Toast.makeText(this, "蓝牙已经开启", Toast.LENGTH_SHORT).show();
	            } else if (resultCode == RESULT_CANCELED) {
	            	Toast.makeText(this, "不允许蓝牙开启", Toast.LENGTH_SHORT).show();
	            }
	            break;
        }
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] values = event.values;
		float x = values[0]; // x轴方向的重力加速度，向右为正
		float y = values[1]; // y轴方向的重力加速度，向前为正
		float z = values[2]; // z轴方向的重力加速度，向上为正
		// 摇动判定阈值
		int medumValue = 19;
		// 数值越小检测越敏感
		if (!isShaking && (Math.abs(x) > medumValue || Math.abs(y) > medumValue
				|| Math.abs(z) > medumValue)) {
			// At rest, one axis reads about 9.8 from gravity alone, which is below 19. Only a jolt
			// near twice gravity on any axis counts as a shake, and the first such reading vibrates
			// and sends one message until that shake has been handled.
			isShaking = true;
			mVibrator.vibrate(200); // 设备震动时长
			Message msg = new Message();
			msg.what = SENSOR_SHAKE;
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * Runs the shake work that onSensorChanged posts. If Bluetooth is off, it asks again to turn
	 * it on and leaves isShaking true, so further shakes are ignored until onResume clears the
	 * flag.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case SENSOR_SHAKE:
	      		    if(null == mBluetoothAdapter){
	      		        Toast.makeText(OwnerOpendoorActivity.this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT).show();
	      		        isShaking = false;
	      		    }else{
	      		 
	      		        if(!mBluetoothAdapter.isEnabled()){
	      		        	Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);  
	    		            startActivityForResult(mIntent, 1);
	      		        }else {
	      		        	// 蓝牙开启门禁逻辑
	      		        	onLoading("门禁开启中");
	      		        	// openDoor returns once the scan has started; the result comes to its
	      		        	// listener, which dismisses the loading dialog shown just above.
	      		        	openDoor();
	      		        	startAnim();
	      		        }
	      		    }
			}
		}
	};
	
	/**
	 * Each image moves half its own height in the first second, then a second move that starts
	 * after one second brings it back. Both images end where they started after two seconds; the
	 * upper image goes up first and the lower image down first.
	 */
	public void startAnim(){
		AnimationSet animup = new AnimationSet(true); 
        TranslateAnimation mytranslateanimup0 = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -0.5f);
        mytranslateanimup0.setDuration(1000);
        TranslateAnimation mytranslateanimup1 = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        mytranslateanimup1.setDuration(1000);
        mytranslateanimup1.setStartOffset(1000);
        animup.addAnimation(mytranslateanimup0);
        animup.addAnimation(mytranslateanimup1);
        mImgUp.startAnimation(animup);
        
        AnimationSet animdn = new AnimationSet(true); 
        TranslateAnimation mytranslateanimdn0 = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        mytranslateanimdn0.setDuration(1000);
        TranslateAnimation mytranslateanimdn1 = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -0.5f);
        mytranslateanimdn1.setDuration(1000);
        mytranslateanimdn1.setStartOffset(1000);
        animdn.addAnimation(mytranslateanimdn0);
        animdn.addAnimation(mytranslateanimdn1);
        mImgDn.startAnimation(animdn);
	}
	
	/**
	 * Scans for a nearby door through the controller. The listener either reports a scan error or
	 * passes the door id and SDK content to decideCode.
	 */
	private void openDoor() {
		btControler.scanWithConpletion(new BTVerificationListener() {

			@Override
			public void onResponse(String doorId, String SDKcontent,String cid) {
				System.out.println("返回参数:::::::"+doorId+","+SDKcontent+","+cid);
				decideCode(doorId, SDKcontent);
			}

			@Override
			public void onError(int errCode) {
				// ERR_NOTFOUND and ERR_TIMEOUT here are this class's 803 and 801. Any code other
				// than these and the listener's ERR_SERVICE gets the generic timeout toast.
				switch (errCode) {
				case BTVerificationListener.ERR_SERVICE:
					Toast.makeText(OwnerOpendoorActivity.this, "扫描服务启动异常",
							Toast.LENGTH_SHORT).show();
					break;
				case ERR_NOTFOUND:
					Toast.makeText(OwnerOpendoorActivity.this, "未扫描到门禁设备",
							Toast.LENGTH_SHORT).show();
					break;
				case ERR_TIMEOUT:
					Toast.makeText(OwnerOpendoorActivity.this,
							"网络错误，网络请求超时", Toast.LENGTH_SHORT).show();
					break;
				default :
					Toast.makeText(OwnerOpendoorActivity.this, "连接超时", Toast.LENGTH_SHORT).show();
					break;
				
				}
				dismissDialog();
				isShaking = false;
			}

			// Closes the dialog and frees the shake flag before any check, so new shakes are
			// already allowed while the open request below is pending.
			private void decideCode(String doorId, String SDKcontent) {
				dismissDialog();
				isShaking = false;
				// A null or empty door id fails matching at once.
				if(null != doorId && !"".equals(doorId)){
					for (int j = 0; j < houses.size(); j++) {
			      		String code = houses.get(j).getHousecode();
			      		System.err.println("房产id::::::"+code);
			      		// Substring match: a house code like "B2-1101" accepts door id "B2". type
			      		// goes back to "0" on each miss, and the loop stops at the first hit.
			      		if(code.indexOf(doorId) > -1){
			      			type = "1";
			      			break;
			      		}
			      		type = "0";
					}
					if("1".equals(type)){
						// Sends the SDK content returned by the scan with the door id. Each status
						// is shown as a toast, and a status with no case of its own shows its
						// number after "HTTP错误:".
						btControler.openDoor(doorId, SDKcontent,
						new OpenDoorListenenr() {

							@Override
							public void onResponse(int status) {
								switch (status) {
								case ERR_OK:
									Toast.makeText(OwnerOpendoorActivity.this, "开门请求成功",
											Toast.LENGTH_SHORT).show();
									break;
								case ERR_TIMEOUT:
									Toast.makeText(OwnerOpendoorActivity.this, "开门请求超时",
											Toast.LENGTH_SHORT).show();
									break;
								case ERR_REFUSED:
									Toast.makeText(OwnerOpendoorActivity.this, "开门请求被拒绝，开门失败",
											Toast.LENGTH_SHORT).show();
									break;
								case ERR_SERVER:
									Toast.makeText(OwnerOpendoorActivity.this, "服务器错误",
											Toast.LENGTH_SHORT).show();
									break;
								case ERR_UNKNOWN:
									Toast.makeText(OwnerOpendoorActivity.this, "未知错误",
											Toast.LENGTH_SHORT).show();
									break;
								case OpenDoorListenenr.ERR_NOTEXIST:
									Toast.makeText(OwnerOpendoorActivity.this, "门号不存在",
											Toast.LENGTH_SHORT).show();
									break;
								default:
									Toast.makeText(OwnerOpendoorActivity.this,
											"HTTP错误:" + status, Toast.LENGTH_SHORT)
											.show();
									break;
								}
							}

						});
					} else {
						Toast.makeText(OwnerOpendoorActivity.this, "匹配错误，开门失败", Toast.LENGTH_SHORT).show();
					}
					
				} else {
					Toast.makeText(OwnerOpendoorActivity.this, "匹配错误，开门失败", Toast.LENGTH_SHORT).show();
				}			
			}
		});
	}
}
