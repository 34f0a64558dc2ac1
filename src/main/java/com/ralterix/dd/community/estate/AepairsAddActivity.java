/*
 * Builds and submits a repair request or a complaint/suggestion form, the mode being chosen by
 * GlobalData.EserviceAndComplain being "1" or not, with a house, contact name and phone, a
 * description, an optional booked time, a show-in-circle flag and up to three photos. Photos come
 * either from the camera (request code 1) or from MainPicActivity, which hands back paths through
 * the static Bimp.drr list; onActivityResult copies the new paths into uploadImageLists, using
 * bimpCount to remember which paths are already taken. Submitting validates the fields, shows the
 * loading dialog, and builds a SuggestionFSRequest on a background thread, with the result coming
 * back through shRHandler. The date picker chains into the time picker to fill the booked time,
 * and onDestroy clears all three shared photo lists.
 */
package com.ralterix.dd.community.estate;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.NewCustomDialogAdapter;
import com.dd.community.adapter.SuggestImageAdapter;
import com.dd.community.business.picimage.Bimp;
import com.dd.community.business.picimage.MainPicActivity;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.mode.FlagLableEntity;
import com.dd.community.mode.HouseEntity;
import com.dd.community.mode.ImageEntity;
import com.dd.community.mode.UploadImageEntity;
import com.dd.community.utils.Base64Util;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ImageCompressUtil;
import com.dd.community.utils.ImageTools;
import com.dd.community.utils.ImageUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.SuggestionFSRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/** 电子物业、投诉建议新增*/

public class AepairsAddActivity extends BaseViewActivity implements View.OnClickListener
{
	private TextView menu_title,mHouseBuiness,mShowAll,mShowAllMsg;
	
	private EditText mName,meassgeEdit;
	
	private TextView mPhone,myintegrall,expect_time_edit;
	
	/**
	 * Code of the house sent with the request; it defaults to the first house of the logged-in
	 * user and is replaced when one is picked in the house dialog.
	 */
	private String houseCode;

	private ImageView selectPhotoBtn,takePhotoBtn,more_time_two;

	private GridView uploadListView;
	
	/**
	 * Houses of the logged-in user, in the same order as houseL, so a position in either gives the
	 * same house.
	 */
	List<HouseEntity> houseList;
	/** 拍照上传图片*/
	SuggestImageAdapter uploadImageAdapter;
	/** 最大上传图片*/
	private static final int IMAGE_MAX_NUMBER = 3;
	/** 照片路径*/
	private String picPath;
	
	private String[] houseL;
	
	/**
	 * Photos queued for upload, kept in the same order as Bimp.drr so a grid position also indexes
	 * Bimp.drr when a photo is deleted. It is static, so init replaces it with a new list each
	 * time the screen opens.
	 */
	public static List<UploadImageEntity> uploadImageLists = new ArrayList<UploadImageEntity>();
	
