/*
 * Shows the detail rows of one points-exchange record. The record arrives as a serialized
 * MyCreditsBean under the "mb" extra, which MyCreditsExchangeActivity sets when a row is tapped.
 * Its sid and the stored phone form the detail request. The reply comes back on mHandler, which
 * swaps the rows into the list the adapter reads.
 */
package com.dd.community.business.base.dd;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.MyCreditsDetailAdapter;
import com.dd.community.mode.MyCreditsBean;
import com.dd.community.mode.MyCreditsDetailBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MyCreditsdetailRequset;
import com.dd.community.web.response.MyCreditsdetailResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class MyCreditsDetailActivity extends BaseViewActivity implements View.OnClickListener
{
	private MyCreditsBean mb;
	private ListView mainframelist;
	private ArrayList<MyCreditsDetailBean> ddBeans;
	private MyCreditsDetailAdapter mAdpter;
	
	private TextView mTitle;
	private ImageButton mBack;
	@Override
	public void setMyContentView()
	{
		setContentView(R.layout.dd_myorder_detail_view);
		// The launching intent must carry this extra, since mb is dereferenced below for its sid.
		mb = (MyCreditsBean) getIntent().getSerializableExtra("mb");
		findViewById(R.id.menu_back).setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText("记录详情");
		mainframelist = (ListView) findViewById(R.id.mainframelist);
		ddBeans = new ArrayList<MyCreditsDetailBean>();
		mAdpter = new MyCreditsDetailAdapter(this, ddBeans);
		mainframelist.setAdapter(mAdpter);
		mainframelist.setDividerHeight(0);
		// The dialog opened here is closed by mHandler on whatever reply arrives.
		onLoading("");
	
		MyCreditsdetailRequset dr = new MyCreditsdetailRequset();
		dr.setPhone(DataManager.getIntance(this).getPhone());
		dr.setSid(mb.getSid());
		HttpConn.getIntance().ddmycreditsdetail(mHandler, dr);

	}

	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			dismissDialog();
			switch (msg.what)
			{
			case Constant.MSG_OK_1:
				MyCreditsdetailResponse dr = (MyCreditsdetailResponse) msg.obj;
				// A non-null reply replaces all rows with its list; clearing first keeps a
				// repeated reply from stacking duplicate rows.
				if (dr != null)
				{
					ddBeans.clear();
					ddBeans.addAll(dr.getList());
					mAdpter.notifyDataSetChanged();
				}
				break;
			// Error text travels in msg.obj and is shown as a toast.
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, MyCreditsDetailActivity.this);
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
}
