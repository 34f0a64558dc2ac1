/*
 * Lists the current user's visitor-pass history page by page and lets the user resend any entry as
 * a text message. findView issues the first request, and its reply arrives on cRHandler, which
 * appends entries to historyLists (shared with the adapter) and toggles the empty-state image. The
 * scroll callbacks track whether the list has reached its last row and, once scrolling stops,
 * request the next page using the last reply's update time. Tapping an entry opens a confirmation
 * dialog that formats the pass and hands it to the messaging app.
 */
package com.dd.community.business.base.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.VistorHistoryAdapter;
import com.dd.community.mode.VistorHistoryEntity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.DateBean;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.VistorHistoryListRequest;
import com.dd.community.web.response.VistorHistoryListResponse;
import com.dd.community.utils.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/***
 * 
 * 访客历史记录
 * 
 */
public class CustomerHistoryActivity extends BaseViewActivity implements
		View.OnClickListener, AbsListView.OnScrollListener {
	/**
	 * 参数信息
	 */
	private TextView titleTxt = null;
	private ListView historyListView = null;
	private ImageView wu;
	VistorHistoryAdapter historyAdapter;
	/**
	 * Holds the latest reply, whose update time is the cursor for the next page. The scroll
	 * listener is only registered after this field has been set to a non-null reply, so a
	 * scroll-triggered load always has a reply to read.
	 */
	VistorHistoryListResponse vistoryHR;
	/** 存储历史数列表 */
	private List<VistorHistoryEntity> historyLists = new ArrayList<VistorHistoryEntity>();
	/** 全部访客记录 */
	private int allNum;
	/** 设置是否是拉到底部 */
	private boolean isPagination = false;
	/** 设置是否滚动 */
	private boolean isScrolling = false;
	/** 判断是否是第一次进入 */
	private boolean isFirstLoading = true;

	@Override
	public void setMyContentView() {
		this.setContentView(R.layout.vistor_history_listview_view);
		findView();
		fillUi();
	}

	private void findView() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		wu = (ImageView) findViewById(R.id.wu);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		historyListView = (ListView) findViewById(R.id.vistor_history);
		historyListView.setOnItemClickListener(new onItemClick());
		// The first page passes "-1" for both time arguments. Later pages keep newTime at "-1" and
		// pass the previous reply's update time.
		requesHistoryData("-1", "-1");
	}

	private void fillUi() {
		titleTxt.setText(this.getResources()
				.getString(R.string.vistory_history));
		historyAdapter = new VistorHistoryAdapter(this, historyLists);
		historyListView.setAdapter(historyAdapter);
	}

	private void requesHistoryData(String newTime, String updateTime) {
		// When offline, no request is made and the list stays as it was. Otherwise the loading
		// dialog opened below is closed at the top of cRHandler for every reply, success or error.
		if (!CommunityUtil.checkNetwork(this)) {
			CommunityUtil.setNetworkMethod(this);
		} else {
			onLoading("");
			VistorHistoryListRequest vh = new VistorHistoryListRequest();
			vh.setCommcode(DataManager.getIntance(this).getCommcode());
			vh.setPhone(DataManager.getIntance(this).getPhone());
			vh.setUserid(DataManager.getIntance(this).getPhone());
			vh.setNumber(Constant.MORE_DATA);
			vh.setNewtime(newTime);
			vh.setUpdatetime(updateTime);
			HttpConn.getIntance().VistorHistoryList(this.cRHandler, vh);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		default:
			break;
		}

	}

	private void showDialog(final VistorHistoryEntity ve) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(this.getResources().getString(
				R.string.customer_dialog_title));
		// 判断不同
		if ("friend".equals(ve.getReasonid())) {
			dialog.setMessage("是否以短信的形式发送给朋友");
		} else if ("relative".equals(ve.getReasonid())) {
			dialog.setMessage("是否以短信的形式发送给亲戚");
		} else if ("express".equals(ve.getReasonid())) {
			dialog.setMessage("是否以短信的形式发送给送货员");
		}
		dialog.setPositiveButton(this.getResources().getString(R.string.sure_btn),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// 本人手机发送
						String pattern = "yyyy-MM-dd HH:mm:ss";
						Date convertResult = new Date();
						SimpleDateFormat format = new SimpleDateFormat(pattern);
						try {
							// On a parse failure the error is only logged and the current time is
							// used in the message instead.
							convertResult = format.parse(ve.getVisitortime());
						} catch (ParseException e) {
							Log.e(CustomerHistoryActivity.this.getClass().getName(), e.getMessage());
						}
						DateBean dateBean = new DateBean(convertResult);
						String hour = null;
						String minute = null;
						// Pads to two digits, for example 7 becomes "07" and 23 stays "23".
						// Minutes follow the same rule.
						if (dateBean.getHour() < 10) {
							hour = "0" + dateBean.getHour();
						} else {
							hour = dateBean.getHour() + "";
						}
						if (dateBean.getMinute() < 10) {
							minute = "0" + dateBean.getMinute();
						} else {
							minute = dateBean.getMinute() + "";
						}
						// 时间格式
						String showDate = dateBean.getCYearMonthDay() + hour
								+ "时" + minute + "分";
						
						Log.i("visitorsex:", ve.getVisitorsex());
						
						// The male salutation is chosen only by the exact value "male"; any other
						// value gets the female one.
						sendSMS(new StringBuilder().append("尊敬的")
								.append(ve.getVisitorname()).append("male".equals(ve.getVisitorsex()) ? "先生" : "女士").append(",您的访客通行证为：")
								.append(ve.getPassword())
								.append(",请在入口处向保安出示.有效期截至")
								.append(showDate).append(",感谢您的使用.")
								.append(ve.getHousename()).append("【示例社区】")
								.toString());
						// 关闭dialog
						dialog.dismiss();
					}
				});
		dialog.setNegativeButton(this.getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}

				});
		dialog.show();
	}

	private void sendSMS(String smsBody) {
		Uri smsToUri = Uri.parse("smsto:");

		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,
				smsToUri);
		// 添加短信内容
		intent.putExtra("sms_body", smsBody);
		startActivity(intent);
	}

	private Handler cRHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			// 访客历史列表请求成功
			case Constant.MSG_OK_1:
				vistoryHR = (VistorHistoryListResponse) msg.obj;

				if (vistoryHR != null) {
					// The total count is read once, from the first successful reply; later pages
					// do not update it.
					if (isFirstLoading) {
						allNum = Integer.parseInt(vistoryHR.getAllnum());
						isFirstLoading = false;
					}
					// 判断是否滚动
					if (allNum > Constant.DATA_INT) {
						historyListView.setOnScrollListener(CustomerHistoryActivity.this);
					}
					// Replies are appended and never replace earlier entries. The adapter sees the
					// growing list because it holds this same historyLists instance from fillUi.
					historyLists.addAll(vistoryHR.getList());
					// 刷新
					historyAdapter.notifyDataSetChanged();
				}
				// 判断是否显示无
				if (historyLists.size() == 0) {
					wu.setVisibility(View.VISIBLE);
				} else {
					wu.setVisibility(View.GONE);
				}

				break;
			// 请求失败
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CustomerHistoryActivity.this);
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		};

	};

	/*
	 * 内部类 设置列表点击事件
	 */
	private class onItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 获取当前点击的值
			VistorHistoryEntity ve = (VistorHistoryEntity) parent
					.getItemAtPosition(position);
			showDialog(ve);

		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// 拉到底部
			if (isScrolling && isPagination) {
				isScrolling = false;
				isPagination = false;
				// 滚动到最底部 则重新加载数据
				if (allNum > historyLists.size()) {
					requesHistoryData("-1", vistoryHR.getUpdatetime());
				} else {
					ToastUtil.showToast(getResources().getString(R.string.page_loading_toast),this);
				}

			}
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			isScrolling = true;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True when the last adapter row is on screen, for example first visible 15 plus 5 visible
		// equals 20 total.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			isPagination = true;
		} else {
			isPagination = false;
		}

	}

}
