/*
 * Shows a list of orders, one row each, with the order number, date, item count, total price and a
 * state label, plus one inflated sub-row per product in the order. Taps on a sub-row open refund
 * details, product details or store details. The pay button sets a global flag and opens payment,
 * and tapping the order number opens order details. Delete asks for confirmation and sends a
 * request whose reply comes back to the adapter's Handler. On success the Handler removes the
 * remembered order from the same list object passed to the constructor and refreshes the rows, so
 * the caller's list shrinks too.
 */
package com.ralterix.dd.community.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.dd.ReFundDetail;
import com.dd.community.business.base.neighborshop.NeighborShopDatailActivity;
import com.dd.community.mode.DdobligationlistBean;
import com.dd.community.mode.ShoporderpayRequestMode;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DddeleteorderRequest;
import com.dd.community.utils.Constant;
import com.dingdong.loadimage.LoadImage;
import com.ralterix.dd.community.mycenter.OrderDetailsActivity;
import com.ralterix.dd.community.neighborshop.NewGoodPayActivity;
import com.ralterix.dd.community.neighborshop.NewNeighborShopDetail;

import java.util.ArrayList;
import java.util.List;

/**
 *  订单商品数据
 */
public class GoodsDetailAdapter extends BaseAdapter{

	private Context context;
	LayoutInflater inflater;
	/**
	 * The empty ArrayList here is replaced by the constructor argument, so the adapter and its
	 * caller share one list.
	 */
	List<DdobligationlistBean> lists = new ArrayList<DdobligationlistBean>();
	LoadImage loadImage;
	private int current_pos;
	private int index = 0;

	public GoodsDetailAdapter(Context context,ArrayList<DdobligationlistBean> lists) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

