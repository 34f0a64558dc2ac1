/*
 * Displays a QR code for collecting a parcel: it reads the ExpressListBean passed under "bean",
 * encodes its fetch phone and fetch code, and shows the image. The back button closes the screen.
 */
package com.dd.community.business.base.expressbox;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.google.zxing.WriterException;

public class ExpressboxCreateDimensionalActivity extends BaseViewActivity
		implements View.OnClickListener {
	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	private ImageView image;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.express_box_two_dimensional_code_view);
		// If no "bean" extra is present, bean is null and createData fails on its first getter
		// call.
		ExpressListBean bean = (ExpressListBean) getIntent()
				.getSerializableExtra("bean");
		image = (ImageView) findViewById(R.id.iv_qr_image);
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		titleTxt.setText(R.string.ewm_taken_title);
		backBtn.setOnClickListener(this);
		createData(bean);
	}

	public void createData(ExpressListBean bean) {
		Bitmap qrCodeBitmap;
		try {
			// A phone T and code C are encoded as "[T][C]", with 450 as the size argument; on
			// WriterException the stack trace is printed and the image stays empty.
			qrCodeBitmap = EncodingHandler.createQRCode("["
					+ bean.getFetchtel() + "]" + "[" + bean.getFetchcode()
					+ "]", 450);
			image.setImageBitmap(qrCodeBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		}
	}
}
