/*
 * Binds shop review entries to list rows: reviewer avatar, name, rating text and stars, formatted
 * time and review body. getView reuses rows through a ViewHolder tag and starts an asynchronous
 * avatar load with ImageLoader using shared display options. It then fills the text fields from
 * the CommentBean at that position. The same score string drives both the rating word, chosen from
 * string resources, and the RatingBar value.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.CommentBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.WeekTestUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.text.ParseException;
import java.util.ArrayList;

public class ShopCommentItemAdapter extends BaseAdapter {
	private final Context mcontext;
	private ArrayList<CommentBean> list = new ArrayList<CommentBean>();
	private LayoutInflater mInflater;
	/**
	 * Built once per adapter, these options show a default person drawable while loading or when
	 * the address is empty, and cache loaded images in memory and on disk.
	 */
	private DisplayImageOptions optionsA;

	public ShopCommentItemAdapter(Context context,
			ArrayList<CommentBean> list) {
		this.mcontext = context;
		this.list = list;
		mInflater = LayoutInflater.from(context);
		optionsA = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.person_deauft)
		.showImageForEmptyUri(R.drawable.person_deauft)
		.cacheInMemory()
		.cacheOnDisc()
		.build();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder1 vholder1 = null;
		if (convertView == null) {
			vholder1 = new ViewHolder1();
			convertView = mInflater.inflate(R.layout.shop_comment_item, parent,
					false);
			vholder1.mContentTxt = (TextView) convertView
					.findViewById(R.id.content_txt);
			vholder1.mHeaderImage = (ImageView) convertView
					.findViewById(R.id.header_imge); 
			vholder1.mNameTxt = (TextView) convertView
					.findViewById(R.id.name_txt);
			vholder1.mTimeTxt = (TextView) convertView
					.findViewById(R.id.time_txt);
			vholder1.mScore = (TextView) convertView.findViewById(R.id.score);
			vholder1.ratView = (RatingBar) convertView.findViewById(R.id.ratingbar_score);
			convertView.setTag(vholder1);
		} else {
			vholder1 = (ViewHolder1) convertView.getTag();
		}
		CommentBean cb = list.get(position);

		final ImageView img = vholder1.mHeaderImage;
		// The avatar address is a fixed base with the entry's picture name appended directly. The
		// listener replaces the displayed image once loading finishes.
		ImageLoader.getInstance().displayImage("http://community.example/image"+cb.getPname(), img, optionsA, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted() {
			}
			
			@Override
			public void onLoadingFailed(FailReason failReason) {
			}
			
			@Override
			public void onLoadingComplete(Bitmap loadedImage) {
				// A 60 by 60 thumbnail of the loaded bitmap is made round by CommunityUtil before
				// display, so the view shows that result rather than the full image.
				img.setImageBitmap(CommunityUtil.toRoundBitmap(ThumbnailUtils.extractThumbnail(loadedImage,60,60),loadedImage.getWidth(),loadedImage.getHeight()));
			}
			
			@Override
			public void onLoadingCancelled() {
			}
		});
		vholder1.mNameTxt.setText(cb.getName());
		// Only the exact strings "1" to "5" pick a word. Anything else, including null or "4.5",
		// clears the label, so a recycled row keeps no old word.
		if("1".equals(cb.getScore())){
			vholder1.mScore.setText(mcontext.getResources().getString(R.string.bad));
		}else if("2".equals(cb.getScore())){
			vholder1.mScore.setText(mcontext.getResources().getString(R.string.normal));
		}else if("3".equals(cb.getScore())){
			vholder1.mScore.setText(mcontext.getResources().getString(R.string.good));
		}else if("4".equals(cb.getScore())){
			vholder1.mScore.setText(mcontext.getResources().getString(R.string.verywell));
		}else if("5".equals(cb.getScore())){
			vholder1.mScore.setText(mcontext.getResources().getString(R.string.verygood));
		}else{
			vholder1.mScore.setText("");
		}
		// A numeric score sets the stars; a missing or non-numeric score shows no stars.
		// For example, "4" gives 4.0 stars.
		vholder1.ratView.setRating(0f);
		// The rating was reset to zero just above, so a recycled row never keeps the previous
		// entry's stars when the score is null or not a number.
		if (cb.getScore() != null) {
			try {
				vholder1.ratView.setRating(Float.parseFloat(cb.getScore()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		// On a ParseException the time view is cleared and the row is still returned.
		try {
			vholder1.mTimeTxt.setText(WeekTestUtils.getTime(cb.getTime()));
		} catch (ParseException e) {
			vholder1.mTimeTxt.setText("");
			e.printStackTrace();
		}
		// Every field is rebound on each call, which is what keeps a reused row from showing an
		// older comment.
		vholder1.mContentTxt.setText(cb.getDetail());
		return convertView;
	}

	public class ViewHolder1 {
		TextView mContentTxt;
		ImageView mHeaderImage;
		TextView mNameTxt;
		TextView mTimeTxt;
		TextView mScore;
		RatingBar ratView;
	}
}
