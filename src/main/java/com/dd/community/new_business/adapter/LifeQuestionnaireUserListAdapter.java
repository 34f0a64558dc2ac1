/*
 * Binds the users who answered one questionnaire to list rows, each with name, phone, round avatar
 * and a grid of the user's houses. The questionnaire id given to the constructor is shared by
 * every row. When a row is clicked, that id and the tapped user's id are passed to
 * LifeQuestionnaireDetailActivity. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.dd.community.new_business.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.LifeQuestionnaireUserListBean;
import com.dd.community.new_business.activity.LifeQuestionnaireDetailActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class LifeQuestionnaireUserListAdapter extends BaseAdapter {

	private Context mcontext;
	private LayoutInflater mInflater;
	private ArrayList<LifeQuestionnaireUserListBean> mlists;// 传入的listview所有数据
	/**
	 * Sent unchanged as the "investigationid" extra on every row click.
	 */
	private String investigationid="";

	public LifeQuestionnaireUserListAdapter(Context mContext,
			ArrayList<LifeQuestionnaireUserListBean> strlists,String investigationid) {
		this.mcontext = mContext;
		this.mlists = strlists;
		this.investigationid = investigationid;
		this.mInflater = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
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
		// Shows the default drawable while loading and when the path is empty, and caches in
		// memory and on disc. The options are built at the start of each bind, so displayImage
		// below always has them.
		imageOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.defult_image)
		.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
		.cacheOnDisc().build();
		ViewHolder mholder;
		if (convertView == null) {
			mholder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.life_questionnaire_userlist_item, parent, false);
			mholder.mItem = (LinearLayout) convertView
					.findViewById(R.id.linearLayout1);
			mholder.mName = (TextView) convertView
					.findViewById(R.id.user_name);
			mholder.mPhone = (TextView) convertView.findViewById(R.id.user_phone);
			mholder.mHead = (CircleImageView) convertView
					.findViewById(R.id.user_head);
			mholder.mList = (NoScrollGridView) convertView
					.findViewById(R.id.user_list);
			convertView.setTag(mholder);
		} else {
			mholder = (ViewHolder) convertView.getTag();
		}
		final LifeQuestionnaireUserListBean lifeQuestionnaireUserListBean = mlists.get(position);
		// A new listener is set on each bind, so a recycled row opens the user at its current
		// position. The list is read again at click time, and "2" is sent as the type.
		mholder.mItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mcontext,LifeQuestionnaireDetailActivity.class);
				intent.putExtra("userId", mlists.get(position).getUserid());
				intent.putExtra("type", "2");
				intent.putExtra("investigationid", investigationid);
				mcontext.startActivity(intent);
			}
		});
		mholder.mName.setText(lifeQuestionnaireUserListBean.getUsername());
		mholder.mPhone.setText(lifeQuestionnaireUserListBean.getPhone());
		mholder.mHead.setTag(lifeQuestionnaireUserListBean);

		// The avatar path from the bean is appended to the fixed image base URL.
		ImageLoader.getInstance().displayImage(
				"http://community.example/image" + lifeQuestionnaireUserListBean.getImage(),
				mholder.mHead, imageOptions);
		
		NoScrollGridView lv =mholder.mList;
		// A new ArrayAdapter is built on every bind from the bean's house names. ArrayAdapter
		// needs the item layout's root to be a TextView to fill in each string.
		ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(mcontext, R.layout.life_questionnaire_user_house_item,lifeQuestionnaireUserListBean.getHouselist());
		
		// Turning off click, press and enabled state keeps the house grid display-only.
		lv.setClickable(false);
		lv.setPressed(false);
		lv.setEnabled(false);
		lv.setAdapter(mAdapter);
		
		return convertView;
	}
	/**
	 * Public, and rebuilt at the start of every getView call.
	 */
	public DisplayImageOptions imageOptions;
	public class ViewHolder {
		LinearLayout mItem;
		CircleImageView mHead;
		TextView mName;
		TextView mPhone;
		NoScrollGridView mList;
	}
}
