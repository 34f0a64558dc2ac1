/*
 * Lists the points ranking: each IntegrationrankingBean row shows an avatar, a nickname, a rank
 * badge, a grade and total points. The caller passes topTen, an array of drawable resource ids
 * that serve as badge backgrounds indexed by rank. The grade and points text come from string
 * resources used as format patterns, each filled with one value from the bean.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.IntegrationrankingBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class InterRankingAdapter extends BaseMyAdapter{
	private ArrayList<IntegrationrankingBean> strs;
	 private LayoutInflater mInflater;
	 private Context  mContext;
	/**
	 * Avatar options use the person placeholder while loading and for empty URIs, cache in memory
	 * and on disk, and round corners with a 20-pixel radius.
	 */
	public DisplayImageOptions myOption;
    /**
     * topTen needs at least as many entries as the highest ranking shown, since getView indexes it
     * by ranking minus one.
     */
    private Integer[] topTen = null;
	   public InterRankingAdapter(Context  mContext,ArrayList<IntegrationrankingBean> strs,Integer[] topTen) {  
		    this.mContext = mContext;
		   this.strs = strs;
		   this.topTen = topTen;
	    mInflater = LayoutInflater.from(mContext);
	    myOption  = new DisplayImageOptions.Builder().showStubImage(R.drawable.person_deauft).showImageForEmptyUri(R.drawable.person_deauft)  
	    .cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(20)).build();  
	  }  
	  @Override
	  public int getCount() {  
	   return strs.size();
	  }  
	  @Override
	  public Object getItem(int arg0) {
	   return strs.get(arg0);
	  }  
	  public long getItemId(int position) {  
	   return position;  
	  }  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {  
	   ViewHolder mHolder;
	   if (convertView == null) {
		   mHolder = new ViewHolder();
		   convertView = mInflater.inflate(R.layout.dd_irank_adapter_item2, null);
		   mHolder.mImag = (CircleImageView)convertView.findViewById(R.id.logo_img);
		   mHolder.mName  = (TextView)convertView.findViewById(R.id.name);
		   mHolder.mRanking  = (TextView)convertView.findViewById(R.id.ranking);
		   mHolder.mGrade  = (TextView)convertView.findViewById(R.id.grade);
		   mHolder.mAllintegration  = (TextView)convertView.findViewById(R.id.allintegration);
		convertView.setTag(mHolder);
	   } else {
	    mHolder = (ViewHolder) convertView.getTag();
	   }  
	   IntegrationrankingBean db = strs.get(position);
	   ImageLoader.getInstance().displayImage("http://community.example/image"+db.getPotname(), mHolder.mImag,myOption);
       mHolder.mName.setText(db.getNickname());
       // Rankings are one-based: "1" selects topTen[0] and "10" selects topTen[9]. A non-numeric
       // ranking throws NumberFormatException, and a ranking below 1 or above topTen.length throws
       // ArrayIndexOutOfBoundsException.
       int rank = Integer.parseInt(db.getRanking())-1;
       mHolder.mRanking.setBackgroundResource(topTen[rank]);
       mHolder.mGrade.setText(String.format(mContext.getString(R.string.in_grade), db.getGrade()));
       mHolder.mAllintegration.setText(String.format(mContext.getString(R.string.in_jifen), db.getAllintegration()));
	  return convertView;
	  }  
	
	class ViewHolder{
	TextView mAllintegration,mRanking,mGrade,mName;
	CircleImageView mImag;
	}
}