	/**
	 * Rows are recycled: child views are looked up once, cached in a ViewHolder stored as the
	 * row's tag, and every bind must reset each field because a reused row still shows the
	 * previous order's values.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		current_pos = position;
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_order_goods_item,
					null);
			viewHolder.my_order_id = (TextView) convertView
					.findViewById(R.id.my_order_id);
			viewHolder.my_order_state = (TextView) convertView
					.findViewById(R.id.my_order_state);
			viewHolder.time_id = (TextView) convertView
					.findViewById(R.id.time_id);
			viewHolder.order_operation_pay = (TextView) convertView
					.findViewById(R.id.order_operation_pay);
			viewHolder.order_operation_delete = (TextView) convertView
					.findViewById(R.id.order_operation_delete);
			viewHolder.order_layout = (LinearLayout) convertView
					.findViewById(R.id.order_layout);
			viewHolder.all_goods_number = (TextView) convertView.findViewById(R.id.all_goods_number);
			viewHolder.all_goods_price = (TextView) convertView.findViewById(R.id.all_goods_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.my_order_id.setText("订单号："	+ lists.get(position).getOrderid());
		viewHolder.time_id.setText(lists.get(position).getOrderdate());
		viewHolder.all_goods_number.setText("共"+lists.get(position).getProductnum()+"件商品");
		viewHolder.all_goods_price.setText("商品总价"+lists.get(position).getCost()+"元");
		
		
		// The state code picks the label and buttons: "00" shows delete and pay, "01" hides both,
		// "02" shows only delete. A null or other code leaves the label and buttons as the
		// recycled row last had them.
		if (lists.get(position).getState() != null) {
			if (lists.get(position).getState().equals("00")) {// 待付款
				viewHolder.order_operation_delete.setVisibility(View.VISIBLE);
				viewHolder.order_operation_delete.setText("删除");
				viewHolder.order_operation_pay.setVisibility(View.VISIBLE);
				viewHolder.order_operation_pay.setText("付款");
				viewHolder.my_order_state.setText("待付款");
			} else if (lists.get(position).getState().equals("01")) {// 交易中
				// INVISIBLE rather than GONE keeps the buttons' space, so the row layout does not
				// shift between states.
				viewHolder.order_operation_delete.setVisibility(View.INVISIBLE);
				viewHolder.order_operation_pay.setVisibility(View.INVISIBLE);
				viewHolder.my_order_state.setText("交易中");
			} else if (lists.get(position).getState().equals("02")) {// 交易完成
				viewHolder.order_operation_delete.setVisibility(View.VISIBLE);
				viewHolder.order_operation_delete.setText("删除");
				viewHolder.order_operation_pay.setVisibility(View.INVISIBLE);
				viewHolder.my_order_state.setText("交易完成");
			}
		}
		final DdobligationlistBean bean = lists.get(position);
		// Cleared first because a recycled row's container still holds the previous order's
		// product sub-rows.
		viewHolder.order_layout.removeAllViews();
		if ((bean.getProdlist() != null)
				&& (bean.getProdlist().size() != 0)) {
			for (int i = 0; i < bean.getProdlist().size(); i++) {
				index = i;
				View view = inflater.inflate(R.layout.my_order_common, null);
				ImageView image_shop_logo = (ImageView) view
						.findViewById(R.id.image_shop_logo);
				TextView storename = (TextView) view
						.findViewById(R.id.storename);
				TextView text_prodname = (TextView) view
						.findViewById(R.id.text_prodname);
				TextView text_price = (TextView) view
						.findViewById(R.id.text_price);
				TextView text_number = (TextView) view
						.findViewById(R.id.text_number);
				TextView my_refund_state = (TextView)view.findViewById(R.id.my_refund_state);
				TextView my_refund_state_two = (TextView)view.findViewById(R.id.my_refund_state_two);
				String smallpath = "";
				try {
					// Thumbnail path from the product picture name, e.g. "a.jpg" gives
					// "a_small.jpg". The split is at the last dot. A name
					// without a dot throws, leaving smallpath empty, so only the base URL is
					// requested.
					smallpath = bean.getProdlist().get(i)
							.getProdpic().split("\\.(?=[^.]*$)")[0]
							+ "_small."
							+ bean.getProdlist().get(i)
									.getProdpic().split("\\.(?=[^.]*$)")[1];
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
				image_shop_logo
						.setTag("http://img.example/image" + smallpath);
				loadImage.addTask("http://img.example/image" + smallpath,
						image_shop_logo);
				loadImage.doTask();
				storename
						.setText(bean.getProdlist().get(i).getStorename());
				text_prodname
						.setText(bean.getProdlist().get(i).getProdname());
				text_price.setText("￥"
						+ bean.getProdlist().get(i).getProdprice());
				text_number.setText("x"
						+ bean.getProdlist().get(i).getProdnum());
				// Each refund label is shown only when its text is non-empty. For example, a
				// product with refunded "已退款" and an empty refunding shows only the first label.
				if(TextUtils.isEmpty(bean.getProdlist().get(i).getRefunded())){
					my_refund_state.setVisibility(View.INVISIBLE);
				}else{
					my_refund_state.setVisibility(View.VISIBLE);
					my_refund_state.setText(bean.getProdlist().get(i).getRefunded());
				}
				if(TextUtils.isEmpty(bean.getProdlist().get(i).getRefunding())){
					my_refund_state_two.setVisibility(View.INVISIBLE);
				}else{
					my_refund_state_two.setVisibility(View.VISIBLE);
					my_refund_state_two.setText(bean.getProdlist().get(i).getRefunding());
				}
				
				// The loop position is stored on each clickable view so its listener reads its own
				// product. For example, the third product's labels carry tag 2 and look up
				// prodlist.get(2).getSubid(). Both refund labels open ReFundDetail with that
				// sub-order id.
				my_refund_state_two.setTag(index);
				my_refund_state_two.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int x = (Integer) v.getTag();
						String storeid = bean.getProdlist().get(x).getSubid();
						System.out.println("subid::"+storeid);
						Intent it = new Intent(context, ReFundDetail.class);
						it.putExtra("subid", storeid);
						context.startActivity(it);
						
					}
				});
				my_refund_state.setTag(index);
				my_refund_state.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int x = (Integer) v.getTag();
						String storeid = bean.getProdlist().get(x).getSubid();
						System.out.println("subid::"+storeid);
						Intent it = new Intent(context, ReFundDetail.class);
						it.putExtra("subid", storeid);
						context.startActivity(it);
						
					}
				});
				
				// This replaces the URL tag set above. The click handlers read the tag back as an
				// Integer index into this order's product list.
				image_shop_logo.setTag(index);
				storename.setTag(index);
				image_shop_logo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int x = (Integer) v.getTag();
						Intent intent = new Intent(context, NewNeighborShopDetail.class);
						intent.putExtra("prodid", bean.getProdlist().get(x).getProdid());
						intent.putExtra("type", "0");
						// The shared shopping list is emptied and then gets a single entry holding
						// this product's id and quantity before product detail opens with type
						// "0".
						GlobalData.shoppinList.clear();
						ShoporderpayRequestMode mode = new ShoporderpayRequestMode();
						mode.setProductid(bean.getProdlist().get(x).getProdid());
						mode.setProductnum(bean.getProdlist().get(x).getProdnum());
						GlobalData.shoppinList.add(mode);
						context.startActivity(intent);
					}
				});
				
				storename.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int x = (Integer) v.getTag();
						// The store name opens store detail for the tapped product's store id, not
						// the order's.
						String storeid = bean.getProdlist().get(x).getStoreid();
						Intent intent = new Intent(context, NeighborShopDatailActivity.class);
						intent.putExtra("storeid", storeid);
						context.startActivity(intent);
					}
				});
				
				viewHolder.order_layout.addView(view);
			}
		}
		
		// Listeners are reassigned on every bind so they capture this row's bean. The pay listener
		// is set in every state, but the button is visible only for "00".
		viewHolder.order_operation_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The global order flag is set before payment opens for this order id.
				GlobalData.orderCreate = "1";
				Intent intent = new Intent(context,
						NewGoodPayActivity.class);
				intent.putExtra("orderId", bean.getOrderid());
				context.startActivity(intent);
			}
		});

		viewHolder.order_operation_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a network, CommunityUtil.setNetworkMethod is called and no dialog
				// appears.
				if (!CommunityUtil.checkNetwork(context)) {
					CommunityUtil.setNetworkMethod(context);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage("确定要删除吗？");
					builder.setTitle("提示");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// This only sends the request; the list changes later, when
									// the Handler gets the success message.
									requestDeleteData(bean);
									dialog.dismiss();
								}
							});
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			}
		});

		viewHolder.my_order_id.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						OrderDetailsActivity.class);
				intent.putExtra("order_id", bean.getOrderid());
				// Order details open with buyorseller "0" and an empty orid.
				intent.putExtra("buyorseller", "0");
				intent.putExtra("orid", "");
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	// 删除
	DdobligationlistBean ddobligationMode;

	/**
	 * Builds the delete request from the stored commcode and phone plus the order id. The user id
	 * field is also filled with the phone, then the request goes out with this adapter's Handler
	 * as the reply target.
	 */
	private void requestDeleteData(DdobligationlistBean mode) {
		ddobligationMode = mode;
		DddeleteorderRequest request = new DddeleteorderRequest();
		request.setCommcode(DataManager.getIntance(context).getCommcode());
		request.setOrderid(mode.getOrderid());
		request.setPhone(DataManager.getIntance(context).getPhone());
		request.setUserid(DataManager.getIntance(context).getPhone());
		HttpConn.getIntance().dddeleteorder(handler, request);
	}

	/**
	 * A no-argument Handler is bound to the Looper of the thread that builds the adapter, so
	 * replies run there. Only MSG_OK_1 and MSG_OTHER_ERROR are acted on; other codes are ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ToastUtil.showToast("删除成功！", context);
				try {
					// remove(Object) drops the first element equal to the remembered order. If
					// none matches, it returns false and leaves the list unchanged.
					lists.remove(ddobligationMode);
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
				notifyDataSetChanged();
				break;
			case Constant.MSG_OTHER_ERROR:
				// On error, msg.obj is expected to be the message String shown in the toast.
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, context);
				break;
			}
		};
	};

	/**
	 * Caches the order row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		TextView order_operation_pay;
		TextView my_order_id;
		TextView my_order_state;
		TextView time_id;
		TextView order_operation_delete;
		LinearLayout order_layout;
		TextView all_goods_number;
		TextView all_goods_price;
		

	}
}
