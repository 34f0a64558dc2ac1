/*
 * Shows a paged list of DD money or DD points records and opens order details for some money
 * entries. setMyContentView reads the fragment arguments, fillUi picks the display mode in flag,
 * and getdata sends the first request. The shared handler fills the dbBeans list that the adapter
 * displays. Scroll callbacks then ask for further pages using the updatetime cursor until the list
 * holds allnum rows.
 */
package com.dd.community.business.base.dd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.adapter.DdintegrationAdapter;
import com.dd.community.mode.DdintegrationBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdintegrationexpenseRequest;
import com.dd.community.web.request.DdmoneyexpenseRequest;
import com.dd.community.web.response.DdintegrationexpenseResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.mycenter.OrderDetailsActivity;

import java.util.ArrayList;

public class DdintegrationFragment extends BaseFragment implements View.OnClickListener, android.widget.AbsListView.OnScrollListener{
	private ListView mainframelist;
	private DdintegrationAdapter moAdapter;
	/**
	 * Display mode: "0" for the money view and "1" for the integration view; it is handed to the
	 * adapter and gates item clicks.
	 */
	private String flag="0";
	/**
	 * Paging cursor: "-1" asks for the first page, then each response's value replaces it and is
	 * sent with the next request.
	 */
	private String updatetime="-1";
	/**
	 * Total record count, taken only from the first response and compared with dbBeans.size() to
	 * decide whether more pages exist.
	 */
	private int allnum;
	/**
	 * True until the first scroll-triggered load, so the handler replaces the list on the first
	 * response and appends afterwards.
	 */
	private boolean isfrist=true;
	private ArrayList<DdintegrationBean> dbBeans;
	private String type;
	private TextView myDDMoneyTxt;
	private TextView myDDIntegrationTxt;
	private String ddMoneyTStr;
	private String ddType;
	String ddIntegration;
	private TextView myDDIntegrationTxtAll;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.dd_myfavorite_view, null);
		setMyContentView(view);
		return view;
	}
	
	public void setMyContentView(View view) {
		ddMoneyTStr = getArguments().getString("ddMoney");
		ddType = getArguments().getString("dd_type");
		type = getArguments().getString("type");
		fillUi(view);
		dbBeans=new ArrayList<DdintegrationBean>();
		// Built after fillUi so the adapter receives the final flag; dbBeans is the same list the
		// handler mutates before notifyDataSetChanged.
		moAdapter=new DdintegrationAdapter(getActivity(), dbBeans, flag);
		mainframelist = (ListView) view.findViewById(R.id.mainframelist);
		mainframelist.setAdapter(moAdapter);
		mainframelist.setOnScrollListener(this);
		mainframelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
				// Only money entries (flag "0") whose amount contains "-" open order details;
				// state "02" sends buyorseller "1", "01" sends "0", and any other state does
				// nothing.
				if("0".equals(flag))
				{
					String isjump=dbBeans.get(position).getMoney();
					System.out.println("isjump:"+isjump);
					System.out.println(isjump.indexOf("-"));
					if(isjump.indexOf("-")>=0)
					{
						if("02".equals(dbBeans.get(position).getState()))
						{
							Intent intents=new Intent(getActivity(), OrderDetailsActivity.class);
							intents.putExtra("order_id", dbBeans.get(position).getOrderid());
							intents.putExtra("buyorseller", "1");
							intents.putExtra("orid", "");
							startActivity(intents);
						}
						else if("01".equals(dbBeans.get(position).getState()))
						{
							Intent intents=new Intent(getActivity(), OrderDetailsActivity.class);
							intents.putExtra("order_id", dbBeans.get(position).getOrderid());
							intents.putExtra("buyorseller", "0");
							intents.putExtra("orid", "");
							startActivity(intents);
						}
					}
				}
			}
		});
		// Initial load with the "-1" cursor; isfrist is still true, so the response replaces the
		// list.
		getdata(updatetime);
	}

	private void fillUi(View view) {
		// A money view keeps flag "0"; an integration view fills both point labels from the
		// arguments and sets "1"; with no ddMoney argument the default "0" remains.
		if (ddMoneyTStr != null && "dd_money".equals(ddType)) {
			flag="0";
		}else if (ddMoneyTStr != null && "dd_integration".equals(ddType)) {
			myDDIntegrationTxt = (TextView) view.findViewById(R.id.show_my_dd_integration_txt);
			myDDIntegrationTxt.setText(ddMoneyTStr);
			myDDIntegrationTxtAll = (TextView) view.findViewById(R.id.show_my_dd_integration_txt_second);
			myDDIntegrationTxtAll.setText(getArguments().getString("ddAllIntegration"));
			flag="1";
		}
	}

	/**
	 * Type "point" sends an integration request and "money" a money request, with identical paging
	 * fields and the same handler; any other type sends nothing.
	 */
	private void getdata(String updatetime) 
	{
	if(type.equals("point"))
	{
		if(checkNet())
			if(checkNet())
		{
			onLoading("");
			DdintegrationexpenseRequest dr=new DdintegrationexpenseRequest();
			dr.setNewtime("-1");
			dr.setNumber(Constant.MORE_DATA);
			dr.setUpdatetime(updatetime);
			dr.setPhone(DataManager.getIntance(getActivity()).getPhone());
			dr.setUserid(DataManager.getIntance(getActivity()).getPhone());
			dr.setCommcode(DataManager.getIntance(getActivity()).getCommcode());
			HttpConn.getIntance().ddintegrationexpense(handler, dr);
		}
	  }
	else if(type.equals("money"))
	{
		if(checkNet())
			if(checkNet())
		{
			onLoading("");
			DdmoneyexpenseRequest dr=new DdmoneyexpenseRequest();
			dr.setNewtime("-1");
			dr.setNumber(Constant.MORE_DATA);
			dr.setUpdatetime(updatetime);
			dr.setPhone(DataManager.getIntance(getActivity()).getPhone());
			dr.setUserid(DataManager.getIntance(getActivity()).getPhone());
			dr.setCommcode(DataManager.getIntance(getActivity()).getCommcode());
			HttpConn.getIntance().ddmoneyexpense(handler, dr);
		}
	}		
	}
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(final Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				DdintegrationexpenseResponse dr=(DdintegrationexpenseResponse) msg.obj;
				// The first response resets the list and records allnum; later pages only append
				// and advance updatetime, while allnum keeps its first value.
				if(isfrist){
					updatetime=dr.getUpdatetime();
					allnum=Integer.parseInt(dr.getAllnum());
					dbBeans.clear();
					dbBeans.addAll(dr.getList());
					System.out.println("allnum:"+allnum+"dbBeans.size:"+dbBeans.size());
					moAdapter.notifyDataSetChanged();
				}else{
					updatetime=dr.getUpdatetime();
					dbBeans.addAll(dr.getList());
					System.out.println("allnum:"+allnum+"dbBeans.size:"+dbBeans.size());
					moAdapter.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, getActivity());
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};


	@Override
	public void onClick(View v) {
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			// Loads more only after a touch scroll or fling ends with the last row visible; both
			// flags are cleared so one stop triggers at most one request. For example, allnum 25
			// with 10 rows requests the next page, and at 25 rows a toast appears instead.
			if(isScrolling && isPagination){
				isScrolling = false;
				isPagination = false;
				if(allnum>dbBeans.size()){
					isfrist=false;
					getdata(updatetime);
				} else {
					ToastUtil.showToast(getResources().getString(R.string.page_loading_toast), getActivity());
				}
			}
			break;

		case SCROLL_STATE_TOUCH_SCROLL:
			isScrolling = true;
			break;
		case SCROLL_STATE_FLING:
			isScrolling = true;
			break;
		}
	}
	private boolean isScrolling = false;
	private boolean isPagination = false;
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
		// The last row is visible when first plus visible equals total, e.g. 15 + 5 == 20 with 20
		// items.
		if(firstVisibleItem+visibleItemCount == totalItemCount){
			isPagination = true;
		} else {
			isPagination = false;
		}
	}
}
