/*
 * Lists point orders: each row shows a store name, an order state and one nested child view per
 * product, and those child views are rebuilt on every bind. Each product row gets its image loaded
 * asynchronously from a fixed base URL plus the product's picture path. It also shows the
 * product's name, point price, quantity and code. Row views are recycled through a ViewHolder kept
 * as the view's tag.
 */
package com.dd.community.im.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.DdmyorderpointedetailBeanNew;
import com.dingdong.loadimage.LoadImage;

import java.util.ArrayList;

public class OrderPointeDetailsAdapter extends BaseAdapter {

	LayoutInflater inflater;
	
	/**
	 * The constructor replaces this initial list with the caller's list by assignment, so later
	 * changes the caller makes to that list appear after notifyDataSetChanged.
	 */
	private ArrayList<DdmyorderpointedetailBeanNew> lists= new ArrayList<DdmyorderpointedetailBeanNew>();
	private Context context;
	LoadImage loadImage;

	
	public OrderPointeDetailsAdapter( Context context,ArrayList<DdmyorderpointedetailBeanNew> lists) {
		this.context=context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.lists=lists;		
		this.loadImage = LoadImage.getInstance();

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
		// The id is just the position, so ids do not stay attached to an order when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means a fresh row: inflate it and cache its lookups in the tag.
		// Otherwise the cached holder is reused.
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.order_details, null);
			viewHolder.order_layout_id =(LinearLayout)convertView.findViewById(R.id.order_layout_id);
			viewHolder.storename =(TextView)convertView.findViewById(R.id.storename);
			viewHolder.my_order_state =(TextView)convertView.findViewById(R.id.my_order_state);
			viewHolder.desc=(TextView)convertView.findViewById(R.id.desc);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}	
		// A recycled row still holds the product views of the order it showed last. Without
		// clearing them, each rebind would append another set of products.
		viewHolder.order_layout_id.removeAllViews();
		final DdmyorderpointedetailBeanNew bean=lists.get(position);
		if (bean != null) {
			// One child layout is inflated per product on every bind, so bind cost grows with the
			// product count.
			for (int i = 0; i < bean.getProds().size(); i++) {
				View view = inflater.inflate(R.layout.order_details_list_item, null);
				ImageView image_shop_logo = (ImageView) view.findViewById(R.id.image_shop_logo);//商品图片
				TextView text_prodname = (TextView) view.findViewById(R.id.text_prodname);//商品名称
				TextView text_price = (TextView) view.findViewById(R.id.text_price);//商品价格
				TextView text_number = (TextView) view.findViewById(R.id.text_number);//商品数量	
				TextView refunded = (TextView) view.findViewById(R.id.refunded);
				TextView refunding = (TextView) view.findViewById(R.id.refunding);	
				TextView duihuanma = (TextView) view.findViewById(R.id.duihuanma);
				// The same URL string is set as the tag and queued as a load task. doTask is
				// called once per product inside the loop.
				image_shop_logo.setTag("http://images.example/image" + bean.getProds().get(i).getProdpic());
				loadImage.addTask("http://images.example/image" + bean.getProds().get(i).getProdpic(),
						image_shop_logo);
				loadImage.doTask();
				refunded.setVisibility(View.GONE);
				refunding.setVisibility(View.GONE);

				// The duihuanma view is visible in both branches. An empty code only leaves its
				// text blank.
				if(!"".equals(bean.getProds().get(i).getCodes())){
					duihuanma.setVisibility(View.VISIBLE);
					duihuanma.setText(bean.getProds().get(i).getCodes());	
				}else{
					duihuanma.setVisibility(View.VISIBLE);
					duihuanma.setText("");
				}
				text_prodname.setText(bean.getProds().get(i).getProdname());//商品名称
				// For example, a prodpoint of 200 is shown as "200积分".
				text_price.setText(bean.getProds().get(i).getProdpoint()+"积分");//商品价格
				// For example, a prodnum of 3 is shown as "x3".
				text_number.setText("x"+bean.getProds().get(i).getProdnum());//商品数量
				viewHolder.order_layout_id.addView(view);	
			}
			
		}
		viewHolder.storename.setText(bean.getStorename());//商铺名称
		viewHolder.my_order_state.setText(bean.getState());//订单状态
		
		return convertView;
	}
	/**
	 * Holds the lookups done once when a row is inflated, so rebinding skips findViewById.
	 */
	class ViewHolder{
		LinearLayout order_layout_id;
		TextView storename,my_order_state,desc;
	}
	
}
