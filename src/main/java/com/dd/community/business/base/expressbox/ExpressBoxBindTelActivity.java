/*
 * Shows the phone numbers bound to the user's express-box account and lets the user add or unbind
 * them. On open, findView and fillData set up the swipe list and send a list request whose reply
 * in mHandler replaces telList. Adding goes through ExpressBoxBindTelDetailActivity, started for
 * result 1001, whose returned bean is appended to telList. A long press asks to confirm unbinding,
 * sends a delete request and records the row in deleteBean so that deleteHandler can remove it
 * when the reply arrives. telList is the one list the adapter, the result callback and all
 * handlers read and change, and each change is followed by notifyDataSetChanged.
 */
package com.dd.community.business.base.expressbox;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ExpressBoxBindTelAdapter;
import com.dd.community.adapter.NewExpressBoxBindAdapter;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ExpressBoxBindTelRequest;
import com.dd.community.web.request.ExpressBoxDeleteBindTelRequest;
import com.dd.community.web.response.ExpressonBoxAddBindTelResponse;
import com.dd.community.web.response.ExpressonBoxBindTelResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.widght.swipe.BaseSwipeListViewListener;
import com.ralterix.dd.community.widght.swipe.SwipeListView;

import java.util.ArrayList;

/**
 * 快递柜绑定手机号码
 */
