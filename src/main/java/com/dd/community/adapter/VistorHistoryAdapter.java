/*
 * Renders visitor history rows, one per VistorHistoryEntity. Each row shows the visitor's name,
 * sex, visit reason, password, house name and a visit time. Raw codes from the entity are turned
 * into Chinese labels: the sex value becomes 男 or 女, and reason codes become fixed phrases. The
 * time is formatted by WeekTestUtils.getTime. Rows are recycled through a ViewHolder kept in the
 * view tag, and every field is rewritten on each bind.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.VistorHistoryEntity;
import com.dd.community.utils.WeekTestUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class VistorHistoryAdapter extends BaseAdapter {
	Context mContext;
	private LayoutInflater mInflater;

	/**
	 * Replaced by the constructor argument; if that argument is null, getCount reports 0 rows.
	 */
	private List<VistorHistoryEntity> list = new ArrayList<VistorHistoryEntity>();
	private DisplayImageOptions options;
	/**
	 * Last item bound, reassigned at the start of every getView call.
	 */
	VistorHistoryEntity item;
	
		
	public VistorHistoryAdapter(Context ct, List<VistorHistoryEntity> l) {
		mContext = ct;
		list = l;
		mInflater = LayoutInflater.from(mContext);
		options = new DisplayImageOptions.Builder()
	    .showStubImage(R.drawable.defult_image)    // 设置图片下载期间显示的图片
	    .showImageForEmptyUri(R.drawable.defult_image)  // 设置图片Uri为空或是错误的时候显示的图片
	    .cacheInMemory()                                        // 设置下载的图片是否缓存在内存中
	    .cacheOnDisc()                                          // 设置下载的图片是否缓存在SD卡中
	    .displayer(new RoundedBitmapDisplayer(0))  // 设置成圆角图片
	    .build();
	}

	@Override
	public int getCount() {
		
		return list != null ? list.size() : 0;
	}

	@Override
	public VistorHistoryEntity getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		item = list.get(position);
		ViewHolder holder;
		// The six child views are looked up once per inflated row and kept in the holder tag for
		// reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.vistor_history_item_view, null);
			holder.vistorNameTxt = (TextView) convertView.findViewById(R.id.vistor_name_txt);
			holder.vistorSexTxt = (TextView) convertView.findViewById(R.id.vistor_sex_txt);
			holder.vistorReasonTxt = (TextView) convertView.findViewById(R.id.vistor_reason_txt);
			holder.vistorPassdwordTxt = (TextView) convertView.findViewById(R.id.vistor_passdword_txt);
			holder.vistorValidityTxt = (TextView) convertView.findViewById(R.id.vistor_validity_txt);
			holder.vistorHousecodeTxt = (TextView) convertView.findViewById(R.id.vistor_house_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is written on each bind so nothing from the row's previous use survives.
		holder.vistorNameTxt.setText(item.getVisitorname());
		// Only the exact value "male" shows 男; any other value, null included, shows 女.
		if("male".equals(item.getVisitorsex())){
			holder.vistorSexTxt.setText("男");
		}else{
			holder.vistorSexTxt.setText("女");
		}
		// Reason codes map to fixed labels: friend, relative and express get their own text, and
		// anything else, null included, shows 其他.
		if("friend".equals(item.getReasonid())){
			holder.vistorReasonTxt.setText("朋友来访");
		}else if("relative".equals(item.getReasonid())){
			holder.vistorReasonTxt.setText("亲戚来访");
		}else if("express".equals(item.getReasonid())){
			holder.vistorReasonTxt.setText("货物配送");
		}else{
			holder.vistorReasonTxt.setText("其他");
		}
		holder.vistorPassdwordTxt.setText(item.getPassword());
		holder.vistorHousecodeTxt.setText(item.getHousename());
		// WeekTestUtils.getTime turns getVisitortime() into display text and may throw
		// ParseException. On failure the field is cleared so a recycled row does not show the
		// previous visitor's time, and the stack trace is printed.
		try {
			holder.vistorValidityTxt.setText(WeekTestUtils.getTime(item.getVisitortime()));
		} catch (ParseException e) {
			holder.vistorValidityTxt.setText("");
			e.printStackTrace();
		}

		return convertView;
	}
	private class ViewHolder {

		private TextView vistorNameTxt;
		private TextView vistorSexTxt;
		private TextView vistorReasonTxt;
		private TextView vistorPassdwordTxt;
		private TextView vistorValidityTxt;
		private TextView vistorHousecodeTxt;
	}
}
