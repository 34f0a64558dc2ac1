/*
 * Lets a resident compose and publish a community-circle post. On start it loads the label list
 * from the server into a tag grid, and the user picks one label. The chosen label code, kept in
 * myintegral, decides which panels show, how the input is checked and which of three send requests
 * goes out. Each request has its own Handler, and on success that Handler either shows a score
 * dialog or finishes the screen through intentCircleHandler. Photos come from the camera (request
 * code 1) or from MainPicActivity, up to six. Their data lives in the static uploadImageLists,
 * with paths in Bimp.drr and bimpCount, and onDestroy clears all three.
 */
package com.dd.community.business.base.circle;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.activity.ShowScore;
import com.dd.community.adapter.NewCustomDialogAdapter;
import com.dd.community.adapter.SuggestImageAdapter;
import com.dd.community.business.picimage.Bimp;
import com.dd.community.business.picimage.MainPicActivity;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.FlagLableEntity;
import com.dd.community.mode.HouseEntity;
import com.dd.community.mode.ImageEntity;
import com.dd.community.mode.SelectLableEntity;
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
import com.dd.community.web.request.FlagLableRequest;
import com.dd.community.web.request.SelectLableRequest;
import com.dd.community.web.request.sendGoodsMessageRequest;
import com.dd.community.web.request.sendHelpMassageRequest;
import com.dd.community.web.request.sendPostMessageRequest;
import com.dd.community.web.response.FlagLableResponse;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 发布帖子
 */
