/*
 * Suggests friends for a search box: a Filter matches the typed text against display strings, and
 * the list rows show the matching friends' avatar, nickname and label. getFilter creates a single
 * ArrayFilter on first use; its performFiltering runs off the UI thread and returns a Pair of
 * matching strings and beans, which publishResults stores in mObjects and copies into eList2.
 * getCount and getItem read mObjects, which is set only once a filter run has published, while
 * getView reads eList2. Tapping a row opens UserInfoActivity for that friend and closes a dialog
 * on the hosting activity, which has to be a FindFriendMainActivity.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.findfriend.FindFriendMainActivity;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.MyFriendBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the display strings in mOriginalValues. eList holds the matching beans at the same
 * indices. Each filter run rewrites eList2 with the matching beans when its results are
 * published on the UI thread, and getView reads its rows from eList2.
 */
public class AutoCompleteAdapter extends BaseAdapter implements Filterable {

	/**
	 * Held while copying mOriginalValues for an empty prefix.
	 */
	private final Object mLock = new Object();

	private ArrayFilter mFilter;

	/**
	 * Display strings, aligned by index with eList; getAllItems returns this same list.
	 */
	private ArrayList<String> mOriginalValues;

	private List<String> mObjects;
	/**
	 * Private copy of the constructor's beans, so clearing eList2 never empties the source of
	 * matches.
	 */
	private ArrayList<MyFriendBean> eList = new ArrayList<MyFriendBean>();

	/**
	 * Cap on matches per filter run, replaced by the constructor argument; zero or a negative
	 * value means no cap.
	 */
	private int maxMatch = 10;

	private Context mContext;
	/**
	 * The caller's own list object, not a copy: each publish clears and refills it, so the caller
	 * sees the filtered beans as well.
	 */
	private ArrayList<MyFriendBean> eList2;

	public AutoCompleteAdapter(Context context,
			ArrayList<String> myObjects,
			int maxMatch, ArrayList<MyFriendBean> eList) {
		mContext = context;
		this.mOriginalValues = myObjects;
		this.maxMatch = maxMatch;
		this.eList2 = eList;
		this.eList.addAll(eList);
		this.options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.person_deauft)
		.showImageForEmptyUri(R.drawable.person_deauft)
		.cacheInMemory().cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0)).build();
		mInflater =LayoutInflater.from(mContext);
	}

	@Override
	public Filter getFilter() {
		// Created once and reused by every later call.
		if (mFilter == null) {
			mFilter = new ArrayFilter();
		}
		return mFilter;
	}

	private class ArrayFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			// An empty prefix returns a copy of every string, and of every bean for eList2.
			if (prefix == null || prefix.length() == 0) {
				synchronized (mLock) {
					Log.i("tag",
							"mOriginalValues.size="
									+ mOriginalValues.size());
					ArrayList<String> list = new ArrayList<String>(
							mOriginalValues);
					results.values = Pair.create(list, new ArrayList<MyFriendBean>(eList));
					results.count = list.size();
				}
			} else {
				// Matching ignores case because both sides are lower-cased with the default
				// locale.
				String prefixString = prefix.toString().toLowerCase();

				Log.i("eListbef:", eList.size() + "bef:");

				Log.i("prefixString:", prefixString + ":");
				Log.i("eList:", eList.size() + ":");

				final int count = mOriginalValues.size();
				final ArrayList<String> newValues = new ArrayList<String>(
						count);
				// Built apart and swapped into eList2 in publishResults, while getView may read it.
				final ArrayList<MyFriendBean> newBeans = new ArrayList<MyFriendBean>(
						count);

				for (int i = 0; i < count; i++) {

					final String value = mOriginalValues.get(i);
					final String valueText = value.toLowerCase();

					Log.i("valueText:", valueText + ":");

					// First match against the whole, non-splitted value
					if (valueText.indexOf(prefixString) >= 0) {

						newValues.add(value);
						// Takes the bean at the same index as the string, relying on
						// mOriginalValues and eList being aligned.
						newBeans.add(eList.get(i));
					}

					// Stops once the match count reaches maxMatch: with 10, the loop breaks right
					// after the tenth match.
					if ((maxMatch > 0)
							&& (newValues.size() > (maxMatch - 1))) {
						break;
					}
				}

				Log.i("newValues.size():", "" + newValues.size());

				results.values = Pair.create(newValues, newBeans);
				results.count = newValues.size();
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Unchecked cast; both branches of performFiltering store a Pair of a string list and
			// a bean list.
			Pair<List<String>, List<MyFriendBean>> values = (Pair<List<String>, List<MyFriendBean>>) results.values;
			mObjects = values.first;
			if (values.second != null) {
				eList2.clear();
				eList2.addAll(values.second);
			}
			// With no matches the adapter is invalidated rather than marked as changed.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private LayoutInflater mInflater;
	private DisplayImageOptions options;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mholder;
		// Row data comes from eList2 while the row count comes from mObjects; publishResults fills
		// both from the same run's matches.
		MyFriendBean bean = eList2.get(position);
		if (convertView == null) {
			mholder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.my_friend_list_view,
					null);
			mholder.nameView = (TextView) convertView
					.findViewById(R.id.name);
			mholder.imageView = (ImageView) convertView.findViewById(R.id.image);
			mholder.labView = (TextView) convertView.findViewById(R.id.lab);
			mholder.rLayout = (RelativeLayout) convertView.findViewById(R.id.detail_id);
			convertView.setTag(mholder);
		} else {
			mholder = (ViewHolder) convertView.getTag();
		}
		// The listener is set again on every bind and reads eList2 at click time, so it uses the
		// bean at this position when tapped.
		mholder.rLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						UserInfoActivity.class);
				MyFriendBean bean = eList2.get(position);
				FriendCircleBean fb=new FriendCircleBean();
				fb.setPotname(bean.getPotname());
				fb.setNickname(bean.getNickname());
				// The friend's otherid becomes the profile's user id.
				fb.setUserid(bean.getOtherid());
				intent.putExtra("fb", fb);
				mContext.startActivity(intent);
				// Throws ClassCastException if the adapter's context is any other activity.
				FindFriendMainActivity activity=(FindFriendMainActivity)mContext;
				activity.closeDialog();
			}
		});
		String imageUrl="http://img-host.example/image"+bean.getPotname();
		ImageLoader.getInstance().displayImage(imageUrl, mholder.imageView, options);
		mholder.nameView.setText(bean.getNickname());
		mholder.labView.setText(bean.getLabel());
		return convertView;
		

	}

	public ArrayList<String> getAllItems() {
		return mOriginalValues;
	}

	/**
	 * Row views cached in the row's tag so lookups happen only on first inflation.
	 */
	class ViewHolder {
		TextView nameView;
		ImageView imageView;
		TextView labView;
		RelativeLayout rLayout;
	}
}
