/*
 * Renders house listings for renting or for sale, chosen by the type string passed to the
 * constructor. Each row shows the title, house type, area in square metres, community, a cost and
 * a rounded image loaded from the entity's picture name. The type changes only how getView builds
 * the cost text. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.HouseRentEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class HouseRentLAdapter extends BaseAdapter {
	
	private List<HouseRentEntity> list = new ArrayList<HouseRentEntity>();
	private LayoutInflater mInflater;
	Context mContext;
	private DisplayImageOptions options;
	private String type;
	
	public HouseRentLAdapter(Context ct,List<HouseRentEntity> l,String type) {
		this.mContext = ct;
		this.list = l;
		mInflater = LayoutInflater.from(mContext);
		this.type=type;
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.defult_image).showImageForEmptyUri(R.drawable.defult_image).
				cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(20)).build();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the adapter view never calls getView while the list is
		// unset.
		return list!=null?list.size():0;
	}

	@Override
	public HouseRentEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HouseRentEntity item = list.get(position);
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.house_rent_listview_item_view, null);
			holder.houseNameTxt = (TextView)convertView.findViewById(R.id.house_name);
			holder.addressTxt = (TextView)convertView.findViewById(R.id.house_address);
			holder.houseSquareTxt = (TextView)convertView.findViewById(R.id.house_square);
			holder.rentDateTxt = (TextView)convertView.findViewById(R.id.rent_date);
			holder.rentCostTxt = (TextView)convertView.findViewById(R.id.rent_cost);
			holder.houseImages = (ImageView)convertView.findViewById(R.id.house_images);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.houseNameTxt.setText(item.getTitle());
		// The house type, area and community are shown after fixed Chinese label prefixes, and the
		// area also gets a square-metre suffix.
		holder.addressTxt.setText("房型:"+item.getHousetype());
		holder.houseSquareTxt.setText("面积:"+item.getArea()+"㎡");
		holder.rentDateTxt.setText("所属社区:"+item.getCommunity());
		// "rent" shows the raw cost string followed by a per-month suffix. Any other type, null
		// included, parses the cost as yuan and shows it in units of ten thousand with two
		// decimals. For example, cost "1250000" becomes 125.00. A cost that is not numeric makes
		// parseDouble throw NumberFormatException.
		if("rent".equals(type)){
			holder.rentCostTxt.setText(item.getCost()+"元/月");
		}else {
			double  cost=Double.parseDouble(item.getCost())/10000;
			holder.rentCostTxt.setText(String.format("%.2f", cost)+"万元/套");
		}
		ImageLoader.getInstance().displayImage("http://community.example/image"+item.getPotname(),holder.houseImages,options);
		return convertView;
	}

	private class ViewHolder{
		private TextView rentCostTxt;
		private TextView rentDateTxt;
		private TextView houseSquareTxt;
		private TextView addressTxt;
		private TextView houseNameTxt;
		private ImageView houseImages; 
	}
	
}
