/*
 * Shows one round avatar per SupportEntity and opens a user profile when an avatar is tapped. The
 * constructor builds display options once: a person placeholder while loading and for empty URIs,
 * memory and disk caching, and rounded corners. getView loads each avatar from a fixed image base
 * URL with the entity's picture name appended. The click handler copies the entity's id, nickname
 * and picture into a FriendCircleBean and passes it to UserInfoActivity under the "fb" extra.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dd.community.R;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.SupportEntity;
import com.dd.community.utils.DataManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class HolderAdapter extends BaseAdapter{
	private List<SupportEntity> lists=new ArrayList<SupportEntity>();
	private Context context;
	LayoutInflater inflater;
	private DisplayImageOptions optionsA;
	
	public HolderAdapter(Context context,List<SupportEntity> lists){
		this.context=context;
		this.lists=lists;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// RoundedBitmapDisplayer takes a corner radius in pixels, so 100 rounds avatars of up to
		// about 200 pixels into a full circle.
		optionsA = new DisplayImageOptions.Builder().showStubImage(R.drawable.person_deauft).showImageForEmptyUri(R.drawable.person_deauft).
				cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(100)).build();
	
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_item_holder, null);
			viewHolder = new ViewHolder();
			viewHolder.holderImageView=(CircleImageView)convertView.findViewById(R.id.support_holer_id);			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		ImageLoader.getInstance()
		.displayImage("http://community.example/image"+lists.get(position).getPpotname(), viewHolder.holderImageView, optionsA);
		
		// A new listener is set on every bind and replaces the one left from the row's previous
		// position, so the captured final position always matches the avatar on screen.
		viewHolder.holderImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The comparison is a suffix test: the phone number stored by DataManager is
				// checked for ending with the entry's user id, and the profile opens only when it
				// does not.
				String otherId=DataManager.getIntance(context).getPhone();
				// Open the profile only for other users
				if(!otherId.endsWith(lists.get(position).getPuserid())){
					FriendCircleBean fb=new FriendCircleBean();
					fb.setUserid(lists.get(position).getPuserid());
					fb.setNickname(lists.get(position).getPnickname());
					fb.setPotname(lists.get(position).getPpotname());
					Intent intent=new Intent(context,UserInfoActivity.class);
					intent.putExtra("fb", fb);
					context.startActivity(intent);
				}
				
			}
		});
		return convertView;
	}
	private class ViewHolder {		
		private CircleImageView holderImageView;						
	}
	
}
