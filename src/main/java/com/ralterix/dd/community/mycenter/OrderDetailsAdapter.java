/*
 * Fills the order detail list. Each row is one store group showing its name, state and
 * description, above a vertical stack of product rows built in code from the group's product list.
 * Row views are recycled through a ViewHolder kept in the view tag. Each product's picture is
 * queued on the shared LoadImage instance under a URL formed from a fixed prefix plus the
 * product's picture path.
 */
package com.ralterix.dd.community.mycenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.DdmyorderdetailBeanNew;
import com.dingdong.loadimage.LoadImage;

import java.util.ArrayList;

public class OrderDetailsAdapter extends BaseAdapter {
	/**
	 * The empty list is replaced by the constructor argument, and getCount calls size on it, so
	 * the argument must not be null.
	 */
	private ArrayList<DdmyorderdetailBeanNew> lists = new ArrayList<DdmyorderdetailBeanNew>();
	private Context context;
	LayoutInflater inflater;
	LoadImage loadImage;

	public OrderDetailsAdapter(Context context, ArrayList<DdmyorderdetailBeanNew> lists) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// The position serves as the id, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.order_details, null);
			viewHolder.order_layout_id = (LinearLayout) convertView.findViewById(R.id.order_layout_id);
			viewHolder.storename = (TextView) convertView.findViewById(R.id.storename);
			viewHolder.my_order_state = (TextView) convertView.findViewById(R.id.my_order_state);
			viewHolder.desc = (TextView) convertView.findViewById(R.id.desc);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A recycled row still holds the product views of the group it showed before, so they are
		// removed first; otherwise products from different stores would pile up in one row.
		viewHolder.order_layout_id.removeAllViews();

		final DdmyorderdetailBeanNew bean = lists.get(position);

		if (bean.getProdlist() != null && bean.getProdlist().size() != 0) {
			for (int i = 0; i < bean.getProdlist().size(); i++) {
				// Product views are inflated fresh on every bind and never reused, so a group with
				// three products creates three new views each time its row is shown.
				View view = inflater.inflate(R.layout.order_details_list_item, null);
				ImageView imageView = (ImageView) view.findViewById(R.id.image_shop_logo);
				TextView text_prodname = (TextView) view.findViewById(R.id.text_prodname);
				TextView text_price = (TextView) view.findViewById(R.id.text_price);
				TextView text_number = (TextView) view.findViewById(R.id.text_number);
				TextView refunded = (TextView) view.findViewById(R.id.refunded);
				TextView refunding = (TextView) view.findViewById(R.id.refunding);

				imageView.setTag("http://img.example/image" + bean.getProdlist().get(i).getProdpic());
				loadImage.addTask("http://img.example/image" + bean.getProdlist().get(i).getProdpic(), imageView);
				// doTask runs after each addTask, so loading is started once per product rather
				// than once per row.
				loadImage.doTask();

				text_prodname.setText(bean.getProdlist().get(i).getProdname());
				text_price.setText("￥" + bean.getProdlist().get(i).getProdprice());
				text_number.setText("x" + bean.getProdlist().get(i).getProdnum());

				// A refund label shows only when its text is non-empty; otherwise INVISIBLE keeps
				// its space. Because each product view is new, its visibility never needs
				// resetting to VISIBLE.
				if (!TextUtils.isEmpty(bean.getProdlist().get(i).getRefunded())) {
					refunded.setText(bean.getProdlist().get(i).getRefunded());
				} else {
					refunded.setVisibility(View.INVISIBLE);
				}

				if (!TextUtils.isEmpty(bean.getProdlist().get(i).getRefunding())) {
					refunding.setText(bean.getProdlist().get(i).getRefunding());
				} else {
					refunding.setVisibility(View.INVISIBLE);
				}

				viewHolder.order_layout_id.addView(view);
			}
		}

		viewHolder.storename.setText(bean.getStorename());
		viewHolder.my_order_state.setText(bean.getState());
		viewHolder.desc.setText(bean.getDesc());

		return convertView;
	}

	class ViewHolder {
		LinearLayout order_layout_id;
		TextView my_order_state;
		TextView storename;
		TextView desc;

	}
}
