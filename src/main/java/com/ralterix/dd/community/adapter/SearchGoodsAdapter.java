/*
 * Binds a list of GoodsEntity records into recycled list rows and fills each row with the product
 * name, image, hot and recommend badges, and a struck-through original price. The prodtype value
 * picks the price form: "0" shows a cash price with "￥", and "1" shows a points price ending in
 * 积分. Quota, sales and stock are set only in those two branches. The constructor keeps a reference
 * to the caller's list rather than a copy, so getCount and getView read whatever that list holds
 * when the view refreshes. Images go through the shared ImageLoader with one options object built
 * in the constructor.
 */
package com.ralterix.dd.community.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.GoodsEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsAdapter extends BaseAdapter {
	private Context context;
	LayoutInflater inflater;

	/**
	 * The empty list is replaced by the caller's list in the constructor, so changes the caller
	 * makes show up after notifyDataSetChanged.
	 */
	List<GoodsEntity> lists = new ArrayList<GoodsEntity>();
	public DisplayImageOptions options;

	public SearchGoodsAdapter(Context context, List<GoodsEntity> lists) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.lists = lists;

		// Both a pending load and an empty URI show the default drawable, and results are cached
		// in memory and on disk; a corner radius of 0 leaves the images square.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so it follows the row and not the product when the list
		// changes.
		return position;
	}

	/**
	 * Holds the child views found once per inflated row, so a recycled row skips the findViewById
	 * lookups.
	 */
	class ViewHolder {
		public ImageView mImage;// 图像
		public ImageView mNew;// 新品
		public ImageView mRecommend;// 推荐
		public TextView mName;
		public TextView mPrice;// 现价
		public TextView origprice;
		public TextView mQuotas;// 限购(件数)
		public TextView mShopMsg;
		public TextView mBuys;// 销量
		public TextView mStock;// 库存
		LinearLayout mLlayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		// A new row is inflated and its holder stored as the tag; a recycled row gets its holder
		// back from that tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.neighbrorshop_detail_item,
					null);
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
			mHolder.origprice = (TextView) convertView
					.findViewById(R.id.origprice);
			mHolder.mBuys = (TextView) convertView.findViewById(R.id.buys);
			mHolder.mLlayout = (LinearLayout) convertView.findViewById(R.id.editLL);
			mHolder.mQuotas = (TextView) convertView
					.findViewById(R.id.purchasing);
			mHolder.mStock = (TextView) convertView.findViewById(R.id.stocks);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		GoodsEntity goods = lists.get(position);
		if ("0".equals(goods.getProdtype())) {
			mHolder.mPrice.setText("￥" + goods.getCurtprice());
			mHolder.origprice.setText("￥" + goods.getOrigprice());
			// Null or empty clears the text, so a recycled row never keeps the quota of the
			// product it showed before.
			if (goods.getQuotas() == null || "".equals(goods.getQuotas())) {
				mHolder.mQuotas.setText("");
			} else {
				if (!"".equals(goods.getQuotas()))
					mHolder.mQuotas.setText("限购(" + goods.getQuotas() + "件)");
			}
			// Missing sales count as zero, so a null or empty value shows 销量(0件).
			if (null == goods.getBuys() || "".equals(goods.getBuys())) {
				mHolder.mBuys.setText("销量(0件)");
			} else {
				mHolder.mBuys.setText("销量(" + goods.getBuys() + "件)");
			}
			if (goods.getStocks() == null || "".equals(goods.getStocks())) {
				mHolder.mStock.setText("库存(0件)");
			} else {
				mHolder.mStock.setText("库存(" + goods.getStocks() + "件)");
			}
			mHolder.mPrice.setText("￥"+goods.getCurtprice());
		} else if ("1".equals(goods.getProdtype())) {
			// A null or empty quota clears the text, as in the cash branch.
			if (goods.getQuotas() == null || "".equals(goods.getQuotas())) {
				mHolder.mQuotas.setText("");
			} else {
				mHolder.mQuotas.setText("限购(" + goods.getQuotas() + "件)");
			}
			// Only null falls back to zero in this branch; an empty string gives 销量(件).
			if (goods.getBuys() == null) {
				mHolder.mBuys.setText("销量(0件)");
			} else {
				mHolder.mBuys.setText("销量(" + goods.getBuys() + "件)");
			}
			if (goods.getStocks() == null || "".equals(goods.getStocks())) {
				mHolder.mStock.setText("库存(0件)");
			} else {
				mHolder.mStock.setText("库存(" + goods.getStocks() + "件)");
			}
			mHolder.mPrice.setText(goods.getExpoint()+"积分");
		}
		mHolder.mName.setText(goods.getProdname());
		// The edit bar in this shared layout is hidden for every row of this adapter.
		mHolder.mLlayout.setVisibility(View.GONE);
		ImageView img = mHolder.mImage;
		ImageLoader.getInstance().displayImage(
				"http://shop.example/image" + goods.getPotname(), img, options);
		// Only the exact string "Y" shows a badge; null or any other value hides it, which also
		// resets a recycled row.
		if ("Y".equals(goods.getIshot())) {
			mHolder.mNew.setVisibility(View.VISIBLE);
		} else {
			mHolder.mNew.setVisibility(View.GONE);
		}
		if ("Y".equals(goods.getIscommend())) {
			mHolder.mRecommend.setVisibility(View.VISIBLE);
		} else {
			mHolder.mRecommend.setVisibility(View.GONE);
		}
		mHolder.origprice.setText("￥" + goods.getOrigprice());
		// setFlags replaces all paint flags with strike-through alone, which turns anti-aliasing
		// off, so it is turned back on in the next line.
		mHolder.origprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		mHolder.origprice.getPaint().setAntiAlias(true);// 抗锯齿
		return convertView;
	}

}
