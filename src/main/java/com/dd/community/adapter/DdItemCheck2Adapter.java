/*
 * Binds order beans to list rows that show a product picture, quantity, date, name, cost, delivery
 * status and tracking number, plus a button to confirm receipt. Pressing the button checks the
 * network, asks for confirmation in a dialog, and on approval sends a confirm-receipt request
 * built from the row's bean and the stored community code and phone. The reply goes to a
 * per-request Handler, which records the bean in the shared ddInfoBean field and then passes the
 * message to the adapter's own handler. On success that handler removes the bean from the list and
 * redraws; error and timeout replies only show their message.
 */
package com.dd.community.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.DdInfoBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.Confirm_receiptRequest;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class DdItemCheck2Adapter extends BaseAdapter {
	private Context mcontext;
	private LayoutInflater mInflater;
	/**
	 * The order whose reply is being handled. The handler removes this bean from strs on success.
	 */
	private DdInfoBean ddInfoBean;

	/**
	 * Held by reference from the caller; a successful confirmation removes items from this same
	 * list, so the caller sees the change too.
	 */
	private ArrayList<DdInfoBean> strs;
	private DisplayImageOptions options;

	public DdItemCheck2Adapter(Context context, ArrayList<DdInfoBean> strs) {
		super();
		mcontext = context;
		this.strs = strs;
		mInflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.system_default_image)
				.showImageForEmptyUri(R.drawable.system_default_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
	}

	public int getCount() {
		return strs.size();
	}

	public Object getItem(int position) {
		return strs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.dd_itemcheck_adapter_item2_new, null);
			mHolder.mDate = (TextView) convertView.findViewById(R.id.date);
			mHolder.mName = (TextView) convertView.findViewById(R.id.msg);
			mHolder.mCost = (TextView) convertView.findViewById(R.id.cost);
			mHolder.mPaytype = (TextView) convertView
					.findViewById(R.id.paytype);
			mHolder.mstate = (TextView) convertView.findViewById(R.id.state);
			mHolder.sureBt = (Button) convertView.findViewById(R.id.sure_ok);
			mHolder.orderTypeView = (TextView) convertView.findViewById(R.id.ordertype);
			mHolder.mPIC = (ImageView) convertView.findViewById(R.id.goodspic);
			mHolder.mNun=(TextView) convertView
					.findViewById(R.id.num); 
			mHolder.mDDH=(TextView) convertView
					.findViewById(R.id.dindanhao);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// The bean at this position drives every view below; a position outside the list throws
		// here.
		DdInfoBean db = strs.get(position);
		final ViewHolder holder=mHolder;
		ImageLoader.getInstance().displayImage(
				"http://shop.example/image" + db.getProdpic(), mHolder.mPIC,
				options, new ImageLoadingListener() {

					public void onLoadingStarted() {
					}

					public void onLoadingFailed(FailReason failReason) {
					}

					public void onLoadingComplete(Bitmap loadedImage) {
						holder.mPIC.setImageBitmap(loadedImage);
					}

					public void onLoadingCancelled() {
					}
				});
		mHolder.mNun.setText("X"+db.getProdnum());
		mHolder.mDate.setText(db.getOrderdate());
		mHolder.mName.setText(db.getOrdername());
		mHolder.mCost.setText(String.format(
				mcontext.getString(R.string.dd_order_cost), db.getProdcash()));
		mHolder.mstate.setText(db.getDvyflow());
		mHolder.mDDH.setText("物流单号:"+db.getDvyflowno());

		// The bean is stored as the button's tag on every bind, so a click reads the bean of the
		// row's current position even after the row was recycled for another item.
		mHolder.sureBt.setTag(db);
		mHolder.sureBt.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				// With no network, the network handling in CommunityUtil runs instead, and no
				// dialog or request is made.
				if (!CommunityUtil.checkNetwork(mcontext)) {
					CommunityUtil.setNetworkMethod(mcontext);

				} else {
					AlertDialog.Builder dialog = new AlertDialog.Builder(mcontext);
					dialog.setTitle(R.string.regist_dialog_title);
					dialog.setMessage(R.string.is_confirm_receipt);
					dialog.setNegativeButton(mcontext.getResources()
							.getString(R.string.cancle_btn),
							new AlertDialog.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					dialog.setPositiveButton(R.string.sure_btn,
							new AlertDialog.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									// The bean comes from the pressed button's tag, and the order
									// id sent is the bean's sub-id rather than its order id.
									final DdInfoBean ddBean = (DdInfoBean)v.getTag();
									String orderId = ddBean.getSubid();
									Confirm_receiptRequest request = new Confirm_receiptRequest();
									request.setOrderid(orderId);
									// Community code and phone come from the shared DataManager;
									// the phone value is sent in both the phone and the user id
									// fields.
									request.setCommcode(DataManager
											.getIntance(mcontext).getCommcode());
									request.setPhone(DataManager
											.getIntance(mcontext).getPhone());
									request.setUserid(DataManager
											.getIntance(mcontext).getPhone());

									// The reply arrives later in handler below, with ddInfoBean
									// set to this request's order.
									HttpConn.getIntance().confirmReceiptExecute(new Handler() {
										public void handleMessage(Message msg) {
											ddInfoBean = ddBean;
											// handleMessage is called directly rather than through
											// sendMessage, so the adapter's handler runs in the
											// same call, on the thread that delivered this reply.
											DdItemCheck2Adapter.this.handler.handleMessage(msg);
										}
									}, request);
								}

							});
					dialog.show();
				}
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView mDate;
		TextView mName;
		TextView mCost;
		TextView mPaytype;
		TextView mstate;
		TextView orderTypeView;
		Button sureBt;
		ImageView mPIC;
		TextView mNun;//商品件数
		TextView mDDH;//物流单号
	}

	/**
	 * Created as a field, so it attaches to the looper of the thread that builds the adapter;
	 * messages reach it only through the direct calls from each request's handler.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			// On success it shows a toast, removes the confirmed bean and redraws so that row
			// disappears. ArrayList.remove matches with equals, so if the bean is no longer in the
			// list nothing is removed.
			case Constant.MSG_OK_1:

				ToastUtil.showToast(R.string.confirm_receipt_success,
						mcontext);
				strs.remove(ddInfoBean);
				notifyDataSetChanged();

				break;
			// Error and timeout replies both carry their text in msg.obj as a String; they only
			// show it and leave the list unchanged.
			case Constant.MSG_OTHER_ERROR:
				String errMsgs = (String) msg.obj;
				ToastUtil.showToast(errMsgs, mcontext);
				break;
			case Constant.MSG_OUT_TIME:
				String errMsgs1 = (String) msg.obj;
				ToastUtil.showToast(errMsgs1, mcontext);
				break;

			}
			super.handleMessage(msg);
		}
	};
}
