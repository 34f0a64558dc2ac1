/*
 * Binds one list row per order for the review flow: order id, date, and a row per product with its
 * thumbnail, name, price and count. The order-level button labelled 评价 copies the order's products
 * into the shared GlobalData.evaluteLists and then opens EvaluateDetailsActivity, so that list is
 * filled before the activity starts. Tapping the order id opens OrderDetailsActivity. Rows reuse a
 * ViewHolder kept in the view's tag.
 */
package com.ralterix.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.DdcommentBean;
import com.dd.community.mode.ProdlistMode;
import com.dd.community.utils.GlobalData;
import com.dingdong.loadimage.LoadImage;
import com.ralterix.dd.community.mycenter.EvaluateDetailsActivity;
import com.ralterix.dd.community.mycenter.OrderDetailsActivity;

import java.util.ArrayList;

public class EvaluateAdapter extends BaseAdapter {

	private Context context;
	LayoutInflater inflater;
	LoadImage loadImage;
	/**
	 * The constructor assigns the caller's list here, so later changes to that list show on the
	 * next getCount and getView.
	 */
	ArrayList<DdcommentBean> lists = new ArrayList<DdcommentBean>();
	public EvaluateAdapter(Context cx,ArrayList<DdcommentBean> lists){
		this.context = cx;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.lists = lists;
		loadImage = LoadImage.getInstance();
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
	class ViewHolder {
		TextView my_order_id;
		TextView my_order_state;
		TextView time_id;
		LinearLayout order_layout;
		TextView order_operation_pay;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View view;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.evaluate_goods_layout, null);
			viewHolder.my_order_id = (TextView)convertView.findViewById(R.id.my_order_id);
			viewHolder.my_order_state = (TextView)convertView.findViewById(R.id.my_order_state);
			viewHolder.time_id = (TextView)convertView.findViewById(R.id.time_id);
			viewHolder.order_operation_pay = (TextView)convertView.findViewById(R.id.order_operation_pay);
			viewHolder.order_layout = (LinearLayout)convertView.findViewById(R.id.order_layout);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		final DdcommentBean bean = lists.get(position);
		viewHolder.my_order_id.setText("订单号："+bean.getOrderid());
		// The status view is hidden for every order in this list.
		viewHolder.my_order_state.setVisibility(View.GONE);
		viewHolder.time_id.setText(bean.getOrderdate());
		viewHolder.order_operation_pay.setText("评价");
		// The product rows are cleared before they are rebuilt, so a recycled row shows only this
		// order's products. A null or empty list leaves the rows cleared.
		viewHolder.order_layout.removeAllViews();
		if(bean.getProdlist()!=null && bean.getProdlist().size()!=0){
			for(int j = 0;j < bean.getProdlist().size();j++){
				ProdlistMode mode = bean.getProdlist().get(j);
				view = inflater.inflate(R.layout.my_order_deliver_common, null);
				TextView storename = (TextView) view.findViewById(R.id.storename);
				ImageView image_shop_logo = (ImageView) view.findViewById(R.id.image_shop_logo);
				TextView text_prodname = (TextView) view.findViewById(R.id.text_prodname);
				TextView text_price = (TextView) view.findViewById(R.id.text_price);
				TextView text_number = (TextView) view.findViewById(R.id.text_number);
				TextView order_operation_refund = (TextView) view.findViewById(R.id.order_operation_refund);
				// The product row's storename view shows the product name, the same text as
				// text_prodname.
				storename.setText(mode.getProdname());
				// thumbnail path: "name.ext" becomes "name_small.ext"
				String smallpath = "";
				try {
					 // The lookahead matches only the last dot, so "p.1.png" becomes
					 // "p.1_small.png". A name with no dot throws at index 1 and leaves smallpath
					 // "".
					 smallpath = mode.getProdpic().split("\\.(?=[^.]*$)")[0] +"_small."+ mode.getProdpic().split("\\.(?=[^.]*$)")[1];
				} catch (ArrayIndexOutOfBoundsException e) {
					 e.printStackTrace();
				}
				image_shop_logo.setTag("http://shop.example/image" + smallpath);
				loadImage.addTask("http://shop.example/image" + smallpath, image_shop_logo);
				this.loadImage.doTask();
				
				text_prodname.setText(mode.getProdname());
				text_price.setText("￥"+mode.getProdprice());
				text_number.setText("x"+mode.getProdnum());
				// The shared product row layout carries a refund button, which is hidden here.
				order_operation_refund.setVisibility(View.GONE);
				viewHolder.order_layout.addView(view);
			}
		}
		// The listener captures this bind's bean, so a tap sends this order's products. Setting it
		// again on each bind replaces the listener a recycled row kept from an earlier order.
		viewHolder.order_operation_pay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, EvaluateDetailsActivity.class);
				// clear() empties the shared evaluteLists, which is then filled with a copy of this
				// order's products, so no order's own product list is emptied.
				GlobalData.evaluteLists.clear();
				// A null product list still clears evaluteLists, so the next screen gets an empty
				// list.
				if(bean.getProdlist()!=null){
					GlobalData.evaluteLists.addAll(bean.getProdlist());
				}
				context.startActivity(it);
			}
		});
		viewHolder.my_order_id.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This is the same details launch as elsewhere: buyorseller "0" and an empty orid.
				Intent it = new Intent(context, OrderDetailsActivity.class);
				it.putExtra("order_id", bean.getOrderid());
				it.putExtra("buyorseller", "0");
				it.putExtra("orid", "");
				context.startActivity(it);
			}
		});
		return convertView;
	}
}
