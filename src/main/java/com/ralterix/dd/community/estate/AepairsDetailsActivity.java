/*
 * Shows the detail of one complaint or suggestion, fetched with the "uid" intent extra.
 * setMyContentView binds the views through init, and init ends by calling requestData. The reply
 * comes back on handler, which passes a successful response to uplate to fill the text fields, the
 * photo grid and the list of accepts. uplate also stores the response's regid in GlobalData.regid,
 * and AepairsEvaluateActivity reads that field when it submits a rating, so this screen must
 * finish loading before that submission carries this complaint's value.
 */
package com.ralterix.dd.community.estate;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.adapter.FriendCircleChildAdapter;
import com.dd.community.im.widget.MyListView;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.ImageEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CompviewRequest;
import com.dd.community.web.response.NewCompviewResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.adapter.AepairsDetailsAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 投诉建议详情
 */
public class AepairsDetailsActivity extends BaseViewActivity implements View.OnClickListener{
	private TextView menu_title; //标题
	private String uid="";
	private String acceptid="";
	private TextView text_state,text_house,text_name,text_phone,text_expect_time,text_des;
	private GridView show_photos_gridview;
	LayoutInflater inflater;
	private TextView label_house,label_phone,label_name,label_expect_time,label_des,label_tag;
	private LinearLayout list_layout;
	private MyListView myListView;
	
	AepairsDetailsAdapter adapter;
	private ActivityManager activityManager;
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_aepairs_details);
		// uid is read before init so that requestData, reached at the end of init, already has it
		// for the request.
		uid = getIntent().getStringExtra("uid");
		init();
	}
	
	private void init(){
		myListView=(MyListView) findViewById(R.id.myListView);
		menu_title=(TextView) findViewById(R.id.menu_title);
		menu_title.setText("投诉建议详情");
		findViewById(R.id.menu_back).setOnClickListener(this);
		
		text_state=(TextView) findViewById(R.id.text_state);
		text_house=(TextView) findViewById(R.id.text_house);
		text_name=(TextView) findViewById(R.id.text_name);
		text_expect_time=(TextView) findViewById(R.id.text_expect_time);
		text_des=(TextView) findViewById(R.id.text_des);
		show_photos_gridview = (GridView) findViewById(R.id.show_photos_gridview);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		list_layout=(LinearLayout) findViewById(R.id.list_layout);
		

		label_house=(TextView) findViewById(R.id.label_house);
		label_phone=(TextView) findViewById(R.id.label_phone);
		label_name=(TextView) findViewById(R.id.label_name);
		label_expect_time=(TextView) findViewById(R.id.label_expect_time);
		label_des=(TextView) findViewById(R.id.label_des);
		label_tag=(TextView) findViewById(R.id.label_tag);
		text_phone=(TextView) findViewById(R.id.text_phone);
		
		// Called last, after every view is bound, because the reply may arrive and touch any of
		// them.
		requestData();
	}
	
	/**
	 * Does nothing without a network. Otherwise it shows the loading dialog and sends the
	 * community code and phone from DataManager together with uid, and HttpConn posts the outcome
	 * to handler.
	 */
	private void requestData(){
		if(checkNet()){
			onLoading("");
			CompviewRequest request=new CompviewRequest();
			request.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
			request.setPhone(DataManager.getIntance(this).getPhone());
			request.setUid(uid);
			HttpConn.getIntance().compview(handler, request);
		}
	}
	
	private void uplate(final NewCompviewResponse response){
		// Shared with AepairsEvaluateActivity, which sends this value as the regid of its rating
		// request.
		GlobalData.regid = response.getRegid();
		System.out.println(" 00 GlobalData.regid  == "+GlobalData.regid );
		text_state.setText(GlobalData.getState(response.getStatus()));
		text_house.setText(response.getHousename());
		text_phone.setText(response.getLinktel());
		text_name.setText(response.getLinkperson());
		text_expect_time.setText(response.getBookingtime());
		text_des.setText(response.getContent());
		
		// Thumbnails are built in the same order as response.getPhotos(), so a grid position also
		// indexes the full-size list used on click.
		List<ImageEntity> photosSmall = new ArrayList<ImageEntity>();
		if (response.getPhotos()!=null) {
			for (int i = 0; i < response.getPhotos().size(); i++) {
				
				ImageEntity imageBean = response.getPhotos().get(i);
				ImageEntity imageSmall = new ImageEntity();
				// Thumbnail name, e.g. "abc.jpg" becomes "abc_small.jpg": "_small" goes before the
				// last dot, or at the end of a name without a dot.
				String photo=imageBean.getPhoto();
				int dot=photo.lastIndexOf('.');
				imageSmall.setPhoto(dot<0 ? photo+"_small" : photo.substring(0, dot)+"_small"+photo.substring(dot));
				
				photosSmall.add(imageSmall);
			}
		}
		
		
		FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(photosSmall, inflater, this);
		show_photos_gridview.setAdapter(fccaAdapter);
		// Tapping a thumbnail opens ViewPagerActivity at that position with the full-size photos,
		// which switchPhotoList converts.
		show_photos_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int selectIndex,
					long id) {
				Intent intent = new Intent(AepairsDetailsActivity.this,ViewPagerActivity.class);
				intent.putExtra("select", selectIndex);
				intent.putExtra("ibs",(Serializable)switchPhotoList(response.getPhotos())); 
				startActivity(intent);

			}
		});
		// The grid is hidden when the photo list is null or empty, since it then has nothing to
		// show.
		if(response.getPhotos()!=null&&response.getPhotos().size()!=0){
			show_photos_gridview.setVisibility(View.VISIBLE);
		}else{
			show_photos_gridview.setVisibility(View.GONE);
		}
		
		// The accepts section is shown only when there is at least one entry; otherwise the whole
		// layout, list included, is GONE.
		if(response.getAccepts()!=null&&response.getAccepts().size()!=0){
			list_layout.setVisibility(View.VISIBLE);
			adapter=new AepairsDetailsAdapter(this, response.getAccepts());
			myListView.setAdapter(adapter);
			myListView.setDividerHeight(0);
		}else{
			list_layout.setVisibility(View.GONE);
		}
	}
	
	
	
	
	
	// 翻译图片集合
		private List<ImageBean> switchPhotoList(List<ImageEntity> photoLists){
			ArrayList<ImageBean> photoL = new ArrayList<>();
			for (ImageEntity iy : photoLists) {
				ImageBean ib = new ImageBean();
				ib.setPholist(iy.getPhoto());
				ib.setPholistdesc("");
				photoL.add(ib);
			}
			return photoL;
		}
		
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The loading dialog is dismissed first for every message, unknown codes included, so
			// it never stays up after a reply.
			dismissDialog();
			switch (msg.what) {

			case Constant.MSG_OK_1: {
				NewCompviewResponse es = (NewCompviewResponse) msg.obj;
				// A null response is ignored, and the views keep their layout defaults.
				if (es != null) {
					uplate(es);
				}
				break;
			}
			case Constant.MSG_OTHER_ERROR: {
				String errmsg = (String) msg.obj;
				// For this code the message object carries the error text to show.
				ToastUtil.showToast(errmsg, AepairsDetailsActivity.this);
				break;
			}
			
			default:
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;


		default:
			break;
		}
	}
	
}
