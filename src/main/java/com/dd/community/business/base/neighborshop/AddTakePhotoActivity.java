/*
 * Offers camera capture or album picking and reports back only the photos added during this visit.
 * Both routes end in onActivityResult, which wraps every path in Bimp.drr from index currentSize
 * onward in an UploadImageEntity.
 */
package com.dd.community.business.base.neighborshop;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.picimage.Bimp;
import com.dd.community.business.picimage.MainPicActivity;
import com.dd.community.mode.UploadImageEntity;
import com.dd.community.utils.Constant;

import java.io.File;
import java.util.ArrayList;

/**
 * 添加商品图片：拍照或从相册选（可多张）。调用方传 "currentSize"（Bimp.drr 里已有的张数），
 * 新加的图片以 UploadImageEntity 列表放在 "photo_path" 里返回。
 */
public class AddTakePhotoActivity extends BaseViewActivity implements View.OnClickListener {
	private int currentSize;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.regist_take_photo_layout);
		currentSize = getIntent().getIntExtra("currentSize", 0);
		findViewById(R.id.dialog_layout).setOnClickListener(this);
		((Button) findViewById(R.id.btn_take_photo)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_pick_photo)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_cancel)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo:
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes to the fixed TAKE_PHOTO_PATH, and that path is what gets added to
			// Bimp.drr on success.
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constant.TAKE_PHOTO_PATH)));
			startActivityForResult(camera, 1);
			break;
		case R.id.btn_pick_photo:
			startActivityForResult(new Intent(this, MainPicActivity.class), Constant.SELECT_PIC_BY_PICK_PHOTO);
			break;
		// Cancel and the outer dialog layout both close without a result.
		default:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Bimp.drr.add(Constant.TAKE_PHOTO_PATH);
		}
		ArrayList<UploadImageEntity> photos = new ArrayList<UploadImageEntity>();
		// Starting at currentSize skips earlier images: with 2 already held and 3 newly added,
		// indices 2 to 4 give 3 entities.
		for (int i = currentSize; i < Bimp.drr.size(); i++) {
			String path = Bimp.drr.get(i);
			UploadImageEntity ue = new UploadImageEntity();
			ue.setImageBitmap(path);
			// The name is the text after the last slash, for example b.jpg from /a/b.jpg; with no
			// slash, lastIndexOf gives -1 and the whole path is kept.
			ue.setImageName(path.substring(path.lastIndexOf("/") + 1));
			photos.add(ue);
		}
		// With nothing new, such as after a canceled camera, the screen stays open and no result
		// is set.
		if (photos.size() > 0) {
			Intent result = new Intent();
			result.putExtra("photo_path", photos);
			setResult(RESULT_OK, result);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
