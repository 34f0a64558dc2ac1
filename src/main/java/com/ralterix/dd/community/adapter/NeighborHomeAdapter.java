/*
 * Binds each neighbourhood store to a row showing a banner image, a round avatar, the store name,
 * community, product count and sales, comment, bad-comment and visit counts. Images go through
 * Universal Image Loader with two option sets: one for banners and one for avatars. Each set uses
 * its own placeholder drawable while loading and for empty URIs, and caches in memory and on disc.
 * Tapping the banner opens store detail with that store's id and sort id.
 */
package com.ralterix.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.neighborshop.NeighborShopDatailActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.NewNeighborShopMsgBean;
import com.dingdong.loadimage.LoadImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 	邻里店铺首页adapter
 */
public class NeighborHomeAdapter extends BaseAdapter {

	private Context context;
	LayoutInflater inflater;
	List<NewNeighborShopMsgBean> lists = new ArrayList<NewNeighborShopMsgBean>();
	LoadImage loadImage;
	int count = 0;
	private DisplayImageOptions options; // 图片缓存
	private DisplayImageOptions headOptions; // 图片缓存
	
	public NeighborHomeAdapter(Context context,
							   ArrayList<NewNeighborShopMsgBean> _list) {
		this.context = context;
		this.lists = _list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// RoundedBitmapDisplayer(0) gives a corner radius of 0, so banners are drawn with square
		// corners and dingd_default as the placeholder.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.dingd_default)
		.showImageForEmptyUri(R.drawable.dingd_default).cacheInMemory()
		.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
		// Same settings as the banner options, but with person_deauft as the avatar placeholder.
		headOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.person_deauft)
		.showImageForEmptyUri(R.drawable.person_deauft).cacheInMemory()
		.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Views are cached in a ViewHolder on first inflation. Every text, tag and image is rebound on
	 * each call because recycled rows keep old content.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_item_neighbor_home,
					null);
			viewHolder.shop = (ImageView) convertView.findViewById(R.id.neighborshop_first_image);
			viewHolder.goodsNumber = (TextView) convertView
					.findViewById(R.id.text_number);
			viewHolder.headImageView = (CircleImageView) convertView
					.findViewById(R.id.head_image_id);
			viewHolder.shopName = (TextView) convertView
					.findViewById(R.id.shop_name);
			viewHolder.address = (TextView) convertView
					.findViewById(R.id.address_id);
			viewHolder.bargainNumber = (TextView) convertView
					.findViewById(R.id.bargain_number_id);
			viewHolder.commentNumber = (TextView) convertView
					.findViewById(R.id.comment_number_id);
			viewHolder.badCommentNumber = (TextView) convertView
					.findViewById(R.id.bad_comment_number_id);
			viewHolder.visitNumber = (TextView) convertView
					.findViewById(R.id.text_visit_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		NewNeighborShopMsgBean mode = null;
		try {
			mode = lists.get(position);
			viewHolder.shop.setTag(mode);
			viewHolder.headImageView.setTag(mode);
			viewHolder.goodsNumber.setText("共"+mode.getProdnum()+"件商品");
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		// A null photo passes a null URI, which makes the loader show the empty-URI drawable. This
		// also clears a recycled row's old banner.
		if(mode.getStorephoto()!=null){
			if(options!=null){
			ImageLoader.getInstance().displayImage(
					"http://img.example/image" + mode.getStorephoto(),
					viewHolder.shop, options);
			}
		} else {
			ImageLoader.getInstance().displayImage(null, viewHolder.shop, options);
		}
		String smallPhoto; // 头像
		String smallpath="";
		// Builds the avatar thumbnail name by splitting at the last dot, e.g. "logo.png" gives
		// "logo_small.png". A name without a dot throws, which leaves the path empty so only the
		// base URL is requested.
		try {
			smallpath = mode
					.getStoresign().split("\\.(?=[^.]*$)")[0]
					+ "_small."
					+ mode
							.getStoresign().split("\\.(?=[^.]*$)")[1];
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		smallPhoto = smallpath;
		if(headOptions!=null){
			ImageLoader.getInstance().displayImage("http://img.example/image"+smallPhoto, viewHolder.headImageView, headOptions);
		}
		
		viewHolder.shopName.setText(mode.getStorename());
		viewHolder.address.setText(mode.getCommunityname());
		viewHolder.bargainNumber.setText("成交量："+mode.getSelloutnum());
		viewHolder.commentNumber.setText("评论："+mode.getCommnum());
		viewHolder.badCommentNumber.setText("差评：" + mode.getBadcomm());
		viewHolder.visitNumber.setText("光顾： " + mode.getVisitnum());
		// The listener reads the list again when clicked, so it uses whatever store sits at this
		// position at tap time. An out-of-range position is caught and only logged.
		viewHolder.shop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String storeid = lists.get(position).getStoreid();
					String sortid = lists.get(position).getSortid();
					Intent intent = new Intent(context,
							NeighborShopDatailActivity.class);
					intent.putExtra("storeid", storeid);
					intent.putExtra("sortid", sortid);
					context.startActivity(intent);
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		});
		
		return convertView;
	}

	/**
	 * Caches the store row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		ImageView shop;
		TextView goodsNumber; // 商品数
		CircleImageView headImageView; // 头像
		TextView shopName; // 店铺名称
		TextView address;
		TextView bargainNumber;
		TextView commentNumber;
		TextView badCommentNumber;
		TextView visitNumber;
	}
}
