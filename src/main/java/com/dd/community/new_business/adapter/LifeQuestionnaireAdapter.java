/*
 * Binds a list of questionnaire beans to list rows, each showing the start time, the number of
 * participating households and the title. Each row is inflated once and then reused through a
 * ViewHolder stored as the view's tag, so child views are looked up only for new rows.
 */
package com.dd.community.new_business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.LifeQuestionnaireBean;

import java.util.ArrayList;

public class LifeQuestionnaireAdapter extends BaseAdapter {

	private Context mcontext;
	private LayoutInflater mInflater;
	private ArrayList<LifeQuestionnaireBean> mlists;// 传入的listview所有数据

	public LifeQuestionnaireAdapter(Context mContext,
			ArrayList<LifeQuestionnaireBean> strlists) {
		this.mcontext = mContext;
		this.mlists = strlists;
		this.mInflater = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
		// The list is kept by reference from the constructor, so a null list throws here.
		return mlists.size();
	}

	@Override
	public Object getItem(int position) {
		return mlists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mholder;
		// A null convertView means no recycled row is available; otherwise the holder that an
		// earlier call attached to that row is reused.
		if (convertView == null) {
			mholder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.life_questionnaire_listview_item, parent, false);
			mholder.mTime = (TextView) convertView
					.findViewById(R.id.questionnaire_time);
			mholder.mjoinnum = (TextView) convertView
					.findViewById(R.id.join_num);

			mholder.mquestiontitle = (TextView) convertView
					.findViewById(R.id.questionnaire_name);
			convertView.setTag(mholder);
		} else {
			mholder = (ViewHolder) convertView.getTag();
		}
		final LifeQuestionnaireBean qb = mlists.get(position);

		mholder.mTime.setText(qb.getStarttime());
		// Appends the household-participated suffix to the count, so a count of 12 shows as
		// "12户已参与".
		mholder.mjoinnum.setText(qb.getNumber()+ "户已参与");
		mholder.mquestiontitle.setText(qb.getInvestigationname());
		
		return convertView;
	}

	public class ViewHolder {
		TextView mquestiontitle; // 问卷调查标题
		TextView mTime;// 调查开始时间
		TextView mjoinnum;// 参与人数
	}
}
