/*
 * Shows one points-shop order received as a MyShopJifBean under "mmb", with a "type" extra that
 * decides what the action button does. setMyContentView wraps the bean in a one-element list for
 * MyShopJFDetailAdapter and binds the header, buyer and avatar views. For type "1" the button
 * opens a confirmation dialog that sends an AgreeTkRequset. For type "0" it opens a delivery
 * confirmation that sends a PointdeliveRequset listing every product sub-id. Each request reports
 * back through its own Handler, which calls dismissDialog, shows a toast, and on success writes
 * GlobalData.orderType and finishes the screen.
 */
package com.dd.community.business.base.dd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.MyShopJFDetailAdapter;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.JFGoddsSubids;
import com.dd.community.mode.JFGoodsBean;
import com.dd.community.mode.MyShopJifBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.AgreeTkRequset;
import com.dd.community.web.request.PointdeliveRequset;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class MyShopMoneyDetailActivity extends BaseViewActivity implements View.OnClickListener{

	/**
	 * Static handle set to the latest instance during setup; nothing in this class clears it.
	 */
	public static MyShopMoneyDetailActivity instance = null;
	private ImageButton mBack;
	private TextView mTitle;
	private TextView mIDnum;
	private TextView mDate;
	private TextView mName;
	private TextView mPhone;
	private ListView mLV;
	private MyShopJFDetailAdapter mdAdapter;
	private Button deliverGoods;//发货按钮
	private ArrayList<MyShopJifBean> mmbs;
	private CircleImageView mHead;
	private TextView mUsedID;
	private DisplayImageOptions options;
	/**
	 * Button mode taken from the "type" extra. Only "1" and "0" have branches; any other value
	 * leaves the button in its layout state and makes taps on it do nothing.
	 */
	private String mType;
	private MyShopJifBean mmb;
	ArrayList<JFGoodsBean> prods;
	@Override
	public void setMyContentView() {
		setContentView(R.layout.my_shop_dateil_new);
		mmb= (MyShopJifBean) getIntent().getSerializableExtra("mmb");
		mType = getIntent().getStringExtra("type");
		instance = this;
		mmbs =new ArrayList<MyShopJifBean>();
		// The adapter takes a list, so the single order is wrapped in a one-element list.
		mmbs.add(mmb);
		deliverGoods = (Button) findViewById(R.id.delivergoods);
		// Type 1 relabels and shows the button. Type 0 hides it for state 1 and shows it for state
		// 2, while any other state keeps the layout's visibility.
		if ("1".equals(mType)) {
			deliverGoods.setText(R.string.ljshop_agree_th);
			deliverGoods.setVisibility(View.VISIBLE);
		}else if("0".equals(mType))
		{
			if ("1".equals(mmb.getState())) {
				deliverGoods.setVisibility(View.GONE);
			}else if ("2".equals(mmb.getState())) {
				deliverGoods.setVisibility(View.VISIBLE);
			}
		}
		
		deliverGoods.setOnClickListener(this);
		mBack = (ImageButton) findViewById(R.id.menu_back);
		mBack.setOnClickListener(this);
		
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText("订单详情");
		
		mIDnum = (TextView) findViewById(R.id.orderid);
		mIDnum.setText("订单号:"+mmb.getOrderid());
		
		mDate = (TextView) findViewById(R.id.orderdate);
		mDate.setText("下单时间:"+mmb.getOrderdate());
		
		mName = (TextView) findViewById(R.id.receivename);
		// The name and phone lines show the buyer's nickname and userid. The userid is also stored
		// as the tag that onClick dials.
		mName.setText(mmb.getNickname());
		
		mPhone = (TextView) findViewById(R.id.receivephone);
		mPhone.setText(mmb.getUserid());
		mPhone.setTag(mmb.getUserid());
		mPhone.setOnClickListener(this);
		
		
		mLV = (ListView) findViewById(R.id.goodslistView);
		mdAdapter = new MyShopJFDetailAdapter(this, mmbs);
		mLV.setAdapter(mdAdapter);
		
		// Both placeholders use the default person drawable, and images are cached in memory and
		// on disc.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.person_deauft) // resource or drawable
		.showImageForEmptyUri(R.drawable.person_deauft) //resource or drawable
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0)).build();
		
		
		
		
		mUsedID = (TextView) findViewById(R.id.usedid);
		mUsedID.setText(mmb.getNickname());
		mHead = (CircleImageView) findViewById(R.id.userPhoto);
		// The avatar address is a fixed prefix followed by the potname; the completion callback
		// sets the bitmap on mHead directly.
		ImageLoader.getInstance().displayImage("http://images.example/image"+mmb.getPotname(), mHead, options, new ImageLoadingListener() {
			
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
	/**
	 * Result handler for the request sent by tk. dismissDialog runs first for every message.
	 * MSG_OK_1 shows a toast, stores "0" in GlobalData.orderType and finishes. MSG_OTHER_ERROR
	 * shows the String carried in msg.obj and keeps the screen open. Any other code only
	 * dismisses.
	 */
	private Handler cRHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {

			case Constant.MSG_OK_1:
				ToastUtil.showToast("处理成功!", MyShopMoneyDetailActivity.this);
				GlobalData.orderType = "0";
				MyShopMoneyDetailActivity.this.finish();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, MyShopMoneyDetailActivity.this);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Result handler for the delivery request sent by fh. It follows the same flow as cRHandler,
	 * except that success stores "3" in GlobalData.orderType.
	 */
	private Handler pRHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {

			case Constant.MSG_OK_1:
				ToastUtil.showToast("处理成功!", MyShopMoneyDetailActivity.this);
				GlobalData.orderType = "3";
				MyShopMoneyDetailActivity.this.finish();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, MyShopMoneyDetailActivity.this);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Delivery confirmation. Cancelling only closes the dialog. Confirming builds the request with
	 * the phone from DataManager and the sub-ids from GoodsSubids, then sends it through
	 * HttpConn.agreeFH with pRHandler receiving the result.
	 */
	private void fh()
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(MyShopMoneyDetailActivity.this);
		dialog.setTitle(R.string.regist_dialog_title);
		dialog.setMessage("是否确认发货?");
		dialog.setNegativeButton(getResources().getString(R.string.cancle_btn), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		dialog.setPositiveButton(R.string.sure_btn, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog is closed before the request is built, so a second tap cannot come
				// from this same dialog.
				dialog.cancel();
				PointdeliveRequset pr =new PointdeliveRequset();
				pr.setPhone(DataManager.getIntance(MyShopMoneyDetailActivity.this).getPhone());
				pr.setList(GoodsSubids());
				HttpConn.getIntance().agreeFH(pRHandler, pr);
			}
		});
		dialog.show();
		
	}
	
	/**
	 * Maps each product of mmb, in order, to a JFGoddsSubids with the same sub-id. For example,
	 * products with sub-ids X and Y give [X, Y], and an empty product list gives an empty list.
	 */
	private List<JFGoddsSubids> GoodsSubids()
	{
		 List<JFGoddsSubids> mList  = new ArrayList<JFGoddsSubids>();
		new ArrayList<String>();
		ArrayList<JFGoodsBean> prods = mmb.getProds();
		for (int i = 0; i < prods.size(); i++) {
			String subids =prods.get(i).getSubid();
			JFGoddsSubids js = new JFGoddsSubids();
			js.setSubid(subids);
			mList.add(js);
		}
		return mList;
	}
	
	/**
	 * Confirmation for the type-1 action. Only the positive button sends a request; it sets just
	 * the phone from DataManager and routes the result to cRHandler.
	 */
	private void tk()
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(MyShopMoneyDetailActivity.this);
		dialog.setTitle(R.string.regist_dialog_title);
		dialog.setMessage(R.string.is_agree_th);
		dialog.setNegativeButton(getResources().getString(R.string.cancle_btn), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		dialog.setPositiveButton(R.string.sure_btn, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				AgreeTkRequset request = new AgreeTkRequset();
				request.setPhone(DataManager.getIntance(MyShopMoneyDetailActivity.this).getPhone());
				HttpConn.getIntance().agreeTk(cRHandler, request);
			}
		});
		dialog.show();
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.receivephone:
			String phone = (String) v.getTag();
			Log.i("phone::::::", phone);
			callPhone(phone);
			break;
		case R.id.userPhoto:
		{
			FriendCircleBean fb = new FriendCircleBean();
			fb.setUserid(mmb.getUserid());
			fb.setNickname(mmb.getNickname());
			fb.setPotname(mmb.getPotname());
			Intent intent = new Intent(this,UserInfoActivity.class);
			intent.putExtra("fb", fb);
			startActivity(intent);
		}
			break;
		case R.id.delivergoods:
			// Dispatches on the same mType that configured the button during setup, so the
			// button's label and its action stay matched.
			if ("1".equals(mType)) {
				tk();
			}else if ("0".equals(mType)) {
				fh();
			}
			
			break;
		}
		
	}

}
