/*
 * Shows the seller's shop dashboard and acts as a hub to the shop's other screens. Each onResume
 * reloads the shop summary through showData, so values edited elsewhere appear on return. mHandler
 * fills the statistic views and caches the store id, sign, photo, brief, type and both type lists.
 * onClick passes those cached values as extras to the management, display, edit and add-product
 * screens. Until the first response arrives, the ids are null and both lists are empty.
 */
package com.ralterix.dd.community.neighborshop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.base.dd.MyShopActivity;
import com.dd.community.business.base.neighborshop.AddProductActivity;
import com.dd.community.business.base.neighborshop.ModifyShopActivity;
import com.dd.community.business.base.neighborshop.NeighborShopDatailActivity;
import com.dd.community.mode.ShopGoodsStoretypeBean;
import com.dd.community.mode.ShopStoretypeBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.NeighborMyShopMainRequest;
import com.dd.community.web.response.NeighborMyShopMainResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NeighborMyShopMainActivity extends BaseViewActivity implements View.OnClickListener {

	private LinearLayout mChangeShop,mShopIndent,mShopShow;
	private ImageView mShopPic,mAddGoods,mNext;// 商铺图片，添加商品，商铺管理
	private TextView mRevenuepoint,mThismonthsell,mAllsell,mThismonthvisit,mAllvisit,mThismonthrevenue,mAllrevenue,mTitle; // 收益积分，本月销售，累计销售，本月到访量，累计到访量，本月收益，累计收益
	/**
	 * Store id from the last response; it is sent as "uid" or "storeid" to every sub-screen, and
	 * is null before the first load.
	 */
	private String suid;
	private ArrayList<ShopStoretypeBean> ssbs;
	private ArrayList<ShopGoodsStoretypeBean> sgsb;//商品分类类别
	private String storesign; // 标识
	private String storephoto;//商铺图片
	private String storebrief;//简介
	private String storetype;//商铺类别

	/**
	 * findUI must run before uiAction, because uiAction attaches listeners to the views that
	 * findUI looks up.
	 */
	@Override
	public void setMyContentView() {
		setContentView(R.layout.neighbormyshop_main);
		findUI();
		uiAction();
	}

	private void findUI() {
		// 上部TiTle
		findViewById(R.id.menu_back).setOnClickListener(this);
		mNext = (ImageView) findViewById(R.id.menu_next1);
		mNext.setImageResource(R.drawable.commodity_management);
		mTitle=(TextView) findViewById(R.id.title);

		mAddGoods = (ImageView) findViewById(R.id.addgoods);
		mShopIndent = (LinearLayout) findViewById(R.id.shopindent);
		mShopShow = (LinearLayout) findViewById(R.id.shopshow);
		mChangeShop = (LinearLayout) findViewById(R.id.changeshop);
		mShopPic = (ImageView) findViewById(R.id.shop_photo);
		mRevenuepoint = (TextView) findViewById(R.id.revenuepoint);
		mThismonthsell = (TextView) findViewById(R.id.thismonthsell);
		mAllsell = (TextView) findViewById(R.id.allsell);
		mThismonthvisit = (TextView) findViewById(R.id.thismonthvisit);
		mAllvisit = (TextView) findViewById(R.id.allvisit);
		mThismonthrevenue = (TextView) findViewById(R.id.thismonthrevenue);
		mAllrevenue = (TextView) findViewById(R.id.allrevenue);
		
		// Both lists start empty rather than null, so sub-screens opened before the response still
		// receive a list extra.
		ssbs = new ArrayList<ShopStoretypeBean>();
		sgsb=new ArrayList<ShopGoodsStoretypeBean>();
		
	}

	private void uiAction() {
		mNext.setOnClickListener(this);
		mAddGoods.setOnClickListener(this);
		mShopIndent.setOnClickListener(this);
		mShopShow.setOnClickListener(this);
		mChangeShop.setOnClickListener(this);
	
	}
	//获取数据
	private void showData() {
			NeighborMyShopMainRequest nmmr = new NeighborMyShopMainRequest();
			nmmr.setUserid(DataManager.getIntance(this).getPhone());
			nmmr.setPhone(DataManager.getIntance(this).getPhone());
			nmmr.setCommcode(DataManager.getIntance(this).getCommcode());
			HttpConn.getIntance().NeighborMyShop(mHandler, nmmr);
	}

	
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				NeighborMyShopMainResponse nr = (NeighborMyShopMainResponse) msg.obj;
				// The image URL is a fixed base with the server's storephoto path appended, and
				// the raw path is also cached for the edit screen.
				ImageLoader.getInstance().displayImage(
						"http://shop-images.example/image" + nr.getStorephoto(),
						mShopPic);
				mRevenuepoint.setText(nr.getThismonthpoint());
				mThismonthsell.setText(nr.getThismonthsell());
				mAllsell.setText(nr.getAllsell());
				mThismonthvisit.setText(nr.getThismonthvisit());
				mAllvisit.setText(nr.getAllvisit());
				mThismonthrevenue.setText(nr.getThismonthmoney());
				mAllrevenue.setText(nr.getUpmonthmoney());
				mTitle.setText(nr.getStorename());
				suid=nr.getStoreid();
				storesign=nr.getStoresign();
				storephoto=nr.getStorephoto();
				storebrief=nr.getStorebrief();
				storetype=nr.getStoretype();
				// These assignments replace the lists, so later clicks pass the server's lists and
				// not the initial empty ones.
				ssbs=nr.getTypelist();
				sgsb=nr.getProdtypes();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NeighborMyShopMainActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String neterror = (String) msg.obj;
				ToastUtil.showToast(neterror, NeighborMyShopMainActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Reports only errors and timeouts; it has no success branch.
	 */
	private Handler detailHandler=new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NeighborMyShopMainActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String neterror = (String) msg.obj;
				ToastUtil.showToast(neterror, NeighborMyShopMainActivity.this);
				break;
			}

			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;

		// Each case reads the fields cached by mHandler, so a tap before the response arrives
		// passes null ids.
		case R.id.menu_next1:// 商品管理
			Intent it4 = new Intent(this,CommodityManagementMainActivity.class);
			it4.putExtra("uid", suid);
			startActivity(it4);
			break;
		case R.id.shopindent:// 店铺订单
			Intent it1 = new Intent(this, MyShopActivity.class);
			startActivity(it1);
			break;
		case R.id.shopshow:// 店铺展示
			Intent it2 = new Intent(this, NeighborShopDatailActivity.class);
			it2.putExtra("storeid", suid);//商铺ID
			it2.putExtra("sortid", storetype);//商品分类
			startActivity(it2);
			break;
		case R.id.changeshop: // 店铺维护
			Intent it3 = new Intent(this, ModifyShopActivity.class);
			// The shop name is read back from the title view, which mHandler set from storename.
			it3.putExtra("name", mTitle.getText().toString());
			it3.putExtra("promotions",storebrief);
			it3.putExtra("soller",storephoto);
			it3.putExtra("uid", suid);
			it3.putExtra("TypesBean", ssbs);
			// A null or empty store type is sent as the literal text "null", so ModifyShopActivity
			// always receives a non-null Storetype string.
			if(!"".equals(storetype) && storetype!=null){
				it3.putExtra("Storetype",storetype);
			}else{
				it3.putExtra("Storetype","null");
			}
			it3.putExtra("ShopLOGO",storesign);
			startActivity(it3);
			break;
		case R.id.addgoods:// 添加商品
			Intent it = new Intent(this, AddProductActivity.class);
			it.putExtra("GoodsType", sgsb); //商品分类
			it.putExtra("uid", suid);
			startActivity(it);
			break;
		}
	}

	/**
	 * Data is fetched on every resume, not only on first creation; when offline, no request is
	 * sent and CommunityUtil.setNetworkMethod is called instead.
	 */
	protected void onResume() {

		if (!CommunityUtil.checkNetwork(this)) {
			CommunityUtil.setNetworkMethod(this);
		} else {
			showData();
		}
		super.onResume();
	}

}
