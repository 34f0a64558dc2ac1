/*
 * Shows one shop order passed in the launching Intent as a MyShopsBean under "mb", along with a
 * logistics-status list under "LogisticsStatus". setMyContentView reads both extras and builds one
 * OrderIDBean per product sub-id. It then binds every view, hiding sections according to the
 * order's status code and to which fields are empty strings. onClick handles taps: back closes the
 * screen, the phone text dials, the avatar opens UserInfoActivity, and the action button forwards
 * the logistics list and id list to DeliverGoodsMsgActivity.
 */
package com.dd.community.business.base.dd;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.MyShopDetailAdapter;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.LogisticsStatusBean;
import com.dd.community.mode.MyGoodsBean;
import com.dd.community.mode.MyShopsBean;
import com.dd.community.mode.OrderIDBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class MyShopDetailActivity extends BaseViewActivity implements View.OnClickListener{
	/**
	 * Static handle set to the latest instance during setup; nothing in this class clears it.
	 */
	public static MyShopDetailActivity instance = null;
	private ImageButton mBack;
	private TextView mTitle;
	private TextView mIDnum;
	private TextView mDate;
	private TextView mName;
	private TextView mPhone;
	private TextView mAddree;
	private ListView mLV;
	private MyShopDetailAdapter mdAdapter;
	private LinearLayout mLinearLayout;
	private TextView mExpress;
	private TextView mExpressNum;
	private MyShopsBean mb;
	private TextView mComment;
	private LinearLayout mFatType;//发货方式
	private TextView mFHtype;
	private Button deliverGoods;//发货按钮
	private ArrayList<MyGoodsBean> mgbs;
	/**
	 * One OrderIDBean per product, in product order, each holding that product's sub-id; sent as
	 * the "idlist" extra.
	 */
	private ArrayList<OrderIDBean> idlist;
	private ArrayList<LogisticsStatusBean> lsBeans;
	private TextView mPaytime;
	private TextView mReceivetime;
	private TextView mRefundtime;
	private TextView mUsedID;
	private CircleImageView mHead;
	private DisplayImageOptions options;
	@Override
	public void setMyContentView() {
		setContentView(R.layout.my_shop_dateil);
		// The "mb" extra must be present, since the following lines dereference it without a
		// check.
		mb= (MyShopsBean) getIntent().getSerializableExtra("mb");
		lsBeans = (ArrayList<LogisticsStatusBean>) getIntent().getSerializableExtra("LogisticsStatus");
		instance = this;	
		// The empty list made here is replaced at once by the order's own product list.
		mgbs = new ArrayList<MyGoodsBean>();
		mgbs = mb.getProds();
		idlist = new ArrayList<OrderIDBean>();
		// Example: products with sub-ids A and B give idlist [A, B].
		for (int i = 0; i < mgbs.size(); i++) {
			Log.i("obobob___obobobob", mgbs.get(i).getSubid());
			OrderIDBean ob = new OrderIDBean();
			ob.setSid(mgbs.get(i).getSubid());
			idlist.add(ob);
		}
		mLinearLayout = (LinearLayout) findViewById(R.id.consignee);
		// The consignee block is hidden for status 00 or 09 and shown for every other status,
		// including a null status, because equals on a literal returns false for null.
		if ("00".equals(mb.getStatus())||"09".equals(mb.getStatus()))
		{	
			mLinearLayout.setVisibility(View.GONE);
		}else
		{
			mLinearLayout.setVisibility(View.VISIBLE);
		}
		mFatType = (LinearLayout) findViewById(R.id.faoType);
		// The delivery-method row is shown only for status 02.
		if ("02".equals(mb.getStatus())) {
			mFatType.setVisibility(View.VISIBLE);
		}else
		{
			mFatType.setVisibility(View.GONE);
		}
		mFHtype = (TextView) findViewById(R.id.typefat);
		mFHtype.setText(mb.getDistype());
		
		mComment = (TextView) findViewById(R.id.msg);
		mComment.setText("备注:"+mb.getRemark());
	
		deliverGoods = (Button) findViewById(R.id.delivergoods);
		// Status 02 or 09 shows the button with its layout text, and 07 shows it relabelled with
		// R.string.ljshop_agree_th. Any other status leaves visibility as the layout sets it. The
		// listener is attached in every case, and a click always opens DeliverGoodsMsgActivity
		// whatever the label.
		if ("02".equals(mb.getStatus())||"09".equals(mb.getStatus())) {
			deliverGoods.setVisibility(View.VISIBLE);
		}else if("07".equals(mb.getStatus()))
		{
			deliverGoods.setText(R.string.ljshop_agree_th);
			deliverGoods.setVisibility(View.VISIBLE);
		}
		deliverGoods.setOnClickListener(this);
		mBack = (ImageButton) findViewById(R.id.menu_back);
		mBack.setOnClickListener(this);
		
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText("订单详情");
		
		mIDnum = (TextView) findViewById(R.id.orderid);
		mIDnum.setText("订单号:"+mb.getOrderid());
		
		mDate = (TextView) findViewById(R.id.orderdate);
		mDate.setText("下单时间:"+mb.getOrderdate());
		
		mName = (TextView) findViewById(R.id.receivename);
		mName.setText(mb.getReceivename());
		
		mPhone = (TextView) findViewById(R.id.receivephone);
		mPhone.setText(mb.getReceivephone());
		// The number is also stored as the view's tag, which onClick reads back to dial.
		mPhone.setTag(mb.getReceivephone());
		mPhone.setOnClickListener(this);
		
		mAddree = (TextView) findViewById(R.id.receiveaddr);
		mAddree.setText(mb.getReceiveaddr());
		
		mLV = (ListView) findViewById(R.id.goodslistView);
		mdAdapter = new MyShopDetailAdapter(this, mgbs);
		mLV.setAdapter(mdAdapter);
		
		mExpress = (TextView) findViewById(R.id.expresscompany);
		mExpressNum = (TextView) findViewById(R.id.expressNum);
		// Courier info comes only from the first product, so the order needs at least one product.
		// Either field being exactly "" hides both lines.
		if ("".equals(mgbs.get(0).getDvyflow())||"".equals(mgbs.get(0).getDvyflowno())) {
			mExpress.setVisibility(View.GONE);
			mExpressNum.setVisibility(View.GONE);
		}else{
			mExpress.setText(mgbs.get(0).getDvyflow());
			mExpressNum.setText("物流单号:"+mgbs.get(0).getDvyflowno());
		}
		
		// Both the stub and the empty-URI placeholder use the default person drawable, and images
		// are cached in memory and on disc.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.person_deauft) // resource or drawable
		.showImageForEmptyUri(R.drawable.person_deauft) //resource or drawable
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0)).build();
		mPaytime = (TextView) findViewById(R.id.paytime);
		mReceivetime = (TextView) findViewById(R.id.receivetime);
		mRefundtime = (TextView) findViewById(R.id.refundtime);
		// Each time line is hidden only when its value is exactly the empty string; any other
		// value is shown after its label.
		if ("".equals(mb.getPaytime())) {
			mPaytime.setVisibility(View.GONE);
		}else{
			mPaytime.setText("支付时间:"+mb.getPaytime());
		}
		if ("".equals(mb.getReceivetime())) {
			mReceivetime.setVisibility(View.GONE);
		}else{
			mReceivetime.setText("确认时间:"+mb.getReceivetime());
		}
		if ("".equals(mb.getRefundtime())) {
			mRefundtime.setVisibility(View.GONE);
		}else{
			mRefundtime.setText("退款时间:"+mb.getRefundtime());
		}
		mUsedID = (TextView) findViewById(R.id.usedid);
		mUsedID.setText(mb.getNickname());
		mHead = (CircleImageView) findViewById(R.id.userPhoto);
		// The avatar address is a fixed prefix followed by the potname. On completion the listener
		// sets the bitmap on mHead directly.
		ImageLoader.getInstance().displayImage("http://images.example/image"+mb.getPotname(), mHead, options, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted() {
				
			}
			
			@Override
			public void onLoadingFailed(FailReason failReason) {
				
			}
			
			@Override
			public void onLoadingComplete(Bitmap loadedImage) {
				mHead.setImageBitmap(loadedImage);
			}
			
			@Override
			public void onLoadingCancelled() {
				
			}
		});
		mHead.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.receivephone:
			// Reads back the number stored as a tag during setup and hands it to the inherited
			// callPhone.
			String phone = (String) v.getTag();
			Log.i("phone::::::", phone);
			callPhone(phone);
			break;
		case R.id.userPhoto:
		{
			// Copies the buyer's id, nickname and photo name from the order into the "fb" extra
			// for the profile screen.
			FriendCircleBean fb = new FriendCircleBean();
			fb.setUserid(mb.getUserid());
			fb.setNickname(mb.getNickname());
			fb.setPotname(mb.getPotname());
			Intent intent = new Intent(this,UserInfoActivity.class);
			intent.putExtra("fb", fb);
			startActivity(intent);
		}
			break;
		case R.id.delivergoods:
			// Sends the lists captured during setup, so the target screen gets the logistics
			// statuses and the sub-ids of every product in the order.
			it = new Intent(this, DeliverGoodsMsgActivity.class);
			it.putExtra("LogisticsStatus", lsBeans);
			it.putExtra("idlist", idlist);
			startActivity(it);
			break;
		}
	}

 
 
}
