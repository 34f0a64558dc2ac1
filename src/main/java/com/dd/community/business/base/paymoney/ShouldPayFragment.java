/*
 * Shows the charges owed for one of the user's houses, and lets the user switch house or go on to
 * payment details. findView wires the views and binds the adapter to the pmbs list. If the stored
 * login data has houses, it also requests the first house's charges. requstRefreshData shows a
 * loading dialog and sends a request whose reply reaches ppayHandler, which closes the dialog and
 * refills pmbs. The house picker and order button share houseList, houseL, houseCode and the last
 * response pr.
 */
package com.dd.community.business.base.paymoney;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.adapter.ShouldPayAdapter;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.mode.HouseEntity;
import com.dd.community.mode.PayMentBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.PpayrcvRequest;
import com.dd.community.web.response.PpayrcvResponse;
import com.dd.community.utils.Constant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShouldPayFragment extends Fragment implements View.OnClickListener {
	/** Should Pay view **/
	private ListView mLView;
	private TextView mName;
	private TextView mTime;
	private TextView mPtime;
	private TextView mPpay;
	/** Should Pay items **/
	private ShouldPayAdapter spAdapter;
	private MyDialog cDialog = null;
	private ArrayList<PayMentBean> pmbs;
	PpayrcvResponse pr;
	List<HouseEntity> houseList = null;
	private TextView houseBuinessTxts = null;
	private ImageView showIcon = null;
	private Button orderBtn = null;
	private String[] houseL;
	private String houseCode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.paymoney_shouldpay_view, null);
		findView(view);
		return view;
	}

	private void findView(View view) {
		mLView = (ListView) view.findViewById(R.id.order_listview);
		mName = (TextView) view.findViewById(R.id.item_name);
		mTime = (TextView) view.findViewById(R.id.item_time);
		mPtime = (TextView) view.findViewById(R.id.price_time);
		mPpay = (TextView) view.findViewById(R.id.price_pay);
		showIcon = (ImageView) view.findViewById(R.id.more_house);
		houseBuinessTxts = (TextView) view.findViewById(R.id.house_buiness_edit);
		houseBuinessTxts.setOnClickListener(this);
		mName.setText(R.string.pay_name);
		mTime.setText(R.string.pay_had);
		mPtime.setText(R.string.pay_time);
		mPpay.setText(R.string.pay_money);
		orderBtn = (Button) view.findViewById(R.id.order_btn);
		orderBtn.setOnClickListener(this);
		// The handler later clears and refills this same list object and calls
		// notifyDataSetChanged, so the adapter always reads pmbs.
		pmbs = new ArrayList<PayMentBean>();
		spAdapter = new ShouldPayAdapter(getActivity(), pmbs);
		mLView.setAdapter(spAdapter);
		mLView.setOnItemClickListener(new onListViewItemClickListener());

		// Only when at least one house exists are the first house's charges requested and the
		// house-name array built. Otherwise houseList and houseL stay null and the dropdown icon
		// is hidden.
		if (DataManager.getIntance(getActivity()).getLe().getHouses() != null&&DataManager.getIntance(getActivity()).getLe().getHouses().size() > 0) {
			houseList=DataManager.getIntance(getActivity()).getLe().getHouses();
			requstRefreshData(houseList.get(0).getHousecode());
			// houseL is filled in the same order as houseList, so a picker index selects the
			// matching entry in both.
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
	}

	/**
	 * Every message first closes the loading dialog. MSG_OK_1 replaces the list contents with the
	 * response list, and a null or empty response leaves the list empty. MSG_OTHER_ERROR shows the
	 * carried string as a toast. Any other code only closes the dialog.
	 */
	private Handler ppayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {

			case Constant.MSG_OK_1:
				pr = (PpayrcvResponse) msg.obj;
				pmbs.clear();
				if (pr != null && pr.getList().size() > 0) {
					pmbs.addAll(pr.getList());
				}
				spAdapter.notifyDataSetChanged();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, getActivity());
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * The local request named pr hides the field pr. The request carries the community code and
	 * phone from DataManager plus the given house code.
	 */
	private void requstRefreshData(String houseCode) {
		onLoading("");
		PpayrcvRequest pr = new PpayrcvRequest();
		pr.setCommcode(DataManager.getIntance(getActivity()).getCommcode());
		pr.setHousecode(houseCode);
		pr.setPhone(DataManager.getIntance(getActivity()).getPhone());
		HttpConn.getIntance().ppayrcvlist(ppayHandler, pr);
	}

	/**
	 * Any earlier dialog is closed first, so cDialog only ever holds one loading dialog.
	 */
	public void onLoading(String msg) {
		this.dismissDialog();
		this.cDialog = new MyDialog(getActivity(), 0);
		this.cDialog.isBottom = true;
		this.cDialog.setMessage(msg);
		this.cDialog.show();
	}

	/**
	 * Nulling the field makes repeated calls harmless, since later calls find nothing to dismiss.
	 */
	public void dismissDialog() {
		if (this.cDialog != null) {
			this.cDialog.dismiss();
			this.cDialog = null;
		}
	}

	/**
	 * On a row tap, the row's first child is treated as the checkbox image and set to the normal
	 * drawable. Cast or lookup exceptions are caught and printed.
	 */
	private class onListViewItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				PayMentBean item = (PayMentBean) spAdapter.getItem(position);

				LinearLayout mrl = (LinearLayout) view;

				ImageView mcheck = (ImageView) mrl.getChildAt(0);
				mcheck.setBackgroundResource(R.drawable.com_checkbox_normal);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.house_buiness_edit:
			// The picker opens only when there is more than one house to choose from.
			if (houseList!=null&&houseList.size()>1) {
				showDialogLists();
			}
			break;
		case R.id.order_btn:
			// Succeeds when pmbs has entries. The details screen then gets a copy of them, the
			// integration flag from the last response, and the shown house name and code.
			if (isOrder()) {
				Intent intent = new Intent(getActivity(),
						PropertyPayDetailsActivity.class);
				intent.putExtra("payLists", (Serializable) payList());
				    intent.putExtra("isintegration", pr.getIsintegration());
				intent.putExtra("houseName", houseBuinessTxts.getText()
						.toString());
				intent.putExtra("houseCode", houseCode);
				startActivity(intent);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Returns a new ArrayList holding every current entry, so later clears or refills of pmbs do
	 * not change the list sent in the Intent.
	 */
	private List<PayMentBean> payList() {
		List<PayMentBean> orderL = new ArrayList<PayMentBean>();
		for (int i = 0; i < pmbs.size(); i++) {
			orderL.add(pmbs.get(i));
		}
		return orderL;
	}

	/**
	 * The loop sets the flag for any element, so the result is true exactly when pmbs is
	 * non-empty.
	 */
	private boolean isOrder() {
		boolean isSelect = false;
		for (int i = 0; i < pmbs.size(); i++) {
			isSelect = true;
		}
		return isSelect;
	}

	private void showDialogLists() {

		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(getResources().getString(R.string.select_house));
		// The list is emptied right away, so the previous house's charges are not shown while the
		// new request loads.
		dialog.setItems(houseL, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				houseBuinessTxts.setText(houseL[which]);
				houseCode = houseList.get(which).getHousecode();
				pmbs.clear();
				spAdapter.notifyDataSetChanged();
				requstRefreshData(houseList.get(which).getHousecode());
			}
		});
		dialog.show();
	}
}
