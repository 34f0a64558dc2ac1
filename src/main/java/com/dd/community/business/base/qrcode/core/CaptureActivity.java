/*
 * Scans camera preview frames for a barcode and acts on the first one read. The camera is opened
 * on each resume, with this activity as the preview callback, and released on pause. Decoded text
 * goes back to a caller that asked for a result; otherwise it is split into a type and a code to
 * look up a plant or equipment record. qrHandler then opens the detail screen or the no-data
 * screen.
 */
package com.dd.community.business.base.qrcode.core;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.base.qrcode.camera.OpenCameraManager;
import com.dd.community.utils.DataManager;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.QRRequest;
import com.dd.community.web.response.QREquipmentsResponse;
import com.dd.community.web.response.QRPlantsResponse;
import com.dd.community.utils.Constant;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫一扫：从摄像头预览里识别二维码或条码。为结果打开时把内容放在 "infos" 里返回；否则按“类型:编号”
 * 查社区里的植物（flower）或设备（equipment）并显示，查不到显示无数据页。
 */
public class CaptureActivity extends BaseViewActivity implements Camera.PreviewCallback, View.OnClickListener {
	private Camera camera;
	/**
	 * Set by handleDecode so that qrHandler knows which response type and extra key to use.
	 */
	private String type;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.qrcode_capture);
		((TextView) findViewById(R.id.menu_title)).setText(R.string.scan_qr_title);
		findViewById(R.id.menu_back).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A null camera leaves the screen idle with no preview.
		camera = new OpenCameraManager().build().open();
		if (camera != null) {
			camera.setPreviewCallback(this);
			camera.startPreview();
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The whole frame is used with no cropping, and the first width × height bytes of the
		// preview data serve as luminance.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			// Clearing the callback stops delivery of further frames, so decoding does not repeat
			// once a code is found.
			camera.setPreviewCallback(null);
			handleDecode(text);
		} catch (ReaderException e) {
			// 这一帧里没有可识别的码，等下一帧
		}
	}

	private void handleDecode(String text) {
		// getCallingActivity is non-null only when the activity was started for a result, so such
		// callers get the raw text under infos.
		if (getCallingActivity() != null) {
			Intent intent = new Intent();
			intent.putExtra("infos", text);
			setResult(RESULT_OK, intent);
			finish();
			return;
		}
		int i = text.indexOf(':');
		// For example, flower:12 gives type flower and code 12; with no colon, i is -1, the type
		// is empty and the whole text becomes the code.
		type = i > 0 ? text.substring(0, i) : "";
		QRRequest request = new QRRequest();
		request.setOzzcode(text.substring(i + 1));
		request.setCommcode(DataManager.getIntance(this).getCommcode());
		request.setPhone(DataManager.getIntance(this).getPhone());
		if ("flower".equals(type)) {
			onLoading("");
			HttpConn.getIntance().QRgetPlantData(qrHandler, request);
		} else if ("equipment".equals(type)) {
			onLoading("");
			HttpConn.getIntance().QRgetEquipmentsData(qrHandler, request);
		} else {
			// Any other type skips the request and goes straight to the no-data page.
			showNoData();
		}
	}

	private Handler qrHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			if (msg.what == Constant.MSG_OK_1 && msg.obj != null) {
				Intent intent = new Intent(CaptureActivity.this, CommunityQRDetailActivity.class);
				intent.putExtra("type", type);
				if ("flower".equals(type)) {
					intent.putExtra("plantList", (QRPlantsResponse) msg.obj);
				} else {
					intent.putExtra("equipmentsList", (QREquipmentsResponse) msg.obj);
				}
				startActivity(intent);
				finish();
			} else {
				showNoData();
			}
		}
	};

	private void showNoData() {
		startActivity(new Intent(this, QRNoDataActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
