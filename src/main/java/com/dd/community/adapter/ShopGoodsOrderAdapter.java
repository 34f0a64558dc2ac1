/*
 * Shows a list of name strings, as used for a type picker, and highlights one chosen row with an
 * orange text color and a visible marker view. The selected index starts at -1, so no row is
 * highlighted until setSelectItem stores one. getView compares each position with that index
 * whenever the row is bound.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;

public class ShopGoodsOrderAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	String[] Names;
	private int selectItem = -1;

	public ShopGoodsOrderAdapter(Context context, String[] Names) {
		this.context = context;
		this.Names = Names;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return Names != null ? Names.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return Names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			mHolder = new ViewHolder();
			// Inflating with a null root drops the layout parameters set on the item layout's root
			// element.
			convertView = mInflater.inflate(
					R.layout.neigshop_circumtype_pop_item, null);

			mHolder.mTypes = (TextView) convertView
					.findViewById(R.id.type_txt);
			mHolder.selectitmeColor = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.mTypes.setText(Names[position]);
		if(selectItem == position){

			mHolder.mTypes.setTextColor(context.getResources().getColor(R.color.orage_color));
			mHolder.selectitmeColor.setVisibility(View.VISIBLE);
		}
		else{
			mHolder.mTypes.setTextColor(context.getResources().getColor(R.color.black));
			mHolder.selectitmeColor.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Only records the index. Rows change color when they are next bound, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectItem(int i) {
		Log.i("dd","setSelectItem:"+i);
		this.selectItem = i;
	}

	class ViewHolder {
		TextView mTypes;
		TextView selectitmeColor;
	}
}
