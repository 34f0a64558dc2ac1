/*
 * Lets the user file a repair request with up to three pictures from the camera or gallery, an
 * optional voice clip, a chosen house and a contact number. Picker results arrive in
 * onActivityResult, which stores each picture's processed file path in uploadImageLists and the
 * clip path in filePath. On submit, imageListStr and voiceStr Base64-encode those files and
 * sendRquest posts them with the form fields. shRHandler receives the reply, closes the loading
 * dialog and on success moves to the history screen. onPause and onResume pause and restart the
 * clip player around the fragment's visibility.
 */
package com.dd.community.business.base.suggestion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.adapter.SuggestImageAdapter;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.interfaces.SuggestionRightBtnInterfaces;
import com.dd.community.mode.HouseEntity;
import com.dd.community.mode.ImageEntity;
import com.dd.community.mode.UploadImageEntity;
import com.dd.community.utils.Base64Util;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.FilePathUtils;
import com.dd.community.utils.ImageTools;
import com.dd.community.utils.ImageUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.SuggestionFSRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ApplyFixFragment extends Fragment implements View.OnClickListener{
	/**
	 * @param takePhotoBtn 拍照按钮
	 */
	private ImageView takePhotoBtn = null;
	/**
	 * @param submitBtn 确定按钮
	 */
	private Button submitBtn = null;
	/**
	 * @param houseBuinessTxts 房间信息
	 */
	private TextView houseBuinessTxts = null;
	/**
	 * @param contactPhoneEdit 联系电话
	 */
	private EditText contactPhoneEdit = null;
	/**
	 * @param contentsEdit 内容
	 */
	private EditText contentsEdit = null;
	/**
	 * @param selectPhotoBtn 选择图片
	 */
	private ImageView selectPhotoBtn = null;
	/**
	 * @param uploadImageLists 上传图片列表
	 */
	private List<UploadImageEntity> uploadImageLists = new ArrayList<UploadImageEntity>();
	/**
	 * Backed by uploadImageLists itself, so every add or remove on that list must be followed by
	 * notifyDataSetChanged for the grid to match.
	 */
	SuggestImageAdapter uploadImageAdapter = null;
	private GridView uploadListView = null;
	/**
	 * @param recoderBtn 录音按钮
	 */
	private ImageView recoderBtn = null;
	/**
	 * @param playBtn 播放按钮
	 */
	private LinearLayout playBtn = null;
	boolean playing = true;
	/**
	 * Path of the last recording, set from the "voicePath" extra returned by RecoderVoiceActivity;
	 * read by playVoice and voiceStr.
	 */
	String filePath;
	
	private ImageView showIcon = null;
	/**
	 * @param houseList 房间列表
	 */
	List<HouseEntity> houseList = null;
	
	ListView houseListView;
	
	/**
	 * @param houseL 房间拼成的房间
	 */
	private String[] houseL;
	/**
	 * Code of the selected house, sent with the request. It starts as the first house's code and
	 * is replaced when a house is picked in showDialogLists.
	 */
	private String houseCode;
	public int mDisplayHeight;
	public int mDisplayWidth;
	SuggestionRightBtnInterfaces suggesInterfaces;
	
	private Uri photoUri;
	private String picPath;
	
	private ImageView voiceImage;
	
	/**
	 * 
	 * @Description 创建对象
	 */
	public ApplyFixFragment() {
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated without a parent here.
		View view = inflater.inflate(R.layout.apply_fix_view, null);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mDisplayHeight = dm.heightPixels;
		mDisplayWidth = dm.widthPixels;
		
		findView(view);
		fillUi();
		return view;
	}
	
	@Override
	public void onAttach(Activity activity) {
		// The host activity must implement SuggestionRightBtnInterfaces or this cast throws.
		// findView relies on this field, which works because onAttach runs before onCreateView.
		suggesInterfaces = (SuggestionRightBtnInterfaces)activity;
		super.onAttach(activity);
	}

	private void findView(View view) {
		takePhotoBtn = (ImageView)view.findViewById(R.id.take_photo);
		takePhotoBtn.setOnClickListener(this);
		submitBtn = (Button)view.findViewById(R.id.suggestion_submit_btn);
		submitBtn.setOnClickListener(this);
		houseBuinessTxts = (TextView)view.findViewById(R.id.house_buiness_edit);
		houseBuinessTxts.setOnClickListener(this);
		contactPhoneEdit = (EditText)view.findViewById(R.id.contact_phone_edit);
		contentsEdit = (EditText)view.findViewById(R.id.content_txt_edit);
		selectPhotoBtn = (ImageView)view.findViewById(R.id.select_photo);
		selectPhotoBtn.setOnClickListener(this);
		uploadListView = (GridView)view.findViewById(R.id.show_photos_gridview);
		uploadListView.setOnItemLongClickListener(new onItemLongOnClick());
		uploadListView.setOnItemClickListener(new onItemClickListener());
		recoderBtn = (ImageView)view.findViewById(R.id.record_btn);
		recoderBtn.setOnClickListener(this);
		playBtn = (LinearLayout)view.findViewById(R.id.show_record);
		playBtn.setOnClickListener(this);
		
		showIcon = (ImageView)view.findViewById(R.id.more_house);
		
		suggesInterfaces.suggestionOnClickListener();
		
		voiceImage = (ImageView)view.findViewById(R.id.sound);
		voiceImage.setOnClickListener(this);
		
	}

	private void fillUi() {
		
		uploadImageAdapter = new SuggestImageAdapter(getActivity(), uploadImageLists);
		uploadListView.setAdapter(uploadImageAdapter);
		
		// Prefills the contact field with the account phone, which the user may then edit.
		if(DataManager.getIntance(getActivity()).getPhone() != null) {
			contactPhoneEdit.setText(DataManager.getIntance(getActivity()).getPhone());
		}

		if(DataManager.getIntance(getActivity()).getLe().getHouses() != null && 
				DataManager.getIntance(getActivity()).getLe().getHouses().size() > 0) {
			// houseL is built as a parallel array of names, so a dialog index maps straight back
			// to houseList for the code.
			houseList = DataManager.getIntance(getActivity()).getLe().getHouses();
			houseL = new String[houseList.size()];
			for(int i = 0; i < houseList.size(); i++) {
				houseL[i] = houseList.get(i).getHousename();
			}
			// The first house is preselected, so houseCode is already set even if the picker is
			// never opened.
			houseBuinessTxts.setText(houseL[0]);
			houseCode = houseList.get(0).getHousecode();
			if(houseList.size() > 0) {
				showIcon.setVisibility(View.VISIBLE);
			}else {
				showIcon.setVisibility(View.GONE);
			}
		}else{
			showIcon.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			// picPath is set once any picture has been added, so leaving after that asks for
			// confirmation first. With no picture the host finishes at once.
			if(picPath != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setMessage(R.string.dialog_message_content);
		        builder.setTitle(R.string.dialog_message_remain);
		        builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {

		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                dialog.dismiss();
		                getActivity().finish();
		            }
		        });
				
		        builder.setNegativeButton(R.string.cancle_btn, new DialogInterface.OnClickListener() {

		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                dialog.dismiss();
		            }
		        });
		        builder.create().show();
			}else {
				getActivity().finish();
			}
			
			break;
		case R.id.house_buiness_edit:
			if(houseList != null && houseList.size() > 0){
				showDialogLists();
			}
			break;
		case R.id.take_photo:
			// A new picture is allowed only while fewer than three are queued; at three a toast is
			// shown instead.
			if(uploadImageLists.size() < 3) {
				//调用照相机
				Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File imageF = new File(Constant.TAKE_PHOTO_PATH);
				if (imageF.exists()){
					imageF.delete(); 
				}
				// The camera writes to image.jpg in external storage, and the requestCode==1
				// branch of onActivityResult reads that same path back.
				Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			    startActivityForResult(openCameraIntent, 1);
			}else{
				ToastUtil.showToast(getResources().getString(R.string.max_image_size), getActivity());
			}
			break;
		case R.id.select_photo:
			if(uploadImageLists.size() < 3) {
				pickPhoto();
			}else {
				ToastUtil.showToast(getResources().getString(R.string.max_image_size), getActivity());
			}
			break;
		case R.id.record_btn:
			Intent intent = new Intent(getActivity(), RecoderVoiceActivity.class);
			startActivityForResult(intent, Constant.RECODE_VOICE);
			break;
		case R.id.sound:
			playVoice();
			break;
		case R.id.suggestion_submit_btn:
			houseBuinessTxts.getText().toString().trim();
			
			String contactPhoneTxt = contactPhoneEdit.getText().toString().trim();
			String contentsTxt = contentsEdit.getText().toString().trim();
			// Checks run in order: blank number, then exactly 11 characters that pass isMobileNO,
			// then network. For example, the 10-character "1381234567" fails the second check and
			// shows input_useful_userid_toast.
			if(StringUtils.isBlank(contactPhoneTxt)){
				ToastUtil.showToast(getResources().getString(R.string.input_userid_toast), getActivity());
			}else{
				if(contactPhoneTxt.length() == USE_ID_LENGTH && CommunityUtil.isMobileNO(contactPhoneTxt)) {
					if(!CommunityUtil.checkNetwork(getActivity())) {
						ToastUtil.showToast(getResources().getString(R.string.net_error), getActivity());
					}else {
						try {
							// Both attachment lists are encoded here on the UI thread, just before
							// sending. The title argument is passed as an empty string.
							sendRquest(imageListStr(), voiceStr(), "", 
									CommunityUtil.getCustomDate_Time(), houseCode, contentsTxt, contactPhoneTxt);
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else{
					ToastUtil.showToast(getResources().getString(R.string.input_useful_userid_toast), getActivity());
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Base64-encodes each stored file in list order. The buffer is the file length, all of which
	 * is encoded: a 1000-byte file yields 1000 encoded bytes.
	 */
	private List<ImageEntity> imageListStr() {
		List<ImageEntity> images = new ArrayList<ImageEntity>();
				
		for(int i = 0; i < uploadImageLists.size(); i++) {
			File files = new File(uploadImageLists.get(i).getImageBitmap());
			FileInputStream in = null;
			try {
				in = new FileInputStream(files);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			byte[] buffer = new byte[(int)files.length()];
			try {
				in.read(buffer);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if(in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			String data = Base64Util.encode(buffer);
			ImageEntity ie = new ImageEntity();
			ie.setPhoto(data);		
			images.add(ie);
		}		
		
		return images;

	}
	private void sendRquest(List<ImageEntity> imageList, String vioceStr, String title,
			String date, String houseCode, String detail, String contactPhone) {
		// The loading dialog opens before the request so that shRHandler's dismissDialog can close
		// it whatever the reply.
		onLoading("");
		SuggestionFSRequest sendRequst = new SuggestionFSRequest();
		sendRequst.setCommcode(DataManager.getIntance(getActivity()).getLe().getCommcode());
		sendRequst.setPhotos(imageList);
		sendRequst.setPhone(DataManager.getIntance(getActivity()).getPhone());
		// Fixed type marking this request as a repair.
		sendRequst.setType("repairs");
		sendRequst.setHousecode(houseCode);
		sendRequst.setLinktel(contactPhone);
		sendRequst.setContent(detail);
		sendRequst.setVoice(vioceStr);
		// The reply comes back to shRHandler as a Message.
		HttpConn.getIntance().suggestionFixAndComplaint(shRHandler, sendRequst);
		
	}
	
	private void pickPhoto(){
		// The action is replaced by ACTION_GET_CONTENT a few lines down, so the user picks any
		// openable image. Its result is handled under SELECT_PIC_BY_PICK_PHOTO.
		Intent getImage = new Intent(Intent.ACTION_VIEW);      
		getImage.addCategory(Intent.CATEGORY_OPENABLE);   
		getImage.setType("image/*");  
		getImage.setAction(Intent.ACTION_GET_CONTENT); 
		startActivityForResult(getImage, Constant.SELECT_PIC_BY_PICK_PHOTO);   
	}
	
	private Handler shRHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The loading dialog is closed for every message, including unknown codes, before
			// branching.
			dismissDialog();
			String errmsg;
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// On success the history screen opens and the host activity finishes, so the form
				// is not returned to.
				Intent intent = new Intent(getActivity(), SuggestionHistoryActivity.class);
				startActivity(intent);
				getActivity().finish();
				
				break;
			case Constant.MSG_OTHER_ERROR:
				// On MSG_OTHER_ERROR, msg.obj is taken to be the error text and shown as a toast.
				errmsg = (String)msg.obj;
				ToastUtil.showToast(errmsg, getActivity());
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * 
	 * @Description 已点击某个item
	 */
	private class onItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position,
				long id) {
			// The entry's image-bitmap field holds a file path, which ScaleImageActivity decodes
			// from disk.
			UploadImageEntity imageUrl = (UploadImageEntity)adapter.getItemAtPosition(position);
			//浏览图片
			Intent intentScaleImage = new Intent(getActivity(), ScaleImageActivity.class);
			intentScaleImage.putExtra("imageUrl", imageUrl.getImageBitmap());
			startActivity(intentScaleImage);	
		}
		
	}
	/**
	 * 
	 * @Description 图片的长按事件
	 */
	private class onItemLongOnClick implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> adapter, View view,
				int position, long id) {
			showDialogs(position);
			// The long press is marked consumed.
			return true;
		}
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (requestCode == Constant.SELECT_PIC_BY_PICK_PHOTO && data != null) {
			
			if (data != null) {
				try {
					
					photoUri = data.getData();
					
					// The gallery Uri is resolved to a file path, its EXIF rotation is read, and
					// saveBitMapByUri writes a copy using that rotation. The returned path
					// replaces picPath.
					picPath = FilePathUtils.getPath(getActivity(), photoUri, data);
					int degree=ImageUtil.readPictureDegree(picPath);
					try {
						picPath = ImageUtil.saveBitMapByUri(degree, getActivity(), picPath);
						int index=picPath.lastIndexOf("/");
						// The name is the text after the last '/': "/sdcard/dd/a.jpg" gives
						// "a.jpg". With no '/', lastIndexOf gives -1 and the whole path is kept.
						String fileNames = picPath.substring(index+1, picPath.length());
						
						ImageUtil.getBitMapByUri(degree, getActivity(), picPath);
						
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
		} else if (requestCode==1) {// 预览拍照处理
			// The camera branch reads rotation from the fixed image.jpg before saving a copy. Its
			// degree is then read again from the saved copy for getBitMapByUri.
			int angle = ImageTools.readPictureDegree(Environment
					.getExternalStorageDirectory() + "/image.jpg");
			try {
				
				picPath = ImageUtil.saveBitMapByUri(angle, getActivity(), Environment
						.getExternalStorageDirectory() + "/image.jpg");
				int degree=ImageUtil.readPictureDegree(picPath);
				int index=picPath.lastIndexOf("/");
				String fileNames = picPath.substring(index+1, picPath.length());
				
				ImageUtil.getBitMapByUri(degree, getActivity(), picPath);
				
				UploadImageEntity uploadIE = new UploadImageEntity();
				uploadIE.setImageName(fileNames);
				uploadIE.setImageBitmap(picPath);
				uploadImageLists.add(uploadIE);
				uploadImageAdapter.notifyDataSetChanged();

			}catch(Exception e) {
				e.printStackTrace();
			}
			
		}else if(requestCode == Constant.RECODE_VOICE && data != null) {
			// A null intent, as when the recorder closes without a result, skips this branch and
			// leaves the play icon as it was. An empty path hides it.
			filePath = data.getStringExtra("voicePath");
			if(filePath != null && filePath.length() > 0) {
				voiceImage.setVisibility(View.VISIBLE);
			}else {
				voiceImage.setVisibility(View.GONE);
			}
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onPause() {
		try{
			// ispause records that this fragment paused a running clip, so onResume restarts only
			// such a clip.
			if(mePlayer != null && mePlayer.isPlaying()){
				mePlayer.pause();
				ispause = true;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onPause();
	}

	@Override
	public void onDestroy() {
		try{
			// Any exception from releasing is logged. The field is cleared either way so the
			// player is not used after destruction.
			mePlayer.release();
		}catch (Exception e) {
			e.printStackTrace();
		}
		mePlayer = null;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		try{
			if(ispause){
				mePlayer.start();
				ispause = false;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	/**
	 * position is captured when the long press happens, and confirming removes that index from the
	 * list, then refreshes the grid.
	 */
	private void showDialogs(final int position) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setMessage(getResources().getString(R.string.delete_images));
		dialog.setTitle(getResources().getString(R.string.images_manger));
		dialog.setNegativeButton(getResources().getString(R.string.cancle_btn), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.setPositiveButton(getResources().getString(R.string.sure_btn), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				uploadImageLists.remove(position);
				uploadImageAdapter.notifyDataSetChanged();
			}
		});
		
		dialog.show();
	}
	
	private String voiceStr() {
		
		// Returns "" when there is no recording or its file is gone, so the request always gets a
		// voice string.
		String data = "";
		if(filePath != null && filePath.length() > 0) {
			File audioFile = new File(filePath);
			if(audioFile.exists()) {
				FileInputStream in = null;
				try {
					in = new FileInputStream(audioFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				byte[] buffer = new byte[(int)audioFile.length()];
				try {
					in.read(buffer);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if(in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				data = Base64Util.encode(buffer);
			}
		}
		
		return data;
	}
	
	private void showDialogLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(getResources().getString(R.string.select_house));
		// houseL and houseList share indices, so which picks both the shown name and the code.
		dialog.setItems(houseL, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				houseBuinessTxts.setText(houseL[which]);
				houseCode = houseList.get(which).getHousecode();
			}
		});
		dialog.show();
	}
	
	/**
	 * At most one loading dialog is tracked; onLoading closes any earlier one before showing a new
	 * one.
	 */
	private MyDialog cDialog = null;

	private MediaPlayer mePlayer = null;
	private boolean ispause = false;

	/**
	 * Required length of the contact number, checked together with isMobileNO on submit.
	 */
	private static final int USE_ID_LENGTH 		= 11;

	public void onLoading(String msg){
		dismissDialog();
		cDialog = new MyDialog(getActivity(), 0);
		cDialog.isBottom =  true;
		cDialog.setMessage(msg);
		cDialog.show();
	}
	public void dismissDialog(){
		if(cDialog != null){
			cDialog.dismiss();
			cDialog = null;
		}
	}
	
	private void playVoice() {
		
		try {
			// An empty file plays nothing. Any earlier player is released before a new one is
			// made, so only one clip sounds at a time. prepare runs synchronously before start.
			File audioFile = new File(filePath);
			if(audioFile != null && audioFile.length() > 0) {
				if(mePlayer != null) {
					mePlayer.release();
				}
				mePlayer = new MediaPlayer();
				mePlayer.setDataSource(audioFile.getAbsolutePath());
				mePlayer.prepare();
				mePlayer.start();
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
