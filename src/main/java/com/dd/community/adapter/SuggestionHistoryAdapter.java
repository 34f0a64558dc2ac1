/*
 * Shows a user's submitted suggestions, one SuggestionListEntity per row of the
 * suggestion_history_listview_item_view layout. Each row gets a state image, the detail text, a
 * time formatted by WeekTestUtils, and icons shown only when the entry has a voice or photo
 * attached. Row views are reused through a ViewHolder tag.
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
import com.dd.community.mode.SuggestionListEntity;
import com.dd.community.utils.WeekTestUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SuggestionHistoryAdapter extends BaseAdapter {
	/**
	 * The empty starting list is replaced by the constructor argument; getCount treats null as
	 * empty, but getItem and getView index it directly.
	 */
	private List<SuggestionListEntity> list = new ArrayList<>();
	private LayoutInflater mInflater;
	Context mContext;

	public SuggestionHistoryAdapter(Context ct, List<SuggestionListEntity> l) {
		mContext = ct;
		list = l;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public SuggestionListEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SuggestionListEntity item = list.get(position);
		ViewHolder holder;
		// A new row inflates with a null parent and caches its child views in a tag; recycled rows
		// reuse the holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.suggestion_history_listview_item_view, null);
			holder.suggestionStateTxt = (ImageView) convertView
					.findViewById(R.id.show_suggestion_state);
			holder.suggestionTitleTxt = (TextView) convertView
					.findViewById(R.id.suggestion_title);
			holder.suggestionTimeTxt = (TextView) convertView
					.findViewById(R.id.suggestion_time);
			holder.exitsImages = (ImageView) convertView
					.findViewById(R.id.exits_images);
			holder.exitsVoices = (ImageView) convertView
					.findViewById(R.id.exits_voices);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The state string is parsed as an int, so a non-numeric state throws
		// NumberFormatException. State 0 shows wating_deal and 1 shows deal_done. State 2 runs on
		// into case 3, so 2 and 3 both show deal_finish, and other values set no image.
		switch (Integer.parseInt(item.getState())) {
		case 0:
			holder.suggestionStateTxt.setBackgroundResource(R.drawable.wating_deal);
			break;
		case 1:
			holder.suggestionStateTxt.setBackgroundResource(R.drawable.deal_done);
			break;
		case 2:
			holder.suggestionStateTxt.setBackgroundResource(R.drawable.deal_finish);
		case 3:
			holder.suggestionStateTxt.setBackgroundResource(R.drawable.deal_finish);
			break;

		default:
			break;
		}
		holder.suggestionTitleTxt.setText(item.getDetail());
		// If the date cannot be parsed, the stack trace is printed and the time text is
		// cleared.
		try {
			holder.suggestionTimeTxt
					.setText(WeekTestUtils.getTime(item.getDate()));
		} catch (ParseException e) {
			e.printStackTrace();
			holder.suggestionTimeTxt.setText("");
		}

		/** 判断提交的反馈信息是否存在语音、照片显示指定图片 */
		if ("Y".equals(item.getIsvoice()))
			holder.exitsVoices.setVisibility(View.VISIBLE);
		else
			holder.exitsVoices.setVisibility(View.GONE);
		// Comparing from the constant "Y" means a null flag hides the icon instead of throwing.
		if ("Y".equals(item.getIsphoto()))
			holder.exitsImages.setVisibility(View.VISIBLE);
		else
			holder.exitsImages.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Caches the row's views so each inflated row is searched only once.
	 */
	private class ViewHolder {
		private ImageView suggestionStateTxt;
		private TextView suggestionTimeTxt;
		private TextView suggestionTitleTxt;
		private TextView communityAddressTxt;
		private ImageView exitsImages;
		private ImageView exitsVoices;
	}


}