	/**
	 * Ids passed to showDialog and switched on in onCreateDialog: the date dialog opens first and
	 * then opens the time dialog itself.
	 */
	private static final int DATE_DIALOG = 0;
	private static final int TIME_DIALOG = 1;
	private Calendar calendar = null;
	public MyDialog cDialog = null;
	private String timeOne;
	private String timeTwo;
	/**
	 * Paths from Bimp.drr that have already been turned into upload entries; its size is the index
	 * where onActivityResult starts reading new picker results.
	 */
	private List<String> bimpCount = new ArrayList<String>();
	//是否在圈子中显示
	private String isshow="0";
	/**
	 * True while no booked time is set: the arrow button then opens the date picker, otherwise it
	 * clears the time and shows the arrow again.
	 */
	private boolean isMore=true;
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_aepairs_add);
		init();
	}
	
	/**
	 * Wires the views and pre-fills the phone and nickname from DataManager when they are not
	 * null. It must run after setContentView, since every lookup goes through findViewById.
	 */
	private void init(){
		findViewById(R.id.menu_back).setOnClickListener(this);
		TextView menu = (TextView) findViewById(R.id.menu_txt);
		menu.setOnClickListener(this);
		menu.setText("提交");
		
		menu_title=(TextView) findViewById(R.id.menu_title);
		if (GlobalData.EserviceAndComplain.equals("1")) {
			menu_title.setText("报修");
		}else {
			menu_title.setText("投诉建议");
		}
		
		
		mHouseBuiness=(TextView) findViewById(R.id.house_buiness_edit);
		mHouseBuiness.setOnClickListener(this);
		mShowAll=(TextView) findViewById(R.id.unshow);
		mShowAll.setOnClickListener(this);
		mShowAllMsg=(TextView) findViewById(R.id.unshowmsg);
		
		mName=(EditText) findViewById(R.id.name);
		mPhone=(TextView) findViewById(R.id.phone);
		if (DataManager.getIntance(this).getPhone()!=null) {
			mPhone.setText(DataManager.getIntance(this).getPhone());
		}
		
		if (DataManager.getIntance(this).getLe().getNickname()!=null) {
			mName.setText(DataManager.getIntance(this).getLe().getNickname());
		}
		
		myintegrall=(TextView) findViewById(R.id.myintegrall);
		meassgeEdit=(EditText) findViewById(R.id.send_message_edit);
		
		selectPhotoBtn=(ImageView) findViewById(R.id.select_photo);
		selectPhotoBtn.setOnClickListener(this);
		takePhotoBtn=(ImageView) findViewById(R.id.take_photo);
		takePhotoBtn.setOnClickListener(this);
		uploadListView=(GridView) findViewById(R.id.show_photos_gridview);
		uploadListView.setOnItemLongClickListener(new onItemLongOnClick());
		uploadImageLists=new ArrayList<UploadImageEntity>();
		uploadImageAdapter=new SuggestImageAdapter(this, uploadImageLists);
		uploadListView.setAdapter(uploadImageAdapter);
		
		// Only when the user has houses are the names copied into houseL and the first house shown
		// and chosen; with no houses, houseCode stays null and the house field does not open a
		// dialog.
		if (DataManager.getIntance(this).getLe().getHouses()!=null && DataManager.getIntance(this).getLe().getHouses().size()>0) {
			houseList=DataManager.getIntance(this).getLe().getHouses();
			houseL=new  String[houseList.size()];
			for(int j=0;j<houseList.size();j++){
				houseL[j]=houseList.get(j).getHousename();
			}
			mHouseBuiness.setText(houseL[0]);
			houseCode=houseList.get(0).getHousecode();
		}			
		GlobalData.max_image_size=3;
		more_time_two=(ImageView) findViewById(R.id.more_time_two);
		more_time_two.setOnClickListener(this);
		expect_time_edit=(TextView) findViewById(R.id.expect_time_edit);
		expect_time_edit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.house_buiness_edit:
			if(houseList!=null && houseList.size()>0){
				String text = "请选择房号";
				showDialogLists(houseList,text);
			}
			break;
		case R.id.unshow:
			changshow();
			break;
		case R.id.expect_time_edit:
			showDialog(0);
			break;
		case R.id.more_time_two:
			// The icon is switched to the delete look as soon as the date picker opens, so a
			// second tap clears the booked time whether or not the user finished picking.
			if (isMore) {
				showDialog(0);
				isMore=false;
				more_time_two.setBackgroundResource(R.drawable.delete_expression_small);
			}else{
				isMore=true;
				more_time_two.setBackgroundResource(R.drawable.btn_triangle);
				expect_time_edit.setText("");
			}
			break;
		case R.id.take_photo:
			// Both photo sources refuse once three photos are queued; with 2 photos a new one is
			// allowed, which brings the count to 3.
			if (uploadImageLists.size() >= IMAGE_MAX_NUMBER) {
				ToastUtil.showToast(
						getResources().getString(R.string.max_image_size_three),
						this);
			} else {
				// The camera is told to write to image.jpg in external storage, and the camera
				// branch of onActivityResult reads the same path back.
				File imageF = new File(Constant.TAKE_PHOTO_PATH);
				if (imageF.exists()) {
					imageF.delete();
				}
				Intent openCameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				Uri imageUri = Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(), "image.jpg"));
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(openCameraIntent, 1);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_up_out);
			}
			break;
		case R.id.select_photo:
			if (uploadImageLists.size() >= IMAGE_MAX_NUMBER) {
				ToastUtil.showToast(
						getResources().getString(R.string.max_image_size_three),
						this);
			} else {
				pickPhoto();
			}
			break;
		case R.id.menu_txt:
			// With no network the user is sent to the network settings helper, and nothing is
			// validated or sent.
			if (!CommunityUtil.checkNetwork(this)) {
				CommunityUtil.setNetworkMethod(this);
			}else {
				sendPostMessages();
			}
			
			break;
		default:
			break;
		}
		
	}

	/**
	 * Flips isshow between "0" and "1" and updates the icon and label to match; that value is sent
	 * as isshare. Any other value is left as it is.
	 */
	private void changshow() {
		if ("0".equals(isshow)) {
			isshow="1";
			System.out.println("isshow::::"+isshow);
			mShowAll.setBackgroundResource(R.drawable.sysplu_on);
			mShowAllMsg.setText("在圈子中显示");
		}else if ("1".equals(isshow)) {
			isshow="0";
			System.out.println("isshow::::"+isshow);
			mShowAll.setBackgroundResource(R.drawable.sysplu_off);
			mShowAllMsg.setText("不在圈子中显示");
		} 
	}
	
	Dialog dialog = null;
	
	/**
	 * Managed dialogs are created once per id and then reused by the Activity, so the date and
	 * time shown first are those from when each dialog was first built.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG:
			calendar = Calendar.getInstance();
			dialog = new DatePickerDialog(this, R.style.time_dialog,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker dp, int year,
								int month, int dayOfMonth) {
							// DatePicker months are zero-based, so one is added and a zero is put
							// in front of single digits: month 2 and day 5 give "-03-05", and
							// month 10 and day 12 give "-11-12".
							if(month<9){
								if (dayOfMonth<10) {
									timeOne = year + "-" + 0+ (month + 1) + "-" + 0+dayOfMonth;
								}else {
									timeOne = year + "-" + 0+ (month + 1) + "-" + dayOfMonth;
								}
							}else {
								if (dayOfMonth<10) {
									timeOne = year + "-" + (month + 1) + "-" + 0+dayOfMonth;
								}else {
									timeOne = year + "-" + (month + 1) + "-" + dayOfMonth;
								}
							}
							showDialog(1);
						}
					}, calendar.get(Calendar.YEAR), calendar
							.get(Calendar.MONTH), calendar
							.get(Calendar.DAY_OF_MONTH));
			dialog.setCanceledOnTouchOutside(false);
			break;
		case TIME_DIALOG:
			calendar = Calendar.getInstance();
			dialog = new TimePickerDialog(this, R.style.time_dialog,
					new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							// Hours and minutes are zero-padded and the seconds are fixed at 00,
							// so hour 7 and minute 5 give "07:05:00". hourOfDay is 0 to 23 even
							// though the dialog shows a 12-hour clock.
							if (hourOfDay<=9) {
								if (minute<=9) {
									timeTwo = "0"+hourOfDay + ":" + "0"+minute + ":" + "00";
								}else {
									timeTwo = "0"+hourOfDay + ":" + minute + ":" + "00";
								}
							}else {
								if (minute<=9) {
									timeTwo = hourOfDay + ":" + "0"+minute + ":" + "00";
								}else {
									timeTwo = hourOfDay + ":" + minute + ":" + "00";
								}
							}
							// The booked time text is "date time", and it is sent as it is in
							// setBookingtime; the icon changes to delete so the next tap clears
							// it.
							expect_time_edit.setText(timeOne+" "+timeTwo);
							isMore=false;
							more_time_two.setBackgroundResource(R.drawable.delete_expression_small);
						}
					}, calendar.get(Calendar.HOUR_OF_DAY), calendar
							.get(Calendar.MINUTE), false);
			dialog.setCanceledOnTouchOutside(false);
			break;
		}
		return dialog;
	}
	
	/**
	 * MainPicActivity puts the chosen paths into Bimp.drr instead of into the result Intent, which
	 * is why onActivityResult reads Bimp.drr.
	 */
	private void pickPhoto() {
		Intent getImage = new Intent(this, MainPicActivity.class);
		startActivityForResult(getImage, Constant.SELECT_PIC_BY_PICK_PHOTO);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("ddd:",bimpCount.size()+":::");
		Log.i("ddd1:",Bimp.drr.size()+":::");
		// For any request other than the camera, the paths added to Bimp.drr since the last call
		// (from index bimpCount.size() onward) are queued. If Bimp.drr did not grow, nothing is
		// added.
		if (Bimp.drr.size() > bimpCount.size()
					&& requestCode != 1) {
				for (int i = bimpCount.size(); i < Bimp.drr.size(); i++) {
					// The image name is the part between the last "/" and the last ".", so
					// "/a/b/pic.jpg" gives "pic".
					final String imageName = Bimp.drr.get(i).substring(
							Bimp.drr.get(i).lastIndexOf("/") + 1,
							Bimp.drr.get(i).lastIndexOf("."));
					try {
						picPath = Bimp.drr.get(i);
						System.out.println(" 从相册中添加图片== " + picPath);
						final String fileNames = imageName;
						try {
							UploadImageEntity uploadIE = new UploadImageEntity();
							uploadIE.setImageName(fileNames);
							uploadIE.setImageBitmap(picPath);
							uploadImageLists.add(uploadIE);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
					bimpCount.add(Bimp.drr.get(i));
				}
				// The adapter refresh is sent through notifyImageHandler, so it runs on the main
				// thread that created that Handler.
				new Thread(new Runnable() {
					public void run() {
						notifyImageHandler.sendMessage(new Message());
					}
				}).start();
			} else if (requestCode == 1) {
				// The camera photo's rotation is read first so that saveBitMapByUri can store an
				// upright copy; that copy's path is added to bimpCount and Bimp.drr alike, so the
				// three lists stay aligned by position.
				int angle = ImageTools
						.readPictureDegree(Environment
								.getExternalStorageDirectory()
								+ "/image.jpg");
				
				try {	
					picPath=ImageUtil.saveBitMapByUri(angle, this,
							Environment.getExternalStorageDirectory() + "/image.jpg");
					bimpCount.add(picPath);
					Bimp.drr.add(picPath);
					final int degree = ImageUtil.readPictureDegree(picPath);
					final int index = picPath.lastIndexOf("/");
					final String fileNames = picPath.substring(index + 1,
							picPath.length());
					ImageUtil.getBitMapByUri(degree, this, picPath);
					UploadImageEntity uploadIE = new UploadImageEntity();
					uploadIE.setImageName(fileNames);
					uploadIE.setImageBitmap(picPath);
					uploadImageLists.add(uploadIE);
					uploadImageAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				} 

			}else if (requestCode == Constant.START_ALL_FLAGS_ACTIVITY) {
				@SuppressWarnings("unchecked")
				List<FlagLableEntity> lists = (List<FlagLableEntity>) data
						.getSerializableExtra("selectValue");
				if (lists.size() > 0) {
					
				}
			}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * The loading dialog is shown first, and each validation failure closes it again. The request
	 * goes out only if the description is not blank, the phone has at least 11 characters, the
	 * name is not empty and passes getRegEx; photos alone are not enough. The getRegEx branch
	 * shows no message of its own here.
	 */
	private void sendPostMessages(){
		onLoading(getString(R.string.pro_ing));
		final String details = meassgeEdit.getText().toString().trim();
		final String phone = mPhone.getText().toString().trim();
		final String name = mName.getText().toString().trim();
		if (StringUtils.isBlank(details) && uploadImageLists.size() == 0) {
			ToastUtil.showToast("请输入详细描述", this);
			dismissDialog();
		} else if (phone.length() < 11) {
			ToastUtil.showToast("请输入有效的手机号码", this);
			dismissDialog();
		}else if(name.length()<1){
			ToastUtil.showToast("请输入联系人姓名", AepairsAddActivity.this);
			dismissDialog();
		}else if(!com.dd.community.utils.StringUtils.getRegEx(this, name)){
			dismissDialog();
		}else if (details.length() < 1) {
			ToastUtil.showToast("请输入详细描述", this);
			dismissDialog();
		} else {
			// The request is built and sent off the main thread; the Base64 encoding of every
			// photo in imageListStr also runs here.
			new Thread(new Runnable() {
				@Override
				public void run() {
					SuggestionFSRequest sendRequst = new SuggestionFSRequest();
					sendRequst.setCommcode(DataManager.getIntance(
							AepairsAddActivity.this).getLe().getCommcode());
					sendRequst.setPhotos(imageListStr());
					// Two phones are sent: setPhone gets the logged-in account's phone from
					// DataManager, and setLinktel gets the phone shown on the form.
					sendRequst.setPhone(DataManager.getIntance(AepairsAddActivity.this).getPhone());
					if (GlobalData.EserviceAndComplain.equals("1")) {
						sendRequst.setType("repairs");
					}else {
						sendRequst.setType("complaint");
					}
					sendRequst.setLinktel(phone);
					sendRequst.setLinkperson(name);
					sendRequst.setContent(details);
					sendRequst.setBookingtime(expect_time_edit.getText().toString());
					sendRequst.setIsshare(isshow);
					sendRequst.setHousecode(houseCode);
					HttpConn.getIntance().suggestionFixAndComplaint(
							shRHandler, sendRequst);
				}
			}).start();
		}
	}
	

	/**
	 * Each queued photo path is compressed to bytes and Base64 encoded into an ImageEntity. A
	 * photo that throws is only logged, so the list can be shorter than uploadImageLists.
	 */
	private List<ImageEntity> imageListStr() {
		List<ImageEntity> images = new ArrayList<ImageEntity>();
		for (int i = 0; i < uploadImageLists.size(); i++) {
			byte[] byteData;
			try {
				byteData = ImageCompressUtil
						.bitmapToString(uploadImageLists.get(i).getImageBitmap());
				String data = Base64Util.encode(byteData);
				ImageEntity ie = new ImageEntity();
				ie.setPhoto(data);
				images.add(ie);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return images;
	}
	
	/**
	 * Shows a list dialog of houses with a transparent window; tapping a row marks only that row
	 * as selected, shows its name and stores its house code.
	 */
	private void showDialogLists(final List<HouseEntity> houseList, String title){
		final Dialog dialog = new CustomDialog(this, R.style.customDialog);
		dialog.setCanceledOnTouchOutside(true);
		View sudokulistView = LayoutInflater.from(
				this).inflate(R.layout.customdialog, null);
		TextView mTitle = (TextView) sudokulistView
				.findViewById(R.id.title);
		ListView mlv = (ListView) sudokulistView
				.findViewById(R.id.listView1);
		final NewCustomDialogAdapter cdAdapter = new NewCustomDialogAdapter(
				this, houseList);
		
		mTitle.setText(title);
		
		mlv.setAdapter(cdAdapter);
		mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NewCustomDialogAdapter adapter = (NewCustomDialogAdapter) parent.getAdapter();
				List<HouseEntity> flagLable = adapter.getList();
				for (int i = 0; i < flagLable.size(); i++) {
					if(i == position){
						flagLable.get(i).setSelect(true);
						mHouseBuiness.setText(flagLable.get(i).getHousename());
						// The code is read from the houseList argument at the same index as the
						// adapter's list, so both must hold the houses in the same order.
						houseCode=houseList.get(i).getHousecode();
					}else{
						flagLable.get(i).setSelect(false);
					}
					cdAdapter.notifyDataSetChanged(); 
					dialog.cancel();
				}
			}
		});
		dialog.setContentView(sudokulistView);
		dialog.show();
	}
	
	@Override
	public void onDestroy() {
		if(Bimp.drr != null){
			Bimp.drr.clear();
		}
		if(bimpCount != null){
			bimpCount.clear();
		}
		if(uploadImageLists != null){
			uploadImageLists.clear();
		}
		super.onDestroy();
	}
	
	private class onItemLongOnClick implements AdapterView.OnItemLongClickListener{

		@Override
		public boolean onItemLongClick(AdapterView<?> adapter, View view,
				int position, long id) {
			showDialogs(position);
			// Returning false leaves the long press unconsumed, so the delete dialog opens and the
			// grid still handles the event.
			return false;
		}
		
	}
	
	/**
	 * A Dialog whose window background is made transparent in both constructors, so only the
	 * inflated layout is seen.
	 */
	public class CustomDialog extends Dialog {
		Context context;
		int layoutRes;// 布局文件

		public CustomDialog(Context context) {
			super(context);
			this.context = context;
			getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
		}

		/**
		 * 自定义主题的构造方法
		 */
		public CustomDialog(Context context, int theme) {
			super(context, theme);
			this.context = context;
			getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
		}
	}
	
	/**
	 * Created on the main thread, so adapter refreshes sent from the background thread in
	 * onActivityResult are handled there.
	 */
	private Handler notifyImageHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			uploadImageAdapter.notifyDataSetChanged();
		}
	};
	
	/**
	 * Handles the reply from suggestionFixAndComplaint on the main thread: it always closes the
	 * loading dialog; success shows a message and closes the screen, and MSG_OTHER_ERROR shows the
	 * server's message from msg.obj.
	 */
	private Handler shRHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ToastUtil.showToast(getResources().getString(R.string.message_success_eservice_toast),
						AepairsAddActivity.this);
				finish();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, AepairsAddActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Asks before deleting a photo; Cancel only closes the dialog.
	 */
	private void showDialogs(final int position) {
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
						try {
							// The path is looked up in Bimp.drr by grid position and then removed
							// by value from Bimp.drr and bimpCount, while uploadImageLists is
							// trimmed by position. This keeps the lists aligned only while they
							// share one order; an out-of-range position is caught and the grid is
							// refreshed anyway.
							String tempPicPath = Bimp.drr.get(position);
							Bimp.drr.remove(tempPicPath);
							bimpCount.remove(tempPicPath);
							uploadImageLists.remove(position);
						} catch (IndexOutOfBoundsException e) {
							e.printStackTrace();
						}
						uploadImageAdapter.notifyDataSetChanged();
					}
				});
		dialog.show();
	}
	
	@Override
	public void onLoading(String msg) {
		dismissDialog();
		cDialog = new MyDialog(this, 0);
		cDialog.isBottom = true;
		String s = StringUtils.isBlank(msg) ? "加载中..." : msg;
		cDialog.setMessage(s);
		cDialog.show();
	}
	
	@Override
	public void dismissDialog() {
		if (cDialog != null) {
			cDialog.dismiss();
			cDialog = null;
		}
	}
	
}
