/*
 * Binds crowdfunding projects to list rows: an image fetched through the Universal Image Loader
 * singleton, the name, a whole-yuan price, a status label, the booking count, days remaining, the
 * annual rate and a progress bar filled to the funded percent. Rows are recycled through a
 * ViewHolder kept in the view's tag. The holder also remembers the status label's inflated
 * background, so statuses that use the layout's look can restore it on a reused row.
 */
package com.dd.community.communityFinance.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.web.HttpPostManager;
import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.communityFinance.entity.CrowdfundingProjectEntity;
import com.dd.community.communityFinance.util.SpringProgressView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CrowdfundingProjectAdapter extends BaseMyAdapter{
	private List<CrowdfundingProjectEntity> list = new ArrayList<CrowdfundingProjectEntity>();
	Context mContext;
	private LayoutInflater mInflater;
	private Random random = new Random(System.currentTimeMillis());
	private DisplayImageOptions options;
	public CrowdfundingProjectAdapter(Context c,List<CrowdfundingProjectEntity> list){
		this.mContext = c;
		this.list = list;
		mInflater = LayoutInflater.from(mContext);
		// Used for each row image: the default drawable shows while loading and for an empty URI,
		// and loaded bitmaps are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.defult_image)
		.showImageForEmptyUri(R.drawable.defult_image)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
	}
	@Override
	public int getCount() {
		return (list != null) ? list.size() : 0;
	}

	@Override
	public CrowdfundingProjectEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CrowdfundingProjectEntity item = list.get(position);
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.crowdfunding_project_list_item_view, null);
			holder.activityTitle = (TextView) convertView.findViewById(R.id.activity_title);
			holder.activityImage = (ImageView) convertView.findViewById(R.id.activity_image);
			holder.holdUnitTxt = (TextView) convertView.findViewById(R.id.hold_unit_txt);
			holder.actionState = (TextView) convertView.findViewById(R.id.action_state);
			// Captured before any status changes the background, so it is the layout's own
			// drawable; statuses 1, 3 and 4 put it back after a reused row showed status 2 or 5.
			holder.defaultStateBackground = holder.actionState.getBackground();
			holder.alreadyJoinCounts = (TextView) convertView.findViewById(R.id.already_join_counts);
			holder.joinCounts = (TextView) convertView.findViewById(R.id.join_counts);
			holder.publish_times = (TextView) convertView.findViewById(R.id.publish_times);
			holder.activity_place = (TextView) convertView.findViewById(R.id.activity_place);
			holder.progressView = (SpringProgressView) convertView.findViewById(R.id.spring_progress_view);
			// The progress scale runs from 0 to 100, matching the percent passed on every bind.
			holder.progressView.setMaxCount(100f);
			convertView.setTag(holder);	
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ImageView img = holder.activityImage;
		// The URL joins what HttpPostManager.host returns for the given address with a fixed path
		// and the item's image name. Passing the reused ImageView lets the loader tie the new
		// request to that view.
		ImageLoader.getInstance().displayImage(HttpPostManager.host("http://203.0.113.10:8899")+"/shequjinrong/"+item.getImage(), img, options);

		holder.activityTitle.setText(item.getName());
		// The int cast truncates toward zero, so a limit price of 1299.9 shows as ￥1299元; dividing
		// by 1 leaves the value as it is.
		holder.holdUnitTxt.setText("￥"+(int)(Double.valueOf(item.getLimit_price())/1)+"元");
		// Statuses 1 to 5 each set their own label; 2 and 5 set their own background and 1, 3 and 4
		// restore the inflated one. Any other value leaves the label as the reused view last had it.
		if(item.getDeal_status() == 1 ){
			holder.actionState.setText("即将开始");
			holder.actionState.setBackgroundDrawable(holder.defaultStateBackground);
		}else if(item.getDeal_status() == 2 ){
			holder.actionState.setText("已成功");
			holder.actionState.setBackgroundResource(R.drawable.community_finance_funding_success);
		}else if(item.getDeal_status() == 3 ){
			holder.actionState.setText("筹资失败");
			holder.actionState.setBackgroundDrawable(holder.defaultStateBackground);
		}else if(item.getDeal_status() == 4 ){
			holder.actionState.setText("长期项目");
			holder.actionState.setBackgroundDrawable(holder.defaultStateBackground);
		}else if(item.getDeal_status() == 5 ){
			holder.actionState.setText("筹资中");
			holder.actionState.setBackgroundResource(R.drawable.community_finance_fundinging);
		}
		holder.alreadyJoinCounts.setText(item.getAppointment_person()+"人");
		// The int cast drops any fraction, so 2.7 remaining days shows as 2天.
		holder.joinCounts.setText((int)item.getRemain_days()+"天");
		// The rate is shown as given after a fixed prefix, with no percent sign added.
		holder.publish_times.setText("年利率"+item.getPre_income());
		// The label shows the truncated percent while the bar gets the exact value, so 45.6 shows
		// as 45% and fills 45.6 of 100.
		holder.activity_place.setText((int)item.getPercent()+"%");
		holder.progressView.setCurrentCount(item.getPercent());
		return convertView;
	}
	private class ViewHolder{
		private TextView activityTitle,holdUnitTxt,actionState,alreadyJoinCounts,joinCounts,publish_times,activity_place;
		private ImageView activityImage;
		private Drawable defaultStateBackground;
		private SpringProgressView progressView;
	}

}
