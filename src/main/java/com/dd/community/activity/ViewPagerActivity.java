/*
 * Shows the images passed in the intent as swipeable pages, opened at a chosen index, and lets the
 * user save one to external storage. setMyContentView reads the "ibs" and "select" extras, shows a
 * loading dialog and calls getView, which builds one page per image and then posts LOADING_IMAGE
 * so mHander attaches the adapter and dismisses the dialog. Tapping a page's image closes the
 * screen. Tapping its content text stores the tag's two parts, asks for confirmation and runs
 * connectNet on a new thread, which downloads, decodes and saves the image, then reports the
 * outcome to connectHanlder by message code. The back key and onDestroy both detach the pages and
 * clear the stored image view.
 */
package com.dd.community.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.TouchView.TouchImageView;
import com.dd.community.adapter.ViewPagerAdapter;
import com.dd.community.mode.ImageBean;
import com.dd.community.web.HttpPostManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ViewPagerActivity extends BaseViewActivity implements
		View.OnClickListener {
	/**
	 * One inflated page per image, in the same order as ibs; handed to ViewPagerAdapter once all
	 * pages are built.
	 */
	private ArrayList<View> pageViews;
	private ViewPager viewPager;
	private static final int LOADING_IMAGE = 0;
	/**
	 * Save folder under the external storage root; saveFile creates only this last directory level
	 * when it is missing.
	 */
	private static final String ALBUM_PATH = Environment
			.getExternalStorageDirectory() + "/DDImage/";
	/**
	 * filePath and fileName are the two halves of a clicked page's tag, set in onClick and read by
	 * connectNet on the worker thread; newFilePath is the last path segment of fileName, set by
	 * saveFile.
	 */
	private String filePath, fileName, newFilePath;
	/**
	 * Reassigned for every page in getView, so afterwards it refers to the last page's image view
	 * only; the back-key and destroy cleanup clear just that one.
	 */
	private TouchImageView iv;
	private DisplayImageOptions options;
	private ArrayList<ImageBean> ibs;
	private ViewPagerAdapter mAdapter;
	private DisplayMetrics dm;
	/**
	 * Page to show first, from the "select" extra, or 0 when the extra is absent.
	 */
	private int selectIndex;
	/**
	 * Decoded download shared between connectNet's download step and its save step; recycled and
	 * set to null after a successful save.
	 */
	private Bitmap mBitmap;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_viewpager_view);
		pageViews = new ArrayList<View>();
		viewPager = (ViewPager) findViewById(R.id.pager);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

		// Unchecked cast that expects the caller to have put an ArrayList of ImageBean under
		// "ibs".
		ibs = (ArrayList<ImageBean>) getIntent().getSerializableExtra("ibs");
		selectIndex = getIntent().getIntExtra("select", 0);
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The loading dialog stays up until mHander handles LOADING_IMAGE.
		onLoading("");
		getView(ibs);
	}

	private Handler mHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOADING_IMAGE:
				mAdapter = new ViewPagerAdapter(pageViews);
				viewPager.setAdapter(mAdapter);
				// Called after setAdapter so the pages exist; ViewPager clamps an index past the
				// last page.
				viewPager.setCurrentItem(selectIndex);
				dismissDialog();
				break;
			}
		}
	};

	private void getView(ArrayList<ImageBean> list) {
		pageViews.clear();
		int count = list.size();
		for (int i = 0; i < count; i++) {
			View v = LayoutInflater.from(this).inflate(
					R.layout.activity_viewpager_header, null);
			iv = (TouchImageView) v.findViewById(R.id.imge);
			// Tapping the image closes the whole viewer.
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			TextView countView = (TextView) v.findViewById(R.id.count);
			// Position label, for example "(2/5)" on the second of five images.
			countView.setText(String.format("(%s/%s)", (i + 1), count));
			ImageLoader.getInstance().displayImage(
					"http://img-host.example/image" + list.get(i).getPholist(),
					iv, options);
			TextView content = (TextView) v.findViewById(R.id.content);
			content.setOnClickListener(this);
			content.setText("");
			// Packs the base URL and image path with a comma; onClick splits them apart, and
			// connectNet rejoins them without the comma, giving the same URL that is displayed
			// above.
			content.setTag("http://img-host.example/image,"
					+ list.get(i).getPholist());

			iv.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT));
			pageViews.add(v);
		}
		// Sent once after every page is inflated; an empty list still sends it and ends with an
		// empty pager.
		mHander.sendEmptyMessage(LOADING_IMAGE);
	}

	/**
	 * 从服务器取图片
	 * */
	public InputStream getImageStream(String path) throws Exception {
		// The full image URL is passed through HttpPostManager.address before connecting.
		URL url = new URL(HttpPostManager.address(path));
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setRequestMethod("GET");
		// Only a 200 response yields a stream; any other code disconnects and returns null, and
		// BitmapFactory.decodeStream returns null for a null stream.
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			return conn.getInputStream();
		}
		conn.disconnect();
		return null;
	}

	/**
	 * 
	 * @param bm
	 *            要保存的bitmap
	 * @param fileName
	 *            文件名
	 * @throws IOException
	 */
	public void saveFile(Bitmap bm, String fileName) throws IOException {
		// A null bitmap writes nothing and sends no broadcast.
		if (bm != null) {
			File dirFile = new File(ALBUM_PATH);
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}
			// Keeps the text after the last '/': "pics/a/b.jpg" becomes "b.jpg"; a name with no
			// '/' is kept whole because lastIndexOf returns -1.
			newFilePath = fileName.substring(fileName.lastIndexOf("/") + 1,
					fileName.length());
			File myCaptureFile = new File(ALBUM_PATH + newFilePath);
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(myCaptureFile));
			// Always written as JPEG at quality 80; an existing file with the same name is
			// overwritten.
			bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
			bos.close();
			/***
			 * 保存图片到相册、进行扫描
			 */
			Uri localUri = Uri.fromFile(myCaptureFile);
			Intent localIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
			sendBroadcast(localIntent);
		}
	}

	private Handler connectHanlder = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 1 means saved and 2 means the download or the save failed. The 0 that connectNet also sends has no
			// case here.
			case 1:
				dismissDialog();
				Toast.makeText(ViewPagerActivity.this, "成功保存到相册！",
						Toast.LENGTH_LONG).show();
				break;
			case 2:
				dismissDialog();
				Toast.makeText(ViewPagerActivity.this, "保存图片失败！...",
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// The tag was set in getView as base URL, comma, image path.
		String path = (String) v.getTag();
		filePath = path.split(",")[0];
		fileName = path.split(",")[1];
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.regist_dialog_title);
		dialog.setMessage(R.string.is_down);
		dialog.setNegativeButton(getResources().getString(R.string.cancle_btn),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.setPositiveButton(R.string.sure_btn,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							// This dialog is dismissed by connectHanlder when it receives code 1
							// or 2.
							onLoading("图片保存中...");
							new Thread(connectNet).start();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		dialog.show();
	}

	/**
	 * Runs on a worker thread. It reads filePath and fileName as onClick set them just before the
	 * thread started. A download failure is logged and reported as a failed save.
	 */
	private Runnable connectNet = new Runnable() {
		@Override
		public void run() {
			InputStream is = null;
			try {
				is = getImageStream(filePath + fileName);
				mBitmap = BitmapFactory.decodeStream(is);
				connectHanlder.sendEmptyMessage(0);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// A non-200 response or a stream that cannot be decoded leaves mBitmap null here, so
			// code 2 is sent and nothing is saved.
			if (mBitmap == null) {
				connectHanlder.sendEmptyMessage(2);
				return;
			}
			try {
				saveFile(mBitmap, fileName);
				// Reached only after saveFile returns; an IOException from the save skips the
				// recycle and keeps mBitmap.
				if (mBitmap != null && !mBitmap.isRecycled()) {
					mBitmap.recycle();
					/* 若该Bitmap对象不再使用，则赋为空。 */
					mBitmap = null;
				}
				System.gc();
				connectHanlder.sendEmptyMessage(1);
			} catch (IOException e) {
				connectHanlder.sendEmptyMessage(2);
				e.printStackTrace();
			}
		}
	};

	/**
	 * Detaches the pages and clears the stored image view before finishing; the key event is still
	 * passed on to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (viewPager != null) {
				viewPager.removeAllViews();
			}
			viewPager = null;
			if (iv != null) {
				iv.setImageBitmap(null);
				iv = null;
			}
			System.gc();
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (viewPager != null) {
			viewPager.removeAllViews();
		}
		viewPager = null;
		if (iv != null) {
			iv.setImageBitmap(null);
			iv = null;
		}
		System.gc();
		super.onDestroy();
	};

}
