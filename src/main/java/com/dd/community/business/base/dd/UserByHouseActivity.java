/*
 * Lists the users linked to one of the current user's houses. setMyContentView binds the ListView
 * to an adapter over usBeans, reads the house list from DataManager's login data, shows the first
 * house name, shows the drop-down icon only for two or more houses, and requests users for the
 * first house. Tapping the house name opens a picker, and picking a house clears the list and
 * requests that house's users. Every reply goes to mHandler, which updates the valid-count text
 * and refills the list.
 */
package com.dd.community.business.base.dd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.UserbyHouseAdapter;
import com.dd.community.mode.HouseEntity;
import com.dd.community.mode.UserbyhouseBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DuserbyhouseRequest;
import com.dd.community.web.response.DduserbyhouseResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class UserByHouseActivity extends BaseViewActivity implements
		View.OnClickListener {
	private ListView mainframelist;
	private UserbyHouseAdapter mAdapter;
	/**
	 * Shared with mAdapter: it is cleared and refilled in place and never reassigned, so the
	 * adapter always sees the current rows.
	 */
	private ArrayList<UserbyhouseBean> usBeans;
	private TextView validnumberView;

	private List<HouseEntity> houseList = null; // 当前小区下的房屋列表
	/**
	 * Built in step with houseList: houseL[i] is the name of houseList.get(i), so a picker index
	 * selects the same house in both.
	 */
	private String[] houseL; // 房屋名称数组
	private ImageView showIcon = null; // 下拉显示
	private TextView houseBuinessTxts = null;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.dd_dduserbyhouse_view);
		mainframelist = (ListView) findViewById(R.id.mainframelist);
		validnumberView = (TextView) findViewById(R.id.validnumber);
		usBeans = new ArrayList<UserbyhouseBean>();
		mAdapter = new UserbyHouseAdapter(this, usBeans);
		mainframelist.setAdapter(mAdapter);
		
		houseBuinessTxts = (TextView) findViewById(R.id.house_buiness_edit);// 房屋名称
		houseBuinessTxts.setOnClickListener(this);

		showIcon = (ImageView) findViewById(R.id.more_house);

		// If there are no houses, houseList stays null, which later blocks both the first request
		// and the picker.
		if (DataManager.getIntance(this).getLe().getHouses() != null
				&& DataManager.getIntance(this).getLe().getHouses().size() > 0) {
			houseList = DataManager.getIntance(this).getLe().getHouses();
			houseL = new String[houseList.size()];
			for (int i = 0; i < houseList.size(); i++) {
				houseL[i] = houseList.get(i).getHousename();
			}
			// The first house is the default: for houses [A, B], A is shown and its users are
			// requested.
			houseBuinessTxts.setText(houseL[0]);
			// With exactly one house the icon is hidden, and onClick will not open the picker
			// either.
			if (houseList.size() > 1) {
				showIcon.setVisibility(View.VISIBLE);
			} else {
				showIcon.setVisibility(View.GONE);
			}
		} else {
			showIcon.setVisibility(View.GONE);
		}

		// The first load opens no loading dialog here; the handler's dismissDialog then has
		// nothing of its own to close.
		if (houseList != null && checkNet()) {
			DuserbyhouseRequest dr = new DuserbyhouseRequest();
			dr.setCommcode(DataManager.getIntance(this).getCommcode());
			dr.setHousecode(houseList.get(0).getHousecode());
			dr.setPhone(DataManager.getIntance(this).getPhone());
			HttpConn.getIntance().dduserbyhouse(mHandler, dr, this);
		}

	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) // 处理回调的数据
		{
			// Closes the dialog that a house switch opens, whatever the result.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1: {
				DduserbyhouseResponse dr = (DduserbyhouseResponse) msg.obj;
				ArrayList<UserbyhouseBean> ub = dr.getList();
				// The count text is updated even when the list in the response is empty.
				validnumberView.setText(dr.getValidnumber());
				// A null or empty list leaves the current rows untouched; after a house switch
				// they were already cleared, so the list stays empty.
				if (ub != null && ub.size() > 0) {
					usBeans.clear();
					usBeans.addAll(ub);
					mAdapter.notifyDataSetChanged();
				}
			}
				break;
			case Constant.MSG_OTHER_ERROR: {
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, UserByHouseActivity.this);
			}
			// MSG_OTHER_ERROR reaches here after its toast; default only breaks.
			default:

				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 地址选择列表
	 */
	private void showDialogLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.select_house));
		dialog.setItems(houseL, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Opens the loading dialog that mHandler closes when the reply arrives.
				onLoading("");
				houseBuinessTxts.setText(houseL[which]);
				// Clears the previous house's rows before the request, so they are not shown while
				// the new reply is pending.
				usBeans.clear();
				mAdapter.notifyDataSetChanged();
				DuserbyhouseRequest dr = new DuserbyhouseRequest();
				dr.setCommcode(DataManager.getIntance(UserByHouseActivity.this).getCommcode());
				// which indexes houseList directly, because houseL was built from it in the same
				// order.
				dr.setHousecode(houseList.get(which).getHousecode());
				dr.setPhone(DataManager.getIntance(UserByHouseActivity.this)
						.getPhone());
				HttpConn.getIntance().dduserbyhouse(mHandler, dr, UserByHouseActivity.this);
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.house_buiness_edit:
			// The picker only opens when there is more than one house to choose from.
			if (houseList != null && houseList.size() > 1) {
				showDialogLists();
			}
			break;
		default:
			break;
		}
	}

}
