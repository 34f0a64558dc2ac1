/*
 * Binds one list row per order awaiting shipment or receipt. Each row shows the order id, status
 * label, delivery mode, store, remark, date and one row per product. getView reuses a ViewHolder
 * cached in the row's tag, then rebuilds the product rows under order_layout on every bind. Each
 * product row queues a thumbnail load on the shared LoadImage instance and has a refund button
 * that opens RefundGoodsActivity for that product. Tapping the order id opens
 * OrderDetailsActivity.
 */
package com.ralterix.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.DdoverhanglistBean;
import com.dd.community.mode.ProdlistMode;
import com.dingdong.loadimage.LoadImage;
import com.ralterix.dd.community.mycenter.OrderDetailsActivity;
import com.ralterix.dd.community.mycenter.RefundGoodsActivity;

import java.util.ArrayList;

public class DeliverGoodsAdapter extends BaseAdapter {

	private Context context;
	LayoutInflater inflater;
	LoadImage loadImage;
	/**
	 * The constructor replaces this with the caller's list, so getCount and getView read that list
	 * as it stands at each call.
	 */
	private ArrayList<DdoverhanglistBean> lists = new ArrayList<DdoverhanglistBean>();
	public DeliverGoodsAdapter(Context cx,ArrayList<DdoverhanglistBean> lists){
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
		// The position doubles as the id, so an id is tied to a place in the list, not to an
		// order.
		return position;
	}
	class ViewHolder {
		TextView my_order_id;
		TextView my_order_state;
		TextView distribution_mode;
		TextView distribution_promise;
		TextView remark_id;
		TextView time_id;
		LinearLayout order_layout;
		TextView storename;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View view;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.deliver_goods_item_layout, null);
			viewHolder.my_order_id = (TextView)convertView.findViewById(R.id.my_order_id);
			viewHolder.my_order_state = (TextView)convertView.findViewById(R.id.my_order_state);
			viewHolder.distribution_mode = (TextView)convertView.findViewById(R.id.distribution_mode);
			viewHolder.distribution_promise = (TextView)convertView.findViewById(R.id.distribution_promise);
			viewHolder.remark_id = (TextView)convertView.findViewById(R.id.remark_id);
			viewHolder.time_id = (TextView)convertView.findViewById(R.id.time_id);
			viewHolder.order_layout = (LinearLayout)convertView.findViewById(R.id.order_layout);
			viewHolder.storename = (TextView)convertView.findViewById(R.id.storename);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		final DdoverhanglistBean bean = lists.get(position);
		viewHolder.my_order_id.setText("订单号："+bean.getOrderid());
		// Only "02" (待发货, awaiting shipment) and "03" (待收货, awaiting receipt) set a label. Any
		// other value, or null, leaves the text as it was.
		if(bean.getStatus()!=null){
			if(bean.getStatus().equals("02")){
				viewHolder.my_order_state.setText("待发货");
			}else if(bean.getStatus().equals("03")){
				viewHolder.my_order_state.setText("待收货");
			}
		}
		if(bean.getDistype()!=null){
			// Distype "0" is seller delivery and shows the promise line: a promised time of 24
			// reads "(卖家承诺24小时配送)". Distype "1" is buyer pickup and hides that line.
			if(bean.getDistype().equals("0")){
				viewHolder.distribution_mode.setText("配送方式：卖家配送");
				viewHolder.distribution_promise.setText("(卖家承诺"+bean.getPromisedevtime()+"小时配送)");
				viewHolder.distribution_promise.setVisibility(View.VISIBLE);
			}else if(bean.getDistype().equals("1")){
				viewHolder.distribution_mode.setText("配送方式：买家自取");
				viewHolder.distribution_promise.setVisibility(View.GONE);
			}
		}
		
		viewHolder.storename.setText(bean.getStorename());
		// A null or empty remark hides its view instead of showing blank text.
		if(TextUtils.isEmpty(bean.getDesc())){
			viewHolder.remark_id.setVisibility(View.GONE);
		}else{
			viewHolder.remark_id.setText(bean.getDesc());
			viewHolder.remark_id.setVisibility(View.VISIBLE);
		}
		
		viewHolder.time_id.setText(bean.getOrderdate());
		// Product rows are cleared and rebuilt on every bind, so a recycled row drops the earlier
		// order's products. A null or empty list leaves the rows cleared.
		viewHolder.order_layout.removeAllViews();
		if(bean.getProdlist()!=null && bean.getProdlist().size()!=0){
			for(int j = 0;j < bean.getProdlist().size();j++){
				// Declared final so the refund listener can capture it. Each pass has its own
				// variable, so each button carries its own product.
				final ProdlistMode mode = bean.getProdlist().get(j);
				view = inflater.inflate(R.layout.my_order_deliver_common, null);
				ImageView image_shop_logo = (ImageView) view.findViewById(R.id.image_shop_logo);
				TextView text_prodname = (TextView) view.findViewById(R.id.text_prodname);
				TextView text_price = (TextView) view.findViewById(R.id.text_price);
				TextView text_number = (TextView) view.findViewById(R.id.text_number);
				TextView order_operation_refund = (TextView) view.findViewById(R.id.order_operation_refund);
				
				// thumbnail path: "name.ext" becomes "name_small.ext"
				String smallpath = "";
				try {
					 // The split is on the last dot. "a.jpg" becomes "a_small.jpg". With no dot,
					 // index 1 throws, the catch keeps smallpath "", and the base URL alone is
					 // loaded.
					 smallpath = mode.getProdpic().split("\\.(?=[^.]*$)")[0] +"_small."+ mode.getProdpic().split("\\.(?=[^.]*$)")[1];
				} catch (ArrayIndexOutOfBoundsException e) {
					 e.printStackTrace();
				}
				// The thumbnail URL is the fixed base plus smallpath. The same string is set as
				// the view's tag and queued, and doTask runs once per product.
				image_shop_logo.setTag("http://shop.example/image" + smallpath);
				loadImage.addTask("http://shop.example/image" + smallpath, image_shop_logo);
				this.loadImage.doTask();
				
				text_prodname.setText(mode.getProdname());
				text_price.setText("￥"+mode.getProdprice());
				text_number.setText("x"+mode.getProdnum());
				order_operation_refund.setText("退款");
				order_operation_refund.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The extras come from this product row, not from the order: its quantity,
						// price and subid.
						Intent it = new Intent(context, RefundGoodsActivity.class);
						it.putExtra("prodnum", mode.getProdnum());
						it.putExtra("prodprice", mode.getProdprice());
						it.putExtra("subid", mode.getSubid());
						context.startActivity(it);
					}
				});
				viewHolder.order_layout.addView(view);
			}
		}
		viewHolder.my_order_id.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the order's details with buyorseller "0" and an empty orid. The listener
				// is set on every bind, replacing the one a recycled row carried.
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
