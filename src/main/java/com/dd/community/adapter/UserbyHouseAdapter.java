/*
 * Lists the people who share a house, one row per UserbyhouseBean, showing a nickname, a phone
 * number, a photo and a badge for the person's family role. getView reuses recycled rows through a
 * ViewHolder kept in the view tag. It then overwrites every field from the bean at that position.
 * The badge is chosen by matching the role text against a fixed set of Chinese role names. The
 * photo is loaded by URL through the shared ImageLoader with one options object built once per
 * adapter.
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
import com.dd.community.mode.UserbyhouseBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

/**
 * 同居人
 */
public class UserbyHouseAdapter extends BaseMyAdapter {

	/**
	 * Caller's list, held by reference; getCount, getItem and getView read it directly each time,
	 * so its current contents decide what the rows show.
	 */
	private ArrayList<UserbyhouseBean> 		strs;
	private LayoutInflater 						mInflater;
	private Context 								context;
	 /**
	  * One options object shared by all rows: person_deauft shows while loading and when the URI
	  * is empty, and results are cached in memory and on disc. The displayer gets a corner radius
	  * of 0 pixels.
	  */
	 private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.person_deauft)					// 设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.person_deauft)					// 设置图片Uri为空或是错误的时候显示的图片
		.cacheInMemory()											// 设置下载的图片是否缓存在内存中
		.cacheOnDisc()												// 设置下载的图片是否缓存在SD卡中
		.displayer(new RoundedBitmapDisplayer(0))		// 设置成圆角图片
		.build();

	public UserbyHouseAdapter(Context context, ArrayList<UserbyhouseBean> strs) {
		this.strs = strs;
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return strs.size();
	}

	@Override
	public Object getItem(int position) {
		return strs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder mHolder;

		// A new row is inflated only when the list view offers no recycled one. Its four child
		// views are looked up once and kept in the holder tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.dd_userbyhouse_adapter_item, null);
			mHolder.mImage = (ImageView) convertView.findViewById(R.id.image);
			mHolder.mName = (TextView) convertView.findViewById(R.id.name);
			mHolder.mPhone = (TextView) convertView.findViewById(R.id.phone);
			mHolder.familyCard = (TextView) convertView.findViewById(R.id.family_card);
			convertView.setTag(mHolder);
		} else {
			// Same ViewHolder type as above, written with its full name.
			mHolder = (com.dd.community.adapter.UserbyHouseAdapter.ViewHolder) convertView.getTag();
		}
		UserbyhouseBean db = strs.get(position);
		mHolder.mName.setText(db.getNickname());
		mHolder.mPhone.setText(db.getPhone());
		
		// Picks the badge background from the family role text. The constant comes first in each
		// equals, so a null role matches nothing and falls to the last branch. For example "租客"
		// selects renter, while an unlisted role such as "哥哥" gets other. Every branch sets a
		// background so a recycled row never keeps the previous person's badge. Only the
		// background is set; the badge's text stays as the layout defines it.
		if("女主人".equals(db.getFamilycard())){
			mHolder.familyCard.setBackgroundResource(R.drawable.woman);
		}else if("男主人".equals(db.getFamilycard())){
			mHolder.familyCard.setBackgroundResource(R.drawable.man);
		}else if("女儿".equals(db.getFamilycard())){
			mHolder.familyCard.setBackgroundResource(R.drawable.daughter);
		}else if("外公".equals(db.getFamilycard())){
			mHolder.familyCard.setBackgroundResource(R.drawable.grandfather);
		}else if("奶奶".equals(db.getFamilycard())){
			mHolder.familyCard.setBackgroundResource(R.drawable.grandma);
		}else if("外婆".equals(db.getFamilycard())){
			mHolder.familyCard.setBackgroundResource(R.drawable.grandmother);
		}else if("爷爷".equals(db.getFamilycard())){
			mHolder.familyCard.setBackgroundResource(R.drawable.grandpa);
		}else if("租客".equals(db.getFamilycard())){
			mHolder.familyCard.setBackgroundResource(R.drawable.renter);
		}else if("儿子".equals(db.getFamilycard())){
			mHolder.familyCard.setBackgroundResource(R.drawable.son);
		}else{
			mHolder.familyCard.setBackgroundResource(R.drawable.other);
		}

		// The photo URL is the fixed prefix plus getPotname(). mOptions supplies the placeholder
		// and caching rules built above.
		ImageLoader.getInstance().displayImage(("http://images.example/image" + db.getPotname()), mHolder.mImage, mOptions);
		
		return convertView;
	}

	/**
	 * Row view cache stored as the tag of each inflated row.
	 */
	class ViewHolder {

		ImageView mImage;
		TextView mName;
		TextView mPhone;
		TextView familyCard;
	}
}
