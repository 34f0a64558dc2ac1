/*
 * Feeds a chat-style list of private messages and picks one of two row layouts for each message
 * from its owner value: 1 uses the layout for messages from others and 0 the layout for own
 * messages. getItemViewType and getViewTypeCount report two kinds of rows, so the list hands a
 * recycled view back only to a row with the same owner, and getView can cast its tag to ViewHolder
 * without a check. Each row shows the sender photo through the shared ImageLoader with the options
 * built in the constructor, the message text, and the send time formatted by
 * WeekTestUtils.getTime.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.CirclepriletterdetailBean;
import com.dd.community.utils.WeekTestUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.ParseException;
import java.util.ArrayList;

public class CircleChatMainAdapter extends BaseMyAdapter {

	private Context context;
	private ArrayList<CirclepriletterdetailBean> circlepriletterdetailBeans;
	private LayoutInflater mLaInflater;
	public DisplayImageOptions options;
	/**
	 * Must match the number of distinct owner values. The list framework requires every
	 * getItemViewType result to lie between 0 and TOTAL_TYPE_COUNT - 1, so owners other than 0 and
	 * 1 break view recycling.
	 */
	final int TOTAL_TYPE_COUNT = 2;

	public CircleChatMainAdapter(Context context,
			ArrayList<CirclepriletterdetailBean> circlepriletterdetailBeans) {
		super();
		this.context = context;
		this.circlepriletterdetailBeans = circlepriletterdetailBeans;
		mLaInflater = LayoutInflater.from(context);
		// person_deauft stands in while a photo loads and when the URI is empty. Photos are cached
		// in memory and on disk, and RoundedBitmapDisplayer(0) uses a corner radius of 0, so they
		// are drawn with square corners.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.person_deauft)
				.showImageForEmptyUri(R.drawable.person_deauft)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();

	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list never asks for a position in it.
		return circlepriletterdetailBeans != null ? circlepriletterdetailBeans
				.size() : 0;
	}

	@Override
	public CirclepriletterdetailBean getItem(int position) {
		return circlepriletterdetailBeans.get(position);
	}

	@Override
	public int getItemViewType(int position) {
		CirclepriletterdetailBean clb = getItem(position);
		// The owner value is the view type itself: 0 for own messages and 1 for others, matching
		// the cases in getView.
		return clb.getOwner();
	}

	@Override
	public int getViewTypeCount() {
		return TOTAL_TYPE_COUNT;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CirclepriletterdetailBean clb = circlepriletterdetailBeans
				.get(position);
		int type = clb.getOwner();
		ViewHolder vholder;
		final ImageView mHead;
		switch (type) {
		case 1: // 他人信息
			if (convertView == null) {
				vholder = new ViewHolder();
				convertView = mLaInflater.inflate(R.layout.circle_chat_other_item, parent, false);
				vholder.mHead = (CircleImageView) convertView
						.findViewById(R.id.img);
				vholder.mContent = (TextView) convertView
						.findViewById(R.id.content);
				vholder.mTime = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(vholder);
			} else {
				vholder = (ViewHolder) convertView.getTag();
			}

			// Copied into a final local because the anonymous listener below can only capture
			// final variables; it is the same view the holder keeps.
			mHead = vholder.mHead;
			// The photo URL is a fixed prefix followed by the bean's sendphoto value.
			ImageLoader.getInstance().displayImage(
					"http://images.example/image" + clb.getSendphoto(), mHead,
					options, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted() {
						}

						@Override
						public void onLoadingFailed(FailReason failReason) {
							// On failure the default avatar is set as the view's background rather
							// than as its image content.
							Drawable drawable = context.getResources()
									.getDrawable(R.drawable.person_deauft);
							mHead.setBackgroundDrawable(drawable);
						}

						@Override
						public void onLoadingComplete(Bitmap loadedImage) {
							// The loaded bitmap replaces the stub as the image content.
							mHead.setImageBitmap(loadedImage);
						}

						@Override
						public void onLoadingCancelled() {
						}
					});
			vholder.mContent.setText(clb.getDetail());
			// A send time that cannot be parsed clears the time text, so a recycled row does not
			// show the previous message's time.
			try {
				vholder.mTime.setText(WeekTestUtils.getTime(clb.getSendtime()));
			} catch (ParseException e) {
				e.printStackTrace();
				vholder.mTime.setText("");
			}
			break;

		// Same steps as case 1, but with the own-message layout.
		case 0: // 自己信息
			if (convertView == null) {
				vholder = new ViewHolder();
				convertView = mLaInflater.inflate(R.layout.circle_chat_own_item, parent, false);
				vholder.mHead = (CircleImageView) convertView
						.findViewById(R.id.img);
				vholder.mContent = (TextView) convertView
						.findViewById(R.id.content);
				vholder.mTime = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(vholder);
			} else {
				vholder = (ViewHolder) convertView.getTag();
			}

			mHead = vholder.mHead;
			ImageLoader.getInstance().displayImage(
					"http://images.example/image" + clb.getSendphoto(), mHead,
					options, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted() {
						}

						@Override
						public void onLoadingFailed(FailReason failReason) {
							Drawable drawable = context.getResources()
									.getDrawable(R.drawable.person_deauft);
							mHead.setBackgroundDrawable(drawable);
						}

						@Override
						public void onLoadingComplete(Bitmap loadedImage) {
							mHead.setImageBitmap(loadedImage);
						}

						@Override
						public void onLoadingCancelled() {
						}
					});
			vholder.mContent.setText(clb.getDetail());
			try {
				vholder.mTime.setText(WeekTestUtils.getTime(clb.getSendtime()));
			} catch (ParseException e) {
				e.printStackTrace();
				vholder.mTime.setText("");
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Holds a row's three child views so findViewById runs only when the row is first inflated; it
	 * is stored as the row's tag.
	 */
	public class ViewHolder {
		CircleImageView mHead;
		TextView mContent, mTime;

	}

}
