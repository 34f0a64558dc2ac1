/*
 * Shows the current user's own posts in a paged list and opens a detail screen when a row is
 * tapped. onCreateView builds the list and fires the first request. The scroll listener asks for
 * the next page when a scroll stops at the bottom and fewer rows are loaded than the server's
 * total. Every request goes through requstRefreshData, and each reply arrives on crHandler, which
 * either replaces or appends to the shared lists and moves droptime forward. Detail screens are
 * started for a result, and onActivityResult writes updated counts and state back into the row at
 * the returned position.
 */
package com.dd.community.business.base.circle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.adapter.MyBbsFragmentAdapter;
import com.dd.community.business.base.neighbors.NeighborsMassageDetailed;
import com.dd.community.business.base.neighbors.NeighborsMyMassageDetailed;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.NeighborsMassageBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MyBbsListRequest;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class MyBbsFragment extends BaseFragment {
	
	private ListView mainframelist;// ListView的声明

	private MyBbsFragmentAdapter fcAdapter;// 适配器的声明

	/**
	 * Set by onScroll whenever the last row is on screen, and read when the scroll settles.
	 */
	private boolean isPagination = false;// 是否最底部
	/**
	 * Set when the user drags or flings, so a page load only follows a real scroll gesture.
	 */
	private boolean isScrolling = false;// 是否在滚动
	/**
	 * Sent as "-1" on every request, since nothing here reassigns it.
	 */
	private String newtime="-1";
	/**
	 * Paging cursor sent with next-page requests. Each successful reply sets it to one more than
	 * the server's droptime. The first request sends "0" directly instead.
	 */
	private String droptime="0";
	private boolean isFirst = true;
	/**
	 * Total row count reported by the server. It stays 0 until a first-page reply carries a
	 * non-empty allnum, and while it is 0 no further page is requested.
	 */
	private int allNum;

	/**
	 * Tells crHandler whether a reply replaces the list (true, the initial load) or is appended to
	 * it (false, a next-page load).
	 */
	private boolean isfrist = true;

	public int mDisplayWidth;
	public int mDisplayHeight;
	
	/**
	 * Most recent successful reply, kept after crHandler has unpacked it.
	 */
	CircleDynamicResponse circleDResponse;
	
	/**
	 * Row most recently tapped or updated from a result, shared by the click listener and
	 * onActivityResult.
	 */
	FriendCircleBean fb;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.circle_my_bbs_view, null);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		mDisplayHeight = dm.heightPixels;
		mDisplayWidth = dm.widthPixels;

		mainframelist = (ListView) view.findViewById(R.id.mainframelist);

		// The adapter holds this same lists object, so changing lists and then calling
		// notifyDataSetChanged refreshes the rows.
		fcAdapter = new MyBbsFragmentAdapter(getActivity(), lists);

		mainframelist.setCacheColorHint(0);// 设置不显示缓存
		mainframelist.setAdapter(fcAdapter);// 设置适配器
		
		mainframelist
		.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				fb = (FriendCircleBean) parent
						.getItemAtPosition(position);
				
				String otherid = fb.getOtherid();
				String ptype = fb.getPtype();

				Log.i("999999999", ptype);
				
				// Type "01" rows are neighbour messages. The Ne_ fields are copied into a
				// NeighborsMassageBean for the detail screen, and the row position is passed as a
				// string so onActivityResult can find the row again.
				if("01".equals(ptype)){
					Log.i("ddddddd", ptype);
					
					NeighborsMassageBean e = new NeighborsMassageBean();
					e.setUid(otherid);
					e.setState(fb.getNe_state());
					e.setPotname(fb.getPotname());
					e.setSurplusday(fb.getNe_surplusday());
					e.setUserid(fb.getUserid());
					e.setPhotos(fb.getPhotos());
					e.setCmmtnum(fb.getNe_cmmtnum());
					e.setPublishdate(fb.getPublishdate());
					e.setNickname(fb.getNickname());
					e.setDetail(fb.getDetail());
					e.setIntegrationreward(fb.getNe_integrationreward());
					// The stored phone number serves as the user id, as in requstRefreshData. The
					// owner of the post gets the editable screen (9001) and anyone else gets the
					// read-only screen (9002).
					if(fb.getUserid().equals(DataManager.getIntance(getActivity()).getPhone())){
						Intent intent =new Intent(getActivity(), NeighborsMyMassageDetailed.class);
						intent.putExtra("NeighborsMyMassageDetailed", e);
						intent.putExtra("Code", fb.getNe_state());
						intent.putExtra("FriendCircleBean", position + "");
						MyBbsFragment.this.startActivityForResult(intent, 9001);
					}else{
						Intent intent =new Intent(getActivity(), NeighborsMassageDetailed.class);
						intent.putExtra("NeighborsMassageDetailed", e);
						intent.putExtra("Code", fb.getNe_state());
						intent.putExtra("FriendCircleBean", position + "");
						MyBbsFragment.this.startActivityForResult(intent, 9002);
					}
					
				}else if("02".equals(ptype)){
					
					Log.i("eeeee", ptype);
					Log.i("mUid", fb.getPostid());
					
					// Type "02" rows open the circle detail screen keyed by postid, with request
					// code 8001.
					Intent intent =new Intent(getActivity(), CircleDetailsActivity.class);
					intent.putExtra("FriendCircleBean", position + "");
					intent.putExtra("mUid", fb.getPostid());
					MyBbsFragment.this.startActivityForResult(intent, 8001);
				}else if("03".equals(ptype)){
					
					Log.i("mUid", fb.getPostid());
					
					// Type "03" rows open the barter screen keyed by otherid rather than postid,
					// with request code 8008.
					Intent intent =new Intent(getActivity(), BarterActivity.class);
					intent.putExtra("FriendCircleBean", position + "");
					intent.putExtra("CircleType", "1");
					intent.putExtra("mUid", fb.getOtherid());
					MyBbsFragment.this.startActivityForResult(intent, 8008);
				}else{
					Log.i("eeeee", ptype);
					Log.i("mUid", fb.getPostid());
					
					// Any other ptype is handled the same way as "02".
					Intent intent =new Intent(getActivity(), CircleDetailsActivity.class);
					intent.putExtra("FriendCircleBean", position + "");
					intent.putExtra("mUid", fb.getPostid());
					MyBbsFragment.this.startActivityForResult(intent, 8001);
				}
				
			}
		});

		mainframelist.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Scroll state 0 is idle, and 1 and 2 are touch-scroll and fling.
				if (scrollState == 0) {
					// Both flags are cleared here, so one gesture that ends at the bottom triggers
					// at most one page request.
					if (isScrolling && isPagination) {
						isScrolling = false;
						isPagination = false;

						// For example, with allNum 25 and 20 rows loaded, the next page is
						// requested. With 25 rows loaded, only the toast is shown.
						if (allNum > lists.size()) {
							if (CommunityUtil.checkNetwork(getActivity())) {

								// Makes crHandler append this page instead of replacing the list.
								isfrist = false;

								requstRefreshData(newtime,droptime);


							} else {

								CommunityUtil
										.setNetworkMethod(getActivity());
							}
						} else {
							ToastUtil.showToast(getResources().getString(
									R.string.page_loading_toast),
									getActivity());
						}
					}
				} else if (scrollState == 2 || scrollState == 1) {
					isScrolling = true;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// For example, first 15 plus visible 5 equals total 20, so the bottom has been
				// reached. An empty list (0 + 0 == 0) also counts as the bottom.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					isPagination = true;
				} else {
					isPagination = false;
				}
			}
		});
		
		// The initial load always replaces the list and starts from drop time "0".
		if (CommunityUtil.checkNetwork(getActivity())) {
			isfrist = true;
			requstRefreshData(newtime, "0");
		} else {
			CommunityUtil.setNetworkMethod(getActivity());
		}
		return view;
	}

	/**
	 * Shows the loading dialog, then sends a page request for the stored community and phone, with
	 * the phone also used as userid. The result comes back as a Message on crHandler, which
	 * dismisses the dialog.
	 */
	private void requstRefreshData(String newTime,String dropTime) {

		onLoading("");

		MyBbsListRequest cr = new MyBbsListRequest();
		
		cr.setCommcode(DataManager.getIntance(getActivity()).getLe().getCommcode());
		cr.setNewtime(newTime);
		cr.setDroptime(dropTime);
		cr.setNumber(Constant.CIRCLE_MORE_DATA);
		cr.setPhone(DataManager.getIntance(getActivity()).getPhone());
		cr.setUserid(DataManager.getIntance(getActivity()).getPhone());
		
		HttpConn.getIntance().myBbsDynamic(crHandler, cr);

	}

	/**
	 * Bound to the looper of the thread that constructs the fragment, so the list and adapter are
	 * changed on that thread.
	 */
	private Handler crHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();

			// Adds the empty-state view to the list's parent only once, because getEmptyView is no
			// longer null after that. ListView then shows it whenever the adapter is empty.
			if (mainframelist != null && mainframelist.getEmptyView() == null) {
				ViewGroup parent = (ViewGroup) mainframelist.getParent();
				View view = LayoutInflater.from(mainframelist.getContext()).inflate(R.layout.emtry_view,
						parent, false);
				parent.addView(view);
				mainframelist.setEmptyView(view);
			}

			switch (msg.what) {
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, getActivity());
				break;
				
			case Constant.MSG_OK_1:
				circleDResponse = (CircleDynamicResponse) msg.obj;
				isFirst = false;

				// For example, a droptime of "20" is stored as "21" for the next page. A
				// non-numeric droptime makes parseInt throw. A blank allnum leaves allNum
				// unchanged.
				if (isfrist) {
					
					droptime = circleDResponse.getDroptime();
					droptime = (Integer.parseInt(droptime) + 1) + "";
					
					if(!"".equals(circleDResponse.getAllnum())){
						allNum = Integer.parseInt(circleDResponse.getAllnum());
					}
					
					// Clearing before adding makes a fresh first load replace any rows left from
					// an earlier load.
					lists.clear();
					lists.addAll(circleDResponse.getList());
					fcAdapter.notifyDataSetChanged();

				} else {

					droptime = circleDResponse.getDroptime();
					droptime = (Integer.parseInt(droptime) + 1) + "";
					
					// Next pages are appended, and allNum is not re-read here.
					lists.addAll(circleDResponse.getList());
					fcAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}

			super.handleMessage(msg);

		}
	};
	
	/**
	 * 存储列表中显示的所有帖子
	 */
	ArrayList<FriendCircleBean> lists = new ArrayList<FriendCircleBean>();

	// 接收返回信息
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Each branch reads back the position string that the click listener sent under
		// "FriendCircleBean", looks up that row through the adapter, copies in the returned values
		// and refreshes the list.
		Log.i("onActivityResult:", "onActivityResult:" + "" + requestCode);

		/**
		 * 邻居圈
		 */
		if (requestCode == 9001) {

			// Neighbour message that the user owns: updates the comment count and the state code.
			String num = data.getStringExtra("FriendCircleBean");
			fb = fcAdapter.getItem(Integer
					.valueOf(num));
			
			String code = data.getStringExtra("code");
			String mAllNum = data.getStringExtra("mAllNum");
			
			System.out.println("mAllNum::" + mAllNum+"code::" + code);
			
			fb.setNe_cmmtnum(mAllNum);
			fb.setNe_state(code);
			fcAdapter.notifyDataSetChanged();
			
		}else if (requestCode == 9002) {

			// Neighbour message from someone else: same update as 9001.
			String num = data.getStringExtra("FriendCircleBean");
			fb = fcAdapter.getItem(Integer
					.valueOf(num));
			
			String code = data.getStringExtra("code");
			String mAllNum = data.getStringExtra("mAllNum");
			
			System.out.println("mAllNum::" + mAllNum+"code::" + code);
			
			fb.setNe_cmmtnum(mAllNum);
			fb.setNe_state(code);
			fcAdapter.notifyDataSetChanged();
			
		} else if (requestCode == 8001) {

			// Circle post: updates the comment count and the praise count.
			String num = data.getStringExtra("FriendCircleBean");
			fb = fcAdapter.getItem(Integer
					.valueOf(num));
			
			String retsuporNum = data.getStringExtra("retsuporNum");
			String retcommentNum = data.getStringExtra("retcommentNum");
			
			System.out.println("retsuporNum::" + retsuporNum+"retcommentNum::" + retcommentNum);
			
			fb.setCmmtnum(retcommentNum);
			fb.setPraise(retsuporNum);
			fcAdapter.notifyDataSetChanged();
			
		} else if (requestCode == 8002) {

			// Updates only the comment count, taken from "mAllNum".
			String num = data.getStringExtra("FriendCircleBean");
			fb = fcAdapter.getItem(Integer
					.valueOf(num));
			
			String mAllNum = data.getStringExtra("mAllNum");
			
			System.out.println("mAllNum::" + mAllNum);
			
			fb.setCmmtnum(mAllNum);
			fcAdapter.notifyDataSetChanged();
			
		}else if (requestCode == 8008) {

			// Barter post: updates the Ex_ comment count, praise count and state.
			String num = data.getStringExtra("FriendCircleBean");
			fb = fcAdapter.getItem(Integer
					.valueOf(num));
			
			String retsuporNum = data.getStringExtra("retsuporNum");
			String retcommentNum = data.getStringExtra("retcommentNum");
			String code = data.getStringExtra("code");
			
			System.out.println("retsuporNum::" + retsuporNum+"retcommentNum::" + retcommentNum+"code::" + code);
			
			fb.setEx_cmmtnum(retcommentNum);
			fb.setEx_praise(retsuporNum);
			fb.setEx_state(code);
			fcAdapter.notifyDataSetChanged();
			
		}else {
			// Request codes not handled above go to the base fragment.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
