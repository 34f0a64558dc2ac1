/*
 * Builds a complaint form that gathers a contact phone, one of the user's houses, up to three
 * photos from the camera or gallery and an optional voice recording, then sends them as one
 * request of type "complaint". Photos and the recording are only kept as file paths until submit,
 * when imageListStr and voiceStr read each file whole and Base64-encode it. The HttpConn reply
 * comes back on shRHandler, which closes the loading dialog and either opens the history screen or
 * shows the error text. uploadImageLists is shared with the grid adapter, so each change to it is
 * followed by notifyDataSetChanged. onAttach must run before onCreateView, because findView calls
 * the host callback stored there. One MediaPlayer plays the recording, and it is paused, resumed
 * and released by the lifecycle methods through the ispause flag.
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

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SuggestionFragment extends Fragment implements View.OnClickListener {
	/**
	 * Path of the recording returned by RecoderVoiceActivity under "voicePath"; null until such a
	 * result arrives, and read by voiceStr and playVoice.
	 */
	String filePath;
	private ImageView voiceImage;

	private ImageView takePhotoBtn = null, // 拍照
			recoderBtn, // 录音
			selectPhotoBtn, // 选择本地照片
			showIcon;

	private Button submitBtn = null;// submit按钮

	private TextView houseBuinessTxts = null;// 门牌号

	private EditText contactPhoneEdit = null, // 联系电话
			contentsEdit = null;

	/**
	 * Backing list of the photo grid; each entry's getImageBitmap holds a file path, not a bitmap.
	 * The three-photo limit is checked in onClick before the camera or gallery is opened.
	 */
	private List<UploadImageEntity> uploadImageLists = new ArrayList<UploadImageEntity>();

	SuggestImageAdapter uploadImageAdapter = null;

	private GridView uploadListView = null;

	ListView houseListView;

	/**
	 * Code of the house shown in houseBuinessTxts; set to the first house in fillUi and replaced
	 * in showDialogLists. It stays null when the user has no houses and is sent that way.
	 */
	private String houseCode;

	/**
	 * Path of the last processed photo; menu_back treats a non-null value as work that needs a
	 * confirm before leaving.
	 */
	private String picPath;// 图片文件路径

	/**
	 * Used together with isMobileNO, so a valid phone must be exactly 11 characters.
	 */
	private static final int USE_ID_LENGTH = 11;// 手机号为 11 位

	private LinearLayout playBtn = null;// 播放
	boolean playing = true;

	private Uri photoUri;
	
	SuggestionRightBtnInterfaces suggesInterfaces;
	
	public int mDisplayHeight;
	public int mDisplayWidth;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, layout params on the layout's root are not applied.
		View view = inflater.inflate(R.layout.suggestion_advice_view, null);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		mDisplayHeight = dm.heightPixels;
		mDisplayWidth = dm.widthPixels;

		// Views must be found before fillUi, which sets the adapter and texts on them.
		findView(view);
		
		fillUi();

		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		// Throws ClassCastException if the host activity does not implement
		// SuggestionRightBtnInterfaces.
		this.suggesInterfaces = (SuggestionRightBtnInterfaces) activity;
		super.onAttach(activity);
	}

	private void findView(View view) {
		takePhotoBtn = (ImageView) view.findViewById(R.id.take_photo);
		takePhotoBtn.setOnClickListener(this);
		submitBtn = (Button) view.findViewById(R.id.suggestion_submit_btn);// submitButton
		submitBtn.setOnClickListener(this);
		houseBuinessTxts = (TextView) view.findViewById(R.id.house_buiness_edit);// 房屋业主El
		houseBuinessTxts.setOnClickListener(this);
		contactPhoneEdit = (EditText) view.findViewById(R.id.contact_phone_edit);

		contentsEdit = (EditText) view.findViewById(R.id.content_txt_edit);

		selectPhotoBtn = (ImageView) view.findViewById(R.id.select_photo);
		selectPhotoBtn.setOnClickListener(this);

		uploadListView = (GridView) view.findViewById(R.id.show_photos_gridview);
		uploadListView
				.setOnItemLongClickListener(new onItemLongOnClick());
		uploadListView
				.setOnItemClickListener(new onItemClickListener());

		recoderBtn = (ImageView) view.findViewById(R.id.record_btn);
		recoderBtn.setOnClickListener(this);

		playBtn = (LinearLayout) view.findViewById(R.id.show_record);// 播放录音
		playBtn.setOnClickListener(this);

		showIcon = (ImageView) view.findViewById(R.id.more_house);
		// Relies on suggesInterfaces having been set in onAttach.
		this.suggesInterfaces.suggestionOnClickListener();

		voiceImage = (ImageView) view.findViewById(R.id.sound);
		voiceImage.setOnClickListener(this);
	}

	private void fillUi() {
		// 上传图片列表显示
		uploadImageAdapter = new SuggestImageAdapter(getActivity(),
				uploadImageLists);
		uploadListView.setAdapter(uploadImageAdapter);		
		if(DataManager.getIntance(getActivity()).getPhone() != null){
			contactPhoneEdit.setText(DataManager.getIntance(getActivity()).getPhone());
		}
		if(DataManager.getIntance(getActivity()).getLe().getHouses() != null &&
				DataManager.getIntance(getActivity()).getLe().getHouses().size() > 0){
			// houseL is kept parallel to houseList: houseL[i] is the name of houseList.get(i), so
			// a dialog index selects both the name and the code.
			houseList = DataManager.getIntance(getActivity()).getLe().getHouses();
			houseL = new String[houseList.size()];
			for(int i = 0; i < houseList.size(); i ++){
				houseL[i] = houseList.get(i).getHousename();
			}
			houseBuinessTxts.setText(houseL[0]);
			houseCode = houseList.get(0).getHousecode();
			if(houseList.size() > 0){
				showIcon.setVisibility(View.VISIBLE);
			}else{
				showIcon.setVisibility(View.GONE);
			}
		}else{
			// With no houses, the text and houseCode are left untouched and the arrow icon is
			// hidden.
			showIcon.setVisibility(View.GONE);
		}		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			// Finishing with a photo chosen asks for confirmation first; with no photo the
			// activity finishes at once.
			if (picPath != null ) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setMessage(R.string.dialog_message_content);
				builder.setTitle(R.string.dialog_message_remain);
				builder.setPositiveButton(R.string.ok_btn,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								getActivity().finish();
							}
						});
				builder.setNegativeButton(R.string.cancle_btn,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			} else {
				getActivity().finish();
			}
			break;
		case R.id.house_buiness_edit:// 门牌号
			// houseList stays null when fillUi found no houses, so the tap does nothing.
			if(houseList != null && houseList.size() > 0){
				showDialogLists();
			}
			break;
		case R.id.take_photo:		
			// Size 0 to 2 opens the camera; at 3 only a toast is shown.
			if (uploadImageLists.size() < 3) {
				Intent openCameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);				
				File imageF = new File(Constant.TAKE_PHOTO_PATH);
				if(imageF.exists()){
					imageF.delete();
				}								
				// The camera writes the full image to image.jpg on external storage; the
				// request-code-1 branch of onActivityResult reads the same path, so both must
				// change together.
				Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"image.jpg"));
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
			    // Request code 1 is matched literally in onActivityResult.
			    startActivityForResult(openCameraIntent, 1);
			} else {
				ToastUtil.showToast(getResources().getString(R.string.max_image_size), getActivity());
			}
			break;
		case R.id.select_photo:
			if (uploadImageLists.size() < 3) {
				pickPhoto();
			} else {
				ToastUtil.showToast(getResources().getString(R.string.max_image_size), getActivity());
			}
			break;
		case R.id.record_btn:
			Intent intent = new Intent(getActivity(),
					RecoderVoiceActivity.class);
			startActivityForResult(intent, Constant.RECODE_VOICE);
			break;
		case R.id.sound:
			playVoice();
			break;
		case R.id.suggestion_submit_btn:
			houseBuinessTxts.getText().toString()
					.trim();
			String conTractPhone = contactPhoneEdit.getText().toString().trim();
			String mContentsEdits = contentsEdit.getText().toString().trim();
			// Checks run in order of blank, then length plus isMobileNO, then network; each
			// failure shows a toast and returns before anything is sent. For example, "1380013800"
			// has 10 characters and fails the second check.
			if (StringUtils.isBlank(conTractPhone)) {				
				ToastUtil.showToast(getResources().getString(R.string.input_userid_toast),getActivity());
				return;
			} else if (!(conTractPhone.length() == USE_ID_LENGTH && CommunityUtil
					.isMobileNO(conTractPhone))) {
				ToastUtil.showToast(getResources().getString(R.string.input_useful_userid_toast),getActivity());				
				return;
			} else if(!CommunityUtil.checkNetwork(getActivity())){
				ToastUtil.showToast(getResources().getString(R.string.net_error),getActivity());
				return;
			}
			try {
				String title = "";
				String time = CommunityUtil.getCustomDate_Time();
				// The image and voice files are read and encoded here, before the request is
				// built.
				sendRquest(imageListStr(), voiceStr(), title, time, houseCode, mContentsEdits,conTractPhone);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * For each entry in list order, reads the whole file into a buffer sized by File.length and
	 * wraps its Base64 text in an ImageEntity, so the result has one item per selected photo.
	 */
	private List<ImageEntity> imageListStr() {
		List<ImageEntity> images = new ArrayList<ImageEntity>();
		for (int i = 0; i < uploadImageLists.size(); i++) {
			File files = new File(uploadImageLists.get(i).getImageBitmap());
			FileInputStream in = null;
			try {
				in = new FileInputStream(files);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			byte[] buffer = new byte[(int) files.length()];
			try {
				new DataInputStream(in).readFully(buffer);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (in != null) {
						in.close();
					}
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
	
	private void sendRquest(List<ImageEntity> imageList, String vioceStr,
			String title, String date, String houseCode, String detail,
			String contactPhone) {
		// The loading dialog stays until shRHandler receives any message.
		onLoading("");
		SuggestionFSRequest sendRequst = new SuggestionFSRequest();
		sendRequst.setCommcode(DataManager.getIntance(getActivity()).getLe().getCommcode());
		sendRequst.setPhotos(imageList);		
		// The account phone comes from DataManager, while the linktel field carries the phone
		// typed into the form.
		sendRequst.setPhone(DataManager.getIntance(getActivity()).getPhone());
		sendRequst.setType("complaint");
		sendRequst.setHousecode(houseCode);
		sendRequst.setLinktel(contactPhone);
		sendRequst.setContent(detail);
		sendRequst.setVoice(vioceStr);
		// The call returns at once; the outcome arrives later as a message on shRHandler.
		HttpConn.getIntance().suggestionFixAndComplaint(shRHandler, sendRequst);
	}

	private void pickPhoto() {
		Intent getImage = new Intent(Intent.ACTION_VIEW);
		getImage.addCategory(Intent.CATEGORY_OPENABLE);
		getImage.setType("image/*");
		getImage.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(getImage, Constant.SELECT_PIC_BY_PICK_PHOTO);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == Constant.SELECT_PIC_BY_PICK_PHOTO && data != null) {
			if (data != null) {
				try {
					photoUri = data.getData();
					// 通过图片 Uri 获取文件路径
					picPath = FilePathUtils.getPath(getActivity(), photoUri, data);
					int degree = ImageUtil.readPictureDegree(picPath);
					try {
						// Saves a copy corrected by the EXIF rotation and returns its path, which
						// replaces picPath and becomes the path stored for upload.
						picPath = ImageUtil.saveBitMapByUri(degree, getActivity(),
								picPath);
						// File name is the text after the last slash: "/sdcard/x/a.jpg" gives
						// "a.jpg"; with no slash, index -1 yields the whole string.
						int index = picPath.lastIndexOf("/");
						String fileNames = picPath.substring(index + 1, picPath.length());
						ImageUtil.getBitMapByUri(degree, getActivity(),	picPath);
						// 进入列表显示数据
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
		} else if (requestCode == 1) {
		    // Rotation is read from the raw capture; the saved copy's degree is read again below
		    // for getBitMapByUri.
		    int angle = ImageTools.readPictureDegree(Environment.getExternalStorageDirectory() + "/" + "image.jpg");
			try {
				picPath = ImageUtil.saveBitMapByUri(angle, getActivity(),
						Environment.getExternalStorageDirectory() + "/" + "image.jpg");
				int degree = ImageUtil.readPictureDegree(picPath);

				int index = picPath.lastIndexOf("/");
				String fileNames = picPath.substring(index + 1, picPath.length());
				ImageUtil.getBitMapByUri(degree, getActivity(),
						picPath);

				// 进入列表显示数据
				UploadImageEntity uploadIE = new UploadImageEntity();
				uploadIE.setImageName(fileNames);
				uploadIE.setImageBitmap(picPath);
				uploadImageLists.add(uploadIE);
				uploadImageAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();

			}

		} else if (requestCode == Constant.RECODE_VOICE && data != null) {
			filePath = data.getStringExtra("voicePath");
			// An empty or missing path hides the play icon; a non-empty one shows it.
			if(filePath != null && filePath.length() > 0){
				voiceImage.setVisibility(View.VISIBLE);
			}else{
				voiceImage.setVisibility(View.GONE);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Created afresh on each playVoice call and released in onDestroy.
	 */
	private MediaPlayer mePlayer = null;

	/**
	 * 暂停语音播放
	 */
	@Override
	public void onPause() {
		try {
			// Only a playing player is paused, and ispause records that so onResume restarts it.
			if (mePlayer != null && mePlayer.isPlaying()) {
				mePlayer.pause();
				ispause = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {

		try {
			if (mePlayer != null) {
				mePlayer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Nulling after release keeps playVoice and onPause from touching a released player.
		mePlayer = null;
		super.onDestroy();
	}

	// 恢复暂停的语音播放
	@Override
	public void onResume() {
		try {
			// ispause is true only after onPause paused a live player, so mePlayer is set when
			// start is called.
			if (ispause) {
				mePlayer.start();
				ispause = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	// 处理图片移除操作
	private void showDialogs(final int position) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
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
						// position comes from the long-pressed grid cell; the list shared with the
						// adapter shrinks, freeing a slot under the three-photo limit.
						uploadImageLists.remove(position);
						// 重新加载适配器
						uploadImageAdapter.notifyDataSetChanged();
					}
				});
		dialog.show();
	}

	/**
	 * Returns "" when no recording is set or its file is missing; otherwise the Base64 of the
	 * whole file.
	 */
	private String voiceStr() {
		String data = "";
		if (filePath != null && filePath.length() > 0) {
			File audioFile = new File(filePath);
			if (audioFile.exists()) {
				FileInputStream in = null;
				try {
					in = new FileInputStream(audioFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				byte[] buffer = new byte[(int) audioFile.length()];
				try {
					new DataInputStream(in).readFully(buffer);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						if (in != null) {
							in.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				data = Base64Util.encode(buffer);
			}
		}
		return data;
	}

	private class onItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapter, View view,
				int position, long id) { 
			// The adapter item is the UploadImageEntity, and its stored path is passed as
			// "imageUrl" to the viewer.
			UploadImageEntity imageUrl = (UploadImageEntity) adapter
					.getItemAtPosition(position);
			Intent intentScaleImage = new Intent(getActivity(),
					ScaleImageActivity.class);
			intentScaleImage.putExtra("imageUrl",
					imageUrl.getImageBitmap());
			startActivity(intentScaleImage);
		}
	}

	private class onItemLongOnClick implements AdapterView.OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> adapter, View view,
				final int position, long id) {
			showDialogs(position);
			// Returning true consumes the long press.
			return true;
		}

	}

	private String[] houseL;
	List<HouseEntity> houseList = null;

	private void showDialogLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(getResources().getString(R.string.select_house));
		dialog.setItems(houseL, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 业主栏填充
				houseBuinessTxts.setText(houseL[which]);
				// which indexes houseList and houseL alike, since both were filled in the same
				// order.
				houseCode = houseList.get(which).getHousecode();
			}
		});

		dialog.show();
	}
	
	private MyDialog cDialog = null;

	public void onLoading(String msg) {
		// Any earlier loading dialog is closed first, so only one is shown at a time.
		dismissDialog();
		cDialog = new MyDialog(getActivity(), 0);
		cDialog.isBottom = true;
		cDialog.setMessage(msg);
		cDialog.show();
	}

	public void dismissDialog() {
		if (cDialog != null) {
			cDialog.dismiss();
			cDialog = null;
		}
	} 
	
	private void playVoice() {
		try {
			File audioFile = new File(filePath);
			// A missing or empty recording has length 0 and nothing plays.
			if (audioFile != null && audioFile.length() > 0) {
				if (mePlayer != null) {
					// The previous player is released before a new one is made, so each tap plays
					// from the start.
					mePlayer.release();
				}
				mePlayer = new MediaPlayer();
				mePlayer.setDataSource(audioFile.getAbsolutePath());
				// prepare blocks until the local file is ready, so start can follow at once.
				mePlayer.prepare();
				mePlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private Handler shRHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The loading dialog closes for every reply, success or failure.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:// 提交成功
				// On success the history screen opens and the host activity finishes, dropping the
				// form.
				Intent intent = new Intent(getActivity(),
						SuggestionHistoryActivity.class);
				startActivity(intent);				
				getActivity().finish();
				break;
			case Constant.MSG_OTHER_ERROR:// 请求失败
				// For this code the message object carries the error text to display.
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, getActivity());				
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Set by onPause when it paused playback and cleared by onResume after restarting it.
	 */
	private boolean ispause = false;
}
