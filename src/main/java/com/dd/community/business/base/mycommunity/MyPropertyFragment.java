/*
 * Same property listing as MyMangerActivity in fragment form, with its own loading dialog and a
 * check that the fragment is still attached. onCreateView builds the image options, binds the grid
 * adapter to mpbs, opens the dialog and sends the request through HttpConn with mhandler. The
 * handler closes the dialog, turns type "1" entries into header views in llt and puts the rest in
 * mpbs, then scrolls to the top. Header phone views carry their number as a tag for onClick, and
 * the back button finishes the host activity.
 */
package com.dd.community.business.base.mycommunity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.adapter.MyPropertyAdapter;
import com.dd.community.custom.view.MyDialog;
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

public class MyPropertyFragment extends Fragment implements View.OnClickListener {

	private ScrollView scrollView;
	private TextView titleTxt = null;

	private NoScrollGridView mGridView;
	private MyPropertyAdapter mAdapter;

	ArrayList<MyPropertyBean> mpbs;
	private MyDialog cDialog = null;
	public DisplayImageOptions options;// 图片显示配置

	private ImageButton backBtn;
	private LinearLayout llt;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.mycommunity_myproperty_view,
				null);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.system_default_image)
				.showImageForEmptyUri(R.drawable.system_default_image)
				.cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(20))
				.build();

		scrollView = (ScrollView) view.findViewById(R.id.scrollview);
		mGridView = (NoScrollGridView) view.findViewById(R.id.pull_gridview);
		backBtn = (ImageButton) view.findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);
		llt = (LinearLayout) view.findViewById(R.id.llt);

		// initData has to come before setAdapter; the adapter keeps the mpbs list that the handler
		// refills in place.
		initData();
		mGridView.setAdapter(mAdapter);

		onLoading("");
		MycprotlistRequest mr = new MycprotlistRequest();
		mr.setPhone(DataManager.getIntance(getActivity()).getPhone());
		mr.setNewtime(CommunityUtil.getCustomDate_Time());
		mr.setNumber(Constant.MORE_DATA);
		mr.setCommcode(DataManager.getIntance(getActivity()).getCommcode());
		ArrayList<HouseEntity> houses = DataManager
				.getIntance(getActivity()).getLe().getHouses();
		// The house code is taken from the first stored house only, and is left out when there is
		// none.
		if (houses != null && houses.size() > 0) {
			mr.setHousecode(houses.get(0).getHousecode());
		}
		HttpConn.getIntance().mycprotlist(mhandler, mr);

		return view;
	}

	private void initData() {
		mpbs = new ArrayList<MyPropertyBean>();
		mAdapter = new MyPropertyAdapter(getActivity(), mpbs);
	}

	private Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// The dialog is dismissed for every message, including one that arrives after the
			// fragment is detached.
			dismissDialog();

			switch (msg.what) {
			case Constant.MSG_OK_1:
				// The user may have left before the reply came; the fragment no longer has an activity.
				if (!isAdded()) {
					break;
				}
				MycprotlistResponse mresponse = (MycprotlistResponse) msg.obj;
				final ArrayList<MyPropertyBean> list = mresponse.getList();
				ArrayList<MyPropertyBean> headList = new ArrayList<MyPropertyBean>();
				mpbs.clear();
				int count = list.size();
				for (int i = 0; i < count; i++) {
					MyPropertyBean mp = list.get(i);
					// Type "1" entries become header views in llt; every other type goes to the
					// grid list.
					if (mp.getType().equals("1")) {
						headList.add(mp);
					} else {
						mpbs.add(mp);
					}
				}
				addView(headList);
				mAdapter.notifyDataSetChanged();
				// The scroll is posted so it runs after this message is handled and the new views
				// have been queued for layout.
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
		// When llt holds more than two children, the first two are removed, index 1 before index
		// 0, so both original leading children go. For example, with A, B, C only C stays before
		// the new headers are inserted.
		if (llt.getChildCount() > 2) {
			llt.removeViewAt(1);
			llt.removeViewAt(0);
		}
		for (int i = 0; i < count; i++) {
			MyPropertyBean mp = mpb.get(i);
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.mycommunity_myproperty_head, null);
			TextView mPhone = (TextView) view.findViewById(R.id.phone_txt);
			ImageView mHead = (ImageView) view.findViewById(R.id.head_img);
			TextView mName = (TextView) view.findViewById(R.id.name_txt);
			TextView mId = (TextView) view.findViewById(R.id.id_txt);
			TextView mJob = (TextView) view.findViewById(R.id.job_txt);
			TextView mSlogan = (TextView) view.findViewById(R.id.slogan_txt);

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
			// Each header is inserted at index i, so the headers appear in reply order before the
			// views already in llt.
			llt.addView(view, i);
		}
	}

	private void callPhone(String phone) {
		// ACTION_DIAL opens the dialer with the number filled in and does not place the call
		// itself.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Any open dialog is dismissed first, so cDialog holds at most one dialog at a time.
	 */
	public void onLoading(String msg) {
		dismissDialog();
		cDialog = new MyDialog(getActivity(), 0);
		cDialog.isBottom = true;
		cDialog.setMessage(msg);
		cDialog.show();
	}

	public void dismissDialog() {
		// Nulling the field makes later calls from the handler do nothing.
		if (cDialog != null) {
			cDialog.dismiss();
			cDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			// Back finishes the whole host activity, not only this fragment.
			getActivity().finish();
			break;
		case R.id.phone_txt:
			// The tag was set to the header's phone in addView, because every header's phone view
			// shares the id phone_txt.
			String phone = (String) v.getTag();
			Log.i("phone::::::", phone);
			callPhone(phone);
			break;
		default:
			break;
		}
	}
}
