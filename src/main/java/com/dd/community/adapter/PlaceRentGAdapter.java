/*
 * Supplies grid cells for rentable places, each with an image loaded by Universal Image Loader,
 * the place name and its opening time. Cells are recycled through a Holder kept in the view's tag,
 * and a null list gives an empty grid.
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
import com.dd.community.mode.PlaceRentEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 场地租赁主界面GridView
 */
public class PlaceRentGAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context mContext;
	private List<PlaceRentEntity> placeRentList;
	/**
	 * Holds the entity of the cell most recently bound by getView; every call overwrites it.
	 */
	PlaceRentEntity placeRE;

	/**
	 * Built once in the constructor: default image while loading or for an empty URI, memory and
	 * disk caching, corner radius 0.
	 */
	private DisplayImageOptions options;

	public PlaceRentGAdapter(Context contex, List<PlaceRentEntity> list) {
		this.mContext = contex;
		this.placeRentList = list;
		inflater = LayoutInflater.from(mContext);
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.defult_image).showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
	}

	@Override
	public int getCount() {
		return placeRentList != null ? placeRentList.size() : 0;
	}

	@Override
	public PlaceRentEntity getItem(int position) {
		return placeRentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder = null;
		// A cell is inflated only when no recycled view is given; recycled cells reuse their
		// Holder.
		if (view == null) {
			view = inflater.inflate(R.layout.place_rent_main_itme, null);
			holder = new Holder();
			holder.placeImage = (ImageView) view.findViewById(R.id.place_images);
			holder.placeName = (TextView) view.findViewById(R.id.place_names);
			holder.buinessTimes = (TextView) view.findViewById(R.id.buiness_times);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		placeRE = placeRentList.get(position);
		
		// The place's potname is appended to a fixed URL prefix. An image is requested for every
		// cell, including recycled ones, so each ImageView gets the request for its new position.
		ImageLoader.getInstance().displayImage("http://img.example/image" + placeRE.getPotname(), holder.placeImage, options);
		holder.placeName.setText(placeRE.getName());
		holder.buinessTimes.setText(placeRE.getOpentime());
		return view;
	}

	class Holder {
		ImageView placeImage; // 场地图片
		TextView placeName; // 场地名称
		TextView buinessTimes; // 开放时间

	}

}
