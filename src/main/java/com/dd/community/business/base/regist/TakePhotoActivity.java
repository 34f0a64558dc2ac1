/*
 * Shows a bottom-sheet style chooser that lets the user take a new photo with the system camera or
 * pick one through MainPicActivityNEW. The caller passes "currentSize", the size the shared
 * Bimp.drr list had before picking. In onActivityResult, growth of that list marks a pick, while
 * request code 1 marks a camera capture. Either way, the chosen file is rotated and saved by
 * ImageUtil.saveBitMapByUri. Its path is then returned as "photo_path" on the launching intent
 * with result code 1, and the activity finishes.
 */
package com.dd.community.business.base.regist;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.picimage.Bimp;
import com.dd.community.utils.ImageTools;
import com.dd.community.utils.ImageUtil;
import com.dd.community.utils.Constant;

import java.io.File;

public class TakePhotoActivity extends BaseViewActivity implements
		android.view.View.OnClickListener {
	// 拍照事件
	private Button takePhotoBtn;
	// 从手机中选择事件
	private Button pickPhotoBtn;
	// 取消事件
	private Button cancelBtn;
	// 弹出布局视图
	private LinearLayout dialogLayout;
	Integer angle;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.regist_take_photo_layout);
		Window win = getWindow();
		// The window spans the full width but only as tall as its content, so the chooser appears
		// as a strip rather than a full screen.
		win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The caller must supply "currentSize" as an Integer; it is the baseline against which
		// onActivityResult detects a newly picked picture.
		currentSize = (Integer)getIntent().getSerializableExtra("currentSize");
		dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
		dialogLayout.setOnClickListener(this);
		takePhotoBtn = (Button) findViewById(R.id.btn_take_photo);
		takePhotoBtn.setOnClickListener(this);
		pickPhotoBtn = (Button) findViewById(R.id.btn_pick_photo);
		pickPhotoBtn.setOnClickListener(this);
		cancelBtn = (Button) findViewById(R.id.btn_cancel);
		cancelBtn.setOnClickListener(this);
		// The launching intent is kept so the result goes back on it, carrying its original extras
		// plus "photo_path".
		lastIntent = getIntent();
	}
	int currentSize;
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.dialog_layout:
				Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
				dialogLayout.startAnimation(outAnim);
				finish();
				break;
			case R.id.btn_take_photo:
				// Clears any rotation left over from an earlier capture.
				angle=null;
				Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes its full-size output to the fixed file image.jpg in the
				// external storage root, and onActivityResult reads that same path back; each
				// capture overwrites the previous one.
				Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				// Request code 1 is what onActivityResult uses to tell a camera result apart from
				// a pick.
				startActivityForResult(openCameraIntent, 1);
				break;
			case R.id.btn_pick_photo:
				pickPhoto();
				break;

			default:
				finish();
			break;
		}
	}
	/**
	 * 选择图片
	 */
	private void pickPhoto() {
		Intent getImage = new Intent(this, MainPicActivityNEW.class);
		this.startActivityForResult(getImage, Constant.SELECT_PIC_BY_PICK_PHOTO);
	}

	/*
	 * 点击空白处退出
	 * 
	 * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event that reaches the activity itself, meaning one not consumed by its views,
		// closes the chooser.
		finish();
		return super.onTouchEvent(event);
	}
	private static final String TAG = "SelectPicActivity";
	private Uri photoUri;
	private static final int SCALE = 5;// 照片缩小比例
	private String picPath;
	private Intent lastIntent;
	Intent intentTPhoto =null;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("ddd:", currentSize + ":::");
		Log.i("ddd1:", Bimp.drr.size() + ":::");
		// This is the pick branch. It runs for any request code other than 1 whenever the shared
		// list holds more entries than currentSize, whatever the result code. For example, with
		// currentSize 0 and one picked image, drr.size() is 1, so the entry at index 0 is used.
		if (Bimp.drr.size() > currentSize && requestCode!=1) {
			try {
				picPath = Bimp.drr.get(0);
				int degree = ImageUtil.readPictureDegree(picPath);
				try {
					picPath=ImageUtil.saveBitMapByUri(degree, TakePhotoActivity.this, picPath);
					lastIntent.putExtra("photo_path", picPath);
					setResult(1, lastIntent);
					// The shared list is cleared on success and in both failure paths, so the next
					// chooser starts from an empty list.
					Bimp.drr.clear();
					finish();
				} catch (Exception e) {
					if (Bimp.drr != null) {
						Bimp.drr.clear();
					}
					e.printStackTrace();
				}
			} catch (IllegalArgumentException e) {
				if (Bimp.drr != null) {
					Bimp.drr.clear();
				}
				e.printStackTrace();
			}

		} else if ((requestCode == 1) & (resultCode == RESULT_OK)) {
			angle=ImageTools.readPictureDegree(Environment.getExternalStorageDirectory()+"/image.jpg");
			System.out.println("angle::"+angle);
			try {
				// If saving throws, picPath keeps whatever value it already held, and that value
				// is still returned as "photo_path".
				picPath=ImageUtil.saveBitMapByUri(angle, TakePhotoActivity.this, Environment.getExternalStorageDirectory()+"/image.jpg");
			} catch (Exception e) {
				e.printStackTrace();
			}
			lastIntent.putExtra("photo_path", picPath);
			setResult(1, lastIntent);
			finish();
		}

	}



}
