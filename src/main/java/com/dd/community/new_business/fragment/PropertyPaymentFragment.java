/*
 * Uses the same layout and flow as the pool-water tab, but is fed by PayDetailActivity's static
 * propertyPaymentList and propertyMoney. The rows go into a PayDetailListAdapter and the total
 * label is filled. When there are no rows, the empty layout is shown instead.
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

public class PropertyPaymentFragment extends BaseFragment {

	private ListView mainframelist;
	private TextView mAllMoney;
	private PayDetailListAdapter mAdapter;
	private RelativeLayout mEmpty;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pay_detail, null);
		mainframelist = (ListView) view.findViewById(R.id.mainframelist);
		mAllMoney = (TextView) view.findViewById(R.id.all_money);
		mEmpty = (RelativeLayout) view.findViewById(R.id.empty_layout);
		// The static list is read once here. The total label is set only in this branch, so with
		// no rows it keeps whatever text the layout gives it.
		if (PayDetailActivity.propertyPaymentList != null && PayDetailActivity.propertyPaymentList.size()>0) {
			mAdapter = new PayDetailListAdapter(getActivity(),PayDetailActivity.propertyPaymentList);
			mainframelist.setCacheColorHint(0);
			mainframelist.setAdapter(mAdapter);
			mAllMoney.setText("合计：￥"+PayDetailActivity.propertyMoney);
			// Hides the empty layout after binding so only the filled list shows.
			mEmpty.setVisibility(View.GONE);
		}else{
			mEmpty.setVisibility(View.VISIBLE);
		}

		return view;
	}
}
