/*
 * Binds GoodsCollect items to list rows, reusing each row's inflated views through a ViewHolder
 * stored as the row's tag. getView looks up the item by position and loads its picture through the
 * shared ImageLoader, using rounded-corner options built once in the constructor. It shows or
 * hides the badge, old-price and quota views depending on whether each field is null or empty. It
 * formats the current price as money or as points according to the product type, and a tap on the
 * picture opens the shop detail screen for that product.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.web.response.GoodsCollect;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ralterix.dd.community.neighborshop.NewNeighborShopDetail;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class MyGoodsCollectAdapter extends BaseAdapter {

	/**
	 * The caller's list itself, not a copy; getCount and getItem read it live, so a caller that
	 * edits it must then call notifyDataSetChanged.
	 */
	private ArrayList<GoodsCollect> msbs;

	private LayoutInflater mInflater;

	private Context mcontext;

	private DisplayImageOptions options;

	@SuppressWarnings("unchecked")
	public MyGoodsCollectAdapter(Context c, ArrayList<GoodsCollect> msbs) {
		// Cache the LayoutInflate to avoid asking for a new one each time.
		this.msbs = msbs;
		mInflater = LayoutInflater.from(c);
		mcontext = c;
		// Built once and shared by every row: the stub drawable shows while loading and for an
		// empty URI, images are cached in memory and on disk, and corners are rounded with a
		// radius of 15.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.system_default_image)
				.showImageForEmptyUri(R.drawable.system_default_image)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(15)).build();
	}

	public int getCount() {
		return msbs.size();
	}

	public Object getItem(int position) {
		return msbs.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list is reordered or
		// changed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			// Inflating against parent without attaching lets the row root's layout params
			// resolve, while the ListView attaches the row itself.
			convertView = mInflater.inflate(R.layout.mygoodscollectitem, parent,
					false);
			mHolder.mImage = (ImageView) convertView.findViewById(R.id.shop);

			mHolder.mDel = (ImageView) convertView.findViewById(R.id.del);
			mHolder.mHot = (ImageView) convertView.findViewById(R.id.hot);
			mHolder.mNew = (ImageView) convertView.findViewById(R.id.new_img);
			mHolder.mName = (TextView) convertView.findViewById(R.id.shopname);
			mHolder.mOldePrc = (TextView) convertView
					.findViewById(R.id.oldeprice);
			mHolder.mNewPrc = (TextView) convertView.findViewById(R.id.newprice);
			mHolder.mBuys = (TextView) convertView.findViewById(R.id.buys);
			mHolder.mStorks = (TextView) convertView.findViewById(R.id.stork);
			mHolder.mQuotas = (TextView) convertView.findViewById(R.id.quotas);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final GoodsCollect mb = msbs.get(position);

		mHolder.mImage.setTag(mb);
		ImageLoader.getInstance().displayImage(
				"http://img.example/image" + mb.getPic(), mHolder.mImage, options);
		// A fresh listener is set on every bind, capturing the final mb, so a recycled row never
		// opens the item it showed before.
		mHolder.mImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Product types "0" and "1" both open the detail screen with the product uid and
				// the matching type string; any other type makes the tap do nothing.
				if ("0".equals(mb.getProdtype())) {
					Intent intent = new Intent(mcontext,
							NewNeighborShopDetail.class);
					intent.putExtra("prodid", mb.getUid());
					intent.putExtra("type", "0");
					mcontext.startActivity(intent);
				} else if ("1".equals(mb.getProdtype())) {
					Intent intent = new Intent(mcontext,
							NewNeighborShopDetail.class);
					intent.putExtra("type", "1");
					intent.putExtra("prodid", mb.getUid());
					mcontext.startActivity(intent);
				}

			}
		});

		mHolder.mName.setText(mb.getProdname());

		// The check is null-safe because "".equals(null) is false and the null test then catches
		// it; e.g. a null or empty ishot hides the view and "1" shows it.
		if ("".equals(mb.getIshot()) || mb.getIshot() == null) {
			mHolder.mNew.setVisibility(View.GONE);
		} else {
			mHolder.mNew.setVisibility(View.VISIBLE);
		}
		if ("".equals(mb.getIscommend()) || mb.getIscommend() == null) {
			mHolder.mHot.setVisibility(View.GONE);
		} else {
			mHolder.mHot.setVisibility(View.VISIBLE);
		}
		if ("".equals(mb.getOrigprice()) || mb.getOrigprice() == null) {
			mHolder.mOldePrc.setVisibility(View.GONE);
		} else {
			mHolder.mOldePrc.setVisibility(View.VISIBLE);
			mHolder.mOldePrc.setText("￥" + mb.getOrigprice());
			// Draws the original price struck through; setFlags replaces the paint's flags, so
			// anti-aliasing is switched back on in the next call.
			mHolder.mOldePrc.getPaint().setFlags(
					android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
			mHolder.mOldePrc.getPaint().setAntiAlias(true);
		}
		// Type "0" shows a money price, e.g. price 19.9 gives "￥19.9"; type "1" shows points, e.g.
		// 200 gives "积分:200".
		if ("0".equals(mb.getProdtype())) {
			mHolder.mNewPrc.setText("￥" + mb.getPrice());
		} else if ("1".equals(mb.getProdtype())) {
			mHolder.mNewPrc.setText("积分:" + mb.getPoints());
		}

		mHolder.mBuys.setText("销量（" + mb.getBuys() + "）");
		mHolder.mStorks.setText("库存（" + mb.getStocks() + "）");
		// The quota line appears only when a quota is set, e.g. quotas "2" shows "限购（2）".
		if ("".equals(mb.getQuotas()) || mb.getQuotas() == null) {
			mHolder.mQuotas.setVisibility(View.GONE);
		} else {
			mHolder.mQuotas.setVisibility(View.VISIBLE);
			mHolder.mQuotas.setText("限购（" + mb.getQuotas() + "）");
		}

		return convertView;
	}

	/**
	 * Holds the row's child views, found once per inflation and kept in the row's tag so that
	 * rebinding skips findViewById.
	 */
	class ViewHolder {
		ImageView mImage;
		ImageView mDel;
		ImageView mHot;
		ImageView mNew;
		TextView mName;
		TextView mOldePrc;
		TextView mNewPrc;
		TextView mBuys;
		TextView mStorks;
		TextView mQuotas;
	}
}
