/*
 * Turns each comment record into a row showing an avatar, nickname, text, time and a read-only
 * star rating. The list passed in is stored as given, so EvaluateActivity adds rows to that same
 * list and then calls notifyDataSetChanged. Row views are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.ralterix.dd.community.neighborshop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.ProdcommlistMode;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class EvaluteAdapter extends BaseAdapter{

	private Context context;
	/** 数据列表 **/
	List<ProdcommlistMode> lists = new ArrayList<ProdcommlistMode>();
	LayoutInflater inflater;
	
	public EvaluteAdapter(Context context,List<ProdcommlistMode> lists) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.lists = lists;
		// Shows the default image while loading and for an empty address, caches results in memory
		// and on disk, and draws with a corner radius of 0.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.defult_image) // 设置图片下载期间显示的图片
			.showImageForEmptyUri(R.drawable.defult_image) // 设置图片Uri为空或是错误的时候显示的图片
			.cacheInMemory() // 设置下载的图片是否缓存在内存中
			.cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
			.displayer(new RoundedBitmapDisplayer(0)) // 圆角半径为0
			.build(); // 构建完成
	}
	public DisplayImageOptions options;
	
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Child views are looked up only when a row is first inflated. A recycled view reuses the
		// holder from its tag, so every field is set again below for the new position.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_item_evalute, null);
			viewHolder.headImageView = (CircleImageView) convertView.findViewById(R.id.headImage);
			viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.text_name);
			viewHolder.desTextView = (TextView) convertView.findViewById(R.id.text_des);
			viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.text_time);
			viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar_score);
			// Disabled so the bar only displays the score and cannot be changed by touch.
			viewHolder.ratingBar.setEnabled(false);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The avatar address is a fixed prefix followed by the record's photo path.
		ImageLoader.getInstance().displayImage("http://images.example/image"+lists.get(position).getCommuserphoto(),
				viewHolder.headImageView, options);
		viewHolder.nameTextView.setText(lists.get(position).getCommusernickname());
		viewHolder.desTextView.setText(lists.get(position).getCommcontent());
		viewHolder.timeTextView.setText(lists.get(position).getCommtime());
		
		// A null or empty score shows zero stars. Otherwise the string is parsed, so "4.5" gives
		// 4.5 stars, and a non-numeric score throws NumberFormatException.
		if (TextUtils.isEmpty(lists.get(position).getScore())) {
			viewHolder.ratingBar.setRating(0.0f);
		}else {
			viewHolder.ratingBar.setRating(Float.parseFloat(lists.get(position).getScore()));
		}
		return convertView;
	}
	
	private class ViewHolder{
		private TextView timeTextView;
		private TextView nameTextView;
		private RatingBar ratingBar;
		private CircleImageView headImageView;
		private TextView desTextView;
		
	}

}
