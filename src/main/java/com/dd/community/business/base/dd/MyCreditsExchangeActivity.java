/*
 * Lists the user's points-exchange records page by page and opens a record's detail when it is
 * tapped. setMyContentView wires the list and adapter, then requests the first page with
 * updatetime "-1". Each reply on mHandler stores the server's updatetime as the cursor for the
 * next page and either replaces or appends rows. onScroll notes whether the last row is visible.
 * onScrollStateChanged, once the list settles after a scroll at the bottom, asks for another page
 * while allnum exceeds the loaded count.
 */
package com.dd.community.business.base.dd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.MyCreditsAdapter;
import com.dd.community.mode.MyCreditsBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MyCreditsRequset;
import com.dd.community.web.response.MyCreditsResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class MyCreditsExchangeActivity extends BaseViewActivity implements
		View.OnClickListener, AbsListView.OnScrollListener
{

	private ImageButton mBack;
	private TextView mTitle;
	private ListView mainframelist;
	private ArrayList<MyCreditsBean> mcBeans;
	private MyCreditsAdapter mAdapter;
	/**
	 * Paging cursor: "-1" for the first request, then whatever updatetime the latest reply
	 * carried.
	 */
	private String updatetime = "-1";
	/**
	 * Total record count from the first page, compared with the loaded count to decide whether
	 * more pages exist.
	 */
	private int allnum;
	private int id;
	/**
	 * Stays true until the first extra page is requested and picks replace versus append in
	 * mHandler; nothing in this class sets it back to true.
	 */
	private boolean isfrist = true;
	private boolean isPagination = false;
	private boolean isScrolling = false;
	private boolean isFirst = true;

	@Override
	public void setMyContentView()
	{
		setContentView(R.layout.jifen_list_layout);
		findViewById(R.id.menu_back).setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText("兑换记录");
		mainframelist = (ListView) findViewById(R.id.mainframelist);

		mainframelist.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				MyCreditsBean mb = mcBeans.get(position);
				Intent intent = new Intent(MyCreditsExchangeActivity.this,
						MyCreditsDetailActivity.class);
				intent.putExtra("mb", mb);
				startActivity(intent);

			}
		});
		mainframelist.setOnScrollListener(MyCreditsExchangeActivity.this);
		mcBeans = new ArrayList<MyCreditsBean>();
		mAdapter = new MyCreditsAdapter(MyCreditsExchangeActivity.this,
				mcBeans);
		mainframelist.setAdapter(mAdapter);
		mainframelist.setDividerHeight(0);

		getData(updatetime);
	}

	private void getData(String updatetime)
	{
		if (checkNet())
		{
			onLoading("");
			MyCreditsRequset dr = new MyCreditsRequset();
			// newtime is always "-1"; only updatetime moves between pages.
			dr.setNewtime("-1");
			dr.setNumber(Constant.MORE_DATA);
			dr.setUpdatetime(updatetime);
			dr.setPhone(DataManager.getIntance(this).getPhone());
			dr.setUserid(DataManager.getIntance(this).getPhone());
			dr.setCommcode(DataManager.getIntance(this).getCommcode());
			HttpConn.getIntance().ddmycredits(mHandler, dr);
		}
	}

	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			dismissDialog();
			if (mainframelist != null)
			{
				View view = LayoutInflater.from(
						MyCreditsExchangeActivity.this).inflate(
						R.layout.emtry_view, null);
				mainframelist.setEmptyView(view);
			}
			// Only success is handled here; any other code just closes the dialog, and no error
			// toast is shown.
			switch (msg.what)
			{
			case Constant.MSG_OK_1:
				MyCreditsResponse mr = (MyCreditsResponse) msg.obj;
				isFirst = false;
				if (isfrist)
				{
					updatetime = mr.getUpdatetime();
					allnum = Integer.parseInt(mr.getAllnum());
					mcBeans.clear();
					mcBeans.addAll(mr.getList());
					mAdapter.notifyDataSetChanged();
				} else
				{
					// Later pages append. For example, with allnum 25 and 10 rows loaded, the next
					// reply's rows go after those 10 and the cursor moves to its updatetime.
					updatetime = mr.getUpdatetime();
					mcBeans.addAll(mr.getList());
					mAdapter.notifyDataSetChanged();
				}

				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.menu_back:
			finish();
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			// 停滚动了
			if (isScrolling && isPagination)
			{
				isScrolling = false;
				isPagination = false;
				// With allnum 25 and 20 rows loaded, another page is fetched. With all 25 loaded,
				// the page_loading_toast message is shown instead.
				if (allnum > mcBeans.size())
				{
					isfrist = false;
					getData(updatetime);
				} else
				{
					ToastUtil
							.showToast(
									getResources().getString(
											R.string.page_loading_toast),
									MyCreditsExchangeActivity.this);
				}
			}
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
				|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
		{
			// 正在滚动
			isScrolling = true;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		// The last row is on screen when first plus visible reaches the total, e.g. 15 + 5 == 20.
		if (firstVisibleItem + visibleItemCount == totalItemCount)
		{
			isPagination = true;
		} else
		{
			isPagination = false;
		}

	}

}
