/*
 * Lists the users linked to one of the current user's houses, as a fragment. onCreateView inflates
 * the layout and passes it to setMyContentView, which binds the list to an adapter over usBeans,
 * shows the first house name from DataManager's login data, shows the drop-down icon only for two
 * or more houses, and requests users for the first house under a loading dialog. Tapping the house
 * name opens a picker that clears the list and requests the chosen house's users. mHandler closes
 * the dialog, updates the valid-count text and refills the list.
 */
package com.dd.community.business.base.dd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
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

public class UserByHouseFragment extends BaseFragment implements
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the container is only used by the caller that attaches the
		// returned view.
		View view = inflater.inflate(R.layout.dd_dduserbyhouse_view, null);
		// Binding happens inside onCreateView, when the fragment is already attached, so
		// getActivity() can be used for DataManager and the adapter.
		setMyContentView(view);
		return view;
	}

	public void setMyContentView(View view) {
		mainframelist = (ListView) view.findViewById(R.id.mainframelist);
		validnumberView = (TextView) view.findViewById(R.id.validnumber);
		usBeans = new ArrayList<UserbyhouseBean>();
		mAdapter = new UserbyHouseAdapter(getActivity(), usBeans);
		mainframelist.setAdapter(mAdapter);
		
		houseBuinessTxts = (TextView) view.findViewById(R.id.house_buiness_edit);// 房屋名称
		houseBuinessTxts.setOnClickListener(this);

		showIcon = (ImageView) view.findViewById(R.id.more_house);

		// If there are no houses, houseList stays null, which later blocks both the first request
		// and the picker.
		if (DataManager.getIntance(getActivity()).getLe().getHouses() != null
				&& DataManager.getIntance(getActivity()).getLe().getHouses().size() > 0) {
			houseList = DataManager.getIntance(getActivity()).getLe().getHouses();
			houseL = new String[houseList.size()];
			for (int i = 0; i < houseList.size(); i++) {
				houseL[i] = houseList.get(i).getHousename();
			}
			// The first house is the default: for houses [A, B], A is shown and its users are
			// requested.
			houseBuinessTxts.setText(houseL[0]);
			if (houseList.size() > 1) {
				showIcon.setVisibility(View.VISIBLE);
			} else {
				showIcon.setVisibility(View.GONE);
			}
		} else {
			showIcon.setVisibility(View.GONE);
		}

		// The first load opens a loading dialog and sends the request without a checkNet test;
		// mHandler closes the dialog.
		if (houseList != null) {
			onLoading("");
			DuserbyhouseRequest dr = new DuserbyhouseRequest();
			dr.setCommcode(DataManager.getIntance(getActivity()).getCommcode());
			dr.setHousecode(houseList.get(0).getHousecode());
			dr.setPhone(DataManager.getIntance(getActivity()).getPhone());
			HttpConn.getIntance().dduserbyhouse(mHandler, dr, getActivity());
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) // 处理回调的数据
		{
		    // Runs for every message code, so the loading dialog closes on success, error or an
		    // unknown reply.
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
				ToastUtil.showToast(errmsg, getActivity());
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
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(getResources().getString(R.string.select_house));
		dialog.setItems(houseL, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The name and the cleared list are updated first, so the old house's rows
				// disappear before the loading dialog and request start.
				houseBuinessTxts.setText(houseL[which]);
				usBeans.clear();
				mAdapter.notifyDataSetChanged();
				onLoading("");
				DuserbyhouseRequest dr = new DuserbyhouseRequest();
				dr.setCommcode(DataManager.getIntance(getActivity()).getCommcode());
				// which indexes houseList directly, because houseL was built from it in the same
				// order.
				dr.setHousecode(houseList.get(which).getHousecode());
				dr.setPhone(DataManager.getIntance(getActivity())
						.getPhone());
				HttpConn.getIntance().dduserbyhouse(mHandler, dr, getActivity());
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
