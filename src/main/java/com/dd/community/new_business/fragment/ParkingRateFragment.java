/*
 * Lists the parking fee rows held in PayDetailActivity's static parkingRateList with the total
 * from parkingMoney, or shows an empty-state layout when the list is null or empty. The list is
 * read only when the view is created, so it must be filled before then, and each creation builds a
 * new view and adapter.
 */
package com.dd.community.new_business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.new_business.activity.PayDetailActivity;
import com.dd.community.new_business.adapter.PayDetailListAdapter;

public class ParkingRateFragment extends BaseFragment {
	private ListView mainframelist;
	private TextView mAllMoney;
	private PayDetailListAdapter mAdapter;
	private RelativeLayout mEmpty;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pay_detail,null);
		mainframelist = (ListView) view.findViewById(R.id.mainframelist);
		mAllMoney = (TextView) view.findViewById(R.id.all_money);
		mEmpty = (RelativeLayout) view.findViewById(R.id.empty_layout);
		if(PayDetailActivity.parkingRateList!=null && PayDetailActivity.parkingRateList.size()>0){
			mAdapter = new PayDetailListAdapter(getActivity(), PayDetailActivity.parkingRateList);
			mainframelist.setCacheColorHint(0);
			mainframelist.setAdapter(mAdapter);
			mEmpty.setVisibility(View.GONE);
			// The total label prefixes the parkingMoney text with the currency sign and is set
			// only when rows exist.
			mAllMoney.setText("合计：￥".concat(PayDetailActivity.parkingMoney));
		}else{
			mEmpty.setVisibility(View.VISIBLE);
		}
		return view;
	}

}
