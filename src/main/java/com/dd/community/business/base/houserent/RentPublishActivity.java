/*
 * Runs the screen for publishing a house listing, as a rental or a sale depending on the launching
 * intent's "type" extra. setMyContentView binds the views, loads the payment and fitment option
 * arrays, and fills in defaults such as the contact phone and community name. Photos come from the
 * camera (request code 1) or the gallery picker and are saved through ImageUtil into
 * uploadImageLists, which the grid adapter shares. Tapping a photo opens it in ScaleImageActivity,
 * and a long press offers to remove it. On submit the fields are checked in a fixed order, the
 * photos are Base64-encoded into a PublishHouseRequest, and crHandler handles the server reply.
 */
package com.dd.community.business.base.houserent;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.SuggestImageAdapter;
import com.dd.community.business.base.suggestion.ScaleImageActivity;
import com.dd.community.mode.ImageEntity;
import com.dd.community.mode.UploadImageEntity;
import com.dd.community.utils.Base64Util;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.FilePathUtils;
import com.dd.community.utils.ImageTools;
import com.dd.community.utils.ImageUtil;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.PublishHouseRequest;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RentPublishActivity extends BaseViewActivity implements View.OnClickListener {
	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	private ImageView takePhotoBtn = null;
	private Button submitBtn = null;
	private ImageView selectPhotoBtn = null;
	/**
	 * Each entry keeps the saved photo's file path in its imageBitmap property, not a decoded
	 * bitmap. The grid adapter wraps this same list, so any add or remove must be followed by
	 * notifyDataSetChanged to show on screen.
	 */
	private List<UploadImageEntity> uploadImageLists = new ArrayList<UploadImageEntity>();
	SuggestImageAdapter uploadImageAdapter = null;
	private GridView uploadListView = null;
	// 编辑框
	private EditText houseTitle = null;
	private EditText houseSource = null;
	private EditText houseSourceLocation = null;
	private EditText houseS = null;
	private EditText houseT = null;
	private EditText houseW = null;
	private EditText houseArea = null;
	private EditText houseFloor = null;
	private EditText houseTotalFloor = null;
	private EditText houseRentMoney = null;
	private EditText houseContact = null;
	private EditText houseCPhone = null;
	private EditText houseMark = null;
	private TextView payType = null;
	private TextView fitmentTxt = null;
	/**
	 * The launching intent must supply this value, because fillUi calls type.equals on it
	 * directly.
	 */
	private String type;	// rent--出租    sell--出售
	/**
	 * Sent as the request's mode. It only changes when the payment row is visible, so for a sale
	 * it stays empty.
	 */
	private String payCodes = "";
	/**
	 * payT and payTCode are parallel arrays: the label at index i is shown to the user and the
	 * code at the same index is sent. fitmentT and fitmentTCode work the same way.
	 */
	private String[] payT;
	private String[] payTCode;
	private String[] fitmentT;
	private String[] fitmentTCode;
	private EditText orientationTxt;
	private String fitmentCodes;
	// 拍照
	private String picPath;
	private Uri photoUri;
	private static final int IMAGE_SCALE = 5;
	
	
	/*
	 * 设置主视图
	 */
	@Override
	public void setMyContentView() {
		// findView must run before fillUi, because fillUi reads the option arrays and views that
		// findView sets up.
		setContentView(R.layout.house_rent_publish_view);
		findView();
		fillUi();
	}
	
	
	/*
	 * 寻找对象
	 */
	private void findView() {
		// type and the option arrays are loaded before any view is touched, so both are ready by
		// the time fillUi runs.
		type = getIntent().getStringExtra("type");
		setBaseData();
		
		backBtn = (ImageButton)findViewById(R.id.menu_back);
		backBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
		backBtn.setOnClickListener(this);
		
		titleTxt = (TextView)findViewById(R.id.menu_title);
		takePhotoBtn = (ImageView)findViewById(R.id.take_photo);
		takePhotoBtn.setOnClickListener(this);
		
		submitBtn = (Button)findViewById(R.id.publish_submit_btn);
		submitBtn.setOnClickListener(this);
		
		selectPhotoBtn = (ImageView)findViewById(R.id.select_photo);
		selectPhotoBtn.setOnClickListener(this);
		
		uploadListView = (GridView)findViewById(R.id.show_photos_gridview);
		uploadListView.setOnItemLongClickListener(new onItemLongOnClick());
		uploadListView.setOnItemClickListener(new onItemClickListener());
		
		// 编辑框
		houseTitle = (EditText)findViewById(R.id.publish_house_name_edit);
		houseSource = (EditText)findViewById(R.id.publish_house_source_edit);
		houseSourceLocation = (EditText)findViewById(R.id.house_source_location_edit);
		houseS = (EditText)findViewById(R.id.house_s_edit);
		houseT = (EditText)findViewById(R.id.house_t_edit);
		houseW = (EditText)findViewById(R.id.house_w_edit);
		houseArea = (EditText)findViewById(R.id.house_area_edit);
		houseFloor = (EditText)findViewById(R.id.house_floor_edit);
		houseTotalFloor = (EditText)findViewById(R.id.total_floor_edit);
		houseRentMoney = (EditText)findViewById(R.id.house_rent_money_edit);
		houseContact = (EditText)findViewById(R.id.house_contacts_edit);
		houseCPhone = (EditText)findViewById(R.id.house_contact_phone_edit);
		houseMark = (EditText)findViewById(R.id.house_detail_edit);
		payType = (TextView)findViewById(R.id.house_pay_type_edit);
		payType.setOnClickListener(this);
		orientationTxt = (EditText)findViewById(R.id.house_orientation_edit);
		fitmentTxt = (TextView)findViewById(R.id.house_fitment_edit);
		fitmentTxt.setOnClickListener(this);
	} 
	
	
	/*
	 * 设置默认选项
	 */
	private void setBaseData() {
		// 设置租金方式
		String[] pT = getResources().getStringArray(R.array.house_pay_type);
		payT = new String[pT.length];
		String[] pTC = getResources().getStringArray(R.array.house_pay_type_code);
		payTCode = new String[pTC.length];
		// The loop runs over the label array's length, so each code resource array must have at
		// least as many entries, in the same order, or indexing the code array throws.
		for(int i=0;i<pT.length;i++) {
			payT[i] = pT[i];
			payTCode[i] = pTC[i];
		}
		// 设置装修情况
		String[] fT = getResources().getStringArray(R.array.fitment_type);
		fitmentT = new String[fT.length];
		String[] fTC = getResources().getStringArray(R.array.fitment_type_code);
		fitmentTCode = new String[fTC.length];
		for(int i=0;i<fT.length;i++) {
			fitmentT[i] = fT[i];
			fitmentTCode[i] = fTC[i];
		}
	}
	
	
	/*
	 * 填充界面数据
	 */
	private void fillUi() {
		// Prefills the contact phone and house source from the logged-in data held by DataManager.
		// The user can still edit both before submitting.
		houseCPhone.setText(DataManager.getIntance(this).getPhone());
		houseSource.setText(DataManager.getIntance(this).getCb().getCommname());
		
		// Any value other than "rent" gets the sell title, while the block below tests for "sell"
		// explicitly.
		if(type.equals("rent")) {
			titleTxt.setText(this.getResources().getString(R.string.publish_rent_title));
		} else {
			titleTxt.setText(this.getResources().getString(R.string.publish_sell_title));
		}
		// 判断是否符合出售操作
		if("sell".equals(type)) {
			houseRentMoney.setHint(getResources().getString(R.string.house_sell_money_txt));
			payType.setVisibility(View.GONE);
		}else {
			payType.setVisibility(View.VISIBLE);
			// Defaults to the first payment option so that payCodes is never empty for a rental.
			payType.setText(payT[0]);
			payCodes = payTCode[0];
			houseRentMoney.setHint(getResources().getString(R.string.house_rent_money_txt));
		}
		fitmentTxt.setText(fitmentT[0]);
		fitmentCodes = fitmentTCode[0];
		// The adapter receives the list object itself, not a copy, so later changes to
		// uploadImageLists show up after a notify.
		uploadImageAdapter = new SuggestImageAdapter(this, uploadImageLists);
		uploadListView.setAdapter(uploadImageAdapter);
		// 设置参数
		SharedPreferencesUtil.getInstance(this).putValue("isPlaying", "0");
	}
	
	
	/*
	 * 发送服务器数据
	 */
	private void sendPublishInfosData() {
		String hTitle = houseTitle.getText().toString().trim();
		String hSource = houseSource.getText().toString().trim();
		String hSourceLocation = houseSourceLocation.getText().toString().trim();
		String hS = houseS.getText().toString().trim();
		String hT = houseT.getText().toString().trim();
		String hW = houseW.getText().toString().trim();
		String houseA = houseArea.getText().toString().trim();
		String houseF = houseFloor.getText().toString().trim();
		String houseTF = houseTotalFloor.getText().toString().trim();
		String houseMoney = houseRentMoney.getText().toString().trim();
		String houseC = houseContact.getText().toString().trim();
		String houseCP = houseCPhone.getText().toString().trim();
		String houseM = houseMark.getText().toString().trim();
		String houseOrientation = orientationTxt.getText().toString().trim();
		
		// Only the first blank field in this chain produces a toast, and nothing is sent. The
		// remark field, houseM, is never checked, so it may be empty.
		if(StringUtils.isBlank(hTitle)) {
			ToastUtil.showToast(getResources().getString(R.string.house_title_null_toast), this);
		}else if(StringUtils.isBlank(hSource)) {
			ToastUtil.showToast(getResources().getString(R.string.publish_house_source_toast), this);
		}else if(StringUtils.isBlank(hSourceLocation)) {
			ToastUtil.showToast(getResources().getString(R.string.house_source_location_toast), this);
		}else if(StringUtils.isBlank(hS)) {
			ToastUtil.showToast(getResources().getString(R.string.house_s_null_toast), this);
		}else if(StringUtils.isBlank(hT)) {
			ToastUtil.showToast(getResources().getString(R.string.house_t_null_toast), this);
		}else if(StringUtils.isBlank(hW)) {
			ToastUtil.showToast(getResources().getString(R.string.house_w_null_toast), this);
		}else if(StringUtils.isBlank(houseA)) {
			ToastUtil.showToast(getResources().getString(R.string.house_area_null_toast), this);
		}else if(StringUtils.isBlank(houseF)) {
			ToastUtil.showToast(getResources().getString(R.string.house_floor_null_toast), this);
		}else if(StringUtils.isBlank(houseTF)) {
			ToastUtil.showToast(getResources().getString(R.string.house_total_floor_null_toast), this);
		}else if(StringUtils.isBlank(houseMoney)) {
			if("sell".equals(type)) {
				ToastUtil.showToast(getResources().getString(R.string.house_sell_money_null_toast), this);
			}else {
				ToastUtil.showToast(getResources().getString(R.string.house_money_null_toast), this);
			}
		}else if(StringUtils.isBlank(houseC)) {
			ToastUtil.showToast(getResources().getString(R.string.house_contact_null_toast), this);
		}else if(StringUtils.isBlank(houseCP)) {
			ToastUtil.showToast(getResources().getString(R.string.house_contact_phone_null_toast), this);
		}else if(StringUtils.isBlank(houseOrientation)) {
			ToastUtil.showToast(getResources().getString(R.string.house_orientation_null_toast), this);
		}else {
			PublishHouseRequest phr = new PublishHouseRequest();
			// The community code comes from getLe(), while the default house source text came from
			// getCb().
			phr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
			phr.setLinktel("" + houseCP);
			phr.setUserid(DataManager.getIntance(this).getPhone());
			phr.setType(type);
			phr.setTitle(hTitle);
			phr.setAddress(hSourceLocation);
			phr.setHouseS(hSource);
			// Builds the layout string from the three room counts. For example, hS "3", hT "2" and
			// hW "1" give "3室2厅1卫".
			phr.setHousetype("" + hS + "室" + hT + "厅" + hW+"卫");
			phr.setArea(houseA);
			// For example, floor "5" and total "18" give "5/18".
			phr.setFloordesc(houseF + "/" + houseTF);
			phr.setRemark(houseM);
			phr.setCost(houseMoney);
			phr.setLinkman(houseC);
			phr.setMode(payCodes);
			phr.setOrientation(houseOrientation);
			phr.setFitment(fitmentCodes);
			// The photo files are read and encoded right here, before the request is handed to
			// HttpConn.
			phr.setPhotos(imageListStr());
			phr.setPhone(houseCP);
			// Shows a progress indicator. crHandler dismisses it first on every message it
			// receives.
			onLoading("");
			// The server's reply arrives later as a Message on crHandler.
			HttpConn.getIntance().publishHouseInfos(crHandler, phr);
		}
	}
	
	
	/*
	 * 转换参数
	 */
	private List<ImageEntity> imageListStr() {
		// For each listed photo, reads the whole file, Base64-encodes it and wraps it in an
		// ImageEntity, keeping list order. A file that cannot be opened is skipped, so the result
		// can be shorter than uploadImageLists.
		List<ImageEntity> images = new ArrayList<ImageEntity>();
		for(int i=0;i<uploadImageLists.size();i++) {
			File files = new File(uploadImageLists.get(i).getImageBitmap());
			FileInputStream in = null;
			try {
				in = new FileInputStream(files);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				continue;
			}
	        // The buffer matches the file length and is filled by repeated reads, so only the
	        // image data is encoded.
	        byte[] buffer = new byte[(int)files.length()];
	        try {
				new DataInputStream(in).readFully(buffer);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
	        String data = Base64Util.encode(buffer);
	        ImageEntity ie = new ImageEntity();
	        ie.setPhoto(data);
	        images.add(ie);
		}
		return images;
	}

	
	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			// 返回
			if(picPath != null) {
	        	AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		        builder.setIcon(android.R.drawable.ic_dialog_info);  
		        builder.setMessage(R.string.dialog_message_content);  
		        builder.setTitle(R.string.dialog_message_remain);  
		        builder.setPositiveButton(R.string.ok_btn,  
		                new android.content.DialogInterface.OnClickListener() {  
		  
		                    public void onClick(DialogInterface dialog, int which) {  
		                        dialog.dismiss();   
		                        RentPublishActivity.this.finish();
		                    }  
		                });  
		        builder.setNegativeButton(R.string.cancle_btn,  
			                new android.content.DialogInterface.OnClickListener() {  
			  
			                    public void onClick(DialogInterface dialog, int which) {  
			                        dialog.dismiss();  
			                    }  
			                });  
		        builder.create().show();
	        } else {
	        	finish();
	        }
			break;
		case R.id.take_photo:
			// 拍照
			if(uploadImageLists.size() < 3) {
				File imageF = new File(Constant.TAKE_PHOTO_PATH);
				if(imageF.exists()) {
					imageF.delete();
				}
				Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes to image.jpg in the external storage root. The request-code-1
				// branch of onActivityResult reads the same path, so the two must stay in step.
				Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
				startActivityForResult(openCameraIntent, 1);
			} else {
				ToastUtil.showToast(getResources().getString(R.string.max_image_size), this);
			}
			break;
		case R.id.select_photo:
			// 相册
			if(uploadImageLists.size() < 3) {
				pickPhoto();
			} else {
				ToastUtil.showToast(getResources().getString(R.string.max_image_size), this);
			}
			break;
		case R.id.house_pay_type_edit:
			// 支付方式
			showPayLists();
			break;
		case R.id.house_fitment_edit:
			// 装修风格
			showFitmentLists();
			break;
		case R.id.publish_submit_btn:
			// 发布
			if(!CommunityUtil.checkNetwork(this)) {
				ToastUtil.showToast(getResources().getString(R.string.net_error), this);
			}else{
				sendPublishInfosData();
			}
			break;
		default:
			break;
		}
	}
	
	
	/*
	 * 从相册选择照片
	 */
	private void pickPhoto() {
		// The intent starts as ACTION_VIEW but its action is replaced with ACTION_GET_CONTENT. The
		// picked image returns under Constant.SELECT_PIC_BY_PICK_PHOTO.
		Intent getImage = new Intent(Intent.ACTION_VIEW);
        getImage.addCategory(Intent.CATEGORY_OPENABLE);
        getImage.setType("image/*");
        getImage.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(getImage, Constant.SELECT_PIC_BY_PICK_PHOTO);
	}
	
	
	/*
	 * 获取文件大小
	 */
	public long getFileSizes(File f) throws Exception{   
        long s=0;   
        if (f.exists()) {   
            FileInputStream fis = null;   
            fis = new FileInputStream(f);   
            s= fis.available();   
        } else {   
            f.createNewFile();   
         }
        return s;   
    }
	
	
	/*
	 * 删除确认框
	 */
	private void showDialogs(final int position) {
		// position is the grid index from the long press. Confirming removes the entry at that
		// index from the shared list and refreshes the grid, while cancelling leaves the list
		// unchanged.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(getResources().getString(R.string.delete_images));
		dialog.setTitle(getResources().getString(R.string.images_manger));	
		dialog.setNegativeButton(getResources().getString(R.string.cancle_btn),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.setPositiveButton(getResources().getString(R.string.sure_btn),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						uploadImageLists.remove(position);
						uploadImageAdapter.notifyDataSetChanged();
					}
				});
		dialog.show();
	}
	
	
	/*
	 * 接受照片后处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on requestCode only. The gallery branch also requires a non-null data intent.
		if(requestCode==Constant.SELECT_PIC_BY_PICK_PHOTO) {
			if(data != null) {
	        	try {
	        		photoUri = data.getData();
	        		// Resolves the content URI to a file path and reads its EXIF rotation.
	        		// saveBitMapByUri then returns a new path, which replaces picPath.
	        		picPath = FilePathUtils.getPath(this, photoUri, data);
	        		int degree = ImageUtil.readPictureDegree(picPath);
	        		try{
	        			picPath = ImageUtil.saveBitMapByUri(degree, this, picPath);
	        			// The file name is the text after the last slash. For example,
	        			// "/sdcard/x/abc.jpg" gives "abc.jpg".
	        			int index = picPath.lastIndexOf("/");
	        			String fileNames = picPath.substring(index+1, picPath.length());
	        			// 转换为bitmap
	        			ImageUtil.getBitMapByUri(degree, this, picPath);
	        			// 放入上传列表中
	        			UploadImageEntity uploadIE = new UploadImageEntity();
	        			uploadIE.setImageName(fileNames);
	        			uploadIE.setImageBitmap(picPath);
	        			uploadImageLists.add(uploadIE);
	        			uploadImageAdapter.notifyDataSetChanged();
	        		} catch (Exception e) {
	        			e.printStackTrace();
	        		}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
	        }
		} else if(requestCode==1){
			// The rotation is read from the fixed image.jpg capture file, then passed to
			// saveBitMapByUri, which produces the stored copy that goes into the list.
			int angle = ImageTools.readPictureDegree(Environment.getExternalStorageDirectory() + "/image.jpg"); 
    		try{
    			picPath = ImageUtil.saveBitMapByUri(angle, this, Environment.getExternalStorageDirectory() + "/image.jpg");
    			int degree = ImageUtil.readPictureDegree(picPath);
    			int index = picPath.lastIndexOf("/");
    			String fileNames = picPath.substring(index+1, picPath.length());
    			// 转换为bitmap
    			ImageUtil.getBitMapByUri(degree, this, picPath);
    			// 放入上传列表中
    			UploadImageEntity uploadIE = new UploadImageEntity();
    			uploadIE.setImageName(fileNames);
    			uploadIE.setImageBitmap(picPath);
    			uploadImageLists.add(uploadIE);
    			uploadImageAdapter.notifyDataSetChanged();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/*
	 * 显示支付列表
	 */
	private void showPayLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.pay_money_styles));
		// which indexes both payT and payTCode, so the shown label and the sent code stay matched.
		dialog.setItems(payT, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				payType.setText(payT[which]);
				payCodes = payTCode[which];
			}
		});
		dialog.show();
	}
	
	
	/*
	 * 显示装修列表
	 */
	private void showFitmentLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.fitment_detail));
		// As with payment, the chosen index picks both the fitment label and its code.
		dialog.setItems(fitmentT, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				fitmentTxt.setText(fitmentT[which]);
				fitmentCodes = fitmentTCode[which];
			}
		});
		dialog.show();
	}
	
	
	/*
	 * 照片处理
	 */
	private Bitmap getBimap(Uri uri) {
		ContentResolver contentResolver = getContentResolver();
		Bitmap picture = null;
    	if (uri != null) {
    		try {
				InputStream is = contentResolver.openInputStream(uri);
				BitmapFactory.Options options = new BitmapFactory.Options();   
    			options.inPreferredConfig = Bitmap.Config.RGB_565;   
    			options.inPurgeable = true;   
    			options.inInputShareable = true; 
    			// 获取这个图片的宽和高   
    			options.inJustDecodeBounds = true;
    			picture = BitmapFactory.decodeStream(is, null, options);
    			int photoWidth = options.outWidth;   
    			int photoHeight = options.outHeight; 
    			// 设置了此属性一定要记得将值设置为false   
    			options.inJustDecodeBounds = false; 
    			options.inTempStorage = new byte[128 * 1024]; 
    			// 设置缩放比例  
    			if(photoWidth < 900 && photoHeight < 900) {
    				options.inSampleSize = 1;
    			} else {
    				options.inSampleSize = 4;
    			}
    			// 重新创建   
    			picture = BitmapFactory.decodeStream(contentResolver.openInputStream(uri), null, options);
			} catch (Exception e) {
				e.printStackTrace();
			}catch (OutOfMemoryError e) { 
				if (picture != null && !picture.isRecycled()) {   
					picture.recycle();   
				}   
				System.gc(); 
		    }   
    	}
		return picture;
	}
	
	
	/*
	 * 点击查看大图
	 */
	private class onItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
			// Grid items are UploadImageEntity objects from the shared list. The stored file path
			// is passed on as the "imageUrl" extra.
			UploadImageEntity imageUrl = (UploadImageEntity) adapter.getItemAtPosition(position);
			Intent intentScaleImage = new Intent(RentPublishActivity.this, ScaleImageActivity.class);
			intentScaleImage.putExtra("imageUrl", imageUrl.getImageBitmap());
			RentPublishActivity.this.startActivity(intentScaleImage);
		}
	}
	
	
	/*
	 * 删除图片
	 */
	private class onItemLongOnClick implements AdapterView.OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
			// Opens the delete confirmation for the pressed index.
			showDialogs(position);
			// Returning true consumes the long press.
			return true;
		}
	}
	
	
	/*
	 * 网络请求
	 */
	private Handler crHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Closes the loading indicator opened in sendPublishInfosData, whatever the outcome.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// 发布成功
				ToastUtil.showToast(getResources().getString(R.string.publish_house_success), RentPublishActivity.this);
				// On success, RentMainActivity is started and this screen finishes, so back
				// navigation does not return to the filled form.
				Intent intent = new Intent(RentPublishActivity.this,RentMainActivity.class);
				startActivity(intent);
				finish();
				break;
			case Constant.MSG_OTHER_ERROR:
				// msg.obj is expected to carry the error text as a String. This case then falls
				// through into default, which only breaks.
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, RentPublishActivity.this);
			default:
				break;
			}   
			super.handleMessage(msg);
		}
	};
}
