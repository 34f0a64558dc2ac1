/*
 * Lets the user post a help request with text, a points reward, a validity in days and up to six
 * images. Images come from the camera (request code 1, written to image.jpg on external storage)
 * or from MainPicActivity. After a gallery result, onActivityResult copies any paths added to the
 * static Bimp.drr list into uploadImageLists, using bimpCount to know which it already has.
 * sendHelpMessage validates the form on the main thread, then on a worker thread scales,
 * recompresses and Base64-encodes each image and sends the request. hpHandler receives the reply,
 * closes the progress dialog and finishes the screen on success.
 */
package com.dd.community.business.base.neighbors;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.SuggestImageAdapter;
import com.dd.community.business.picimage.Bimp;
import com.dd.community.business.picimage.MainPicActivity;
import com.dd.community.mode.ImageEntity;
import com.dd.community.mode.UploadImageEntity;
import com.dd.community.utils.Base64Util;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ImageTools;
import com.dd.community.utils.ImageUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.sendHelpMassageRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 *  邻居祥细信息
 */
public class NeighborsDetailActivity extends BaseViewActivity implements View.OnClickListener{

	/**
	 * Both the camera and the gallery buttons compare uploadImageLists.size() with this cap before
	 * opening; at 6 images they show a toast instead.
	 */
	private static final int IMAGE_MAX_NUMBER = 6;
	/**
	 * Each entry holds a file name and the image's file path (stored through setImageBitmap).
	 * Long-press deletion removes the same position here and in Bimp.drr, so the two lists are
	 * expected to share order.
	 */
	private List<UploadImageEntity> uploadImageLists = new ArrayList<UploadImageEntity>();	//上传图片列表
	private ImageButton backButton = null;
	private Button buttonFat = null;
	private EditText massageEdit = null;
	private EditText integralNum;
	private EditText validDate;
	private TextView myIntegral = null;
	private ImageView photoGraph = null;
	private ImageView choicePhoto = null;
	private GridView showPhotoGridview = null;
	SuggestImageAdapter uploadImageAdapter = null;
	
