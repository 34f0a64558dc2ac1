/*
 * Binds a list of ShopdetaiMode products to rows of a product list, inflating the row layout only
 * when no recycled row is offered and reusing its child views through a ViewHolder kept in the
 * view's tag. For each row, getView builds a thumbnail path from the product picture and passes it
 * to the shared ImageLoader with the options built once in the constructor. It also sets the
 * badges, quota, stock, price and sales labels from the item's string fields. The constructor
 * keeps the caller's list object itself, so getCount and getItem read whatever that list holds at
 * call time.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.ShopdetaiMode;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ShopdetailAdapter extends BaseAdapter{
	
	/**
	 * The constructor always replaces this with the caller's list, so rows come from the caller's
	 * list object.
	 */
	List<ShopdetaiMode> lists=new ArrayList<ShopdetaiMode>();
	LayoutInflater inflater;
	private Context context;
	private DisplayImageOptions options;
	public ShopdetailAdapter(Context context,ArrayList<ShopdetaiMode> lists){
		this.context=context;
		this.lists=lists;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Built once and reused for every row; the stub drawable shows while a picture loads and
		// also for an empty URI, and a corner radius of 0 leaves pictures square.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.system_default_image)
		.showImageForEmptyUri(R.drawable.system_default_image)
		.cacheInMemory().cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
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
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Views are looked up only for a freshly inflated row; a recycled row gets the same child
		// views back from its tag without another findViewById pass.
		if (convertView==null) {
			mHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.neighbrorshop_detail_item, null);
			mHolder.mImage=(ImageView)convertView.findViewById(R.id.shopmap);
			mHolder.mNew=(ImageView)convertView.findViewById(R.id.new_images);//新品
			mHolder.mRecommend=(ImageView)convertView.findViewById(R.id.recommend_images);//推荐
			mHolder.mName=(TextView)convertView.findViewById(R.id.productname);
			mHolder.mShopMsg=(TextView)convertView.findViewById(R.id.productdescription);
			mHolder.mPrice=(TextView)convertView.findViewById(R.id.price);
			mHolder.origprice=(TextView)convertView.findViewById(R.id.origprice);
			mHolder.mBuys=(TextView)convertView.findViewById(R.id.buys);
			mHolder.mLlayout=(LinearLayout)convertView.findViewById(R.id.editLL);
			mHolder.mQuotas=(TextView)convertView.findViewById(R.id.purchasing);//限购
			mHolder.mStocks=(TextView)convertView.findViewById(R.id.stocks);//库存
			convertView.setTag(mHolder);
		}else {
			mHolder=(ViewHolder)convertView.getTag();
		}
		// Rows are recycled, so each label and badge below is set on every call, including the
		// GONE cases, or the previous item's values would stay visible.
		ShopdetaiMode item=lists.get(position);
		String smallpath = "";
		try {
			// Puts "_small" before the last dot, e.g. "p/12.jpg" becomes "p/12_small.jpg" and
			// "a.b.jpg" becomes "a.b_small.jpg". With no dot "_small" is appended at the end.
			String photo = item.getProdpic();
			int dot = photo.lastIndexOf('.');
			smallpath = dot < 0 ? photo + "_small" : photo.substring(0, dot) + "_small" + photo.substring(dot);
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		// The request URL is the fixed prefix followed directly by the thumbnail path with no
		// separator added, e.g. prefix plus "p/12_small.jpg".
		ImageLoader.getInstance().displayImage("http://images.example/image"+smallpath, mHolder.mImage, options);
		
		// Only "Y" shows the badge; any other value hides it.
		if ("Y".equals(item.getIscommend())) {
			mHolder.mRecommend.setVisibility(View.VISIBLE);
		} else {
			mHolder.mRecommend.setVisibility(View.GONE);
		}
		
		if ("Y".equals(item.getIsnew())) {
			mHolder.mNew.setVisibility(View.VISIBLE);
		} else {
			mHolder.mNew.setVisibility(View.GONE);
		}
		// Only an empty or null quota hides the quota tag; any other value is shown inside 限购(...件).
		if ("".equals(item.getQuotas()) || item.getQuotas() == null) {
			mHolder.mQuotas.setVisibility(View.GONE);
		} else {
			mHolder.mQuotas.setVisibility(View.VISIBLE);
			mHolder.mQuotas.setText("限购("+item.getQuotas()+"件)");
		}
		// Unlike the quota tag, the stock label always stays visible; an empty or null stock is
		// shown as 库存(0件).
		if (!"".equals(item.getStocks())&&(item.getStocks()!=null)) {
			mHolder.mStocks.setText("库存("+item.getStocks()+"件)");
		} else {
			mHolder.mStocks.setText("库存(0件)");
		}
		mHolder.mName.setText(item.getProdname());
		// Prodtype "1" shows the points price and "0" the cash price; any other value leaves the
		// price text unchanged.
		if ("1".equals(item.getProdtype())) {
			mHolder.mPrice.setText(item.getExpoint()+"积分");
		} else if ("0".equals(item.getProdtype())) {
			mHolder.mPrice.setText("￥"+item.getPrice());
		}
		
		mHolder.mBuys.setText("销量("+item.getBuys()+"件)");
		// The original price is always drawn struck through; setFlags replaces all paint flags
		// with the strike flag alone, which is why anti-aliasing is turned on again afterwards.
		mHolder.origprice.setText("￥"+item.getOrigprice());
		mHolder.origprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		mHolder.origprice.getPaint().setAntiAlias(true);
		return convertView;
	}
	
	
	class ViewHolder {
		ImageView mImage;
		TextView mName,mShopMsg,mPrice,mBuys,origprice,mQuotas,mStocks;
		LinearLayout mLlayout;
		ImageView mNew,mRecommend;
	}

}
