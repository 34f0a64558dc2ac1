/*
 * Lists the user's collected goods with paging and lets a long press delete one. Each onResume
 * goes back to the first page and requests it with droptime "0", so the list reloads whenever the
 * screen returns to the foreground. mHandler keeps the reply's droptime plus one as the next-page
 * cursor and replaces or appends rows. adhandler handles the delete reply by removing the row
 * saved in current_position. Paging uses the same scroll flags as the points-exchange list:
 * settling after a scroll to the last row requests more while allnum exceeds the loaded count.
 */
package com.dd.community.business.base.dd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.MyGoodsCollectAdapter;
import com.dd.community.mode.DelGoodsBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DelCollectRequest;
import com.dd.community.web.request.MyGoodsCollectRequest;
import com.dd.community.web.response.GoodsCollect;
import com.dd.community.web.response.MyGoodsCollectResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class MyGoodsCollect extends BaseViewActivity implements
		View.OnClickListener, AbsListView.OnScrollListener
{
	private ArrayList<GoodsCollect> mcBeans;
	private MyGoodsCollectAdapter mAdapter;
	private TextView mTitle;
	private ListView mlist;
	MyGoodsCollectResponse sr;
	/**
	 * Next-page cursor sent as the request's droptime. It starts at "0" and then becomes one past
	 * the droptime of the latest reply.
	 */
	private String droptime = "0";
	private String newtime = "-1";
	private int allnum;
	private boolean isfrist = true;
	private boolean isPagination = false;
	private boolean isScrolling = false;
	private boolean isFirst = true;
	/**
	 * Row picked by the latest long press. adhandler removes this index when the delete reply
	 * arrives, so a second long press before then changes which row is removed.
	 */
	private int current_position;

	@Override
	public void setMyContentView()
	{
		setContentView(R.layout.mygoodscollcetmain);
		findUI();
		uiAction();
	}
	@Override
	protected void onResume()
	{
		// Resetting isfrist makes the reply replace the rows instead of appending to those already
		// loaded.
		isfrist = true;
		getData(newtime, "0");
		super.onResume();
	}

	private void getData(String newTime, String droptime)
	{
		if (checkNet())
		{
			onLoading("");
			MyGoodsCollectRequest mcr = new MyGoodsCollectRequest();
			mcr.setCommcode(DataManager.getIntance(this).getCommcode());
			mcr.setPhone(DataManager.getIntance(this).getPhone());
			mcr.setDroptime(droptime);
			mcr.setNumber(Constant.MORE_DATA);
			HttpConn.getIntance().myGoodsCollect(mHandler, mcr);
		}
	}

	private void findUI()
	{
		mTitle = (TextView) findViewById(R.id.menu_title);
		findViewById(R.id.menu_back).setOnClickListener(this);
		mlist = (ListView) findViewById(R.id.mainframelistnew);
		mcBeans = new ArrayList<GoodsCollect>();
		mAdapter = new MyGoodsCollectAdapter(MyGoodsCollect.this, mcBeans);

	}

	private void uiAction()
	{
		mTitle.setText(R.string.my_goods_c);
		mlist.setOnScrollListener(MyGoodsCollect.this);
		mlist.setAdapter(mAdapter);
		mlist.setDividerHeight(0);
		// A long press asks for confirmation first. The positive button builds a one-item delete
		// list with the row's uid as prodid.
		mlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id)
			{
				current_position = position;
				GoodsCollect itemAtPosition = (GoodsCollect) parent
						.getItemAtPosition(position);
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						MyGoodsCollect.this);
				dialog.setTitle(R.string.regist_dialog_title);
				dialog.setMessage(R.string.is_delete_product);
				dialog.setNegativeButton(
						MyGoodsCollect.this.getResources().getString(
								R.string.cancle_btn),
						new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(
									DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						});
				dialog.setPositiveButton(R.string.sure_btn,
						new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(
									DialogInterface dialog, int which)
							{
								// Without a network, the button closes the dialog and nothing is
								// sent.
								if (checkNet())
								{
									Log.i("++++++++++++", position + "");
									ArrayList<DelGoodsBean> list = new ArrayList<DelGoodsBean>();
									String _id = mcBeans
											.get(position).getUid();
									DelGoodsBean db = new DelGoodsBean();
									db.setProdid(_id);
									list.add(db);
									DelCollectRequest dcr = new DelCollectRequest();
									dcr.setCommcode(DataManager
													.getIntance(
															MyGoodsCollect.this)
													.getCommcode());
									dcr.setPhone(DataManager
											.getIntance(
													MyGoodsCollect.this)
											.getPhone());
									try 
									{
										dcr.setList(list);
									} catch (IndexOutOfBoundsException e)
									{
										e.printStackTrace();
									}
									HttpConn.getIntance().delcollect(
											adhandler, dcr);
								}
							}
						});
				dialog.show();
				return false;
			}
		});

	}

	private Handler adhandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// No loading dialog is opened for delete requests, so this handler does not call
			// dismissDialog.
			switch (msg.what)
			{
			case Constant.MSG_OK_1:
				// The row is removed by the index saved at long press, so mcBeans must keep its
				// order until this reply arrives.
				mcBeans.remove(current_position);
				mAdapter.notifyDataSetChanged();
				ToastUtil.showToast("商品已删除", MyGoodsCollect.this);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, MyGoodsCollect.this);
				break;
			}
			super.handleMessage(msg);
		};
	};
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			dismissDialog();
			// The layout's emtry view becomes the list's empty view once a reply arrives.
			mlist.setEmptyView(findViewById(R.id.emtry));
			switch (msg.what)
			{
			case Constant.MSG_OK_1:
				sr = (MyGoodsCollectResponse) msg.obj;
				isFirst = false;
				if (isfrist)
				{
					droptime = sr.getDroptime();
					// The cursor is the reply's droptime plus one, e.g. droptime "40" gives "41"
					// for the next request.
					droptime = (Integer.parseInt(droptime) + 1) + "";
					// An empty allnum string skips the parse and leaves allnum at its previous
					// value, which is 0 before any reply.
					if (!"".equals(sr.getAllnum()))
					{
						allnum = Integer.parseInt(sr.getAllnum());
					}
					mcBeans.clear();
					mcBeans.addAll(sr.getList());
					mAdapter.notifyDataSetChanged();
				} else
				{
					// Later pages keep the allnum from the first page and only advance the cursor
					// and append rows.
					droptime = sr.getDroptime();
					droptime = (Integer.parseInt(droptime) + 1) + "";
					mcBeans.addAll(sr.getList());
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
				// For example, with allnum 12 and 10 rows loaded, the page after the current
				// droptime is requested. With all 12 loaded, the page_loading_toast message is
				// shown.
				if (allnum > mcBeans.size())
				{
					isfrist = false;
					getData(newtime, droptime);
				} else
				{
					ToastUtil
							.showToast(
									getResources().getString(
											R.string.page_loading_toast),
									MyGoodsCollect.this);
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
		// Same bottom test as the exchange list: first plus visible equal to total means the last
		// row is on screen.
		if (firstVisibleItem + visibleItemCount == totalItemCount)
		{
			isPagination = true;
		} else
		{
			isPagination = false;
		}

	}
}
