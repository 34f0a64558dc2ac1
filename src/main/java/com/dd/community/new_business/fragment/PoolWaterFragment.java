/*
 * Shows the pool-water payment rows held in PayDetailActivity's static poolWaterList in a list,
 * with the static poolMoney total. A null or empty list shows the empty layout instead. The static
 * fields are read only when the view is created, so they must be filled before this fragment is
 * inflated.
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

public class PoolWaterFragment extends BaseFragment {
	
	private ListView mainframelist;
	private TextView mAllMoney;
	private PayDetailListAdapter mAdapter;
	private RelativeLayout mEmpty;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pay_detail, null);
		mainframelist = (ListView)view.findViewById(R.id.mainframelist);
		mAllMoney = (TextView)view.findViewById(R.id.all_money);
		mEmpty = (RelativeLayout)view.findViewById(R.id.empty_layout);
		// Null and size zero both count as empty. The total text is set only when rows exist, so
		// with no rows the label keeps the layout's own text.
		if(PayDetailActivity.poolWaterList != null && PayDetailActivity.poolWaterList.size()>0 ){
			mAdapter = new PayDetailListAdapter(getActivity(), PayDetailActivity.poolWaterList);
			mainframelist.setCacheColorHint(0);
			mainframelist.setAdapter(mAdapter);
			mEmpty.setVisibility(View.GONE);
			mAllMoney.setText("合计：￥"+PayDetailActivity.poolMoney);
		}else{
			mEmpty.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
}
