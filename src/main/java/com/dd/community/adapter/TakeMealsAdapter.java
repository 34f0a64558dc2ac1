/*
 * Binds TakeMealsEntity shops into rows of the take_meals_listview_item_view layout with name,
 * cost, delivery time, comment and praise counts. Every row shows the ic_launcher drawable as its
 * shop image. The praise and comment icons only write a log line when tapped. Rows are reused
 * through a ViewHolder tag.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.TakeMealsEntity;
import com.dd.community.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TakeMealsAdapter extends BaseAdapter {
	/**
	 * The empty starting list is replaced by the constructor argument; getCount treats null as
	 * empty while getItem and getView index it directly.
	 */
	private List<TakeMealsEntity> list = new ArrayList<>();
	private LayoutInflater mInflater;
	Context mContext;

	public TakeMealsAdapter(Context ct, List<TakeMealsEntity> l) {
		mContext = ct;
		list = l;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public TakeMealsEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TakeMealsEntity item = list.get(position);
		ViewHolder holder;
		// A new row inflates with a null parent and caches all eight child views in its tag;
		// recycled rows reuse the holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.take_meals_listview_item_view, null);
			holder.shopNameTxt = (TextView) convertView
					.findViewById(R.id.shop_name);
			holder.takeCostTxt = (TextView) convertView
					.findViewById(R.id.take_cost_txt);
			holder.takeTimeTxt = (TextView) convertView
					.findViewById(R.id.take_time_txt);
			holder.commentsCountTxt = (TextView) convertView
					.findViewById(R.id.discuss_txt);
			holder.prisesCountTxt = (TextView) convertView
					.findViewById(R.id.praise_txt);
			holder.shopImages = (ImageView) convertView
					.findViewById(R.id.shop_images);
			holder.commentImages = (ImageView) convertView
					.findViewById(R.id.discuss_image);
			holder.prisesImages = (ImageView) convertView
					.findViewById(R.id.praise_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.shopNameTxt.setText(item.getShopName());
		// The cost gets a fixed suffix, so a cost of 15 shows as "15元(0元起送)".
		holder.takeCostTxt.setText(item.getTakeCost() + "元(0元起送)");
		holder.takeTimeTxt.setText(item.getTakeTime());
		// String.valueOf makes these counts text; passing a bare int to setText would be read as a
		// string resource id.
		holder.commentsCountTxt.setText(String.valueOf(item.getCommentsCount()));
		holder.prisesCountTxt.setText(String.valueOf(item.getPrisesCount()));

		// 商店图片的加载
		holder.shopImages
				.setBackgroundDrawable(mContext.getResources().getDrawable(
						R.drawable.ic_launcher));

		// Both icon listeners only log a marker through LogUtil and change no state.
		holder.prisesImages.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.v("---<-prisesImages-->----");
			}
		});
		holder.commentImages.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.v("---<-commentImages-->----");
			}
		});
		return convertView;
	}

	private class ViewHolder {
		/** 商家图片 */
		private ImageView shopImages;
		/** 商店的名称 */
		private TextView shopNameTxt;
		/** 点餐的费用 */
		private TextView takeCostTxt;
		/** 点餐送费时间段 */
		private TextView takeTimeTxt;
		/** 评论数量 */
		private TextView commentsCountTxt;
		/** 评论图片 */
		private ImageView commentImages;
		/** 被点赞数量 */
		private TextView prisesCountTxt;
		/** 点赞图片 */
		private ImageView prisesImages;
	}
}
