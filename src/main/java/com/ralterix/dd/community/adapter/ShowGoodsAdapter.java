/*
 * Backs the shop owner's goods-editing list: each row shows image, name, price or points, sales,
 * an optional quota and stock, plus delete and edit buttons. Delete checks the network, asks for
 * confirmation, then sends a ModifyGoodsDeleteRequest through HttpConn with delHandler as the
 * reply target. On success, delHandler removes the item at currentIndex from the list passed to
 * the constructor and refreshes the view. Edit opens ModifyGoodsActivity with the row's bean, the
 * type list, the type id and uid. onLoading and dismissDialog keep at most one loading dialog in
 * cDialog.
 */
package com.ralterix.dd.community.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.neighborshop.ModifyGoodsActivity;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.mode.CommodityManagementItemBean;
import com.dd.community.mode.GoodsTypesBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ModifyGoodsDeleteRequest;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 编辑商品列表适配器
 */

public class ShowGoodsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<CommodityManagementItemBean> nsbs;
	private LayoutInflater mLayoutInflater;
	private DisplayImageOptions options;
	/**
	 * Holds the single loading dialog; onLoading replaces it and dismissDialog dismisses it and
	 * sets it to null.
	 */
	public MyDialog cDialog = null;
	private String uid;
	/**
	 * Set to the tapped position when delete is confirmed to start, and read by delHandler to
	 * choose which item to remove once the server replies.
	 */
	int currentIndex;
	private ArrayList<GoodsTypesBean> types;

	public ShowGoodsAdapter(Context context,
			ArrayList<CommodityManagementItemBean> goodts, String uid,
			ArrayList<GoodsTypesBean> types) {
		this.context = context;
		this.nsbs = goodts;
		mLayoutInflater = LayoutInflater.from(context);
		this.uid = uid;
		this.types = types;
		// Same stub and caching rules as the search list, but the images get a corner radius of 15
		// pixels.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(15))
				.build();

	}

	public void onLoading(String msg) {
		// Dismissing first keeps repeated calls from stacking dialogs on screen.
		dismissDialog();
		cDialog = new MyDialog(context, 0);
		cDialog.isBottom = true;
		if (StringUtils.isBlank(msg)) {
			msg = "加载中...";
		}
		cDialog.setMessage(msg);
		cDialog.show();
	}

	public void dismissDialog() {
		if (cDialog != null) {
			cDialog.dismiss();
			cDialog = null;
		}
	}

	@Override
	public int getCount() {
		return nsbs.size();
	}

	@Override
	public Object getItem(int position) {
		return nsbs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		ImageView mImage, mDel, mChange;
		TextView mName, mShopPirce, mShopBuys, mShopStrocks, mQuotas;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.commoditymanagementitem,
					parent, false);
			mHolder.mImage = (ImageView) convertView.findViewById(R.id.imge); // 图像
			mHolder.mName = (TextView) convertView.findViewById(R.id.shopname); // 商品名称
			mHolder.mShopPirce = (TextView) convertView
					.findViewById(R.id.oldeprice);// 商品价格,原价，现价
			mHolder.mShopBuys = (TextView) convertView.findViewById(R.id.buys); // 销量
			mHolder.mShopStrocks = (TextView) convertView
					.findViewById(R.id.stork); // 库存
			mHolder.mDel = (ImageView) convertView.findViewById(R.id.del); // 删除
			mHolder.mChange = (ImageView) convertView.findViewById(R.id.change); // 更改
			mHolder.mQuotas = (TextView) convertView.findViewById(R.id.quotas);// 限购

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		final CommodityManagementItemBean cmib = nsbs.get(position);
		mHolder.mImage.setTag(cmib);
		
		ImageLoader.getInstance().displayImage(
				"http://shop.example/image" + cmib.getLogo(), mHolder.mImage,
				options);

		mHolder.mName.setText(cmib.getProdname());

		// Paychannel "1" shows a cash price and "2" shows points.
		if ("1".equals(cmib.getPaychannnel())) {
			mHolder.mShopPirce.setText("价格：￥" + cmib.getPrice());
		} else if ("2".equals(cmib.getPaychannnel())) {
			mHolder.mShopPirce.setText("积分：" + cmib.getPoint());
		}
		// "".equals(null) is false, so the order of the two checks is harmless; null or empty
		// shows 0.
		if (!"".equals(cmib.getBuys()) && cmib.getBuys() != null) {
			mHolder.mShopBuys.setText("销量：" + cmib.getBuys());
		} else {
			mHolder.mShopBuys.setText("销量：0");
		}
		// The quota line is shown or hidden on every bind, so a recycled row never keeps another
		// product's quota.
		if (!"".equals(cmib.getQuotas()) && cmib.getQuotas() != null) {
			mHolder.mQuotas.setVisibility(View.VISIBLE);
			mHolder.mQuotas.setText("限购：" + cmib.getQuotas());
		} else {
			mHolder.mQuotas.setVisibility(View.GONE);
		}
		mHolder.mShopStrocks.setText("库存：" + cmib.getStocks());

		// Listeners are set again on every bind, so they capture this row's position and bean and
		// not those of the row bound before.
		mHolder.mDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!CommunityUtil.checkNetwork(context)) {
					CommunityUtil.setNetworkMethod(context);
				} else {
					currentIndex = position;
				    deteleGoods();
				}

			}
			private void deteleGoods() {
					AlertDialog.Builder   builder = new AlertDialog.Builder(context);
					builder.setTitle("是否删除此商品？");
					// The positive button has the cancel label and only dismisses the loading
					// dialog; the delete request goes out from the negative button, labelled
					// confirm.
					builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(
								android.content.DialogInterface dialog,
								int which) {

							dismissDialog();
						}
					});
					builder.setNegativeButton("确认", new android.content.DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(
								android.content.DialogInterface dialog,
								int which) {
							
							// The community code and phone come from DataManager, the product id
							// from the row's bean and the sid from uid; the reply arrives in
							// delHandler.
							ModifyGoodsDeleteRequest dr = new ModifyGoodsDeleteRequest();
							dr.setCommcode(DataManager.getIntance(context).getCommcode());
							dr.setPhone(DataManager.getIntance(context).getPhone());
							dr.setPid(cmib.getProdid());
							dr.setSid(uid);
							HttpConn.getIntance().DelProduct(delHandler, dr);
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				

			}
		});

		mHolder.mChange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				System.out.println("UIS+TYPES" + types + uid);
				Intent it = new Intent(context, ModifyGoodsActivity.class);
				it.putExtra("sb", cmib);
				it.putExtra("GoodsTypes", types);
				it.putExtra("GoodsType", cmib.getProdtypeid());
				it.putExtra("uid", uid);
				context.startActivity(it);
			}
		});
		
		return convertView;
	}
	 /**
	  * A Handler built with no looper argument uses the looper of the thread that creates the
	  * adapter, so the list is changed on that thread.
	  */
	 private Handler delHandler = new Handler() {
		 
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				
				case Constant.MSG_OK_1:
					ToastUtil.showToast("商品已删除", context);
					// Removes by the stored index, then redraws so the count and rows match the
					// shorter list.
					nsbs.remove(currentIndex);
					notifyDataSetChanged();
					break;
				case Constant.MSG_OTHER_ERROR:
					// On this error code, msg.obj is expected to hold the error text as a String.
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, context);
					break;

				default:
					break;
				}

				super.handleMessage(msg);
			}
     };
     


}
