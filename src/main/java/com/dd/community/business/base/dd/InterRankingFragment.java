/*
 * Shows the points ranking screen: a header with the current user's avatar, nickname, rank, grade
 * and total points, above a list of ranked entries. onCreateView inflates the layout and hands it
 * to setMyContentView. That method binds the header views, attaches an adapter over an empty list
 * and, when the network is up, sends the ranking request. The reply arrives on mHandler on the
 * main thread, which fills the header through fillUi and refills the list the adapter was built
 * over.
 */
package com.dd.community.business.base.dd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.adapter.InterRankingAdapter;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.IntegrationrankingBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdintegrationrankingRequest;
import com.dd.community.web.response.DdintegrationrankingResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class InterRankingFragment extends BaseFragment 
{
	private ArrayList<IntegrationrankingBean> inArrayList;
	private InterRankingAdapter irAdapter;
	private ListView mainframelist;
	CircleImageView mImag;
	TextView mName,mRanking,mGrade,mAllintegration;
	
	/**
	 * The same placeholder drawable is shown while loading and when the URI is empty, images are
	 * cached in memory and on disk, and a corner radius of 0 draws them without rounding.
	 */
	public DisplayImageOptions myOptions = new DisplayImageOptions.Builder().
			showStubImage(R.drawable.person_deauft).
			showImageForEmptyUri(R.drawable.person_deauft).
			cacheInMemory().
			cacheOnDisc().
			displayer(new RoundedBitmapDisplayer(0))
			.build();
	
	/**
	 * Ten drawables, t1 through t10 in order, passed to the adapter along with the rows.
	 */
	private Integer[] topTen =
		{
			R.drawable.t1,R.drawable.t2,R.drawable.t3,R.drawable.t4,
			R.drawable.t5,R.drawable.t6,R.drawable.t7,R.drawable.t8,
			R.drawable.t9,R.drawable.t10
		};
	
	public InterRankingFragment()
	{
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.dd_ranking_view, null);
		setMyContentView(view);
		return view;
	}
	
	public void setMyContentView(View view)
	{
		fillView(view);
		// The handler later refills this same list in place and then notifies irAdapter, which is
		// built over it below.
		inArrayList = new ArrayList<IntegrationrankingBean>();
		irAdapter = new InterRankingAdapter(getActivity(),inArrayList,topTen);
		mainframelist = (ListView)view.findViewById(R.id.mainframelist);
		mainframelist.setAdapter(irAdapter);
		if (checkNet())
		{
			onLoading("");
			DdintegrationrankingRequest dr = new DdintegrationrankingRequest();
			// Request fields come from DataManager's stored session: the community code, and the
			// stored phone value for both phone and user id.
			dr.setCommcode(DataManager.getIntance(getActivity()).getCommcode());
			dr.setPhone(DataManager.getIntance(getActivity()).getPhone());
			dr.setUserid(DataManager.getIntance(getActivity()).getPhone());
			HttpConn.getIntance().ddintegrationranking(mHandler, dr);
		}
		
	}
	private void fillView(View view)
	{
		mImag = (CircleImageView)view.findViewById(R.id.logo_img);
		mName = (TextView)view.findViewById(R.id.name);
		mRanking = (TextView) view.findViewById(R.id.ranking);
		mGrade = (TextView)view.findViewById(R.id.grade);
		mAllintegration = (TextView)view.findViewById(R.id.allintegration);
		
	}
	
	private void fillUi(DdintegrationrankingResponse drr)
	{
		// The avatar URL is the fixed image base followed by the stored login's potname. The
		// nickname comes from the same stored record, while rank, grade and points come from the
		// response.
		ImageLoader.getInstance().displayImage(
				"http://community.example/image" + DataManager.getIntance(getActivity()).getLe().getPotname(),
				mImag, myOptions);
		mName.setText(DataManager.getIntance(getActivity()).getLe().getNickname());
		mRanking.setText(String.valueOf(drr.getMyRank()));
		mGrade.setText(drr.getGrade());
		// my_jifen is used as a format pattern with the total points as its single argument.
		mAllintegration.setText(String.format(getResources().getString(R.string.my_jifen), 
				drr.getAllintegration()));
		
	}
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			// Closes the dialog opened by onLoading first, whatever the message code.
			dismissDialog();
			switch(msg.what)
			{
			case Constant.MSG_OK_1:
				DdintegrationrankingResponse dr = (DdintegrationrankingResponse) msg.obj;
				if (dr != null)
				{
					fillUi(dr);
				}
				// Rows are replaced only when the response carries a non-empty list. An empty or
				// missing list leaves the rows shown before in place, even though the header above
				// was refreshed.
				if (dr != null && dr.getList() != null && dr.getList().size() > 0 )
				{
					inArrayList.clear();
					inArrayList.addAll(dr.getList());
					irAdapter.notifyDataSetChanged();
				}
				break;
			
			// Failures carry the error text in msg.obj, shown as a toast; any other code only
			// closes the dialog.
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, getActivity());
				break;
			}
			super.handleMessage(msg);
		};
	};
}
