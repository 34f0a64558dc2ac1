/*
 * Builds an online application made of one or more entries, then submits it for a chosen house
 * with contact details. setMyContentView runs findView and then fillUi, which binds the shared
 * onlineList to the adapter. Entries are added or edited in CommunityOnlineApplyDialogActivity and
 * come back through onActivityResult; a long press deletes one. Each change to the list calls
 * countCost to refresh the head count and total price. The apply button sends onlineList,
 * houseCode and the contacts through HttpConn, and applyListHandler opens
 * CommunityOlineOrderActivity when a response object comes back.
 */
package com.dd.community.business.base.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.CommunityOnlineApplyAdapter;
import com.dd.community.mode.ApplySubmitEntity;
import com.dd.community.mode.CommunityCenterEntity;
import com.dd.community.mode.HouseEntity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ApplySubmitRequest;
import com.dd.community.web.response.ApplySubmitResponse;
import com.dd.community.utils.Constant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 在线申请
 * 
 */
public class CommunityOnlineApplyActivity extends BaseViewActivity implements
		View.OnClickListener {
	private ImageButton backBtn = null;// 返回按钮
	private TextView titleTxt = null;// 标题文本
	private ListView listview = null;// 显示排队的列表
	private CommunityOnlineApplyAdapter communityOAAdapter = null;// 显示适配器
	/**
	 * The one list shared by the adapter, countCost, the submit request and the order screen, so
	 * changes made here show up in all of them.
	 */
	List<ApplySubmitEntity> onlineList = new ArrayList<ApplySubmitEntity>();
	private ImageView addBtn = null;// 添加填写排队表单
	private TextView showTotalMoney = null;// 显示总共花的钱
	private Button applyBtn = null;// 提交在线申请

	List<HouseEntity> houseList = null;// 房间列表
	private TextView houseBuinessTxts = null;// 上部显示那个房屋
	private ImageView showIcon = null;// 显示图标
	/**
	 * Set to the first house's code in findView and replaced when a house is picked from the
	 * dialog; it stays null when the account has no houses, and is then sent as null.
	 */
	private String houseCode;// 房间号
	/**
	 * Built in the same order as houseList, so an index picked from these labels also finds the
	 * matching HouseEntity.
	 */
	private String[] houseL;// 房间文本列表显示
	String[] standCosts;
	private EditText contactPhone;// 联系方式
	private EditText contactName;// 联系人显示信息
	/**
	 * Read from the "activityE" extra in findView. fillUi reads its title and the submit uses its
	 * uid, so the launching screen must supply it.
	 */
	CommunityCenterEntity activityE;// 显示到上部位置的

	@Override
	public void setMyContentView() {
		// findView must run before fillUi, because fillUi uses titleTxt, listview and activityE,
		// which findView assigns.
		setContentView(R.layout.community_community_online_aply_view);
		findView();
		fillUi();
	}

	/**
	 * 获取页面控件
	 */
	private void findView() {
		activityE = (CommunityCenterEntity) getIntent().getSerializableExtra(
				"activityE");
		getWindow().setLayout(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		listview = (ListView) findViewById(R.id.online_aply_listview);

		addBtn = (ImageView) findViewById(R.id.add_infos);
		addBtn.setOnClickListener(this);
		showTotalMoney = (TextView) findViewById(R.id.show_total_money);
		applyBtn = (Button) findViewById(R.id.apply_btn);
		applyBtn.setOnClickListener(this);

		houseBuinessTxts = (TextView) findViewById(R.id.house_buiness_edit);
		houseBuinessTxts.setOnClickListener(this);
		showIcon = (ImageView) findViewById(R.id.more_house);

		// The house views are filled only when the account has at least one house; otherwise
		// houseList and houseL stay null and the house click in onClick does nothing.
		if (DataManager.getIntance(this).getLe().getHouses() != null
				&& DataManager.getIntance(this).getLe().getHouses().size() > 0) {
			houseList = DataManager.getIntance(this).getLe().getHouses();
			houseL = new String[houseList.size()];
			for (int i = 0; i < houseList.size(); i++) {
				houseL[i] = houseList.get(i).getHousename();
			}

			houseBuinessTxts.setText(houseL[0]);
			houseCode = houseList.get(0).getHousecode();
			if (houseList.size() > 0) {
				showIcon.setVisibility(View.VISIBLE);
			} else {
				showIcon.setVisibility(View.GONE);
			}
		} else {
			showIcon.setVisibility(View.GONE);
		}

		contactPhone = (EditText) findViewById(R.id.activity_contact_phone_edit);
		contactName = (EditText) findViewById(R.id.activity_contact_edit);
		// Prefills the contact fields from the stored account phone and nickname; the user can
		// still edit them before submitting.
		if (DataManager.getIntance(this).getPhone() != null) {
			contactPhone.setText(DataManager.getIntance(this).getPhone());
		}
		if (DataManager.getIntance(this).getLe().getNickname() != null) {
			contactName
					.setText(DataManager.getIntance(this).getLe().getNickname());
		}

	}

	private void showDialogLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.select_house));
		dialog.setItems(houseL, new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row, and indexes both houseL and houseList because
						// the two were built in the same order.
						houseBuinessTxts.setText(houseL[which]);
						houseCode = houseList.get(which).getHousecode();
					}
				});
		dialog.show();
	}

	/**
	 * 加载数据 填充到UI上
	 */
	private void fillUi() {
		titleTxt.setText(activityE.getTitle());
		communityOAAdapter = new CommunityOnlineApplyAdapter(this, onlineList);
		listview.setAdapter(communityOAAdapter);
		listview.setOnItemClickListener(new onItemClickListener());
		listview.setOnItemLongClickListener(new onItemLongClickListener());
		// 计算总共花的钱
		countCost();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.house_buiness_edit:// 选择房屋
			if (houseList != null && houseList.size() > 0) {
				showDialogLists();
			}
			break;
		case R.id.apply_btn:// 提交在线申请
			// The checks run in this order: network, then phone, then name. With a network but a
			// blank phone, only the phone toast is shown and nothing is sent.
			if (!CommunityUtil.checkNetwork(this)) {
				ToastUtil.showToast(getResources().getString(R.string.net_error),
						CommunityOnlineApplyActivity.this);
			} else {
				String phone = contactPhone.getText().toString().trim();
				String contact = contactName.getText().toString().trim();
				if (StringUtils.isBlank(phone)) {
					ToastUtil.showToast(getResources().getString(R.string.contact_phone_toast),
							CommunityOnlineApplyActivity.this);
					return;
				}
				if (StringUtils.isBlank(contact)) {
					ToastUtil.showToast(getResources().getString(R.string.contact_name_toast),
							CommunityOnlineApplyActivity.this);
					return;
				}

				// An empty list sends nothing and shows no message, so at least one entry must be
				// added first.
				if (onlineList.size() > 0) {
					onLoading("");
					ApplySubmitRequest applyS = new ApplySubmitRequest();
					applyS.setCommcode(DataManager.getIntance(this)
							.getCommcode());
					// Phone carries the stored account phone, while linktel carries the number
					// typed into the contact field; the two can differ.
					applyS.setPhone(DataManager.getIntance(this).getPhone());
					applyS.setUid(activityE.getUid());
					applyS.setLinkname(contact);
					applyS.setLinktel(phone);
					applyS.setList(onlineList);
					applyS.setHousecode(houseCode);
					HttpConn.getIntance().ApplySubmit(applyListHandler, applyS);
				}
			}
			break;
		case R.id.add_infos:
			Intent intent = new Intent(this,
					CommunityOnlineApplyDialogActivity.class);
			intent.putExtra("activityE", activityE);
			intent.putExtra("online_type", "add");
			// The add request code tells onActivityResult to append the returned entry rather than
			// replace one.
			startActivityForResult(intent, Constant.COMMUNITY_ONLINE_START_ACTIVITY);
			break;
		}
	}

	/**
	 * 
	 * 处理排队列表的点击事件
	 * 
	 */
	private class onItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position,
				long id) {
			// The position is sent as "index" so the edited entry returned later overwrites the
			// same slot in onlineList.
			ApplySubmitEntity ae = (ApplySubmitEntity) adapter
					.getItemAtPosition(position);
			Intent intent = new Intent(CommunityOnlineApplyActivity.this,
					CommunityOnlineApplyDialogActivity.class);
			intent.putExtra("editData", ae);
			intent.putExtra("activityE", activityE);
			intent.putExtra("online_type", "edit");
			intent.putExtra("index", position);
			startActivityForResult(intent, Constant.COMMUNITY_ONLINE_EDIT_ACTIVITY);
		}

	}

	/**
	 * 申请列表条目的长按事件处理
	 * 
	 */
	private class onItemLongClickListener implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> adapter, View view,
				int position, long id) {
			showDialogs(position);
			// Returning true consumes the long press, so the item click that opens the editor does
			// not also fire.
			return true;
		}

	}

	/**
	 * 动态设置ListView的高度
	 * 
	 * @param listView
	 */
	public void setListViewHeightTo(ListView listView) {
		// Sums each row's natural height plus the dividers between rows. For example, 3 rows of
		// 40px with 1px dividers give 120 + 2 = 122.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Measuring with (0, 0) uses an unspecified size, so each row reports the height it
			// wants on its own.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * 删除申请条目的确认对话框
	 * 
	 */
	private void showDialogs(final int position) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(getResources().getString(
				R.string.online_apply_delete));
		dialog.setTitle(getResources().getString(R.string.online_apply_manger));
		dialog.setNegativeButton(getResources().getString(R.string.cancle_btn),
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.setPositiveButton(getResources().getString(R.string.sure_btn),
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// position is captured when the dialog opens; after removal the adapter is
						// notified and the total recomputed.
						onlineList.remove(position);
						communityOAAdapter.notifyDataSetChanged();
						// 计算总共花的钱
						countCost();
					}
				});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent is ignored for every request code, and resultCode is not checked, so
		// only data returned with "onlineEntity" changes the list.
		if (data != null && requestCode == Constant.COMMUNITY_ONLINE_START_ACTIVITY) {// 添加一条记录
			ApplySubmitEntity communityOAE = (ApplySubmitEntity) data
					.getSerializableExtra("onlineEntity");
			onlineList.add(communityOAE);
			// A fresh adapter is built and set on the list view each time instead of only
			// notifying the old one.
			communityOAAdapter = new CommunityOnlineApplyAdapter(this,
					onlineList);
			listview.setAdapter(communityOAAdapter);
			// The total is recomputed only when the returned entry has a non-empty costmoney;
			// otherwise the previous total text stays as it was.
			if (communityOAE.getCostmoney() != null
					&& communityOAE.getCostmoney().length() > 0) {
				// 计算总共花的钱
				countCost();
			}
			communityOAAdapter.notifyDataSetChanged();
		} else if (data != null && requestCode == Constant.START_READED_DEAL_ACTIVITY) {

		} else if (data != null && requestCode == Constant.COMMUNITY_ONLINE_EDIT_ACTIVITY) {// 修改一条记录
			// Defaults to 0 when no index extra is returned, so the first entry would be
			// overwritten.
			int index = data.getIntExtra("index", 0);
			ApplySubmitEntity communityOAE = (ApplySubmitEntity) data
					.getSerializableExtra("onlineEntity");
			onlineList.set(index, communityOAE);
			communityOAAdapter = new CommunityOnlineApplyAdapter(this,
					onlineList);
			listview.setAdapter(communityOAAdapter);
			if (communityOAE.getCostmoney() != null
					&& communityOAE.getCostmoney().length() > 0) {
				// 计算总共花的钱
				countCost();
			}
			communityOAAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 计算购买服务产品最后花了多少钱
	 * 
	 */
	private void countCost() {
		// Posts the update to the UI thread, since it writes to showTotalMoney.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Each entry's costmoney must parse as a double. For entries "20" and "15.5" the
				// sum is 35.5 and the text reads "2人,￥35.5元".
				double cost = 0;
				for (int i = 0; i < onlineList.size(); i++) {
					cost = cost
							+ Double.parseDouble(onlineList.get(i).getCostmoney());
				}

				// An empty list shows a plain 0, giving "0人,￥0元" instead of the double form "0.0".
				if (onlineList.size() == 0) {
					showTotalMoney.setText(onlineList.size() + "人,￥" + 0 + "元");
				} else {
					showTotalMoney.setText(onlineList.size() + "人,￥" + cost
							+ "元");
				}
				return;
			}
		});
	}

	private Handler applyListHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// dismissDialog runs first for every message, before the result type is examined.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// A null response object on success leaves the screen as it is and opens nothing.
				ApplySubmitResponse applySubmit = (ApplySubmitResponse) msg.obj;
				if (applySubmit != null) {
					// The contact fields are read again when the response arrives, so edits made
					// while the request was pending reach the order screen.
					String phone = contactPhone.getText().toString().trim();
					String contact = contactName.getText().toString().trim();
					Intent intent = new Intent(
							CommunityOnlineApplyActivity.this,
							CommunityOlineOrderActivity.class);
					// Passes the live onlineList as the order lines, together with the house
					// label, house code and the enrollid returned by the server.
					intent.putExtra("orderLists",
							(Serializable) onlineList);
					intent.putExtra("contact", contact);
					intent.putExtra("phone", phone);
					intent.putExtra("houseDetail", houseBuinessTxts.getText()
							.toString());
					intent.putExtra("houseCode", houseCode);
					intent.putExtra("activityE", activityE);
					intent.putExtra("enrollid",applySubmit.getEnrollid());
					startActivity(intent);
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				// On this message obj holds the error text, which is shown as a toast.
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CommunityOnlineApplyActivity.this);
				break;
			}
			super.handleMessage(msg);
		};
	};

}
