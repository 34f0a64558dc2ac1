/*
 * Shows a property listing. Header cards show a name, station, job number, slogan, photo and phone
 * link, and a grid shows the remaining entries. setMyContentView builds rounded image options,
 * binds the grid to an adapter over mpbs, opens a loading dialog and sends the request through
 * HttpConn with mhandler. The handler turns entries of type "1" into header views inserted into
 * llt by addView, refills mpbs with the rest, and scrolls back to the top. Each header's phone
 * view carries its number as a tag, which onClick passes to callPhones to open the dialer.
 */
package com.dd.community.business.base.mycommunity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.MyPropertyAdapter;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.HouseEntity;
import com.dd.community.mode.MyPropertyBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MycprotlistRequest;
import com.dd.community.web.response.MycprotlistResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class MyMangerActivity extends BaseViewActivity implements
		View.OnClickListener {

	private ScrollView scrollView;
	private TextView titleTxt = null;

	private NoScrollGridView mGridView;
	private MyPropertyAdapter mAdapter;

	ArrayList<MyPropertyBean> mpbs;
	public DisplayImageOptions options;// 图片显示配置

	private LinearLayout llt;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.mycommunity_myproperty_view);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image)
				.cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(20))
				.build();

		scrollView = (ScrollView) findViewById(R.id.scrollview);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt.setText(getResources().getString(R.string.my_property));
		mGridView = (NoScrollGridView) findViewById(R.id.pull_gridview);
		llt = (LinearLayout) findViewById(R.id.llt);

		// Must run before setAdapter so the adapter exists and wraps the same mpbs list the
		// handler later clears and refills; that shared list is why notifyDataSetChanged alone
		// refreshes the grid.
		initData();
		mGridView.setAdapter(mAdapter);

		onLoading("");
		MycprotlistRequest mr = new MycprotlistRequest();
		mr.setPhone(DataManager.getIntance(this).getPhone());
		mr.setNewtime(CommunityUtil.getCustomDate_Time());
		mr.setNumber(Constant.MORE_DATA);
		mr.setCommcode(DataManager.getIntance(this).getCommcode());
		ArrayList<HouseEntity> houses = DataManager
				.getIntance(this).getLe().getHouses();
		// Without any stored house the request goes out with no house code; otherwise only the
		// first house is used.
		if (houses != null && houses.size() > 0) {
			mr.setHousecode(houses.get(0).getHousecode());
		}
		HttpConn.getIntance().mycprotlist(mhandler, mr);

	}

	private void initData() {
		mpbs = new ArrayList<MyPropertyBean>();
		mAdapter = new MyPropertyAdapter(this, mpbs);
	}

	private Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissDialog();

			switch (msg.what) {
			case Constant.MSG_OK_1:
				MycprotlistResponse mresponse = (MycprotlistResponse) msg.obj;
				final ArrayList<MyPropertyBean> list = mresponse.getList();
				ArrayList<MyPropertyBean> headList = new ArrayList<MyPropertyBean>();
				// The grid list is rebuilt from scratch on each reply, so an empty reply empties
				// the grid.
				mpbs.clear();
				int count = list.size();
				for (int i = 0; i < count; i++) {
					MyPropertyBean mp = list.get(i);
					if (mp.getType().equals("1")) {
						headList.add(mp);
					} else {
						mpbs.add(mp);
					}
				}
				addView(headList);
				mAdapter.notifyDataSetChanged();
				// The scroll is posted rather than called directly, so it runs after the current
				// message, once the new headers and grid rows have been handed to layout.
				scrollView.post(new Runnable() {
					@Override
					public void run() {
						scrollView.scrollTo(0, 0);
					}
				});
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	private void addView(ArrayList<MyPropertyBean> mpb) {
		int count = mpb.size();
		// With more than two children, the first two are removed before new headers go in. Index 1
		// is removed before index 0 so that index 0 still names the original first child; for
		// example, children A, B, C leave only C. Exactly two views are removed, whatever number
		// the previous load inserted.
		if (llt.getChildCount() > 2) {
			llt.removeViewAt(1);
			llt.removeViewAt(0);
		}
		for (int i = 0; i < count; i++) {
			MyPropertyBean mp = mpb.get(i);
			View view = LayoutInflater.from(this).inflate(
					R.layout.mycommunity_myproperty_head, null);
			TextView mPhone = (TextView) view.findViewById(R.id.phone_txt);
			ImageView mHead = (ImageView) view.findViewById(R.id.head_img);
			TextView mName = (TextView) view.findViewById(R.id.name_txt);
			TextView mId = (TextView) view.findViewById(R.id.id_txt);
			TextView mJob = (TextView) view.findViewById(R.id.job_txt);
			TextView mSlogan = (TextView) view.findViewById(R.id.slogan_txt);

			// Each string resource is used as a format with one argument filled from the bean.
			mName.setText(String.format(getString(R.string.c_name),
					mp.getName()));
			mJob.setText(String.format(getString(R.string.c_stat),
					mp.getStation()));
			mId.setText(String
					.format(getString(R.string.c_jobid), mp.getJobn()));
			mSlogan.setText(String.format(getString(R.string.c_slogn),
					mp.getSlogan()));
			mPhone.setText(String.format(getString(R.string.call_me),
					mp.getPhone()));
			ImageLoader.getInstance().displayImage(
					"http://community.example/image" + mp.getPotname(), mHead, options);
			mPhone.setTag(mp.getPhone());
			mPhone.setOnClickListener(this);
			// Inserting at index i keeps the headers in reply order, ahead of the views already in
			// llt.
			llt.addView(view, i);
		}
	}

	private void callPhones(String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_txt:
			// Every header's phone view shares the id phone_txt, so the tag set in addView tells
			// which number was clicked.
			String phone = (String) v.getTag();
			callPhones(phone);
			break;
		case R.id.menu_back:
			finish();
			break;
		default:
			break;
		}
	}
}