public class PostMessageActivity extends BaseViewActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	/**
	 * Cap on attachments. The camera and album buttons compare uploadImageLists.size() against it,
	 * so once six images are attached both show the max_image_size toast instead of opening a
	 * source.
	 */
	private static final int IMAGE_MAX_NUMBER = 6;

	// 返回上一页
	private ImageButton mBack;

	private TextView mHouse;

    // 投诉信息布局
    private LinearLayout mTouLayout;
	// 房屋信息
	private TextView mHouseBuiness;

	private TextView mShowAllMsg;

	private TextView mShowAllTxt;

	/**
	 * The show/hide switch. changshow swaps its drawable between sysplu_on and sysplu_off and
	 * rewrites the hint in mShowAllMsg.
	 */
	private TextView mShowAll;

	// 邻里互助模块
	private RelativeLayout mNeiLayout;

	// 我的积分
	private TextView mMyintegral;

	// 积分数额
	private EditText mIntegralNum;

	// 有效时间
	private EditText mValidity;

	private TextView mPhone;

	// 电话
	private EditText mTel;

	// 姓名
	private EditText mName;

	private TextView mNameTxt;

	View view;

	/**
	 * Holds the selected label code. It starts from the "code" intent extra and is replaced when a
	 * tag is tapped in onItemClick. sendPostMessages branches on it and sends it as labelcode, and
	 * null means no label is chosen, so posting is refused.
	 */
	private String myintegral = null;
	/**
	 * Code of the chosen house. findView sets it to the first house and the house-picker dialog
	 * replaces it.
	 */
	private String houseCode = null;
	/**
	 * Comes from DataManager's houses. It stays null when there are none, and then tapping the
	 * house field opens no picker.
	 */
	List<HouseEntity> houseList = null;
	/**
	 * A "1"/"0" flag that only changshow flips.
	 */
	private String isshow = "1";
	private String whichClass = "";
	private List<FlagLableEntity> selectFList = new ArrayList<FlagLableEntity>();

	@Override
	public void setMyContentView() {
		setContentView(R.layout.circum_post_message_main_view_new);
		uploadImageLists = new ArrayList<UploadImageEntity>();
		Intent intent = getIntent();
		myintegral = intent.getStringExtra("code");
		findView();
		fillUi();
		// Only "neighbourhelp" shows the points and validity panel. mTouLayout is hidden in every
		// branch, so "advice" and every other code get the same layout.
		if("neighbourhelp".equals(myintegral)){
			mNeiLayout.setVisibility(View.VISIBLE);
            mTouLayout.setVisibility(View.GONE);
		}else if("advice".equals(myintegral)){
            mTouLayout.setVisibility(View.GONE);
            mNeiLayout.setVisibility(View.GONE);
		}else{
            mNeiLayout.setVisibility(View.GONE);
            mTouLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化控件
	 */
	private void findView() {
		// Binds the views and fills defaults from DataManager: the phone and nickname, the first
		// house preselected and the user's points. It then asks the server for labels when a
		// network is present.
		TextView titlt = (TextView) findViewById(R.id.menu_title);
		titlt.setText("发布帖子");
		mShowAllMsg = (TextView)findViewById(R.id.unshowmsg);

		mShowAllTxt = (TextView)findViewById(R.id.unshowtxt);

		mShowAll = (TextView)findViewById(R.id.unshow);
		mShowAll.setOnClickListener(this);
		// 小区名称
		mHouse = (TextView) findViewById(R.id.house_buiness_txt);
        mTouLayout =(LinearLayout)findViewById(R.id.tousulayout);
		// 房屋信息
		mHouseBuiness = (TextView) findViewById(R.id.house_buiness_edit);
		// 电话
		mTel = (EditText) findViewById(R.id.tel);
		// 姓名
		mName = (EditText) findViewById(R.id.name);
		mNameTxt =(TextView) findViewById(R.id.hname);
		mPhone = (TextView) findViewById(R.id.phone);
		if (DataManager.getIntance(this).getPhone() != null) {
			mTel.setText(DataManager.getIntance(this).getPhone());
		}

		// getLe() is dereferenced here and below without a check, so DataManager must already hold
		// that object when this screen opens.
		if(DataManager.getIntance(this).getLe().getNickname() != null){
			mName.setText(DataManager.getIntance(this).getLe().getNickname());
		}
		
		findViewById(R.id.menu_back).setOnClickListener(this);

		// 默认选中第一个房屋
		if(DataManager.getIntance(this).getLe().getHouses() !=null && DataManager.getIntance(this).getLe().getHouses().size() > 0){
			houseList = DataManager.getIntance(this).getLe().getHouses();
			// houseL keeps the house names in list order, so houseL[0] shown below matches
			// houseCode taken from houseList.get(0).
			houseL = new String[houseList.size()];
			for(int i = 0 ; i<houseList.size();i++ ){
				houseL[i]= houseList.get(i).getHousename();
			}
			mHouseBuiness.setText(houseL[0]);
			houseCode = houseList.get(0).getHousecode();
		}
		mHouseBuiness.setOnClickListener(this);

		// 邻里积分模块
		mNeiLayout = (RelativeLayout) findViewById(R.id.nei_info);

		// 积分数额
		mIntegralNum = (EditText) findViewById(R.id.integralNum);
		// 有效期
		mValidity = (EditText) findViewById(R.id.validity);

		// 我的积分
		mMyintegral = (TextView) findViewById(R.id.myintegrall);
		String life = DataManager.getIntance(this).getLe().getIslife();
		// When islife is "1" the points line is hidden; INVISIBLE still keeps its space.
		// removeDuplicate also reads islife to narrow the label list.
		if ("1".equals(life)) {
			mMyintegral.setVisibility(View.INVISIBLE);
		}
		mMyintegral.setText("我的积分：" + DataManager.getIntance(this).getPoints());
		
		// 信息详情
		meassgeEdit = (EditText) findViewById(R.id.send_message_edit);

		// GridView显示上传的图片列表
		uploadListView = (GridView) findViewById(R.id.show_photos_gridview);
		
		uploadListView.setOnItemLongClickListener(new onItemLongOnClick());
		
		// 拍照按钮
		takePhotoBtn = (ImageView) findViewById(R.id.take_photo);
		takePhotoBtn.setOnClickListener(this);
		// 从相册选择图片按钮
		selectPhotoBtn = (ImageView) findViewById(R.id.select_photo);
		selectPhotoBtn.setOnClickListener(this);
		// 显示标签信息
		showFlagTxt = (TextView) findViewById(R.id.show_flag_txt);
		// 头部发送按钮
		sendMessage = (TextView) findViewById(R.id.menu_txt);
		sendMessage.setText("发布");
		sendMessage.setOnClickListener(this);
		// 信息详情
		messageDetails = (EditText) findViewById(R.id.send_message_edit);
		// 要展示标签的GridView
		gvItem = (NoScrollGridView) findViewById(R.id.gvgridView);
		// The adapter holds circleFList by reference. hhHandler's clear/addAll followed by
		// notifyDataSetChanged therefore refreshes the grid without a new adapter.
		mAdapter = new CircleAllFlagAdapter2(this, circleFList);
		gvItem.setAdapter(mAdapter);
		gvItem.setOnItemClickListener(this);

        // Without a network the label request is skipped and the tag grid stays empty until the
        // screen is reopened.
        if(!CommunityUtil.checkNetwork(this)){
            CommunityUtil.setNetworkMethod(this);
        }else {
            /**获取服务器上标签信息*/
            requstRefreshData();
        }
	}
	
	/**
	 * 获取标签列表
	 */
	private void requstRefreshData() {

        //请求服务器上的标签列表
		FlagLableRequest fl = new FlagLableRequest();
		fl.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		fl.setPhone(DataManager.getIntance(this).getPhone());
		// The reply, a FlagLableResponse in msg.obj, arrives on hhHandler.
		HttpConn.getIntance().circleFlagLable(hhHandler, fl);
	}

	/**
	 * 填充ui
	 */
	private void fillUi() {
		// The adapter wraps the static list directly, so code that adds or removes attachments
		// only needs to call notifyDataSetChanged.
		uploadImageAdapter = new SuggestImageAdapter(this, uploadImageLists);
		uploadListView.setAdapter(uploadImageAdapter);
	}

	/**
	 * 显示加载框
	 * @param msg
	 */
	@Override
	public void onLoading(String msg) {
		// Any previous dialog is dismissed first, so cDialog only ever refers to the dialog
		// currently on screen.
		dismissDialog();
		cDialog = new MyDialog(this, 0);
		cDialog.isBottom = true;
		cDialog.setMessage(msg);
		cDialog.show();
	}
	
	/**
	 * 关闭Dialog
	 */
	@Override
	public void dismissDialog() {
		// The null check and reset let every handler and every rejecting branch call this whether
		// or not a dialog is showing.
		if (cDialog != null) {
			cDialog.dismiss();
			cDialog = null;
		}
	}
	

	/**
	 * 发送帖子信息
	 */
	private void sendPostMessages() {
		// 显示弹出框
		onLoading(getString(R.string.pro_ing));
		// The loading dialog is shown before validation. Each rejecting branch below closes it
		// itself, while a send that goes out leaves it for the response Handler to close.
		String details = messageDetails.getText().toString().trim();

		// 判断是否选择标签
		if(myintegral==null){
			ToastUtil.showToast("请选择标签", PostMessageActivity.this);
			PostMessageActivity.this.dismissDialog();
		}else{
		// Neighbour help is checked in order: there must be text or an image, then an amount of at
		// least two digits, no more than the user's points, a non-empty validity, and a validity
		// from 1 to 10. For example, amount "8" fails the length test. Validity "0" and "11" are
		// rejected, and "5" passes.
		if ("neighbourhelp".equals(myintegral)) {
			String integrationreward = mIntegralNum.getText().toString().trim();
			String validity = mValidity.getText().toString().trim();
			
			if (StringUtils.isBlank(details) && uploadImageLists.size()==0) {
				ToastUtil.showToast(getResources().getString(R.string.message_null_toast), PostMessageActivity.this);
				PostMessageActivity.this.dismissDialog();
			} else if (mIntegralNum.getText().length()<2) {
				ToastUtil.showToast("积分最小为10", PostMessageActivity.this);
				PostMessageActivity.this.dismissDialog();
			} else if(Integer.parseInt(mIntegralNum.getText().toString())>Integer.parseInt(DataManager.getIntance(this).getPoints())){
				ToastUtil.showToast("你没有那么多积分", PostMessageActivity.this);
				PostMessageActivity.this.dismissDialog();
			} else if (mValidity.getText().length()<1){
				ToastUtil.showToast("有效天数不能为空", PostMessageActivity.this);
				PostMessageActivity.this.dismissDialog();
			} else if (Integer.parseInt(mValidity.getText().toString())>10){
				ToastUtil.showToast("有效天数只能是1至10天", PostMessageActivity.this);
				PostMessageActivity.this.dismissDialog();
			} else if (Integer.parseInt(mValidity.getText().toString())==0){
				ToastUtil.showToast("有效天数只能是1至10天", PostMessageActivity.this);
				PostMessageActivity.this.dismissDialog();
			}else {
				// The help request carries the amount and validity as the raw trimmed text. The
				// photos are built now from the current attachments, and the reply comes to
				// hpHandler.
				sendHelpMassageRequest shm = new sendHelpMassageRequest();
				shm.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
				shm.setPhone(DataManager.getIntance(this).getPhone());
				shm.setUserid(DataManager.getIntance(this).getPhone());
				shm.setDetail(details);
				shm.setIntegrationreward(integrationreward);
				shm.setValidity(validity);
				shm.setPhotos(imageListStr());
                shm.setLabelcode(myintegral);
				HttpConn.getIntance().sendHelpMessage(hpHandler,shm);
			}
		} else if ("exchangegoods".equals(myintegral)) {
			if (StringUtils.isBlank(details) && uploadImageLists.size()==0) {
				ToastUtil.showToast(getResources().getString(R.string.message_allnull_toast), PostMessageActivity.this);
				PostMessageActivity.this.dismissDialog();
			} else {
				sendGoodsMessageRequest srm = new sendGoodsMessageRequest();
				srm.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
				srm.setPhone(DataManager.getIntance(this).getPhone());
				srm.setUserid(DataManager.getIntance(this).getPhone());
                srm.setLabelcode(myintegral);
				srm.setDetail(details);
				srm.setPhotos(imageListStr());
				HttpConn.getIntance().sendGoodsMessage(drHandler,srm);
				
			}
		} else {
			if (StringUtils.isBlank(details) && uploadImageLists.size()==0) {
				ToastUtil.showToast(getResources().getString(R.string.message_null_toast),PostMessageActivity.this);
				PostMessageActivity.this.dismissDialog();
			} else {
				System.out.println(" 普通消息 ");
				sendPostMessageRequest spm = new sendPostMessageRequest();
				spm.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
				spm.setPhone(DataManager.getIntance(this).getPhone());
				spm.setUserid(DataManager.getIntance(this).getPhone());
                spm.setLabelcode(myintegral);
				spm.setDetail(details);
	            spm.setPhotos(imageListStr());
				HttpConn.getIntance().sendPostMessage(crHandler,spm);

			}
		}
	}
		}

	/**
	 * Turns each attachment into bytes through ImageCompressUtil.bitmapToString and then into
	 * Base64 text. An image that throws is skipped, so the result can be shorter than
	 * uploadImageLists, and no attachments give an empty list.
	 */
	private List<ImageEntity> imageListStr() {
		List<ImageEntity> images = new ArrayList<ImageEntity>();
		for (int i = 0; i < uploadImageLists.size(); i++) {
			try {
				Log.i("33333", "12121212");
				byte[] byteData = ImageCompressUtil.bitmapToString(uploadImageLists.get(i).getImageBitmap());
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
	 * Decodes in two passes. The first reads only the bounds into outWidth/outHeight and returns
	 * no bitmap. The second decodes with inSampleSize scaled to half the screen. For example, with
	 * a 1080-pixel-wide screen ww is 540, and a 4000x3000 image gives be = (int)(4000/540) = 7. A
	 * square image matches neither branch and keeps be = 1.
	 */
	private Bitmap getimageTwo(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 只读取图片尺寸
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath,newOpts);// 此时返回bm为空

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = GlobalData.heightPixels/2.0F;// 屏幕高度的一半
        float ww = GlobalData.widthPixels/2.0F;// 屏幕宽度的一半
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        }else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        newOpts.inPurgeable = true;
        newOpts.inInputShareable = true;
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        return bitmap;
    }
	
	/**
	 * On MSG_OK_1 this rebuilds circleFList from the server list and then marks the entry whose
	 * code equals myintegral, so a "code" extra arrives preselected. Other message codes leave the
	 * grid unchanged.
	 */
	private Handler hhHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			
			switch (msg.what) {
			case Constant.MSG_OK_1:
				lableResponse = (FlagLableResponse)msg.obj;
				// getList() is dereferenced without a check, so a response object must carry a
				// list.
				if (lableResponse!= null && lableResponse.getList().size() >0 ) {
					circleFList.clear();

					List<FlagLableEntity> mList  = lableResponse.getList();
					try{
						//去掉第一条数据
						mList.remove(0);
						circleFList.addAll(removeDuplicate(mList));
					}catch (IndexOutOfBoundsException e){
						e.printStackTrace();
					}
				}

				for (int i=0;i<circleFList.size();i++){
					// Label codes must be non-null here. While myintegral is null, nothing is
					// marked.
					if (circleFList.get(i).getLabelcode().equals(myintegral)){
						circleFList.get(i).setSelect(true);
					}
				}
				mAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	// 查询标签信息
	FlagLableResponse lableResponse;
	//标签适配器
	CircleAllFlagAdapter2 mAdapter;
	// 房屋名称
	private String[] houseL;
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			this.finish();
			break;
		case R.id.house_buiness_edit:
			if(houseList !=null && houseList.size() > 0){
				String text = "请选择房号";
				showDialogLists(houseList, text);
			}
			break;
		case R.id.unshow:
			changshow();
			break;
		case R.id.take_photo:
			// Deletes the file at Constant.TAKE_PHOTO_PATH, then starts the camera writing
			// image.jpg at the external-storage root. Request code 1 tells onActivityResult to
			// read that file back.
			if (uploadImageLists.size() < IMAGE_MAX_NUMBER) {

				File imageF = new File(Constant.TAKE_PHOTO_PATH);
				if (imageF.exists())
					imageF.delete();
				Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   
                Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));

                //指定照片保存路径（SD卡）
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(openCameraIntent, 1);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			} else {
				ToastUtil.showToast(getResources().getString(R.string.max_image_size), PostMessageActivity.this);
			}
			break;

		case R.id.select_photo:
			System.out.println(" 点击相册时 ==  " + uploadImageLists.size());
			if (uploadImageLists.size() < IMAGE_MAX_NUMBER) {
				pickPhoto();
			} else {
				ToastUtil.showToast(getResources().getString(R.string.max_image_size), PostMessageActivity.this);
			}
			break;
		case R.id.menu_txt:
            if(!CommunityUtil.checkNetwork(this)){
                CommunityUtil.setNetworkMethod(this);
            }else {
				// Publishes the post first and then reports the selected labels in a separate
				// request. sendLableHandler does nothing with that reply.
				sendPostMessages();
				sendSelectFlag();
            }
			break;
		default:
			break;
		}

	}
	
	

	/**
	 * Toggles between "0" and "1", updating the drawable and hint each time. Any other value
	 * changes nothing.
	 */
	private void changshow(){
		if ("0".equals(isshow)) {
			isshow = "1";
			System.out.println("isshow::::"+isshow);
			mShowAll.setBackgroundResource(R.drawable.sysplu_on);
			mShowAllMsg.setText("圈子中显示您的报修建议");
			
		} else if ("1".equals(isshow)) {
			isshow = "0";
			System.out.println("isshow::::"+isshow);
			mShowAll.setBackgroundResource(R.drawable.sysplu_off);
			mShowAllMsg.setText("圈子中不显示您的报修建议");
		}
	}

	/**
	 * 上传图片说明集合
	 */
	public static List<UploadImageEntity> uploadImageLists = new ArrayList<UploadImageEntity>();
	/**
	 * 选择图片时的适配器
	 */
	SuggestImageAdapter uploadImageAdapter = null;
	/**
	 * 显示照片的列表
	 */
	private GridView uploadListView = null;
	/**
	 * 拍照按钮
	 */
	private ImageView takePhotoBtn = null;
	/**
	 * 从相册选择图片按钮
	 */
	private ImageView selectPhotoBtn = null;
	/**
	 * 已添加的图片路径
	 */
	private List<String> bimpCount = new ArrayList<String>();
	/**
	 * 显示标签
	 */
	private TextView showFlagTxt = null;
	/**
	 * 要显示标签的布局
	 */
	private NoScrollGridView gvItem = null;

	private TextView sendMessage = null;
	/**
	 * 标签列表
	 */
	private List<FlagLableEntity> circleFList = new ArrayList<FlagLableEntity>();
	/**
	 * 留言编辑框
	 */
	private EditText meassgeEdit = null;

	private String lableCode = "-1";

	/**
	 * Bound to the same send_message_edit view as meassgeEdit. sendPostMessages reads the post
	 * text from this field.
	 */
	private EditText messageDetails = null;

	/**
	 * Set and cleared only through onLoading and dismissDialog.
	 */
	public MyDialog cDialog = null;

	/**
	 * Shows the houses in a transparent CustomDialog. Tapping one marks it selected, shows its
	 * name, stores its code and closes the dialog.
	 */
	private void showDialogLists(final List<HouseEntity> houseList, String title) {
		final Dialog dialog = new CustomDialog(this, R.style.customDialog);
		dialog.setCanceledOnTouchOutside(true);
		View sudokulistView = LayoutInflater.from(this).inflate(R.layout.customdialog, null);
		TextView mTitle = (TextView) sudokulistView.findViewById(R.id.title);
		ListView mlv = (ListView) sudokulistView.findViewById(R.id.listView1);
		final NewCustomDialogAdapter cdAdapter = new NewCustomDialogAdapter(this, houseList);
		mTitle.setText(title);
		mlv.setAdapter(cdAdapter);
		mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NewCustomDialogAdapter adapter = (NewCustomDialogAdapter) parent.getAdapter();
				List<HouseEntity> flagLable = adapter.getList();
				for (int i = 0; i < flagLable.size(); i++) {
					if (i == position) {
						flagLable.get(i).setSelect(true);
						mHouseBuiness.setText(flagLable.get(i).getHousename());
						// Index i is used on both the adapter's list and houseList, so both must
						// hold the houses in the same order.
						houseCode = houseList.get(i).getHousecode();
					} else {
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
	
	/**
	 * Opens the delete confirmation for the pressed image. Returning false leaves the event
	 * unconsumed.
	 */
	private class onItemLongOnClick implements AdapterView.OnItemLongClickListener{

		@Override
		public boolean onItemLongClick(AdapterView<?> adapter, View view,final int position,
				long id) {
			showDialogs(position);
			return false;
		}
		
	}
	
	/**
	 * 从相册选择图片
	 */
	private void pickPhoto() {
		// The picked paths are not read from the result Intent. onActivityResult takes them from
		// Bimp.drr, which grows past bimpCount.
		Intent getImage = new Intent(this,MainPicActivity.class);
		startActivityForResult(getImage, Constant.SELECT_PIC_BY_PICK_PHOTO);
	}
	
	/**
	 * Uses available() on a fresh FileInputStream as the size. A missing file is created empty and
	 * 0 is returned, and I/O errors propagate to the caller.
	 */
	public long getFileSizes(File f) throws Exception {
		long s = 0;
		if (f.exists()) {

			FileInputStream fis = null;
			fis = new FileInputStream(f);
			s = fis.available();
			fis.close();
		} else {
			f.createNewFile();
		}
		return s;
	}

	// 保存图片
	private String picPath;
	private Uri photoUri;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.i("ddd:",bimpCount.size()+":::");
		Log.i("ddd1:",Bimp.drr.size()+":::");
		// An album return is detected by Bimp.drr having grown beyond bimpCount rather than by the
		// request code. Only the new tail is appended. For example, bimpCount 2 and drr 5 add
		// indices 2, 3 and 4, after which bimpCount has 5 entries too.
		if (Bimp.drr.size() > bimpCount.size() && requestCode!= 1) {
			//说明是从选择图片返回
			for (int i = bimpCount.size(); i < Bimp.drr.size(); i++) {
				// 取出不带扩展名的文件名
				String fileNames = Bimp.drr.get(i).substring(Bimp.drr.get(i).lastIndexOf("/") + 1, Bimp.drr.get(i).lastIndexOf("."));
				try {
					picPath = Bimp.drr.get(i);
					System.out.println(" 从相册中添加图片== " + picPath);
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

			// A worker thread posts to notifyImageHandler, which was created on the UI thread, so
			// the grid refresh runs on the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {

					notifyImageHandler.sendMessage(new Message());
				}
			}).start();

		} else if(requestCode == 1){
			// Reads the rotation of the image.jpg the camera wrote, so saveBitMapByUri can store
			// an upright copy and return its path.
			int angle = ImageTools.readPictureDegree(Environment
					.getExternalStorageDirectory() + "/image.jpg");
			try {
				picPath = ImageUtil
						.saveBitMapByUri(angle,this,Environment
								.getExternalStorageDirectory() + "/image.jpg");
				bimpCount.add(picPath);
				// Adding the camera path to both lists keeps them the same length, so the album
				// test above does not treat this photo as new album picks later.
				Bimp.drr.add(picPath);
				
				int degree = ImageUtil.readPictureDegree(picPath);
				int index = picPath.lastIndexOf("/");
				// Unlike the album branch, the camera name keeps its extension.
				final String fileNames = picPath.substring(index + 1,picPath.length());
				ImageUtil.getBitMapByUri(degree, this, picPath);
				UploadImageEntity uploadIE = new UploadImageEntity();
				uploadIE.setImageName(fileNames);
				uploadIE.setImageBitmap(picPath);
				uploadImageLists.add(uploadIE);
				uploadImageAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(requestCode == Constant.START_ALL_FLAGS_ACTIVITY){
				
			// data must be non-null, and its "selectValue" extra must be a list of
			// FlagLableEntity. Only the first label's name is shown.
			List<FlagLableEntity> lists = (List<FlagLableEntity>)data.getSerializableExtra("selectValue");
			if(lists.size() > 0){
				showFlagTxt.setText(lists.get(0).getLabelname());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	
	}
	

	/**
	 * Created when the activity is constructed, on the UI thread. Every message it receives
	 * refreshes the thumbnail grid.
	 */
	private Handler notifyImageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			uploadImageAdapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onDestroy() {
		// Clearing Bimp.drr and bimpCount together keeps onActivityResult's length comparison
		// aligned for the next time this screen opens.
		if (Bimp.drr!=null){
			Bimp.drr.clear();
		}
		if (bimpCount!=null){
			bimpCount.clear();
		}
		if (uploadImageLists!=null){
			uploadImageLists.clear();
		}
		super.onDestroy();
	}

	/**
	 * 按固定比例1/16读取图片
	 */
	@SuppressLint("NewApi")
	private Bitmap getBitmap(String srcPath) {
		// A fixed sample size of 16 decodes a 4000x3000 file at about 250x187.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 16;
		return BitmapFactory.decodeFile(srcPath, opts);
	}

	/**
	 * 根据目标宽高计算缩放比例
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Returns the smaller of the two rounded ratios, or 1 when the image already fits. For
		// example, 1000 wide by 3000 high against 60x80 gives heightRatio round(37.5) = 38 and
		// widthRatio round(16.7) = 17, so the result is 17.
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			int heightRatio = Math.round((float) height / reqHeight);
			int widthRatio = Math.round((float) width / reqWidth);
			if (heightRatio < widthRatio) {
				inSampleSize = heightRatio;
			} else {
				inSampleSize = widthRatio;
			}
		}
		return inSampleSize;
	}

	/**
	 * 读取缩小到约60*80的图片
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		// The first decode only fills outWidth/outHeight, and those feed calculateInSampleSize
		// before the real decode.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = calculateInSampleSize(options, 60, 80);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}
	
	/**
	 * 发送帖子信息返回
	 */
	private Handler crHandler = new Handler() {
		// Closes the loading dialog first. On MSG_OK_1 it logs an analytics event, shows a toast
		// and reads the awarded score from arg1. A positive score shows the score dialog with
		// intentCircleHandler as its callback. Otherwise what=0 is sent there directly and the
		// screen finishes.
		public void handleMessage(android.os.Message msg) {
			// 关闭弹出框
			PostMessageActivity.this.dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				MobclickAgent.onEvent(PostMessageActivity.this, "CommunityCirclePostController","onclick");
				ToastUtil.showToast(getResources().getString(R.string.message_success_toast),PostMessageActivity.this);
				String score = String.valueOf(msg.arg1);
				if(score != null && Integer.parseInt(score) > 0){
					//弹出积分页面
					ShowScore.getInstance(PostMessageActivity.this).showScoreDialog(view, score,PostMessageActivity.this,intentCircleHandler );
				}else{
    				Message _msg = new Message();
    				_msg.what = 0;
    				intentCircleHandler.sendMessage(_msg);
				}
				break;
			// msg.obj carries the server's error text. The screen stays open, so the user can edit
			// and send again.
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PostMessageActivity.this);
				break;
				default:
					break;
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * 发送邻里互助信息返回
	 */
	private Handler hpHandler = new Handler() {
		// Same flow as crHandler for neighbour-help replies, without the analytics event.
		public void handleMessage(android.os.Message msg) {
			PostMessageActivity.this.dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ToastUtil.showToast(getResources().getString(R.string.message_success_toast),PostMessageActivity.this);
				String score = String.valueOf(msg.arg1);
				if(score != null && Integer.parseInt(score) > 0){
					//弹出积分页面
					ShowScore.getInstance(PostMessageActivity.this).showScoreDialog(view, score,PostMessageActivity.this,intentCircleHandler );
				}else{
    				Message _msg = new Message();
    				_msg.what = 0;
    				intentCircleHandler.sendMessage(_msg);
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PostMessageActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};


	/**
	 * Every message, whatever its what value, closes any dialog and finishes the activity. The
	 * score dialog and the zero-score path both end here.
	 */
	private Handler intentCircleHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			PostMessageActivity.this.dismissDialog();
			switch (msg.what) {
			case 0:
				finish();
				break;

			default:
				finish();
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * 发送换物信息返回
	 */
	private Handler drHandler = new Handler() {
		// Same flow as hpHandler for goods-exchange replies.
		public void handleMessage(android.os.Message msg) {
			PostMessageActivity.this.dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ToastUtil.showToast(getResources().getString(R.string.message_success_toast),PostMessageActivity.this);
				String score = String.valueOf(msg.arg1);
				if(score != null && Integer.parseInt(score) > 0){
					//弹出积分页面
					ShowScore.getInstance(PostMessageActivity.this).showScoreDialog(view, score,PostMessageActivity.this,intentCircleHandler );
				}else{
    				Message _msg = new Message();
    				_msg.what = 0;
    				intentCircleHandler.sendMessage(_msg);
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PostMessageActivity.this);
				break;
				default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	
	/**
	 * 发送选中标签返回
	 */
	private Handler sendLableHandler = new Handler() {
		// Every reply falls into default, so the result of reporting labels is ignored.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	
	/**
	 * Collects the code of each selected entry in circleFList. After a tap in onItemClick exactly
	 * one entry is selected, so the list then holds that one code.
	 */
	private List<SelectLableEntity> selectLable() {
		List<SelectLableEntity> selectLableList = new ArrayList<SelectLableEntity>();
		for (int i = 0; i < circleFList.size(); i++) {
			lableCode = circleFList.get(i).getLabelcode();
			if (circleFList.get(i).isSelect()) {
				SelectLableEntity se = new SelectLableEntity();
				se.setLabelcode(circleFList.get(i).getLabelcode());
				Log.i("==========", circleFList.get(i).getLabelcode());
				selectLableList.add(se);
			}
		}
		return selectLableList;
	}
	
	/**
	 * 发送选中的标签
	 */
	private void sendSelectFlag() {
		// Sends commcode, phone, userid (the phone again) and the selected labels. The reply goes
		// to sendLableHandler.
		SelectLableRequest slr = new SelectLableRequest();
		slr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		slr.setPhone(DataManager.getIntance(this).getPhone());
		slr.setLabels(selectLable());
		slr.setUserid(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().sendSelectFlagLable(sendLableHandler, slr);
	}
	
	/**
	 * 删除图片确认框
	 */
	private void showDialogs(final int position) {
		// On confirm it removes the path at this position from Bimp.drr, the same string from
		// bimpCount, and the entry at this position from uploadImageLists. This depends on the
		// three lists sharing one order. An out-of-range index is caught, and the grid is
		// refreshed either way.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this); 
		dialog.setMessage(getResources().getString(R.string.delete_images));
		dialog.setTitle(getResources().getString(R.string.images_manger));  
		dialog.setNegativeButton(getResources().getString(R.string.cancle_btn),new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss(); 
			}
		});
		dialog.setPositiveButton(getResources().getString(R.string.sure_btn), new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog,int which) {
				try {
					String tempPicPath = Bimp.drr.get(position);
					Bimp.drr.remove(tempPicPath);
					bimpCount.remove(tempPicPath);
					uploadImageLists.remove(position);
					System.out.println(" tempPicPath == " + tempPicPath);
					System.out.println(" picPath == " + picPath);
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
				uploadImageAdapter.notifyDataSetChanged();
			}
		});
		dialog.show();
	}
	/**
	 * 透明背景的dialog
	 */
	public class CustomDialog extends Dialog{
		Context context;  
		int layoutRes;

		public CustomDialog(Context context) {
			super(context);
			this.context = context;  
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);  
		}

		public CustomDialog(Context context, int theme) {
			super(context, theme);  
			this.context = context;  
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);  
		}

		public CustomDialog(Context context,int theme,int resLayout){  
			super(context, theme); 
			this.context = context;  
			this.layoutRes = resLayout;  
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);  
		}  
	}
	
	/**
	 * Samples only when both sides exceed 400, using the longer side divided by 450, plus 1. For
	 * example, 4000x3000 gives 8+1 = 9, 800x600 gives 1+1 = 2, and 500x300 stays at 1. The decoded
	 * bitmap then goes through compressImage.
	 */
	private Bitmap getimage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 只读取图片尺寸
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath,newOpts);// 此时返回bm为空
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        int be = 1;// be=1表示不缩放
        if (w > 400 && h > 400) {// 宽高都大于400时按较长的边缩放
            be = ((w>h?w:h) / 450) + 1;
        }
        Log.i("hei:", w+"::::"+h);
        Log.i("be::", be+"::::");
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片
        Bitmap bitmap1 = BitmapFactory.decodeFile(srcPath, newOpts);
        return compressImage(bitmap1);
    }
	
	/**
	 * Encodes to JPEG and lowers the quality one step per pass until the bytes fit 400 KB. The
	 * result is decoded back into a Bitmap, so it carries the JPEG loss but is an ordinary
	 * in-memory bitmap.
	 */
	private Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Integer division means anything under 401 KB counts as 400 and ends the loop. For
        // example, 410,000 bytes / 1024 is 400.
        while ((baos.toByteArray().length / 1024) > 400) {  //循环判断如果压缩后图片是否大于400kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options--;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Marks only the tapped label as selected, stores its code in myintegral and sets the
		// panels the same way setMyContentView does. The label is then sent with the post and
		// reported again by sendSelectFlag.
		CircleAllFlagAdapter2 adapter = (CircleAllFlagAdapter2) parent.getAdapter();
		List<FlagLableEntity> flagLableEntities = adapter.getList();
		for (int i = 0; i < flagLableEntities.size(); i++) {
			if (position == i) {
				flagLableEntities.get(i).setSelect(true);
				myintegral = flagLableEntities.get(i).getLabelcode();
				if ("neighbourhelp".equals(flagLableEntities.get(i).getLabelcode())) {
					mNeiLayout.setVisibility(View.VISIBLE);
                    mTouLayout.setVisibility(View.GONE);
				}else if("advice".equals(flagLableEntities.get(i).getLabelcode())){
					mTouLayout.setVisibility(View.GONE);
					mNeiLayout.setVisibility(View.GONE);
				} else {
					mNeiLayout.setVisibility(View.GONE);
                    mTouLayout.setVisibility(View.GONE);
				}
			} else {
				flagLableEntities.get(i).setSelect(false);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 标签适配器
	 */

	public class CircleAllFlagAdapter2 extends BaseAdapter {
				
		Context mContext;
		private List<FlagLableEntity> list = new ArrayList<FlagLableEntity>();
		FlagLableEntity item;
		private LayoutInflater mInflater;

		/**
		 * list is the caller's list itself, here circleFList, so changes made elsewhere appear
		 * after notifyDataSetChanged.
		 */
		public CircleAllFlagAdapter2(Context ct, List<FlagLableEntity> list) {
			mContext = ct;
			this.list = list;
			mInflater = LayoutInflater.from(ct);
		}
		public List<FlagLableEntity> getList() {
			return list;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public FlagLableEntity getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			item = list.get(position);
			ViewHolder holder;
			// Reuses recycled rows through the ViewHolder kept in the view's tag, so only new rows
			// are inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.circum_post_message_main_item_new, null);
				holder.flagTxt = (TextView) convertView.findViewById(R.id.def_tag);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.flagTxt.setText(item.getLabelname());
			// Every branch sets both the text colour and the background, so a recycled row never
			// keeps the previous label's selected look.
			if (item.isSelect()) {
				holder.flagTxt.setTextColor(Color.WHITE);
				holder.flagTxt.setBackgroundResource(R.drawable.stork_down);
			} else {
				holder.flagTxt.setTextColor(0xffdd925b);
				holder.flagTxt.setBackgroundResource(R.drawable.strokebankgrand);
			}
			return convertView;
		}

		private class ViewHolder {
			private TextView flagTxt;
		}

	}
	/**
	 * Edits the list in place and returns it. Drops "advice" labels. When islife is "1" it also
	 * drops labels whose code is neither "6" nor "share". After a removal in that branch the loop
	 * restarts at index 0. Label codes must be non-null. An
	 * IndexOutOfBoundsException raised here is caught in hhHandler, and circleFList is then left
	 * empty.
	 */
	public List<FlagLableEntity> removeDuplicate(List<FlagLableEntity> list){
		String life = DataManager.getIntance(this).getLe().getIslife();
		// Example with islife "1" and codes [advice, 6, a, share]: advice is removed and i returns
		// to 0, then "6" is kept. "a" is removed and the scan restarts, and the result is [6,
		// share].
		for  ( int  i = 0 ; i < list.size() ; i ++ )  {
			if (list.get(i).getLabelcode().equals("advice")){
				list.remove(i);
				i--;
				continue;
			}
			if ("1".equals(life)) {
				if (!(list.get(i).getLabelcode().equals("6")) && !(list.get(i).getLabelcode().equals("share")) ) {
					list.remove(i);
					i = -1;
				}
			}
		}
		return list;
	}
}
