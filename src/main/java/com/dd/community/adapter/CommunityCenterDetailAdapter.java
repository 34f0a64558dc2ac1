/*
 * Feeds a detail list whose first row is a header for one activity and whose remaining rows are
 * its comments. The header combines the detail text and image list from CommunityDetailEntity with
 * unit, times, place, cost and counts from CommunityCenterEntity. It also nests a
 * PicListViewAdapter sized from the height passed to the constructor. Comment rows each bind one
 * CommentBean, with positions offset by one because of the header. getItemViewType and
 * getViewTypeCount split rows into two recycling pools, so every convertView carries the holder
 * type its position expects.
 */
package com.dd.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.business.base.community.CommunityOnlineApplyActivity;
import com.dd.community.mode.CommentBean;
import com.dd.community.mode.CommunityCenterEntity;
import com.dd.community.mode.CommunityDetailEntity;
import com.dd.community.mode.ImageBean;
import com.dd.community.viewpagerindicator.PageIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CommunityCenterDetailAdapter extends BaseMyAdapter {
	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * Its comment list must not be null, because getCount reads its size without a check.
	 */
	private CommunityDetailEntity ndb;

	CommunityCenterEntity cce;

	/**
	 * Base height that image sizes are scaled from; each image gets three tenths of it.
	 */
	private int height;

	final int TYPE_C = 2;// 总条数

	final int TYPE_0 = 0;// 头部

	final int TYPE_1 = 1;// 主体

	public CommunityCenterDetailAdapter(Context mContext,
			CommunityDetailEntity ndb, int height,
			CommunityCenterEntity ccEntity) {
		this.ndb = ndb;
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.cce = ccEntity;
		this.height = height;
	}

	@Override
	public int getCount() {
		// One header row plus one row per comment; with three comments the list has four rows.
		return ndb.getcList().size() + 1;

	}

	@Override
	public Object getItem(int position) {
		// Position 0 returns the boxed Integer 0 rather than an entity; position 2 returns comment
		// index 1.
		return position == 0 ? 0 : ndb.getcList().get(position - 1);
	}

	@Override
	public int getItemViewType(int position) {
		// Reporting two types makes the list view offer only a convertView built for the same
		// type, which keeps the holder casts below valid.
		return position == 0 ? TYPE_0 : TYPE_1;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_C;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder0 vholder0 = null;
		ViewHolder1 vholder1 = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			if (type == TYPE_0) {
				vholder0 = new ViewHolder0();
				// Inflated against parent without attaching, so the header root keeps its layout
				// params.
				convertView = mInflater.inflate(
						R.layout.community_activity_details_listview_header,
						parent, false);
				vholder0.picList = (ListView) convertView
						.findViewById(R.id.picList);
				vholder0.mcontent = (TextView) convertView
						.findViewById(R.id.content);
				vholder0.holdUnit = (TextView) convertView
						.findViewById(R.id.hold_unit_txt);

				vholder0.activityTime = (TextView) convertView
						.findViewById(R.id.activity_time_txt);

				vholder0.activityPlace = (TextView) convertView
						.findViewById(R.id.activity_place_txt);

				vholder0.charge = (TextView) convertView
						.findViewById(R.id.charge_txt);

				vholder0.lastDate = (TextView) convertView
						.findViewById(R.id.last_date_txt);

				vholder0.limitPeopleCountsTxt = (TextView) convertView
						.findViewById(R.id.limit_people_counts_txts);

				vholder0.alreadyApplyCountsTxt = (TextView) convertView
						.findViewById(R.id.already_apply_counts_txts);

				vholder0.applyBtn = (Button) convertView
						.findViewById(R.id.apply_btn);
				vholder0.onlineAdviceBtn = (Button) convertView
						.findViewById(R.id.online_advice_btn);

				convertView.setTag(vholder0);
			} else if (type == TYPE_1) {
				vholder1 = new ViewHolder1();
				convertView = mInflater.inflate(
						R.layout.community_details_listview_item, parent,
						false);
				vholder1.mContentTxt = (TextView) convertView
						.findViewById(R.id.content_txt);
				vholder1.mHeaderImage = (ImageView) convertView
						.findViewById(R.id.header_imge);
				vholder1.mNameTxt = (TextView) convertView
						.findViewById(R.id.name_txt);
				vholder1.mTimeTxt = (TextView) convertView
						.findViewById(R.id.time_txt);
				convertView.setTag(vholder1);
			}
		} else {
			if (type == TYPE_0) {
				vholder0 = (ViewHolder0) convertView.getTag();
			} else if (type == TYPE_1) {
				vholder1 = (ViewHolder1) convertView.getTag();
			}
		}

		// Header fields and click listeners are set again on every call; a recycled header still
		// holds the previous values and listeners until they are replaced here.
		if (type == TYPE_0) {
			vholder0.mcontent.setText(ndb.getDetail());
			vholder0.holdUnit.setText(cce.getUnit());
			vholder0.activityTime.setText(cce.getActivitytime());
			vholder0.activityPlace.setText(cce.getPlace());
			vholder0.charge.setText(cce.getCost());
			vholder0.lastDate.setText(cce.getOvertime());
			vholder0.limitPeopleCountsTxt.setText(String.valueOf(cce
					.getApplynum()));
			vholder0.alreadyApplyCountsTxt.setText(String.valueOf(cce
					.getNownum()));

			vholder0.applyBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Starts the online apply screen with no extras, then plays the push-up
					// transition; the cast requires mContext to be an Activity.
					Intent intent = new Intent(
							mContext,
							CommunityOnlineApplyActivity.class);
					mContext.startActivity(intent);

					((Activity) mContext).overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
				}
			});

			vholder0.onlineAdviceBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			// The picture list gets an adapter and a size only when images exist; otherwise it is
			// left as it is.
			if (null != ndb.getList() && ndb.getList().size() > 0) {
				PicListViewAdapter picAdapter = new PicListViewAdapter(mContext,
						height, ndb.getList());
				vholder0.picList.setAdapter(picAdapter);
				// Height is three tenths of height per image, multiplied before dividing so
				// integer truncation happens once: height 1000 with 3 images gives 900.
				LinearLayout.LayoutParams parems = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, height * 3
								* ndb.getList().size() / 10);
				vholder0.picList.setLayoutParams(parems);
			}

		} else if (type == TYPE_1) {
			// A comment row exists only when the list is non-empty, so position - 1 is a valid
			// index whenever this branch runs.
			if (ndb.getcList().size() > 0) {
				CommentBean cb = ndb.getcList().get(position - 1);
				final ImageView img = vholder1.mHeaderImage;
				// Uses the options field inherited from BaseMyAdapter, since this class builds
				// none of its own.
				ImageLoader.getInstance()
						.displayImage(
								"http://community.example/image" + (cb.getPname()), img,
								options);
				vholder1.mNameTxt.setText(cb.getName());
				vholder1.mTimeTxt.setText(cb.getTime());
				vholder1.mContentTxt.setText(cb.getDetail());
			}
		}
		return convertView;
	}

	/**
	 * Builds one page view per ImageBean with a caption, an "(i/n)" counter such as "(2/5)" for
	 * the second of five, and an image that opens ViewPagerActivity. The index travels in the
	 * image view's tag so the listener knows which image was tapped. The extras pass the whole
	 * image list from ndb, not the list argument.
	 */
	private ArrayList<View> getView(ArrayList<ImageBean> list) {
		ArrayList<View> pageViews = new ArrayList<View>();
		int count = list.size();
		for (int i = 0; i < count; i++) {
			final View view = mInflater.inflate(
					R.layout.new_newsdetails_header_item, null);
			ImageView iv = (ImageView) view.findViewById(R.id.imge);
			TextView mcontent = (TextView) view.findViewById(R.id.content);
			TextView mcount = (TextView) view.findViewById(R.id.count);
			mcontent.setText(list.get(i).getPholistdesc());
			mcount.setText(String.format("(%s/%s)", i + 1, count));

			iv.setTag(i);
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int select = (Integer) v.getTag();
					Intent intent = new Intent(mContext, ViewPagerActivity.class);
					intent.putExtra("select", select);
					intent.putExtra("ibs", ndb.getList());
					mContext.startActivity(intent);
				}
			});

			ImageLoader.getInstance().displayImage(
					"http://community.example/image" + list.get(i).getPholist(), iv, options);
			// Each image spans the full width and three tenths of height.
			iv.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, height * 3 / 10));

			pageViews.add(view);
		}
		return pageViews;
	}

	/**
	 * Cached header views, stored as the header row's tag.
	 */
	public class ViewHolder0 {
		PageIndicator mIndicator;
		TextView mcontent;
		ListView picList;
		private TextView holdUnit;

		private TextView activityTime;

		private TextView activityPlace;

		private TextView charge;

		private TextView lastDate;

		private TextView limitPeopleCountsTxt;

		private TextView alreadyApplyCountsTxt;

		private Button applyBtn;
		private Button onlineAdviceBtn;

	}

	/**
	 * Cached comment row views, stored as each comment row's tag.
	 */
	public class ViewHolder1 {

		TextView mNameTxt;
		ImageView mHeaderImage;
		TextView mTimeTxt;
		TextView mNumTxt;
		TextView mContentTxt;

	}
}
