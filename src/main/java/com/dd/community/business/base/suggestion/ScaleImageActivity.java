/*
 * Shows a single picture full screen in a zoomable view, decoding the file path passed as the
 * "imageUrl" extra. If no path is given, it shows the launcher icon instead. The back button
 * closes the screen.
 */
package com.dd.community.business.base.suggestion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.TouchView.TouchImageView;
import com.dd.community.activity.BaseViewActivity;

public class ScaleImageActivity extends BaseViewActivity implements View.OnClickListener{
	
	/**
	 * @param mBackBtn 返回按钮
	 */
	private ImageButton mBackBtn = null;
	/**
	 * @param mTitle 标题
	 */
	private TextView mTitle = null;
	
	private TouchImageView mImage = null;
	
	String imageUrl;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_image_view);
		findView();
		fillUi();
	}
	
	private void findView() {
		mImage = (TouchImageView)findViewById(R.id.touch_view);
		mBackBtn = (ImageButton)findViewById(R.id.menu_back);
		mBackBtn.setOnClickListener(this);
		mTitle = (TextView)findViewById(R.id.menu_title);
	}
	
	private void fillUi() {
		imageUrl = getIntent().getStringExtra("imageUrl");

		if(imageUrl != null) {
			// decodeFile reads the file straight from disk at full size.
			Bitmap bit = BitmapFactory.decodeFile(imageUrl);
			mImage.setImageBitmap(bit);
		}else {
			
			// The launcher icon is shown only when the extra is missing altogether.
			BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher); 
			mImage.setImageBitmap(bd.getBitmap());
			
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		default:
			break;
		}
	}

}
