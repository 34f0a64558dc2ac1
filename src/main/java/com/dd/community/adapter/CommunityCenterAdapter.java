/*
 * Binds a list of CommunityCenterEntity records to list rows showing title, unit, formatted
 * activity and publish times, place, applicant numbers, a status badge and an image. getView
 * inflates a row only when no recycled view is offered, caches its child views in a ViewHolder
 * stored as the view tag, and on every call refills them from the entity at that position. Because
 * rows are reused, each bind must overwrite every field it touches. Dates go through
 * WeekTestUtils.getTime, and like and comment counts appear only for interactive items. The image
 * is loaded asynchronously by the Universal Image Loader singleton with the options built in the
 * constructor.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.mode.CommunityCenterEntity;
import com.dd.community.utils.WeekTestUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CommunityCenterAdapter extends BaseMyAdapter {

	/**
	 * The constructor replaces this with the caller's list by reference, so later changes the
	 * caller makes to that list are seen by getCount and getView.
	 */
	private List<CommunityCenterEntity> list = new ArrayList<CommunityCenterEntity>();
	Context mContext;
	private LayoutInflater mInflater;

	/**
	 * Declared here, so it hides the options field of BaseMyAdapter, and this adapter's image
	 * calls use this one.
	 */
	private DisplayImageOptions options;

	public CommunityCenterAdapter(Context context,
			List<CommunityCenterEntity> items) {
		mContext = context;
		list = items;
		mInflater = LayoutInflater.from(mContext);
		// The stub and empty-URI placeholders are the same drawable, images are cached in memory
		// and on disk, and a corner radius of 0 leaves the corners square.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of a NullPointerException, so getItem and getView
		// are never asked for a position.
		return (null != list ? list.size() : 0);
	}

	@Override
	public CommunityCenterEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list view passes a position in 0..getCount()-1, so the index is valid.
		final CommunityCenterEntity item = list.get(position);

		ViewHolder holder = null;
		// Only new rows pay for inflation and findViewById; recycled rows reuse the holder kept in
		// their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent, the layout params of the item layout's root are not applied.
			convertView = mInflater.inflate(
					R.layout.community_community_center_main_list_item_view,
					null);
			holder.activityTitleTxt = (TextView) convertView
					.findViewById(R.id.activity_title);
			holder.unitTxt = (TextView) convertView
					.findViewById(R.id.hold_unit_txt);
			holder.unit = (TextView) convertView.findViewById(R.id.hold_unit);
			holder.activityTimeTxt = (TextView) convertView
					.findViewById(R.id.activity_time_txt);
			holder.activityTime = (TextView) convertView
					.findViewById(R.id.activity_time);
			holder.meetPlaceTxt = (TextView) convertView
					.findViewById(R.id.activity_place_txt);
			holder.meetPlace = (TextView) convertView
					.findViewById(R.id.activity_place);
			holder.peopleCountsTxt = (TextView) convertView
					.findViewById(R.id.join_counts_txt);
			holder.peopleCounts = (TextView) convertView
					.findViewById(R.id.join_counts);
			holder.discussCountsTxt = (TextView) convertView
					.findViewById(R.id.discuss_txt);
			holder.publishTimesTxt = (TextView) convertView
					.findViewById(R.id.publish_times);

			holder.discussBtn = (ImageView) convertView
					.findViewById(R.id.discuss_image);
			holder.activityImage = (ImageView) convertView
					.findViewById(R.id.activity_image);
			holder.alreadApplyNum = (TextView) convertView
					.findViewById(R.id.already_join_counts_txt);
			holder.alreadApply = (TextView) convertView
					.findViewById(R.id.already_join_counts);
			holder.praiseCount = (TextView) convertView
					.findViewById(R.id.praise_txt);

			holder.unUserfullImage = (ImageView) convertView
					.findViewById(R.id.already_unuserful);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.activityTitleTxt.setText(item.getTitle());
		holder.unitTxt.setText(item.getUnit());
		// On a parse failure the text is emptied rather than left alone, so a recycled row never
		// keeps the previous item's time.
		try {
			holder.activityTimeTxt.setText(WeekTestUtils.getTime(item.getActivitytime()));
		} catch (ParseException e1) {
			e1.printStackTrace();
			holder.activityTimeTxt.setText("");
		}
		holder.meetPlaceTxt.setText(item.getPlace());
		holder.peopleCountsTxt.setText(item.getApplynum());
		try {
			holder.publishTimesTxt.setText(WeekTestUtils.getTime(item.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
			holder.publishTimesTxt.setText("");
		}

		// Status badge: "0", "2", "3" and "4" each map to their own background. "1" splits on
		// whether isapply is "Y" (activity_bg_one) or not (activity_bg_fill). Any other value
		// hides the badge.
		if("0".equals(item.getTimestatus())){
			holder.unUserfullImage.setVisibility(View.VISIBLE);
			holder.unUserfullImage.setBackgroundResource(R.drawable.activity_bg_zero);
		}else if("1".equals(item.getTimestatus())){
		if("Y".equals(item.getIsapply())){
			holder.unUserfullImage.setVisibility(View.VISIBLE);
			holder.unUserfullImage.setBackgroundResource(R.drawable.activity_bg_one);
		}else{
			holder.unUserfullImage.setVisibility(View.VISIBLE);
			holder.unUserfullImage.setBackgroundResource(R.drawable.activity_bg_fill);
		}

		}else if("2".equals(item.getTimestatus())){
			holder.unUserfullImage.setVisibility(View.VISIBLE);
			holder.unUserfullImage.setBackgroundResource(R.drawable.activity_bg_two);
		}else if("3".equals(item.getTimestatus())){
			holder.unUserfullImage.setVisibility(View.VISIBLE);
			holder.unUserfullImage.setBackgroundResource(R.drawable.activity_bg_three);
		}else if("4".equals(item.getTimestatus())){
			holder.unUserfullImage.setVisibility(View.VISIBLE);
			holder.unUserfullImage.setBackgroundResource(R.drawable.activity_bg_four);
		}else{
			holder.unUserfullImage.setVisibility(View.GONE);
		}
		// Alpha 100 of 255 is applied to whatever background the badge has now, including one left
		// from an earlier bind when the badge is hidden.
		holder.unUserfullImage.getBackground().setAlpha(100);

		// Counts show only when interactive is exactly "Y"; null or any other value hides both
		// views.
		if ("Y".equals(item.getInteractive())) {
			holder.praiseCount.setVisibility(View.VISIBLE);
			holder.discussCountsTxt.setVisibility(View.VISIBLE);
			holder.praiseCount.setText(item.getPraise());
			holder.discussCountsTxt.setText(item.getCmmtnum());
		} else {
			holder.praiseCount.setVisibility(View.GONE);
			holder.discussCountsTxt.setVisibility(View.GONE);
		}

		holder.alreadApplyNum.setText(item.getNownum());
		final ImageView img = holder.activityImage;
		// potname is appended directly to a fixed base address; the stub drawable shows until the
		// asynchronous load completes.
		ImageLoader.getInstance().displayImage(
				"http://community.example/image"
						+ item.getPotname(), img, options);

		return convertView;
	}

	/**
	 * Holds the row's looked-up child views so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		private TextView activityTitleTxt;
		private TextView unitTxt;
		private TextView activityTimeTxt;
		private TextView meetPlaceTxt;
		private TextView peopleCountsTxt;
		private TextView discussCountsTxt;
		private ImageView activityImage;
		private TextView publishTimesTxt;

		private TextView alreadApplyNum;
		private TextView alreadApply;

		private TextView costTxt;

		private TextView unit;
		private TextView activityTime;
		private TextView meetPlace;
		private TextView peopleCounts;
		private ImageView discussBtn;

		private TextView praiseCount;

		private ImageView unUserfullImage;
	}

}