public class ExpressBoxBindTelActivity extends BaseViewActivity implements
		View.OnClickListener {
	/**
	 * 标题显示
	 */
	private TextView titleTxt = null;
	private ImageView bind_tel_bt;
	private ListView listView = null;
	/**
	 * Backing list for newAdapter: mHandler replaces its contents, onActivityResult appends to it,
	 * and deleteHandler removes from it.
	 */
	private ArrayList<ExpressBindListBean> telList = new ArrayList<ExpressBindListBean>();
	private ExpressBoxBindTelAdapter eAdapter;
	/**
	 * Row whose unbind request is in flight; it is set just before the request is sent so
	 * deleteHandler knows what to remove, and a later confirmation overwrites it.
	 */
	private ExpressBindListBean deleteBean = null;

	private SwipeListView swipeListView;
	private NewExpressBoxBindAdapter newAdapter;
	/**
	 * Screen width in pixels, written in findView and read by reload to size the swipe offset.
	 */
	public static int deviceWidth;

	@Override
	public void setMyContentView() {
		// findView must run before fillData, because fillData uses swipeListView and deviceWidth,
		// which findView assigns.
		setContentView(R.layout.express_box_bindtel_view);
		// 初始化组件
		findView();
		// 填充数据
		fillData();
	}

	/**
	 * 初始化
	 */
	@SuppressLint("NewApi")
	private void findView() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		titleTxt.setText(R.string.phone_manager);
		bind_tel_bt = (ImageView) findViewById(R.id.menu_next1);
		bind_tel_bt.setImageResource(R.drawable.add_goods_new);
		bind_tel_bt.setOnClickListener(this);

		swipeListView = (SwipeListView) findViewById(R.id.example_lv_list);

		// Must be set before fillData calls reload, otherwise the left offset is computed from 0.
		deviceWidth = getDeviceWidth();

		listView = (ListView) findViewById(R.id.list_bind_tel);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes telList directly, so it must line up with the list the view
				// shows.
				final ExpressBindListBean bean = telList.get(position);
				String phone = DataManager.getIntance(
						ExpressBoxBindTelActivity.this).getPhone();
				// The number the user is logged in with is refused with a toast; only other
				// numbers reach the confirm dialog.
				if (phone.equals(bean.getExphone())) {// 当前登录的手机号码不能删除
					ToastUtil.showToast(R.string.express_box_del_tel_msg,
							ExpressBoxBindTelActivity.this);
				} else if (!CommunityUtil.checkNetwork(ExpressBoxBindTelActivity.this)) {
					CommunityUtil
							.setNetworkMethod(ExpressBoxBindTelActivity.this);
				} else {
					showDeleteDialog(bean);
				}
				// Returning true consumes the long press, so no ordinary item click follows it.
				return true;
			}

		});
	}

	/**
	 * Confirmation dialog for unbinding one number; cancel only closes it, and confirm sends the
	 * delete request.
	 */
	private void showDeleteDialog(final ExpressBindListBean bean) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.regist_dialog_title);
		dialog.setMessage(R.string.is_unbind_tel);
		dialog.setNegativeButton(getResources().getString(R.string.cancle_btn),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.setPositiveButton(R.string.sure_btn,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog,
							int which) {
						// Network is checked again because it may have dropped between the long
						// press and the confirmation.
						if (!CommunityUtil
								.checkNetwork(ExpressBoxBindTelActivity.this)) {
							CommunityUtil
									.setNetworkMethod(ExpressBoxBindTelActivity.this);
						} else {
							deleteBean = bean;
							dialog.cancel();
							// The loading indicator opened here is closed in deleteHandler
							// when the reply arrives.
							onLoading("");
							// The request carries the logged-in phone as both phone and userid,
							// plus the uid of the row being removed.
							ExpressBoxDeleteBindTelRequest deleteReq = new ExpressBoxDeleteBindTelRequest();
							deleteReq.setPhone(DataManager.getIntance(
									ExpressBoxBindTelActivity.this).getPhone());
							deleteReq.setUserid(DataManager.getIntance(
									ExpressBoxBindTelActivity.this).getPhone());
							deleteReq.setUid(bean.getUid());
							HttpConn.getIntance().expressBoxDeleteBindTellist(
									deleteHandler, deleteReq);
						}
					}

				});
		dialog.show();
	}

	/**
	 * 填充数据
	 */
	private void fillData() {
		// The adapter receives telList itself, so later changes to that list show after
		// notifyDataSetChanged.
		newAdapter = new NewExpressBoxBindAdapter(this, 1, telList, swipeListView);
		swipeListView.setCacheColorHint(0);
		swipeListView.setAdapter(newAdapter);
		swipeListView.setSwipeListViewListener(new SwipeListViewListener());
		// Swipe behaviour is configured before the first request so rows arrive in an already
		// configured list.
		reload();

		// Without network only the settings prompt is shown and no list request is sent, so the
		// list stays empty.
		if (!CommunityUtil.checkNetwork(this)) {
			CommunityUtil.setNetworkMethod(this);
		} else {
			requestData();
		}
	}

	private void reload() {
		swipeListView.setSwipeMode(3);
		swipeListView.setSwipeActionLeft(0);
		// With a 1080-pixel-wide screen the offset is 1080 * 2 / 3 = 720 pixels.
		swipeListView.setOffsetLeft(deviceWidth * 2 / 3); // 左边偏移量，主要视图在左边的留下的宽度

		swipeListView.setAnimationTime(0);
		swipeListView.setSwipeOpenOnLongPress(false);
	}

	private int getDeviceWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Asks for the bound numbers of the logged-in phone, sent as both phone and userid; the reply
	 * goes to mHandler.
	 */
	private void requestData() {
		ExpressBoxBindTelRequest exp = new ExpressBoxBindTelRequest();
		exp.setPhone(DataManager.getIntance(this).getPhone());
		exp.setUserid(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().expressBoxBindTellist(mHandler, exp);
	}

	class SwipeListViewListener extends BaseSwipeListViewListener {
		@Override
		public void onClickFrontView(int position) {
			super.onClickFrontView(position);
		}

		@Override
		public void onDismiss(int[] reverseSortedPositions) {
			for (int position : reverseSortedPositions) {
			}
		}
	}

	/**
	 * 跳转绑定手机码界面
	 */
	private void bindTel() {
		Intent intent = new Intent(ExpressBoxBindTelActivity.this,
				ExpressBoxBindTelDetailActivity.class);
		// Request code 1001 must match the case handled in onActivityResult.
		startActivityForResult(intent, 1001);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; data is null when the detail screen closes without a
		// successful bind, because it only sets a result intent on success.
		switch (requestCode) {
		case 1001:// 快递柜绑定手机码
			if (data != null) {
				ExpressBindListBean bean = (ExpressBindListBean) data
						.getSerializableExtra("expressBean");
				// The new number is appended locally; the list is not fetched again.
				telList.add(bean);
				newAdapter.notifyDataSetChanged();
				ToastUtil.showToast(R.string.bind_tel_scucess, this);
			}
			break;
		}
	}

	/**
	 * 按钮事件响应
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:// 返回
			finish();
			break;
		case R.id.menu_next1:// 跳转绑定手机码界面
			bindTel();
			break;
		default:
			break;
		}
	}

	/**
	 * 已绑定手机号码列表
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ExpressonBoxBindTelResponse pr = (ExpressonBoxBindTelResponse) msg.obj;
				ArrayList<ExpressBindListBean> list = pr.getList();
				// Clearing before addAll makes the reply replace, not extend, what was shown.
				telList.clear();
				telList.addAll(list);
				newAdapter.notifyDataSetChanged();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ExpressBoxBindTelActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, ExpressBoxBindTelActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Handles the unbind reply; every outcome closes the loading indicator opened in
	 * showDeleteDialog, but only success removes the row.
	 */
	private Handler deleteHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				dismissDialog();
				// Removes the row recorded when the delete was confirmed.
				telList.remove(deleteBean);
				newAdapter.notifyDataSetChanged();
				ToastUtil.showToast(R.string.unbind_tel_success,
						ExpressBoxBindTelActivity.this);
				break;
			case Constant.MSG_OTHER_ERROR:
				dismissDialog();
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ExpressBoxBindTelActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				dismissDialog();
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, ExpressBoxBindTelActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Builds a list row from the add-bind reply's uid and new phone and appends it to telList.
	 */
	private Handler addBindTelHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ExpressonBoxAddBindTelResponse pr = (ExpressonBoxAddBindTelResponse) msg.obj;
				ExpressBindListBean bean = new ExpressBindListBean();
				bean.setUid(pr.getUid());
				bean.setExphone(pr.getNewphone());
				telList.add(bean);
				eAdapter.notifyDataSetChanged();
				ToastUtil.showToast(R.string.bind_tel_scucess,
						ExpressBoxBindTelActivity.this);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ExpressBoxBindTelActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, ExpressBoxBindTelActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
}
