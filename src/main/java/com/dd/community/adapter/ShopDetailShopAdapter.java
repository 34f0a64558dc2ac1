/*
 * Lists the goods of a neighborhood shop, each row showing a small picture, recommend and hot
 * badges, quota, stock, price and sales count. In edit mode a row also has an edit area that opens
 * ModifyGoodsActivity for that item. The mode string passed at construction decides this per row:
 * "0" hides the area, and "1" shows it and wires its click. The adapter can also show and dismiss
 * one bottom-positioned loading dialog, held in cDialog, on behalf of its screen.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.neighborshop.ModifyGoodsActivity;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.mode.NeighborShopDatilMsgBean;
import com.dd.community.web.response.NeighborGoodsTypesBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ShopDetailShopAdapter extends BaseAdapter {
	/**
	 * Holds at most one dialog at a time: onLoading dismisses any earlier one before creating a
	 * new one, and dismissDialog sets the field back to null.
	 */
	public MyDialog cDialog = null;

	/**
	 * This constructor also takes the goods type list passed on to the edit screen. The other
	 * constructor leaves that list null, so its edit intent carries a null type list.
	 */
	public ShopDetailShopAdapter(Context context,
			ArrayList<NeighborShopDatilMsgBean> nsbs, String coad, String mUID,
			ArrayList<NeighborGoodsTypesBean> ngbs) {

		this.context = context;
		this.nsbs = nsbs;
		this.coad = coad;
		this.mLayoutInflater = LayoutInflater.from(context);
		this.mUID = mUID;
		this.ngbs = ngbs;
		// RoundedBitmapDisplayer with radius 0 draws images with square corners.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.system_default_image)
		.showImageForEmptyUri(R.drawable.system_default_image)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	private Context context;
	private ArrayList<NeighborShopDatilMsgBean> nsbs;
	private LayoutInflater mLayoutInflater;
	private String mUID;
	private ArrayList<NeighborGoodsTypesBean> ngbs;
	private String coad;
	private DisplayImageOptions options;

	public ShopDetailShopAdapter(Context context,
			ArrayList<NeighborShopDatilMsgBean> nsbs, String coad, String mUID) {

		this.context = context;
		this.nsbs = nsbs;
		this.coad = coad;
		this.mLayoutInflater = LayoutInflater.from(context);
		this.mUID = mUID;
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.system_default_image)
		.showImageForEmptyUri(R.drawable.system_default_image)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	public void onLoading(String msg) {
		dismissDialog();

		cDialog = new MyDialog(context, 0);
		cDialog.isBottom = true;
		// A null, empty or whitespace-only message falls back to the default loading text, as
		// decided by StringUtils.isBlank.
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.neighbrorshop_detail_item, parent, false);
			mHolder.mImage = (ImageView) convertView.findViewById(R.id.shopmap);
			mHolder.mNew = (ImageView) convertView
					.findViewById(R.id.new_images);
			mHolder.mRecommend = (ImageView) convertView
					.findViewById(R.id.recommend_images);
			mHolder.mName = (TextView) convertView
					.findViewById(R.id.productname);
			mHolder.mShopMsg = (TextView) convertView
					.findViewById(R.id.productdescription);
			mHolder.mPrice = (TextView) convertView.findViewById(R.id.price);
			mHolder.mBuys = (TextView) convertView.findViewById(R.id.buys);
			mHolder.mLlayout = (LinearLayout) convertView
					.findViewById(R.id.editLL);
			mHolder.mQuotas = (TextView) convertView
					.findViewById(R.id.purchasing);
			mHolder.mStocks = (TextView) convertView.findViewById(R.id.stocks);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final NeighborShopDatilMsgBean mb = nsbs.get(position);
		// The bean is stored as the image view's tag, so code holding only that view can find its
		// item.
		mHolder.mImage.setTag(mb);
		String smallpath = "";
		// Builds the thumbnail name by inserting "_small" before the last dot: "a.jpg" gives
		// "a_small.jpg" and "a.b.jpg" gives "a.b_small.jpg". A name without a dot gets "_small"
		// appended at the end. pic must not be null.
		try{
			String photo = mb.getPic();
			int dot = photo.lastIndexOf('.');
			smallpath = dot < 0 ? photo + "_small" : photo.substring(0, dot) + "_small" + photo.substring(dot);
		}
		catch(ArrayIndexOutOfBoundsException e){
			e.printStackTrace();
		}
		// The thumbnail name is appended straight to the fixed image base. The options show the
		// default image while loading and for an empty address.
		ImageLoader.getInstance()
				.displayImage(
						"http://community.example/image" +smallpath,
						mHolder.mImage, options);
		// Only "Y" shows the recommend badge; any other value hides it.
		if ("Y".equals(mb.getIscommend())) {
			mHolder.mRecommend.setVisibility(View.VISIBLE);
		} else {
			mHolder.mRecommend.setVisibility(View.GONE);
		}

		// The hot flag drives the mNew badge the same way: "Y" shows it, and anything else hides
		// it.
		if ("Y".equals(mb.getIshot())) {
			mHolder.mNew.setVisibility(View.VISIBLE);
		} else {
			mHolder.mNew.setVisibility(View.GONE);
		}
		// Only an empty or null quota hides the quota label. Any other value is shown inside the
		// label text.
		if ("".equals(mb.getQuotas()) || mb.getQuotas() == null) {
			mHolder.mQuotas.setVisibility(View.GONE);
		} else {
			mHolder.mQuotas.setVisibility(View.VISIBLE);
			mHolder.mQuotas.setText("限购(" + mb.getQuotas() + "件)");
		}

		// Unlike the quota, stock always stays visible, and an empty or null value is shown as
		// zero pieces.
		if ("".equals(mb.getStocks()) || mb.getStocks() == null) {
			mHolder.mStocks.setText("库存(0件)");

		} else {
			mHolder.mStocks.setText("库存(" + mb.getStocks()
					+ "件)");
		}

		mHolder.mName.setText(mb.getName());
		mHolder.mShopMsg.setText(mb.getBrief());
		mHolder.mPrice.setText("￥" + mb.getPrice());
		mHolder.mBuys.setText("销量(" + mb.getBuys() + "件)");

		// The mode must be non-null. Values other than "0" and "1" leave the edit area in whatever
		// state the recycled row had.
		if (coad.equals("0")) {
			mHolder.mLlayout.setVisibility(View.GONE);
		} else if (coad.equals("1")) {
			mHolder.mLlayout.setVisibility(View.VISIBLE);
			// The listener is replaced on every bind, so it captures this row's bean rather than
			// one from an earlier use of the view.
			mHolder.mLlayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent it = new Intent(context,
							ModifyGoodsActivity.class);
					it.putExtra("sb", mb);
					it.putExtra("mUID", mUID);
					it.putExtra("GoodsTypes", ngbs);

					// A null quota is sent as an empty string, so the edit screen always receives
					// a string extra.
					if (mb.getQuotas() == null) {
						it.putExtra("GoodQuotas", "");
					} else {
						it.putExtra("GoodQuotas", mb.getQuotas());
					}

					it.putExtra("GoodsType", mb.getNsortid());
					context.startActivity(it);

				}

			});
		}

		return convertView;
	}

	class ViewHolder {
		ImageView mImage;
		TextView mName;
		TextView mShopMsg;
		TextView mPrice;
		TextView mBuys;
		ImageView mNew;
		ImageView mRecommend;
		LinearLayout mLlayout;
		TextView mQuotas;
		TextView mStocks;

	}

}
