/*
 * Lists nearby businesses. Each row shows a logo, name, phone, address and opening time, and
 * interactive entries also show praise and comment counts. Rows are recycled through a ViewHolder
 * stored in the view's tag. Each getView call binds every field again from the CircumBean at that
 * position and starts a logo load through the shared ImageLoader with the options built in the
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
import com.dd.community.mode.CircumBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class CircumMainAdapter extends BaseMyAdapter {

	private Context context;
	private ArrayList<CircumBean> circumBeans;
	private LayoutInflater mInflater;
	private DisplayImageOptions options;

	public CircumMainAdapter(Context context, ArrayList<CircumBean> beans) {
		this.context = context;
		circumBeans = beans;
		mInflater = LayoutInflater.from(context);
		// defult_image stands in while a logo loads and when the URI is empty. Logos are cached in
		// memory and on disk and drawn with corners rounded by 20 pixels.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(20))
				.build();
	}

	@Override
	public int getCount() {
		// circumBeans must not be null, since its size is read directly.
		return circumBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return circumBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.circum_circummain_listview_item, null);
			mHolder.mLogoImag = (ImageView) convertView
					.findViewById(R.id.logo_img);
			mHolder.mName = (TextView) convertView.findViewById(R.id.name_txt);
			
			mHolder.mAddress = (TextView) convertView.findViewById(R.id.addres_txt);
			
			mHolder.mPhone = (TextView) convertView.findViewById(R.id.phone_txt);
			mHolder.mComment = (TextView) convertView.findViewById(R.id.discuss_txt);
			mHolder.mPriseCount = (TextView) convertView.findViewById(R.id.praise_txt);
			mHolder.mTime = (TextView) convertView.findViewById(R.id.time_txt);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		CircumBean cb=circumBeans.get(position);
		
		mHolder.mName.setText(cb.getName());
		
		// Only the exact string "Y" counts as interactive; any other value, including null, hides
		// both counts. Visibility is set in both branches, so a recycled row does not keep the
		// previous business's state.
		if ("Y".equals(cb.getInteractive())) {
			mHolder.mPriseCount.setVisibility(View.VISIBLE);
			mHolder.mComment.setVisibility(View.VISIBLE);
			mHolder.mPriseCount.setText(cb.getPraise());
			mHolder.mComment.setText(cb.getCmmtnum());
		} else {
			mHolder.mPriseCount.setVisibility(View.GONE);
			mHolder.mComment.setVisibility(View.GONE);
		}
		
		// Each text comes from a format string resource, with the bean's value put in place of its
		// placeholder.
		mHolder.mPhone.setText(String.format(context.getString(R.string.s_phone),cb.getPhone()));
		mHolder.mAddress.setText(String.format(context.getString(R.string.s_add),cb.getAddress()));
		mHolder.mTime.setText(String.format(context.getString(R.string.s_open),cb.getBussdate()));
		ImageView img=mHolder.mLogoImag;
		// The logo URL is a fixed prefix followed by the bean's potname. No listener is given, so
		// the options alone decide what shows while loading and for an empty URI.
		ImageLoader.getInstance().displayImage("http://images.example/image" + cb.getPotname(), img, options);
		return convertView;
	}

	class ViewHolder {
		ImageView mLogoImag;
		TextView mName, mAddress,mPhone,mTime,mComment,mPriseCount;
	}

}
