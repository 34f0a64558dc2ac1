/*
 * Lets the user turn a picture in 90-degree steps and save its centered square as a JPEG in the
 * cache directory. Each rotation replaces the held bitmap, so saving crops whatever orientation is
 * on screen. Cancel closes without setting a result.
 */
package com.dd.community.business.base.deal.images;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 修改头像：转动图片后取中间的正方形存起来，路径以"path"返回
 */
public class CropImageActivity extends BaseViewActivity implements View.OnClickListener {
	private Bitmap bitmap;
	private ImageView imageView;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.gl_modify_avatar);
		bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
		// A missing or unreadable file leaves nothing to edit, so the screen closes before any
		// view is wired.
		if (bitmap == null) {
			finish();
			return;
		}
		imageView = (ImageView) findViewById(R.id.gl_modify_avatar_image);
		imageView.setImageBitmap(bitmap);
		findViewById(R.id.gl_modify_avatar_rotate_left).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_rotate_right).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_save).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gl_modify_avatar_rotate_left:
			rotate(-90);
			break;
		case R.id.gl_modify_avatar_rotate_right:
			rotate(90);
			break;
		case R.id.gl_modify_avatar_save:
			int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
			// Centered crop: an 800 by 600 image gives a size of 600 with offsets of 100 and 0.
			Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
			// The same file name is used each time, so a new save overwrites the previous one.
			File file = new File(getCacheDir(), "crop_avatar.jpg");
			try {
				FileOutputStream out = new FileOutputStream(file);
				square.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
			} catch (IOException e) {
				// On a write failure no result is set, so the caller gets the default canceled
				// result when the activity finishes.
				e.printStackTrace();
			}
			finish();
			break;
		default:
			finish();
			break;
		}
	}

	private void rotate(int degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// With a 90-degree matrix, createBitmap swaps the width and height.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		imageView.setImageBitmap(bitmap);
	}
}
