/*
 * Lists outstanding property fee items for one of the user's houses and lets the user move on to
 * paying them. findView binds the views, fills the house picker from the cached login data and,
 * when a house exists, requests the first house's items; ppayHandler copies the reply into pmbs,
 * which backs the list adapter. Choosing another house in showDialogLists clears the list and the
 * last response, then requests again. The order button passes every listed item, the points flag
 * and the chosen house to PropertyPayDetailsActivity.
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
import com.dd.community.web.request.FuturePayListRequest;
import com.dd.community.web.response.PpayrcvResponse;
import com.dd.community.utils.Constant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 信息(物业缴费)
 * 
 */
public class FuturePayFragment extends Fragment implements View.OnClickListener {

	private TextView mName;
	private TextView mTime;
	private TextView mPtime;
	private TextView mPpay;
	private ListView mLView;
	/**
	 * Backing list owned by spAdapter; it is cleared and refilled in place, never replaced, so
	 * that notifyDataSetChanged shows the change.
	 */
	private ArrayList<PayMentBean> pmbs;
	private ShouldPayAdapter spAdapter;
	private MyDialog cDialog = null;
	/**
	 * House names for the picker; index i matches houseList entry i, which the dialog uses to find
	 * the house code.
	 */
	private String[] houseL;
	List<HouseEntity> houseList = null;// 房屋业务
	private TextView houseBuinessTxts = null;// 业务的文本
	private ImageView showIcon = null;// 箭头
	private String houseCode;
	private Button orderBtn = null;// 立即缴费按钮

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with no parent, so the root's layout attributes have no container to be applied
		// against.
		View view = inflater
				.inflate(R.layout.paymoney_futurepay_view, null);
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
		orderBtn=(Button)view.findViewById(R.id.order_btn);
		orderBtn.setOnClickListener(this);
		pmbs = new ArrayList<PayMentBean>();
		spAdapter = new ShouldPayAdapter(getActivity(), pmbs);
		mLView.setAdapter(spAdapter);
		mLView.setOnItemClickListener(new onListViewItemClickListener());
		// The first house is requested on creation; with no houses nothing is loaded and the list
		// stays empty.
		if (DataManager.getIntance(getActivity())
				.getLe().getHouses() != null
				&& DataManager.getIntance(getActivity())
						.getLe().getHouses().size() > 0) {
			requstRefreshData(DataManager.getIntance(getActivity())
					.getLe().getHouses().get(0)
					.getHousecode());
		}

		// 房屋列表
		if (DataManager.getIntance(getActivity())
				.getLe().getHouses() != null
				&& DataManager.getIntance(getActivity())
						.getLe().getHouses().size() > 0) {
			houseList = DataManager.getIntance(
					getActivity()).getLe().getHouses();
			houseL = new String[houseList.size()];
			for (int i = 0; i < houseList.size(); i++) {
				houseL[i] = houseList.get(i).getHousename();
			}
			houseBuinessTxts.setText(houseL[0]);
			houseCode = houseList.get(0).getHousecode();
			// The arrow hint shows only when there is more than one house to switch between,
			// matching the check in onClick.
			if (houseList.size() > 1) {
				showIcon.setVisibility(View.VISIBLE);
			} else {
				showIcon.setVisibility(View.GONE);
			}
		} else {
			showIcon.setVisibility(View.GONE);
		}
	}

	private void requstRefreshData(String houseCode) {
		onLoading("");
		FuturePayListRequest pr = new FuturePayListRequest();
		pr.setCommcode(DataManager.getIntance(getActivity())
				.getCommcode());
		pr.setHousecode(houseCode);
		pr.setPhone(DataManager.getIntance(getActivity()).getPhone());
		HttpConn.getIntance().ppayrsrform(ppayHandler, pr);
	}

	private Handler ppayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// pmbs gains items only from a non-null pr, and a house switch clears both, so
				// whenever the list has items pr holds their response; the order button relies on
				// this when it calls getIsintegration.
				pr = (PpayrcvResponse) msg.obj;
				pmbs.clear();
				if (pr != null) {
					// getList() must not be null; an empty reply leaves an empty list after the
					// clear.
					if (pr.getList().size() > 0) {
						pmbs.addAll(pr.getList());
					}
				}
				spAdapter.notifyDataSetChanged();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,getActivity());
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};
	PpayrcvResponse pr;

	/**
	 * Marks a tapped row by setting the checkbox image on the row's first child; the row must be a
	 * LinearLayout whose first child is an ImageView, and a mismatch is caught and printed instead
	 * of crashing.
	 */
	private class onListViewItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				PayMentBean item = (PayMentBean) spAdapter.getItem(position);
				LinearLayout mrl = (LinearLayout) view;
				ImageView miv = (ImageView) mrl.getChildAt(0);
				miv.setBackgroundResource(R.drawable.com_checkbox_normal);
				miv.setBackgroundResource(R.drawable.com_checkbox_select);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Closes any open dialog first, so cDialog refers to at most one dialog at a time.
	 */
	public void onLoading(String msg) {

		dismissDialog();
		cDialog = new MyDialog(getActivity(), 0);
		cDialog.isBottom = true;
		cDialog.setMessage(msg);
		cDialog.show();
	}

	/**
	 * Nulling the field makes a repeat call a no-op.
	 */
	public void dismissDialog() {

		if (cDialog != null) {
			cDialog.dismiss();
			cDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.house_buiness_edit:
			if (houseList != null && houseList.size() > 1) {
				showDialogLists();
			}
			break;
		case R.id.order_btn:
			if (isOrder()) {
				Intent intent = new Intent(getActivity(),
						PropertyPayDetailsActivity.class);
				// payList builds a new ArrayList so the extra can be serialized; the beans inside
				// are the same objects as in pmbs.
				intent.putExtra("payLists", (Serializable) payList());
				intent.putExtra("isintegration", pr.getIsintegration());
				intent.putExtra("houseName", houseBuinessTxts.getText().toString());
				intent.putExtra("houseCode", houseCode);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Copies every item in pmbs in order; no selection filter applies.
	 */
	private List<PayMentBean> payList(){
		List<PayMentBean> orderL=new ArrayList<PayMentBean>();
		for (int i = 0; i < pmbs.size(); i++) {
			orderL.add(pmbs.get(i));
		}
		return orderL;
	}
	
	/**
	 * 列表中有任何缴费项即可下单
	 */
	private boolean isOrder(){
		// True exactly when pmbs has at least one item, for example false for an empty reply or
		// right after switching houses.
		boolean isSelect=false;
		for (int i = 0; i < pmbs.size(); i++) {
				isSelect=true;
		}
		return isSelect;
	}

	private void showDialogLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(getResources().getString(R.string.select_house));
		dialog.setItems(houseL, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				houseBuinessTxts.setText(houseL[which]);
				houseCode = houseList.get(which).getHousecode();
				// Clearing the items and pr together before the new request keeps the order button
				// from acting until the new house's reply arrives.
				pmbs.clear();
				pr = null;
				spAdapter.notifyDataSetChanged();
				requstRefreshData(houseList.get(which).getHousecode());
			}
		});

		dialog.show();
	}

}
