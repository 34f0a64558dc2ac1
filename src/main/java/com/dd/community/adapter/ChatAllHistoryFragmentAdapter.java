package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.ChatAllHistoryFragmentBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

/**
 * Adapter for the message history list. Each row is one bean, and rows are recycled through
 * ViewHolder.
 */
public class ChatAllHistoryFragmentAdapter extends BaseAdapter{
	
	private  Context context;
    private ArrayList<ChatAllHistoryFragmentBean> chfb;
    private LayoutInflater mLayoutInflater;
    
    private DisplayImageOptions options;


	public ChatAllHistoryFragmentAdapter(Context mContext,ArrayList<ChatAllHistoryFragmentBean> chfb) {
		this.context = mContext;
		this.chfb = chfb;
		this.mLayoutInflater = LayoutInflater.from(mContext);
		
		 options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.dd_icon)
		.showImageForEmptyUri(R.drawable.dd_icon)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
	}

	@Override
	public int getCount() {
		return chfb.size();
	}

	@Override
	public Object getItem(int position) {
		return chfb.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with their item when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null){
			mHolder = new ViewHolder();
			// Passing the parent with attachToRoot false gives the row the list's layout params
			// and leaves attaching to the ListView.
			convertView = mLayoutInflater.inflate(R.layout.chatallhistoryfragment_new_item, parent,false);
			mHolder.mImage = (ImageView) convertView.findViewById(R.id.shop_logo);
			mHolder.mType = (TextView) convertView.findViewById(R.id.msg_type);
			mHolder.mMsg = (TextView) convertView.findViewById(R.id.msg);
			mHolder.mTime = (TextView) convertView.findViewById(R.id.msg_date);
			mHolder.mNum = (TextView) convertView.findViewById(R.id.unread_msg_number);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		ChatAllHistoryFragmentBean cb = chfb.get(position);
		// Type keys match case-sensitively. Calling equals on the literal means a null type
		// matches nothing instead of throwing.
		if ("news".equals(cb.getType())){
			mHolder.mType.setText("公告通知");
		} else if ("activity".equals(cb.getType())){
			mHolder.mType.setText("活动通知");
		} else if ("ambitus".equals(cb.getType())){
			mHolder.mType.setText("周边通知");
		} else if ("express".equals(cb.getType())){
			mHolder.mType.setText("快递通知");
		} else if ("shop".equals(cb.getType())){
			mHolder.mType.setText("购物通知");
		} else if ("circle".equals(cb.getType())){
			mHolder.mType.setText("圈子通知");
		} else if ("sys".equals(cb.getType())){
			mHolder.mType.setText("系统消息");
		} else if ("talk".equals(cb.getType())){
			mHolder.mType.setText("对话");
		}
		
		// Only the exact string "0" hides the unread badge. Any other value, including an empty
		// string, shows the badge with that text.
		if ("0".equals(cb.getNum())){
			mHolder.mNum.setVisibility(View.GONE);
		} else {
			mHolder.mNum.setVisibility(View.VISIBLE);
			mHolder.mNum.setText(cb.getNum());
		}
		mHolder.mMsg.setText(cb.getContent());
		mHolder.mTime.setText(cb.getPushtime());
		
		// The picture path is appended to the base URL with no separator added. dd_icon shows
		// while the image loads.
		ImageLoader.getInstance().displayImage(
				"http://community.example/image" + cb.getPic(),mHolder.mImage, options);
		return convertView;
	}
	
	class ViewHolder{
		ImageView mImage;
		TextView mType;
		TextView mMsg;
		TextView mTime;
		TextView mNum;
	}
}
