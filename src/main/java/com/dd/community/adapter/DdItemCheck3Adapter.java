/*
 * Binds order beans to refund rows: product picture, quantity, name, price and date, plus a
 * delivery status and tracking number that appear only when not empty. Each row shows one of two
 * buttons, chosen by the bean's process state: state 0 offers a refund button, and states 1 and 2
 * show a second button with a progress label. Confirming a refund marks the bean as state 1 at
 * once, sends a reimbursement request, and routes the reply through a per-request Handler into the
 * adapter's handler, using the shared ddInfoBean field. Success moves the bean to the top of the
 * list and redraws; error or timeout sets the state back to 0 and shows the message.
 */
package com.dd.community.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.DdInfoBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdreimburseexecuteRequest;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class DdItemCheck3Adapter extends BaseAdapter {
	private Context mcontext;
	private LayoutInflater mInflater;

	/**
	 * The caller's list, held by reference; a successful refund reorders it in place.
	 */
	private ArrayList<DdInfoBean> strs;
	private DisplayImageOptions options;

	private TextView tView;
	/**
	 * The bean of the refund whose reply is being handled; each request's handler sets it just
	 * before delegating, so the shared handler acts on the right item.
	 */
	private DdInfoBean ddInfoBean;

	public DdItemCheck3Adapter(Context context, ArrayList<DdInfoBean> strs) {
		super();
		mcontext = context;
		this.strs = strs;
		mInflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.system_default_image)
				.showImageForEmptyUri(R.drawable.system_default_image)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();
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

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.dd_itemcheck_adapter_item3_new, null);
			mHolder.mName = (TextView) convertView.findViewById(R.id.msg);
			mHolder.mstate = (TextView) convertView.findViewById(R.id.state);
			mHolder.mGetBtn = (Button) convertView.findViewById(R.id.sure_ok);
			mHolder.mCost = (TextView) convertView.findViewById(R.id.cost);
			mHolder.mOrderType = (TextView) convertView
					.findViewById(R.id.ordertype);
			mHolder.mPIC = (ImageView) convertView.findViewById(R.id.goodspic);
			mHolder.mNum = (TextView) convertView.findViewById(R.id.num);
			// 物流单号
			mHolder.mDDH = (TextView) convertView.findViewById(R.id.dindanhao);
			// 订单日期
			mHolder.mDate = (TextView) convertView.findViewById(R.id.date);
			mHolder.mGetBtn1 = (Button) convertView
					.findViewById(R.id.sure_ok_new);
			// Saves the layout's own label for the second button once, at inflation. State 2
			// overwrites that label, and without this copy a recycled row bound in state 1 would
			// keep the completed text.
			mHolder.mGetBtn1Text = mHolder.mGetBtn1.getText();
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		DdInfoBean db = strs.get(position);

		final ViewHolder holder = mHolder;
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
		mHolder.mDate.setText(db.getOrderdate());
		mHolder.mNum.setText("X" + db.getProdnum());
		mHolder.mName.setText(db.getOrdername());
		mHolder.mCost.setText(String.format(
				mcontext.getString(R.string.dd_order_price), db.getProdcash()));
		// Both buttons carry the current bean as their tag, so clicks on a recycled row act on the
		// item now shown.
		mHolder.mGetBtn.setTag(db);
		mHolder.mGetBtn1.setTag(db);

		// Visibility is set in both branches because a recycled row may arrive with this view
		// hidden by its previous item; only an exact empty string hides it.
		if ("".equals(db.getDvyflow())) {
			mHolder.mstate.setVisibility(View.GONE);
		} else {
			mHolder.mstate.setVisibility(View.VISIBLE);
			mHolder.mstate.setText(db.getDvyflow());
		}
		
		if ("".equals(db.getDvyflowno())) {
			mHolder.mDDH.setVisibility(View.GONE);
		} else {
			mHolder.mDDH.setVisibility(View.VISIBLE);
			mHolder.mDDH.setText("物流单号:" + db.getDvyflowno());
		}
		
		/**
		 * 0，无申请；1，申请中；2，申请完成
		 */
		if ("0".equals(db.getProcstate())) {
			// State 0: the refund button is shown with its normal background and the refund label,
			// and the status button is hidden.
			mHolder.mGetBtn1.setVisibility(View.GONE);
			mHolder.mGetBtn.setVisibility(View.VISIBLE);
			mHolder.mGetBtn.setBackgroundResource(R.drawable.community_btn_normal);
			mHolder.mGetBtn.setText(mcontext.getResources().getString(
					R.string.apply_refund));
			mHolder.mGetBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(final View v) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(mcontext);
					dialog.setTitle(R.string.regist_dialog_title);
					dialog.setMessage(R.string.is_refund_order);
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
									dialog.cancel();
									// The bean is kept in a field because the reply arrives later
									// in handler.
									final DdInfoBean dib = (DdInfoBean) v.getTag();
									ddInfoBean = dib;
									// The state is set to 1 before the request is sent, so the
									// next bind shows the row as in progress; error and timeout
									// replies set it back to 0.
									ddInfoBean.setProcstate("1");
									DdreimburseexecuteRequest dr = new DdreimburseexecuteRequest();
									// The order id sent is the bean's sub-id, and the bean's order
									// type is passed along as is.
									dr.setOrderid(dib.getSubid());
									dr.setCommcode(DataManager.getIntance(
											mcontext).getCommcode());
									dr.setPhone(DataManager.getIntance(mcontext)
											.getPhone());
									dr.setOrdertype(dib.getOrdertype());
									
									Log.i("dib.getSubid():", dib.getSubid()+"::::");
									HttpConn.getIntance().ddreimburseexecute(
											new Handler() {
												public void handleMessage(Message msg) {
													// The bean is set again from this closure, so if
													// another refund was started in the meantime, this
													// reply still acts on its own bean.
													ddInfoBean = dib;
													handler.handleMessage(msg);
												}
											}, dr);

								}

							});
					dialog.show();
				}
			});

		} else if ("1".equals(db.getProcstate())) {
			// State 1: only the second button shows, restored to the label saved at inflation.
			mHolder.mGetBtn.setVisibility(View.GONE);
			mHolder.mGetBtn1.setVisibility(View.VISIBLE);
			mHolder.mGetBtn1.setText(mHolder.mGetBtn1Text);

		} else if ("2".equals(db.getProcstate())) {
			// State 2 shows the same button with a fixed completed label. State values other than
			// 0, 1 and 2 change neither button, so the row keeps whatever the previous bind left.
			mHolder.mGetBtn.setVisibility(View.GONE);
			mHolder.mGetBtn1.setVisibility(View.VISIBLE);
			mHolder.mGetBtn1.setText("退款已完成");

		}

		return convertView;
	}

	class ViewHolder {
		TextView mName;
		TextView mstate;
		TextView mNum;
		Button mGetBtn;
		Button mGetBtn1;
		/**
		 * The second button's layout label, restored whenever a row is bound in state 1.
		 */
		CharSequence mGetBtn1Text;
		TextView mOrderType;
		ImageView mPIC;
		TextView mCost;
		TextView mDDH;
		TextView mDate;
	}

	/**
	 * A field handler bound to the looper of the thread that creates the adapter; each request's
	 * handler calls it directly rather than through the message queue.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			case Constant.MSG_OK_1:

				ToastUtil.showToast("退款申请成功,我们将在5个工作日内处理您的申请", mcontext);

				// This moves the refunded bean to the top. With 5 items and the bean at index 3, the
				// bean goes to index 0 and the items at 0 to 2 shift to 1 to 3. Each request's own
				// handler sets ddInfoBean to that request's bean before the reply is handled here.
				if (strs.remove(ddInfoBean)) {
					strs.add(0, ddInfoBean);
				}
				notifyDataSetChanged();
				break;

			// Error and timeout undo the state 1 set at submission, so the refund button returns
			// the next time that row is bound; the message text comes from msg.obj as a String.
			case Constant.MSG_OTHER_ERROR:
				String errMsgs = (String) msg.obj;
				ddInfoBean.setProcstate("0");
				ToastUtil.showToast(errMsgs, mcontext);
				break;
			case Constant.MSG_OUT_TIME:
				String errMsgs1 = (String) msg.obj;
				ddInfoBean.setProcstate("0");
				ToastUtil.showToast(errMsgs1, mcontext);
				break;
			}

			super.handleMessage(msg);
		}
	};
}
