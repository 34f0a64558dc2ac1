/*
 * Fills rows of the shop front list from ShopBean items, using the same row layout as the product
 * detail list and a ViewHolder kept in each row's tag. The type given at construction picks the
 * price shown: "0" gives a currency price from getCurtprice and "1" a points price, while quota
 * and stock are handled alike in both. On first inflation the holder saves the original text
 * colors of the old-price and stock labels. That lets a recycled row undo the white color used to
 * blank those labels.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.mode.ShopBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

/**
 * 商城首页
 */
public class ShoppingMainAdapter extends BaseMyAdapter {

	private Context context;
	private ArrayList<ShopBean> shopBeans;
	private LayoutInflater mInflater;
	/**
	 * Public and built once in the constructor; the displayer rounds picture corners with a radius
	 * of 20 pixels.
	 */
	public DisplayImageOptions options;
	/**
	 * Compared by value against "0" and "1" in getView; any other value skips the price, quota and
	 * stock block entirely.
	 */
	private String type;
	
	/**
	 * 
	 * @param context 
	 * @param shopBeans
	 * @param type 0为体验店，1,为积分兑换	 
	 */
	public ShoppingMainAdapter(Context context,ArrayList<ShopBean> shopBeans, String type) {
		this.type = type;
		this.context = context;
		this.shopBeans = shopBeans;
		this.mInflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.system_default_image)
		.showImageForEmptyUri(R.drawable.system_default_image)
		.cacheInMemory().cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(20))
		.build();
	}
	

	@Override
	public int getCount() {
		return shopBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return shopBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if(convertView == null){
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.neighbrorshop_detail_item,null);
			mHolder.mImage = (ImageView) convertView.findViewById(R.id.shopmap);
			mHolder.mNew = (ImageView) convertView.findViewById(R.id.new_images);
			mHolder.mRecommend = (ImageView) convertView.findViewById(R.id.recommend_images);
			mHolder.mName = (TextView) convertView.findViewById(R.id.productname);
			mHolder.mShopMsg = (TextView) convertView.findViewById(R.id.productdescription);
			mHolder.mPrice = (TextView) convertView.findViewById(R.id.price);
			mHolder.mStock = (TextView) convertView.findViewById(R.id.stocks);//库存
			mHolder.mLlayout = (LinearLayout) convertView.findViewById(R.id.editLL);
			mHolder.mQuotas = (TextView) convertView.findViewById(R.id.purchasing);//限购
			mHolder.mBuys = (TextView) convertView.findViewById(R.id.buys);//销量
			mHolder.mOldPrice = (TextView) convertView.findViewById(R.id.origprice);
			// Captured right after inflation, before any setTextColor call, so these hold the
			// layout's own colors for restoring later.
			mHolder.mOldPriceColors = mHolder.mOldPrice.getTextColors();
			mHolder.mStockColors = mHolder.mStock.getTextColors();
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		ShopBean sb = shopBeans.get(position);
		// An empty original price is blanked by turning the text white instead of changing
		// visibility, so the row keeps its size; the else branch restores the saved colors because
		// a recycled row may still be white.
		if ("".equals(sb.getOrigprice())) {
			mHolder.mOldPrice.setTextColor(Color.WHITE);
		} else {
			mHolder.mOldPrice.setTextColor(mHolder.mOldPriceColors);
			mHolder.mOldPrice.setText("￥"+sb.getOrigprice());
			// setFlags replaces every paint flag with the strike-through flag, dropping
			// anti-aliasing, so the next line turns it back on.
			mHolder.mOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			mHolder.mOldPrice.getPaint().setAntiAlias(true);
		}
		mHolder.mBuys.setText("销量("+sb.getBuys()+"件)");
		//设置资料 判断
		if ("0".equals(type)) {
			mHolder.mPrice.setText("￥"+sb.getCurtprice());
			// Quota uses INVISIBLE rather than GONE, so the hidden tag still takes its space in
			// the row.
			if ("".equals(sb.getQuotas())||sb.getQuotas()==null) {
				mHolder.mQuotas.setVisibility(View.INVISIBLE);
			} else {
				mHolder.mQuotas.setVisibility(View.VISIBLE);
				mHolder.mQuotas.setText("限购("+sb.getQuotas()+"件)");
			}
			// Only a null stock is blanked with white; an empty string takes the else branch and
			// shows 库存(件).
			if (sb.getStocks()==null) {
				mHolder.mStock.setTextColor(Color.WHITE);
			} else {
				mHolder.mStock.setTextColor(mHolder.mStockColors);
				mHolder.mStock.setText("库存("+sb.getStocks()+"件)");
			}
		} else if ("1".equals(type)) {
			mHolder.mPrice.setText(sb.getPoints()+"积分");
			if ("".equals(sb.getQuotas())||sb.getQuotas()==null) {
				mHolder.mQuotas.setVisibility(View.INVISIBLE);
			} else {
				mHolder.mQuotas.setVisibility(View.VISIBLE);
				mHolder.mQuotas.setText("限购("+sb.getQuotas()+"件)");
			}
			if (sb.getStocks()==null) {
				mHolder.mStock.setTextColor(Color.WHITE);
			} else {
				mHolder.mStock.setTextColor(mHolder.mStockColors);
				mHolder.mStock.setText("库存("+sb.getStocks()+"件)");
			}
		}
		mHolder.mName.setText(sb.getName());
		//商品名称加粗
		TextPaint tp = mHolder.mName.getPaint(); 
		// Fake bold is set on the name's paint on every bind, so recycled rows keep it too.
		tp.setFakeBoldText(true);		
		//商品描述隐藏
		mHolder.mLlayout.setVisibility(View.GONE);
		
		ImageView img = mHolder.mImage;
		//商品图片
		String url = "http://images.example/image"+sb.getPotname();
		// The picture path from getPotname is requested at full size, unlike the detail list,
		// which asks for a _small variant.
		ImageLoader.getInstance().displayImage(url,img,options);
		
		// The new-product badge is driven by the ishot field; only "Y" shows it.
		if ("Y".equals(sb.getIshot())) {
			mHolder.mNew.setVisibility(View.VISIBLE);//新商品
		} else {
			mHolder.mNew.setVisibility(View.GONE);
		}
		
		if ("Y".equals(sb.getIscommend())) {
			mHolder.mRecommend.setVisibility(View.VISIBLE);
		} else {
			mHolder.mRecommend.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	  class ViewHolder {
		  ImageView mImage,mNew,mRecommend;
		  TextView mName, mShopMsg, mPrice, mBuys,mOldPrice,mQuotas,mStock;
		  LinearLayout mLlayout;
		  ColorStateList mOldPriceColors, mStockColors;
	}
}