	private Uri photoUri;
	private String picPath;
	private List<String> bimpCount = new ArrayList<String>();	// 已加入列表的 Bimp 图片路径
	View view;
	/**
	 * Points the user still has, read from the "myPoints" extra; it is shown in the label and
	 * parsed with Integer.parseInt as the upper limit for the reward.
	 */
	String my_integral;
	/**
	 * Passed unchanged into the request as its label code.
	 */
	String mLabelcode;
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.neighbors_detail_main);
		my_integral = (String) getIntent().getSerializableExtra("myPoints");
		mLabelcode = (String) getIntent().getSerializableExtra("mLabelcode");
		// findView must run first, because uiAction and showPhoto use the views it looks up.
		findView();
		uiAction();
		showPhoto();
	}
	
	private void showPhoto(){
		uploadImageAdapter = new SuggestImageAdapter(this, uploadImageLists);
		showPhotoGridview.setAdapter(uploadImageAdapter); 
	}
	
	private void findView(){
		backButton = (ImageButton) findViewById(R.id.back);
		buttonFat = (Button) findViewById(R.id.fat);
		massageEdit = (EditText) findViewById(R.id.massage);
		integralNum = (EditText) findViewById(R.id.integralNum);
		validDate = (EditText) findViewById(R.id.validity);
		myIntegral = (TextView) findViewById(R.id.myintegral);
		photoGraph = (ImageView) findViewById(R.id.photograph);
		choicePhoto = (ImageView) findViewById(R.id.choicephoto);
		showPhotoGridview = (GridView) findViewById(R.id.show_photo_gridview);
		
	}

	private void uiAction(){
		backButton.setOnClickListener(this);
		buttonFat.setOnClickListener(this);
		photoGraph.setOnClickListener(this);
		choicePhoto.setOnClickListener(this);
		showPhotoGridview.setOnItemLongClickListener(new onItemLongOnClick());
		myIntegral.setText("剩余积分："+my_integral);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.photograph:
			if (uploadImageLists.size() < IMAGE_MAX_NUMBER) {
				// 删除上一次截图的临时文件
				File f = new File(Constant.TAKE_PHOTO_PATH);
				if (f.exists()) {
					f.delete();
				}
				// 调用系统相机
				Intent openCameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes its photo to image.jpg at the root of external storage;
				// onActivityResult reads that same path when request code 1 comes back with
				// RESULT_OK.
				Uri imageUri = Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(),
						"image.jpg"));
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				// Request code 1 is what onActivityResult uses to tell camera results from gallery
				// results.
				startActivityForResult(openCameraIntent, 1);

					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_up_out);
				} else {
					ToastUtil.showToast(
							getResources().getString(R.string.max_image_size),
							NeighborsDetailActivity.this);
				}
			break;
		case R.id.choicephoto:
			if (uploadImageLists.size() < IMAGE_MAX_NUMBER) {
				pickPhoto();
			}else{
				ToastUtil.showToast(
						getResources().getString(R.string.max_image_size),
						NeighborsDetailActivity.this);
			}
			break;
		case R.id.fat:
			sendHelpMessage();
		
			break;
		default:
			break;
		}
	}
	
	private void sendHelpMessage() {
		// The progress dialog opened here is closed either by the failing check below or by
		// hpHandler once the server replies.
		onLoading(getString(R.string.pro_ing));
		final String details = massageEdit.getText().toString().trim();
		final String integrationreward  =  integralNum.getText().toString().trim();
		final String validity  =  validDate.getText().toString().trim();
		// Checks run in this order and stop at the first failure. The message must have text or at
		// least one image. The reward must be at least 10 and not exceed
		// my_integral. The validity must be 1 to 10 days. Both fields are parsed with
		// Integer.parseInt, so they must contain digits only.
		if(StringUtils.isBlank(details)&&uploadImageLists.size()==0){
			ToastUtil.showToast(getResources().getString(R.string.message_null_toast), NeighborsDetailActivity.this);
			dismissDialog();
		}else if(integralNum.getText().length()<2||Integer.parseInt(integralNum.getText().toString())<10){
			ToastUtil.showToast("积分最小为10", NeighborsDetailActivity.this);
			dismissDialog();
		}else if(Integer.parseInt(integralNum.getText().toString())>Integer.parseInt(my_integral)){
			ToastUtil.showToast("你没有那么多积分", NeighborsDetailActivity.this);
			dismissDialog();
		}else if(validDate.getText().length()<1){
			ToastUtil.showToast("有效天数不能为空", NeighborsDetailActivity.this);
			dismissDialog();
		}else if(Integer.parseInt(validDate.getText().toString())>10){
			ToastUtil.showToast("有效天数只能是1至10天", NeighborsDetailActivity.this);
			dismissDialog();
		}else if(Integer.parseInt(validDate.getText().toString())==0){
			ToastUtil.showToast("有效天数只能是1至10天", NeighborsDetailActivity.this);
			dismissDialog();
		}else{
			
		// Image decoding, compression and the network call run on this worker thread; the reply
		// comes back through hpHandler on the main thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				sendHelpMassageRequest shm = new sendHelpMassageRequest();
				shm.setCommcode(DataManager.getIntance(NeighborsDetailActivity.this).getLe().getCommcode());
				shm.setPhone(DataManager.getIntance(NeighborsDetailActivity.this).getPhone());
				// Both phone and userid carry the stored phone number.
				shm.setUserid(DataManager.getIntance(NeighborsDetailActivity.this).getPhone());
				shm.setDetail(details);
				shm.setIntegrationreward(integrationreward);
				shm.setValidity(validity);
				shm.setPhotos(imageListStr());
				shm.setLabelcode(mLabelcode);
				HttpConn.getIntance().sendHelpMessage(hpHandler, shm);
			}

		}).start();
	}

	}

	// 把待上传的图片编码为 Base64 列表
	private List<ImageEntity> imageListStr() {
		// An exception for any one image is caught and printed, so that image is left out and the
		// loop goes on; the result can hold fewer entries than uploadImageLists.
		List<ImageEntity> images = new ArrayList<ImageEntity>();
		for (int i = 0; i < uploadImageLists.size(); i++) {
			FileInputStream inSRec = null;
			try {
				// getImageBitmap returns the file path stored in onActivityResult; getimage loads
				// that file scaled down and recompressed.
				Bitmap bitmap = getimage(uploadImageLists.get(i).getImageBitmap());
				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The bitmap is re-encoded as PNG (the quality 100 is ignored for PNG), and the
				// Base64 text of those bytes is what gets uploaded.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				byte[] bRec = baos.toByteArray();

				String data = Base64Util.encode(bRec);
				ImageEntity ie = new ImageEntity();
				ie.setPhoto(data);
				images.add(ie);
				// Recycling after each image frees its pixels before the next one is decoded.
				bitmap.recycle();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (inSRec != null) {
						inSRec.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return images;
	}
	
	// 按屏幕一半大小按比例缩放图片
		private Bitmap getimageTwo(String srcPath) {
			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
			newOpts.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, only outWidth and outHeight are filled in; no pixels
			// are loaded.
			Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空

			newOpts.inJustDecodeBounds = false;
			int w = newOpts.outWidth;
			int h = newOpts.outHeight;
			float hh = GlobalData.heightPixels / 2.0F;
			float ww = GlobalData.widthPixels / 2.0F;
			// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
			int be = 1;// be=1表示不缩放
			// Example on a 1080x1920 screen: ww is 540, so a 4000x3000 photo takes this branch and
			// be is (int)(4000/540) = 7. A square image matches neither branch and is decoded
			// unscaled.
			if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
				be = (int) (newOpts.outWidth / ww);
			} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
				be = (int) (newOpts.outHeight / hh);
			}
			if (be <= 0)
				be = 1;
			newOpts.inSampleSize = be;// 设置缩放比例
			// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
			bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
			return bitmap;
		}
		
		private Bitmap getimage(String srcPath) {
	        BitmapFactory.Options newOpts = new BitmapFactory.Options();
	        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
	        newOpts.inJustDecodeBounds = true;
	        Bitmap bitmap = BitmapFactory.decodeFile(srcPath,newOpts);//此时返回bm为空
	        
	        newOpts.inJustDecodeBounds = false;
	        int w = newOpts.outWidth;
	        int h = newOpts.outHeight;
	        int be = 1;//be=1表示不缩放
	        // Both sides must exceed 400 for scaling. Example: 4000x3000 gives be = 4000/450 + 1 =
	        // 9; BitmapFactory rounds inSampleSize down to a power of two, so 8 is used and the
	        // result is 500x375. A 500x300 image keeps be = 1.
	        if (w > 400 && h > 400) {
	            be = (w>h?w:h)/450 + 1;
	        }
	        Log.i("hei:", w +"::::"+ h);
	        Log.i("be::", be +"::::");
	        newOpts.inSampleSize = be;
	        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
	        Bitmap bitmap1 = BitmapFactory.decodeFile(srcPath, newOpts);
	        
	        return compressImage(bitmap1);//压缩好比例大小后再进行质量压缩
	    }

	    private Bitmap compressImage(Bitmap image) {

	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
	        // The loop lowers JPEG quality one step at a time until the output is at most 400 by
	        // integer division in KB (under 401 x 1024 bytes). Its first pass still uses quality
	        // 100, so the qualities tried go 100, 100, 99, 98 and so on.
	        int options = 100;
	        while ( baos.toByteArray().length / 1024>400) {	//循环判断如果压缩后图片是否大于400kb,大于继续压缩         
	        	baos.reset();//重置baos即让下一个文件的大小覆盖前面一个
	        	image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
	        	options--;
	        }
	        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
	        // Decoding the JPEG bytes yields a new bitmap that carries the quality loss; the
	        // bitmap passed in is not changed.
	        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
	        return bitmap;
	    }
		
		private void pickPhoto() {
			Intent getImage = new Intent(NeighborsDetailActivity.this, MainPicActivity.class);
			// onActivityResult does not check for this request code; when Bimp.drr has grown, it
			// treats any result other than request code 1 as coming from the gallery.
			startActivityForResult(getImage, Constant.SELECT_PIC_BY_PICK_PHOTO);

		}
		
		// 长按删除
		private class onItemLongOnClick implements AdapterView.OnItemLongClickListener {

			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				showDialogs(position);
				// Returning false leaves the long press unconsumed.
				return false;
			}
		}

		// 长按提示框
		private void showDialogs(final int position) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					NeighborsDetailActivity.this);
			dialog.setMessage(getResources()
					.getString(R.string.delete_images));
			dialog.setTitle(getResources().getString(R.string.images_manger));
			dialog.setNegativeButton(
					getResources().getString(R.string.cancle_btn),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialog.setPositiveButton(
					getResources().getString(R.string.sure_btn),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								// The same position indexes Bimp.drr and uploadImageLists. The
								// path is also dropped from bimpCount, so its size again matches
								// Bimp.drr for the next sync in onActivityResult. A position past
								// the end of Bimp.drr throws before anything is removed.
								String tempPicPath = Bimp.drr.get(position);
								Bimp.drr.remove(tempPicPath);
								bimpCount.remove(tempPicPath);
								uploadImageLists.remove(position);
								System.out.println(" tempPicPath == "
										+ tempPicPath);
								System.out.println(" picPath == " + picPath);
							} catch (IndexOutOfBoundsException e) {
								e.printStackTrace();
							}
							// This runs even if the removal threw, so the grid redraws from
							// whatever the list now holds.
							uploadImageAdapter.notifyDataSetChanged();
						}
					});
			dialog.show();
		}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 判断是否来自图库，如果是，把新选的图片加入上传列表
		if (Bimp.drr.size() > bimpCount.size() && requestCode != 1) {
			for (int i = bimpCount.size(); i < Bimp.drr.size(); i++) {
				// The image name is the text between the last '/' and the last '.' after it (or the
				// end if there is none), so "/a/b/pic.jpg" gives "pic".
				int slash = Bimp.drr.get(i).lastIndexOf("/");
				int dot = Bimp.drr.get(i).lastIndexOf(".");
				String fileNames = Bimp.drr
						.get(i)
						.substring(
								slash + 1,
								dot > slash ? dot : Bimp.drr.get(i).length());
				try {
					picPath = Bimp.drr.get(i);
					try {
						
						UploadImageEntity uploadIE = new UploadImageEntity();
						uploadIE.setImageName(fileNames);// 图片名字
						uploadIE.setImageBitmap(picPath);// 图片路径
						uploadImageLists.add(uploadIE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				// The path is added even if building the entry failed, which keeps bimpCount's
				// size equal to the number of Bimp.drr entries already processed.
				bimpCount.add(Bimp.drr.get(i));

			}
			// The worker thread only posts an empty message; notifyImageHandler then refreshes the
			// adapter on the main thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					notifyImageHandler.sendMessage(new Message());
				}
			}).start();
			
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			// The rotation read from the camera file is passed to saveBitMapByUri, and the path it
			// returns is what gets listed and uploaded.
			int angle = ImageTools.readPictureDegree(Environment
					.getExternalStorageDirectory() + "/image.jpg");
			try {
				picPath = ImageUtil.saveBitMapByUri(angle, this,
						Environment.getExternalStorageDirectory() + "/image.jpg");
				// Adding the path to both lists keeps their sizes equal, so a later gallery result
				// does not take this photo as new.
				bimpCount.add(picPath);
				Bimp.drr.add(picPath);
				int degree = ImageUtil.readPictureDegree(picPath);
				int index = picPath.lastIndexOf("/");
				// Unlike the gallery branch, this name keeps the extension: "/x/y.jpg" gives
				// "y.jpg".
				String fileNames = picPath.substring(index + 1, picPath.length());
				ImageUtil.getBitMapByUri(degree, NeighborsDetailActivity.this, picPath);
				UploadImageEntity uploadIE = new UploadImageEntity();
				uploadIE.setImageName(fileNames);// 图片名字
				uploadIE.setImageBitmap(picPath);// 图片路径
				uploadImageLists.add(uploadIE);
				uploadImageAdapter.notifyDataSetChanged();
				// Grows the grid to fit its rows after the new item.
				setGridViewHeightTo(showPhotoGridview);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Row count examples: 2 items give totalSize 1 and 1 row, 6 items give totalSize 2 and 2
	 * rows, 7 or 9 items give 3 rows. Every row takes item 0's measured height plus 20 px.
	 */
	public void setGridViewHeightTo(GridView gridview) {
		ListAdapter listAdapter = gridview.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int totalSize = 0;
			if (listAdapter.getCount() < 3) {
				totalSize = 1;
			} else {
				totalSize = listAdapter.getCount() / 3;
			}
			int lens = 0;
			if (listAdapter.getCount() % 3 == 0 || listAdapter.getCount() < 3) {
				lens = totalSize;
			} else {
				lens = totalSize + 1;
			}
			for (int i = 0; i < lens; i++) {
				// Every row uses item 0; measure(0, 0) passes UNSPECIFIED specs, so the item
				// reports its natural height.
				View listItem = listAdapter.getView(0, null, gridview);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight() + 20;
			}
			ViewGroup.LayoutParams params = gridview.getLayoutParams();
			params.height = totalHeight;
			gridview.setLayoutParams(params);
		}
	}
	@Override
	protected void onDestroy() {
		// Bimp.drr is static and outlives this activity. Without clearing, a new instance starting
		// with an empty bimpCount would copy the old paths into its upload list on its first
		// gallery result.
		if (Bimp.drr != null) {
			Bimp.drr.clear();
		}
		if (bimpCount != null) {
			bimpCount.clear();
		}
		if (uploadImageLists != null) {
			uploadImageLists.clear();
		}
		super.onDestroy();
	}
	
	private Handler hpHandler = new Handler() {
		public void handleMessage(Message msg) {

			// The dialog from sendHelpMessage is closed for every reply code.
			dismissDialog();
			switch (msg.what) {
			
			// Only this code closes the screen; on other replies the form stays open for another
			// try.
			case Constant.MSG_OK_1:
				ToastUtil.showToast(getResources().getString(R.string.message_success_toast),NeighborsDetailActivity.this);
				finish();
				break;

			case Constant.MSG_OTHER_ERROR:
				// For this error code, obj holds the message text to show.
				String logins = (String) msg.obj;
				ToastUtil.showToast(logins,NeighborsDetailActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Created on the main thread, so handleMessage runs there, where the adapter may be changed.
	 */
	private Handler notifyImageHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			uploadImageAdapter.notifyDataSetChanged();
		}

	};
}
