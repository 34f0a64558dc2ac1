/*
 * Supplies home menu cells from ModuleBean entries, each shown as an icon and a module name from
 * the home_item layout. A cell is inflated once and then recycled through a ViewHolder held in the
 * view tag. Every bind sets both the icon and the label again for the current position, so a
 * reused cell shows only that entry.
 */
package com.dd.community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.ModuleBean;

import java.util.ArrayList;

public class MainMenuAdapter extends BaseAdapter {
	class ViewHolder {
	     ImageView imageView;
	     TextView textView;
	 }
	 private LayoutInflater mInflater;
	 private ArrayList<ModuleBean> mib;
	 private Activity mContext;
	  public MainMenuAdapter(Activity context,ArrayList<ModuleBean> mib) {  
		  mContext = context;
		  this.mib = mib;
		  this.mInflater = LayoutInflater.from(context);  
	  }
	  @Override
	  public int getCount() {  
	   return mib.size();
	  }  
	  @Override
	  public Object getItem(int arg0) {
	   return mib.get(arg0);
	  }  
	  public long getItemId(int position) {  
	   return position;  
	  }  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {  
	   ViewHolder mHolder;
	   if (convertView == null) {
		   mHolder = new ViewHolder();
		   // Inflating against the parent with attachToRoot false applies home_item's own layout
		   // parameters and leaves adding the view to the adapter view.
		   convertView = mInflater.inflate(R.layout.home_item, parent ,false);
		   mHolder.imageView = (ImageView)convertView.findViewById(R.id.home_item_image);
		   mHolder.textView = (TextView)convertView.findViewById(R.id.home_item_textId);
		   convertView.setTag(mHolder);
	  } else {
		  mHolder = (ViewHolder) convertView.getTag();
	    }
	    ModuleBean mb = mib.get(position);
	    // getPhotoName holds a drawable resource id. Values of 1 or less clear the image, so a
	    // recycled row does not keep the icon it showed before.
	    if(mb.getPhotoName() >1){
	    // getDrawable throws if the id names no drawable, so every value above 1 must be a valid
	    // resource id.
	    mHolder.imageView.setImageDrawable(mContext.getResources().getDrawable(mb.getPhotoName()));
	    } else {
	    mHolder.imageView.setImageDrawable(null);
	    }
	  mHolder.textView.setText(mb.getModulename());
	  return convertView;
	  }  
}
