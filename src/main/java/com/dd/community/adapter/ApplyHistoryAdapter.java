/*
 * Lists a user's activity sign-up records and lets finished ones be deleted on the server. getView
 * fills each row from an ApplyHistoryEntity: the status code picks the state badge, and three
 * timestamps are formatted through WeekTestUtils.getTime. A confirmed delete stores the row's uid
 * and position in fields, and deleteActivity sends an ApplyDeleteRequest carrying the community
 * code and phone from DataManager. On success the response handler finds the row's current
 * position again, and cRHandler removes it and refreshes the list. The list given to the
 * constructor is the one changed on delete.
 */
package com.dd.community.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.mode.ApplyHistoryEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.WeekTestUtils;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ApplyDeleteRequest;
import com.dd.community.utils.Constant;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 报名历史
 * 
 */
public class ApplyHistoryAdapter extends BaseMyAdapter {
	private LayoutInflater mInflater;
	/**
	 * Replaced by the constructor's list; getCount treats a null list as empty, while getItem and
	 * getView read it directly.
	 */
	private List<ApplyHistoryEntity> list = new ArrayList<ApplyHistoryEntity>();
	Context mContext;

	public ApplyHistoryAdapter(Context ct, List<ApplyHistoryEntity> l) {
		this.mContext = ct;
		this.list = l;
		this.mInflater = LayoutInflater.from(mContext);

	}

	@Override
	public int getCount() {

		return list != null ? list.size() : 0;
	}

	@Override
	public ApplyHistoryEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Final so the delete listener created below keeps this row's entity.
		final ApplyHistoryEntity item = list.get(position);
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.apply_history_itme_view,
					null);
			mHolder.activityTitleTxt = (TextView) convertView
					.findViewById(R.id.activity_title_txt);
			mHolder.deleteView = (TextView) convertView
					.findViewById(R.id.delete_bt);
			mHolder.activityEndTimeTxt = (TextView) convertView
					.findViewById(R.id.activity_end_time_txt);
			mHolder.placeTxt = (TextView) convertView
					.findViewById(R.id.activity_place_txt);
			mHolder.publishTimesTxt = (TextView) convertView
					.findViewById(R.id.activity_time_txt);
			mHolder.overTime = (TextView) convertView
					.findViewById(R.id.activity_overtime_txt);
			mHolder.activityEndTimeTxt = (TextView) convertView
					.findViewById(R.id.activity_end_time_txt);
			mHolder.stateImage = (ImageView) convertView
					.findViewById(R.id.activity_state);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.activityTitleTxt.setText(item.getTitle());
		mHolder.placeTxt.setText(item.getPlace());
		// Codes "00" to "05" each pick one badge; any other status sets no background here.
		if ("00".equals(item.getStatus())) {// 待审核
			mHolder.stateImage
					.setBackgroundResource(R.drawable.payment_order_state_product);
		} else if ("01".equals(item.getStatus())) {// 审核不通过
			mHolder.stateImage
					.setBackgroundResource(R.drawable.payment_order_state_no);
		} else if ("02".equals(item.getStatus())) {// 审核通过
			mHolder.stateImage
					.setBackgroundResource(R.drawable.payment_order_state_success);
		} else if ("03".equals(item.getStatus())) {// 退款中
			mHolder.stateImage
					.setBackgroundResource(R.drawable.payment_order_state_return);
		} else if ("04".equals(item.getStatus())) {// 已退款
			mHolder.stateImage
					.setBackgroundResource(R.drawable.payment_order_state_delete);
		} else if ("05".equals(item.getStatus())) {// 已结束
			mHolder.stateImage
					.setBackgroundResource(R.drawable.payment_order_state_finish);
		}
		// Drawable alpha runs from 0 to 255, so 100 draws the badge at about 39% opacity.
		mHolder.stateImage.getBackground().setAlpha(100);
		// A new listener is set on every bind, so a recycled row's button acts on the entity of
		// its current position.
		mHolder.deleteView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
				dialog.setTitle(R.string.regist_dialog_title);
				dialog.setMessage(R.string.is_delete_activity);
				dialog.setNegativeButton(mContext.getResources().getString(
						R.string.cancle_btn),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				dialog.setPositiveButton(R.string.sure_btn,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								// Stored in fields rather than passed, so deleteActivity reads the
								// values set by the most recently confirmed dialog.
								uid = item.getUid();
								_index = position;
								deleteActivity();
							}

						});
				dialog.show();
			}
		});
		// 只有已结束的状态才显示删除按钮
		if (!"05".equals(item.getStatus())) {
			mHolder.deleteView.setVisibility(View.GONE);
		} else {
			// Status "05" with ismodify "1" is the only case that shows the button; every branch
			// sets the visibility, so a recycled row never keeps an older state.
			if ("1".equals(item.getIsmodify())) {// 如果这个状态等于1 就显示删除按钮
				mHolder.deleteView.setVisibility(View.VISIBLE);
			} else {
				mHolder.deleteView.setVisibility(View.GONE);
			}
		}
		// Each time is parsed on its own. A parse failure clears that text.
		try {
			mHolder.activityEndTimeTxt.setText(WeekTestUtils.getTime(item
					.getActivityendtime()));// 活动结束时间
		} catch (ParseException e1) {
			e1.printStackTrace();
			mHolder.activityEndTimeTxt.setText("");
		}
		try {
			mHolder.publishTimesTxt.setText(WeekTestUtils.getTime(item
					.getTime()));// 发布时间
		} catch (ParseException e) {
			e.printStackTrace();
			mHolder.publishTimesTxt.setText("");
		}
		try {
			mHolder.overTime.setText(WeekTestUtils.getTime(item
					.getActivitybegintime()));// 距离活动开始时间还有
		} catch (ParseException e) {
			e.printStackTrace();
			mHolder.overTime.setText("");
		}
		return convertView;
	}

	/**
	 * Caches a row's views in the row's tag so findViewById runs only when the row is first
	 * inflated.
	 */
	private class ViewHolder {
		private TextView activityTitleTxt, activityEndTimeTxt, placeTxt,
				publishTimesTxt, overTime, deleteView;
		private ImageView stateImage;
	}

	/**
	 * Set by the confirm button just before deleteActivity; _index is rewritten when a success
	 * response arrives.
	 */
	private String uid;
	private int _index;

	private void deleteActivity() {
		ApplyDeleteRequest req = new ApplyDeleteRequest();
		req.setCommcode(DataManager.getIntance(mContext).getCommcode());
		req.setPhone(DataManager.getIntance(mContext).getPhone());
		req.setUid(uid);
		// Captured now so that, on success, its index is looked up again in case the list changed
		// while the request was pending; a row at 3 becomes 2 if an earlier row was removed first.
		final ApplyHistoryEntity target = list.get(_index);
		HttpConn.getIntance().ApplyDeleteList(new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == Constant.MSG_OK_1) {
					_index = list.indexOf(target);
				}
				// Every response, success or not, is handed straight to cRHandler by a direct call
				// rather than posted.
				cRHandler.handleMessage(msg);
			}
		}, req);

	}

	private Handler cRHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:// 删除成功

				// Removes the row at the index found again on success, then redraws the list.
				list.remove(_index);
				notifyDataSetChanged();
				ToastUtil.showToast(
						mContext.getResources().getString(R.string.deletebbs_ok),
						mContext);
				break;

			case Constant.MSG_OTHER_ERROR:
				// The server's error text arrives as a String in msg.obj.
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, mContext);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
}
