/*
 * Feeds a list view with one row per questionnaire entry, showing its start time, participant
 * count, title and a colored status label. The adapter keeps the caller's list by reference, so
 * getCount and getView read whatever that list holds at the time of each call. getView inflates a
 * row only when no view is given for reuse, caches its four text views in a ViewHolder stored as
 * the view's tag, and on reuse only rebinds the texts.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.QuestionnaireBean;

import java.util.ArrayList;

public class QuestionnaireAdapter extends BaseAdapter{
	private ArrayList<QuestionnaireBean> mlists = new ArrayList<QuestionnaireBean>();
	private Context mcontext;
	private LayoutInflater mInflater;
	
	/**
	 * The passed list replaces the empty default, so it must be non-null before getCount runs.
	 */
	public QuestionnaireAdapter(Context mContext, ArrayList<QuestionnaireBean> strlists){
		this.mcontext =mContext;
		this.mlists = strlists;
		mInflater = LayoutInflater.from(mcontext);
	}
	
	@Override
	public int getCount() {
		return mlists.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mlists.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mholder = null;
		if(convertView == null){
			mholder =new ViewHolder();
			convertView = mInflater.inflate(R.layout.questionnaire_listview_item, parent,false);
			mholder.mTime = (TextView)convertView.findViewById(R.id.questionnaire_time);
			mholder.mjoinnum = (TextView)convertView.findViewById(R.id.join_num);
			mholder.mquestiontitle = (TextView)convertView.findViewById(R.id.questionnaire_name);
			mholder.mType = (TextView)convertView.findViewById(R.id.join_state);
			convertView.setTag(mholder);
		}else{
			mholder = (ViewHolder)convertView.getTag();
		}
		QuestionnaireBean qb = mlists.get(position);
		mholder.mTime.setText(qb.getStarttime());
		// The count is joined directly to a fixed suffix, so a number of 12 gives "12户已参与".
		mholder.mjoinnum.setText(qb.getNumber()+"户已参与");
		mholder.mquestiontitle.setText(qb.getInvestigationname());
		//"status":"状态 0 未参与，1 已参与，2 已结束",
		if("0".equals(qb.getStatus())){
			mholder.mType.setBackgroundResource(R.color.edit_bg);
			mholder.mType.setText("未参与");
		}else if("1".equals(qb.getStatus())){
			mholder.mType.setBackgroundResource(R.color.btn_pressed_green_solid);
			mholder.mType.setText("已参与");
		}else if("2".equals(qb.getStatus())){
			mholder.mType.setBackgroundResource(R.color.btn_gray_pressed);
			mholder.mType.setText("已结束");
		}
		// A status other than "0", "1" or "2" leaves the label's color and text as the recycled
		// row last set them.
		return convertView;
	}
	
	public class ViewHolder{
		TextView mTime;
		TextView mjoinnum;
		TextView mquestiontitle;
		TextView mType;
	}

}
