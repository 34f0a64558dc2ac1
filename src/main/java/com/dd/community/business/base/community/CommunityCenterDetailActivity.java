/*
 * Shows one community activity and its comment thread in a single list, where row 0 is the
 * activity header and every later row is a comment. setMyContentView calls initData and then
 * initView, so one CommunityDetailEntity exists before the adapter is built and is then shared
 * with it. initView starts two requests: the activity detail and the first page of comments.
 * Main-thread handlers copy each response into that shared entity and call notifyDataSetChanged.
 * Further pages load when a scroll settles at the bottom. Comments, replies and praise go through
 * request methods whose success handlers update the shared entity and the counts locally.
 */
package com.dd.community.business.base.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.adapter.PicListViewAdapterForActivity;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.CopyDialogAnimation;
import com.dd.community.mode.CommentBean;
import com.dd.community.mode.CommunityCenterEntity;
import com.dd.community.mode.CommunityDetailEntity;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.ImageBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.CopyTxtUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.FontSizeSet;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.WeekTestUtils;
import com.dd.community.viewpagerindicator.PageIndicator;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CommtRequest;
import com.dd.community.web.request.CommunityActivityDetailRequest;
import com.dd.community.web.request.PraiseSendRequest;
import com.dd.community.web.request.SendCommentResponse;
import com.dd.community.web.request.SendCommentsRequest;
import com.dd.community.web.response.CommReponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CommunityCenterDetailActivity extends BaseViewActivity implements OnClickListener, OnScrollListener
{
	private ImageView mBackBtn;
	private TextView mTitle;
	private ListView mainframelist;
	private CommunityCenterDetailAdapter mAdapter;
	/**
	 * Last activity-detail response. Its values are copied into ndb rather than shown directly.
	 */
	CommunityDetailEntity nd;
	/**
	 * Reply dialog built in reply(). Its delete icon and send button both dismiss whatever dialog
	 * this field holds at click time.
	 */
	CopyDialogAnimation dialog;
	private CopyDialogAnimation dialogMsg = null;
	/**
	 * Last comment-list response. Its update time is sent when asking for the next page, and it is
	 * only set once a comment page has arrived.
	 */
	CommReponse crReponse;
	private Button mSendBtn;
	/**
	 * Static, so it is shared by every instance of this screen. It is cleared each time the
	 * content view is set.
	 */
	public static Map<String, String> viewPaperHeight = new HashMap<String, String>();
	/**
	 * Text shown for a comment after a send succeeds. reply() sets it to the quoted chain, and the
	 * send button resets it to "" so that the typed text is shown instead.
	 */
	private String myDetail = "";
	private String fid = "-1";
	/**
	 * Keeps allNum from the first comment page only, so later pages do not overwrite the locally
	 * adjusted total.
	 */
	private boolean isFirstCommentLoading = true;
	/**
	 * Total comment count from the first page, plus one for each comment sent from this screen. It
	 * is compared with the number of loaded rows to decide whether more pages exist.
	 */
	private int allNum;
	/**
	 * True while the last list row is visible, as set by onScroll.
	 */
	private boolean isPagination = false;
	/**
	 * Set by a touch scroll or fling. Both flags must be true when the scroll goes idle for a page
	 * load to start.
	 */
	private boolean isScrolling = false;
	private TextView mTitleName;
	private LinearLayout sendcommentLayout;
	private EditText mCommentEdt;
	private ImageView mDel;
	/**
	 * The single entity the adapter also holds. Handlers must mutate it in place, because
	 * assigning a new object here would not reach the adapter.
	 */
	private CommunityDetailEntity ndb;
	private String mUid;
	private String typeStr;
	/**
	 * A separately inflated copy of the layout, not the one used as the content view. Its only use
	 * is as the view passed to showScoreDialog.
	 */
	View view;

	/**
	 * Receives the activity-detail response from requstRefreshData and fills the header row.
	 */
	private Handler mIfmnoteHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Runs for every message, closing the loading dialog that requstRefreshData opened, on
			// success and on error alike.
			dismissDialog();
			switch (msg.what)
			{
			case Constant.MSG_OK_1:
				nd = (CommunityDetailEntity) msg.obj;
				if (nd != null)
				{
					// Fields are copied only when the response carries an image list. Without one,
					// the header keeps its previous values.
					if (nd.getList() != null)
					{
						// Each field is copied into ndb one by one, so the adapter's reference to
						// the same object sees the new values after notifyDataSetChanged.
						ndb.setList(nd.getList());
						ndb.setDetail(nd.getDetail());
						ndb.setTitle(nd.getTitle());
						ndb.setTime(nd.getPublishdate());
						ndb.setInteractive(nd.getInteractive());
						ndb.setUnit(nd.getUnit());
						ndb.setBegintime(nd.getBegintime());
						ndb.setActivitytime(nd.getActivitytime());
						ndb.setPlace(nd.getPlace());
						ndb.setCost(nd.getCost());
						ndb.setOvertime(nd.getOvertime());
						ndb.setApplynum(nd.getApplynum());
						ndb.setNownum(nd.getNownum());
						ndb.setIsapply(nd.getIsapply());
						// The response's comment count goes into the same field that the send
						// handler increments.
						ndb.setCommnum(nd.getCmmtnum());
						ndb.setTimestatus(nd.getTimestatus());
						ndb.setTel(nd.getTel());
						mAdapter.notifyDataSetChanged();
						// The top bar shows a fixed prefix followed by the activity title.
						mTitleName.setText("评论"+nd.getTitle());
					}
				}

				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CommunityCenterDetailActivity.this);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Receives each page of comments, from both the first request in initView and the later page
	 * requests in onScrollStateChanged.
	 */
	private Handler mCommentHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			dismissDialog();
			switch (msg.what)
			{
			case Constant.MSG_OK_1:
				crReponse = (CommReponse) msg.obj;
				System.out.println("  crReponse === " + crReponse);
				if (crReponse != null)
				{
					if (isFirstCommentLoading)
					{
						// The total is parsed once, from the first page. Later pages only append
						// rows.
						allNum = Integer.parseInt(crReponse.getAllnum());
						isFirstCommentLoading = false;
					}
					
					// Pagination is enabled only when the total exceeds Constant.DATA_INT, so
					// shorter threads never trigger page loads while scrolling.
					if (allNum > Constant.DATA_INT)
					{
						mainframelist.setOnScrollListener(CommunityCenterDetailActivity.this);
					}
					// Each page is appended to the shown list.
					ndb.getcList().addAll(crReponse.getList());
					// The praise count arrives with each comment page, not with the detail
					// response.
					ndb.setPraise(crReponse.getPraise());
					mAdapter.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CommunityCenterDetailActivity.this);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Handles the praise request started by tapping the praise count in the header row.
	 */
	private Handler praiseHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			dismissDialog();
			switch (msg.what)
			{
			case Constant.MSG_OK_1:
				// Records an analytics event for each successful praise.
				MobclickAgent.onEvent(CommunityCenterDetailActivity.this, "CircleActivityPraiseNum", "onclick");

				// The new count is one more than the count shown, so each praise adds to the last.
				// For example, "12" is shown as "13". Without a comment-list response the count is
				// unknown, and a non-numeric value leaves the displayed count unchanged.
				try
				{
					int priaseCount = Integer.parseInt(ndb.getPraise());
					ndb.setPraise(String.valueOf(priaseCount + 1));
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				}
				mAdapter.notifyDataSetChanged();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CommunityCenterDetailActivity.this);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Handles a successful comment or reply by adding a local row instead of reloading the thread.
	 */
	private Handler sendCommentHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			dismissDialog();
			switch (msg.what)
			{
			case Constant.MSG_OK_1:
				MobclickAgent.onEvent(CommunityCenterDetailActivity.this, "CirlcleActivityCommentNum", "onclick");
				SendCommentResponse repsonse = (SendCommentResponse) msg.obj;
				// For a plain send, the text still in the input field is the text that was sent.
				// For a reply, myDetail is non-blank and takes precedence.
				String commentContents = mCommentEdt.getText().toString().trim();
				CommentBean comments = new CommentBean();
				if (StringUtils.isNotBlank(myDetail))
				{
					comments.setDetail(myDetail);
				}
				else
				{
					comments.setDetail(commentContents);
				}
				comments.setName(DataManager.getIntance(CommunityCenterDetailActivity.this).getLe().getNickname());
				comments.setPname(DataManager.getIntance(CommunityCenterDetailActivity.this).getLe().getPotname());
				comments.setTime(WeekTestUtils.getNowDate());
				// Stores the new comment's id from the response, so that replying to this row
				// sends that id.
				comments.setFid(repsonse.getFid());
				// Inserted at index 0 so the newest comment appears directly under the header row.
				ndb.getcList().add(0, comments);
				try
				{
					// The count is one more than the count shown, so each comment adds to the
					// last. A non-numeric value leaves the displayed count unchanged.
					int commentCounts = Integer.parseInt(ndb.getCommnum());
					ndb.setCommnum(String.valueOf(commentCounts + 1));
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				}
				sendcommentLayout.setVisibility(View.GONE);

				// Keeps the pagination check balanced with the added row. For example, a total of
				// 25 with 20 rows loaded becomes 26 against 21, leaving 5 still to fetch.
				allNum = allNum + 1;
				mAdapter.notifyDataSetChanged();
				// Position 1 is the first comment row, because position 0 is the header.
				mainframelist.setSelection(1);
				mCommentEdt.setText("");
				// The score arrives in arg1. For example, 5 opens the score dialog, while 0 shows
				// nothing.
				String score = String.valueOf(msg.arg1);
				if (score != null)
				{
					try
					{
						if (Integer.parseInt(score) > 0)
						{
							showScoreDialog(view, score, CommunityCenterDetailActivity.this);
						}
					}
					catch (NumberFormatException e)
					{
						e.printStackTrace();
					}

				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CommunityCenterDetailActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Closes this screen when the finish broadcast action arrives.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals("com.dd.community.finish_shopdetail"))
				finish();
		}
	};

	/**
	 * Registered in setMyContentView and unregistered in onDestroy. The two calls must stay
	 * paired, because unregistering a receiver that was never registered throws.
	 */
	public void registerBoradcastReceiver()
	{
		// 注册广播
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.dd.community.finish_shopdetail");
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * initData must run before initView, because initView attaches mAdapter and that adapter is
	 * created in initData.
	 */
	@Override
	public void setMyContentView()
	{
		setContentView(R.layout.news_details_view);
		viewPaperHeight.clear();
		view = LayoutInflater.from(this).inflate(R.layout.news_details_view, null);
		mUid = getIntent().getStringExtra("uid");
		System.out.println("mUid : " + mUid);
		typeStr = getIntent().getStringExtra("type");
		initData();
		initView();
		registerBoradcastReceiver();
	}

	/**
	 * Starts with empty image and comment lists, so the adapter can draw just the header row
	 * (count 1) before any response arrives.
	 */
	private void initData()
	{
		ndb = new CommunityDetailEntity();
		ArrayList<ImageBean> ibs = new ArrayList<ImageBean>();
		ndb.setList(ibs);
		ArrayList<CommentBean> cbs = new ArrayList<CommentBean>();
		ndb.setcList(cbs);

		mAdapter = new CommunityCenterDetailAdapter(CommunityCenterDetailActivity.this, ndb, mDisplayHeight);

	}

	/**
	 * Finds the views and attaches the adapter. When offline, it only opens the network prompt and
	 * makes no request.
	 */
	private void initView()
	{
		mTitleName = (TextView) findViewById(R.id.target_name_id);
		mDel = (ImageView) findViewById(R.id.comment_detele_id);
		mDel.setOnClickListener(this);
		mainframelist = (ListView) findViewById(R.id.mainframelist);
		mCommentEdt = (EditText) findViewById(R.id._comment);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(R.string.activity_detail_title);
		mBackBtn = (ImageView) findViewById(R.id.menu_back);
		mBackBtn.setOnClickListener(this);

		mSendBtn = (Button) findViewById(R.id.send_btn);
		mSendBtn.setOnClickListener(this);

		mainframelist.setCacheColorHint(0);
		mainframelist.setAdapter(mAdapter);
		sendcommentLayout = (LinearLayout) findViewById(R.id.comment_layout);

		if (!CommunityUtil.checkNetwork(this))
		{
			CommunityUtil.setNetworkMethod(this);
		}
		else
		{
			CommtRequest cr = new CommtRequest();
			cr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
			cr.setUid(mUid);
			cr.setType(typeStr);
			// The first page sends "-1" for both times. Later pages send the previous response's
			// update time instead.
			cr.setNewtime("-1");
			cr.setUpdatetime("-1");
			cr.setNumber(Constant.MORE_DATA);
			cr.setPhone(DataManager.getIntance(this).getPhone());
			// The comment request opens no loading dialog of its own. The detail request started
			// next opens one, and both handlers dismiss it.
			HttpConn.getIntance().cmmtlist(mCommentHandler, cr);
			requstRefreshData("", "");
		}
	}

	/**
	 * Handles back, clearing the input bar, and sending a top-level comment.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.menu_back:
			finish();
			break;
		case R.id.comment_detele_id:
			mCommentEdt.setText("");
			sendcommentLayout.setVisibility(View.GONE);
			break;
		case R.id.send_btn:
			String commentContents = mCommentEdt.getText().toString().trim();
			// Clears any earlier reply chain so the success handler shows the plain typed text.
			myDetail = "";
			// A top-level comment is sent with "-1" as its parent id, whereas a reply sends the
			// replied comment's id.
			sendMsg("-1", commentContents);
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the loading dialog and asks for the activity detail by uid. The reply arrives at
	 * mIfmnoteHandler.
	 */
	private void requstRefreshData(String newTime, String updateTime)
	{
		onLoading("");
		CommunityActivityDetailRequest cdr = new CommunityActivityDetailRequest();
		cdr.setCommcode(DataManager.getIntance(this).getCommcode());
		cdr.setUid(mUid);
		cdr.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().communityActivityDetail(mIfmnoteHandler, cdr);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// A page is requested only when a touch or fling scroll comes to rest with the last row
		// visible.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			if (isScrolling && isPagination)
			{
				// Both flags are reset before requesting, so one gesture triggers at most one
				// request.
				isScrolling = false;
				isPagination = false;
				// For example, 40 total with 20 loaded requests another page, while 40 with 40
				// loaded only shows a toast. The loaded count includes comments sent locally.
				if (allNum > ndb.getcList().size())
				{
					onLoading("");
					CommtRequest cr = new CommtRequest();
					cr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
					cr.setUid(mUid);
					cr.setType(typeStr);
					cr.setPhone(DataManager.getIntance(this).getPhone());
					cr.setNewtime("-1");
					cr.setUpdatetime(crReponse.getUpdatetime());
					cr.setNumber(Constant.MORE_DATA);
					HttpConn.getIntance().cmmtlist(mCommentHandler, cr);

				}
				else
				{
					ToastUtil.showToast(getResources().getString(R.string.page_loading_toast), this);
				}
			}

		}
		else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
				|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
		{
			isScrolling = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// The last row is visible when the first visible index plus the visible count reaches the
		// total. For example, 12 + 8 == 20.
		if (firstVisibleItem + visibleItemCount == totalItemCount)
		{
			isPagination = true;
		}
		else
		{
			isPagination = false;
		}
	}

	@Override
	protected void onDestroy()
	{
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	/**
	 * Focuses the reply field, sets its hint to reply to the given user name, and records that
	 * comment's id in fid.
	 */
	private void showDetailComment(EditText _view, String userName, String _fid)
	{

		_view.setFocusable(true);
		_view.setFocusableInTouchMode(true);
		_view.requestFocus();
		_view.setHint("回复" + userName + ":");
		fid = _fid;

	}

	/**
	 * Asks the input method service to show the soft keyboard for v.
	 */
	private void showKeyboard(View v)
	{
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);

	}

	/**
	 * Common send path for comments and replies. Callers set myDetail first, because the success
	 * handler reads it.
	 */
	private void sendMsg(String fid, String commentContents)
	{
		// Text that is empty after trimming is rejected with a toast, and no request is sent.
		if (commentContents.length() > 0)
		{
			if (!CommunityUtil.checkNetwork(CommunityCenterDetailActivity.this))
			{
				CommunityUtil.setNetworkMethod(CommunityCenterDetailActivity.this);
			}
			else
			{
				onLoading("");
				SendCommentsRequest sc = new SendCommentsRequest();
				sc.setCommcode(DataManager.getIntance(CommunityCenterDetailActivity.this).getLe().getCommcode());
				sc.setUid(mUid);
				sc.setType(typeStr);
				sc.setFid(fid);
				sc.setDetail(commentContents);
				sc.setPhone(DataManager.getIntance(CommunityCenterDetailActivity.this).getPhone());
				HttpConn.getIntance().sendCommentForCir(sendCommentHandler, sc);
			}
		}
		else
		{
			ToastUtil.showToast(getResources().getString(R.string.send_comment_toast),
					CommunityCenterDetailActivity.this);
		}
	}

	/**
	 * Adapter with two row types: position 0 is the activity header, and position n shows comment
	 * n - 1 of the shared entity.
	 */
	public class CommunityCenterDetailAdapter extends BaseAdapter
	{
		private CommunityDetailEntity ndb;
		private Context mContext;
		private LayoutInflater mInflater;
		private int height;
		private DisplayImageOptions optionsA;
		/**
		 * Number of view types returned by getViewTypeCount. TYPE_0 and TYPE_1 are the type values
		 * themselves.
		 */
		final int TYPE_C = 2;
		final int TYPE_0 = 0;
		final int TYPE_1 = 1;

		public CommunityCenterDetailAdapter(Context context, CommunityDetailEntity b, int height)
		{
			this.ndb = b;
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
			this.height = height;
			optionsA = new DisplayImageOptions.Builder().showStubImage(R.drawable.person_deauft)
					.showImageForEmptyUri(R.drawable.person_deauft).cacheInMemory().cacheOnDisc()
					.displayer(new RoundedBitmapDisplayer(0)).build();
		}

		@Override
		public int getCount()
		{
			// The extra 1 is the header row. For example, 3 comments give 4 rows.
			return ndb.getcList().size() + 1;
		}

		@Override
		public Object getItem(int arg0)
		{
			if (arg0 == 0)
			{
				// The header row has no backing comment, so a fixed placeholder is returned.
				return 0;
			}
			else
			{
				return ndb.getcList().get(arg0 - 1);
			}
		}

		@Override
		public int getItemViewType(int position)
		{
			return position == 0 ? TYPE_0 : TYPE_1;
		}

		@Override
		public int getViewTypeCount()
		{
			return TYPE_C;
		}

		@Override
		public long getItemId(int arg0)
		{
			return arg0;
		}

		/**
		 * Sums the picture heights, treating an empty height as 0. It also adds 30 for each
		 * started block of 30 description characters. For example, height "200" with a
		 * 45-character description gives 200 + (45/30 + 1) * 30 = 260.
		 */
		public int getTotalHeightForCurrentView(ArrayList<ImageBean> piclist)
		{
			int result = 0;
			for (int i = 0; i < piclist.size(); i++)
			{
				int tempHeight = 0;
				if (StringUtils.isNotEmpty(piclist.get(i).getHeight()))
				{
					tempHeight = Integer.parseInt(piclist.get(i).getHeight());
				}
				result = result + tempHeight;
				if ((piclist.get(i).getPholistdesc() != null) && (piclist.get(i).getPholistdesc() != null))
				{
					result = result + (piclist.get(i).getPholistdesc().length() / 30 + 1) * 30;
				}
			}
			return result;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2)
		{
			ViewHolder0 vholder0 = null;
			ViewHolder1 vholder1 = null;
			// The two view types ensure a recycled view always has the holder type that matches
			// its position.
			int type = getItemViewType(position);
			if (arg1 == null)
			{
				if (type == TYPE_0)
				{
					vholder0 = new ViewHolder0();
					arg1 = mInflater.inflate(R.layout.community_activity_details_listview_header, arg2, false);
					vholder0.picList = (ListView)arg1.findViewById(R.id.picList);
					vholder0.mcontent = (TextView) arg1.findViewById(R.id.content);
					
					vholder0.hold = (TextView) arg1.findViewById(R.id.hold_unit);
					vholder0.holdUnit = (TextView) arg1.findViewById(R.id.hold_unit_txt);
					
					vholder0.activityTimeT = (TextView) arg1.findViewById(R.id.activity_times);
					vholder0.activityTime = (TextView) arg1.findViewById(R.id.activity_time_txt);
					vholder0.activityPlace = (TextView) arg1.findViewById(R.id.activity_place);
					
					vholder0.charge = (TextView) arg1.findViewById(R.id.charge_txt);
					vholder0.lastDate = (TextView) arg1.findViewById(R.id.last_date_txt);
					vholder0.lastDateT = (TextView) arg1.findViewById(R.id.last_date);
					vholder0.startDate = (TextView) arg1.findViewById(R.id.start_date_txt);
					vholder0.startDateT = (TextView) arg1.findViewById(R.id.start_date);
					
					vholder0.limitPeopleCountsTxt = (TextView) arg1.findViewById(R.id.limit_people_counts_txts);
					vholder0.limitPeopleCounts = (TextView) arg1.findViewById(R.id.limit_people_counts);
					vholder0.alreadyApplyCountsTxt = (TextView) arg1.findViewById(R.id.already_apply_counts_txts);
					vholder0.alreadyApplyCounts = (TextView) arg1.findViewById(R.id.already_apply_counts);
					vholder0.applyBtn = (Button) arg1.findViewById(R.id.apply_btn);
					vholder0.onlineAdviceBtn = (Button) arg1.findViewById(R.id.online_advice_btn);
					
					
					vholder0.mCtitle = (TextView) arg1.findViewById(R.id.title_txt);
					vholder0.mTime = (TextView) arg1.findViewById(R.id.time_txt);
					vholder0.mNumTxt = (TextView) arg1.findViewById(R.id.praise_num_txt);
					vholder0.commentNumTxt = (TextView) arg1.findViewById(R.id.comment_num_txt);
					vholder0.commentLayout = (RelativeLayout) arg1.findViewById(R.id.heard_layout);
					vholder0.startTime = (TextView) arg1.findViewById(R.id.start_date_txt);
					arg1.setTag(vholder0);
				}
				else if (type == TYPE_1)
				{
					vholder1 = new ViewHolder1();
					arg1 = mInflater.inflate(R.layout.community_details_listview_item, arg2, false);
					vholder1.mDetailComment = (TextView) arg1.findViewById(R.id.detailcomment);
					vholder1.rLayout = (RelativeLayout) arg1.findViewById(R.id.detail_comment);
					vholder1.mContentTxt = (TextView) arg1.findViewById(R.id.content_txt);
					vholder1.mHeaderImage = (CircleImageView) arg1.findViewById(R.id.header_imge);
					vholder1.mNameTxt = (TextView) arg1.findViewById(R.id.name_txt);
					vholder1.mTimeTxt = (TextView) arg1.findViewById(R.id.time_txt);
					arg1.setTag(vholder1);
				}
			}
			else
			{
				if (type == TYPE_0)
				{
					vholder0 = (ViewHolder0) arg1.getTag();
				}
				else if (type == TYPE_1)
				{
					vholder1 = (ViewHolder1) arg1.getTag();
				}
			}

			// The header is rebound on every call, including its listeners, so the latest values
			// in ndb are shown.
			if (type == TYPE_0)
			{
				vholder0.mCtitle.setText(ndb.getTitle());
				vholder0.mTime.setText(ndb.getTime());
				vholder0.mcontent.setText(ndb.getDetail());
				FontSizeSet fSize = new FontSizeSet(mContext);
				vholder0.mcontent.setTextSize(fSize.getFontSize());
				// A long press opens a copy dialog. Tapping copy puts the long-pressed view's text
				// on the clipboard. Returning false leaves the long press unconsumed.
				vholder0.mcontent.setOnLongClickListener(new View.OnLongClickListener()
				{

					@Override
					public boolean onLongClick(View v)
					{
						View dialog_view = LayoutInflater.from(mContext).inflate(R.layout.copy_dialog_view, null);
						TextView cView = (TextView) dialog_view.findViewById(R.id.copy_txt);
						dialogMsg = new CopyDialogAnimation(mContext, R.style.dialog);
						dialogMsg.showDialog(dialog_view, 0, 105, "");
						cView.setOnClickListener(new View.OnClickListener()
						{
							@SuppressWarnings("deprecation")
							@Override
							public void onClick(View vv)
							{
								TextView view = (TextView) v;
								String text = view.getText().toString();
								ClipboardManager cmb = (ClipboardManager) mContext
										.getSystemService(Context.CLIPBOARD_SERVICE);
								cmb.setText(text);
								dialogMsg.dismiss();
								ToastUtil.showToast(R.string.copy_sucess, mContext);
							}
						});
						return false;
					}
				});
				
				
				vholder0.holdUnit.setText(ndb.getUnit());
				vholder0.startDate.setText(ndb.getBegintime());
				vholder0.activityTime.setText(ndb.getActivitytime());
				
				vholder0.activityPlace.setText("举办地点:" + ndb.getPlace());
				
				vholder0.charge.setText(ndb.getCost());
				vholder0.lastDate.setText(ndb.getOvertime());
				
				vholder0.limitPeopleCountsTxt.setText(String.valueOf(ndb.getApplynum()));
				vholder0.alreadyApplyCountsTxt.setText(String.valueOf(ndb.getNownum()));
				
				// The apply button is shown only when isapply is "Y" and timestatus is "1".
				// Tapping it opens the online apply screen with this activity's uid, type and
				// title.
				if ("Y".equals(ndb.getIsapply()) && "1".equals(ndb.getTimestatus()))
				{
					vholder0.applyBtn.setVisibility(View.VISIBLE);
					vholder0.applyBtn.setEnabled(true);
					vholder0.applyBtn.setBackgroundResource(R.drawable.community_btn_normal);
					vholder0.applyBtn.setOnClickListener(new View.OnClickListener()
					{
						
						@Override
						public void onClick(View v)
						{
							Intent intent = new Intent(mContext,CommunityActivityOnlineActivity.class);
							CommunityCenterEntity pb = new CommunityCenterEntity();
							pb.setUid(mUid);
							pb.setType(typeStr);
							pb.setTitle(ndb.getTitle());
							intent.putExtra("activityE", pb);
							mContext.startActivity(intent);
						}
					});
				}
				else
				{
					// In every other case the button is hidden and greyed.
					vholder0.applyBtn.setVisibility(View.GONE);
					vholder0.applyBtn.setBackgroundColor(getResources().getColor(R.color.gray_color));
				}
				vholder0.onlineAdviceBtn.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						// callPhone is inherited from the base activity and receives the
						// activity's contact number.
						callPhone(ndb.getTel());
					}
				});
				
				// An image adapter is set only when there is at least one image.
				if (ndb.getList() != null)
				{
					if (ndb.getList().size() > 0)
					{
						PicListViewAdapterForActivity picAdapter = new PicListViewAdapterForActivity(mContext, vholder0.picList,
								ndb.getList(), mDisplayWidth, mDisplayHeight);
						vholder0.picList.setAdapter(picAdapter);
					}
				}
				
				final TextView praiseCount = vholder0.mNumTxt;
				final TextView commentNum = vholder0.commentNumTxt;
				final RelativeLayout commentL = vholder0.commentLayout;
				commentL.setVisibility(View.VISIBLE);
				// Both counts are shown with a leading space.
				praiseCount.setText(" " + ndb.getPraise());
				commentNum.setText(" " + ndb.getCommnum());
				// Tapping the praise count sends a praise request when online. praiseHandler then
				// adds one to the shown count.
				praiseCount.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						if (!CommunityUtil.checkNetwork(CommunityCenterDetailActivity.this))
						{
							CommunityUtil.setNetworkMethod(CommunityCenterDetailActivity.this);
						}
						else
						{
							onLoading("");
							PraiseSendRequest psR = new PraiseSendRequest();
							psR.setCommcode(DataManager.getIntance(CommunityCenterDetailActivity.this).getLe()
									.getCommcode());
							psR.setUid(mUid);
							psR.setType(typeStr);
							psR.setPhone(DataManager.getIntance(CommunityCenterDetailActivity.this).getPhone());
							HttpConn.getIntance().sendPraise(praiseHandler, psR);
						}
					}
				});
				// Tapping the comment count reveals the hidden input bar for a top-level comment.
				commentNum.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						if (ndb != null)
						{
							sendcommentLayout.setVisibility(View.VISIBLE);
						}
					}
				});
			}
			else if (type == TYPE_1)
			{
				if (ndb.getcList().size() > 0)
				{

					// Subtracts 1 because position 0 is the header row.
					final CommentBean cb = ndb.getcList().get(position - 1);
					final ImageView img = vholder1.mHeaderImage;
					// Loads the avatar from a fixed base address plus the photo name. If loading
					// fails, the default person drawable is set as the background.
					ImageLoader.getInstance().displayImage("http://community-host.example/image" + cb.getPname(), img,
							optionsA,new ImageLoadingListener() {
						
						@Override
						public void onLoadingStarted()
						{
						}
						
						@Override
						public void onLoadingFailed(FailReason failReason)
						{
							Drawable drawable = mContext.getResources()
			                        .getDrawable(R.drawable.person_deauft);
							img.setBackgroundDrawable(drawable);
						}
						
						@Override
						public void onLoadingComplete(Bitmap loadedImage)
						{
							img.setImageBitmap(loadedImage);

						}
						
						@Override
						public void onLoadingCancelled()
						{
						}
					});

					img.setOnClickListener(new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							// Opens the commenter's profile unless the commenter's phone matches
							// the signed-in user's phone.
							String otherId = DataManager.getIntance(mContext).getPhone();
							if (!otherId.equals(cb.getPhone()))
							{
								FriendCircleBean fb = new FriendCircleBean();
								Log.i("cb.getPhone():", cb.getPhone() + ":::");
								fb.setUserid(cb.getPhone());
								fb.setNickname(cb.getName());
								fb.setPotname(cb.getPname());
								Intent intent = new Intent(mContext, UserInfoActivity.class);
								intent.putExtra("fb", fb);
								mContext.startActivity(intent);
							}
						}
					});

					vholder1.mNameTxt.setText(cb.getName());
					try
					{
						vholder1.mTimeTxt.setText(WeekTestUtils.getTime(cb.getTime()));
					}
					catch (ParseException e)
					{
						e.printStackTrace();
					}
					// Tapping the row, the content or the quoted floors all open the reply dialog
					// for this comment.
					vholder1.rLayout.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							reply(cb);
						}
					});
					// Details are split on "||", and more than one part means a quoted chain. For
					// example, "A&&x||B&&y||z" shows floor 1 as A with x, floor 2 as B with y, and
					// z as the comment itself.
					if (cb.getDetail().split("\\|\\|").length > 1)
					{
						StringBuffer detailComment = new StringBuffer();
						String currentComment = "";
						for (int i = 0; i < cb.getDetail().split("\\|\\|").length; i++)
						{

							if (i == (cb.getDetail().split("\\|\\|").length - 1))
							{
								currentComment = cb.getDetail().split("\\|\\|")[i];
							}
							else
							{
								final String data[] = cb.getDetail().split("\\|\\|")[i].split("&&");
								// A part without "&&" shows its whole text as the name and an
								// empty floor text.
								String floorName = data.length > 0 ? data[0] : "";
								String floorText = data.length > 1 ? data[1] : "";
								// The last quoted floor gets no trailing newline, so the quoted
								// block ends without a blank line.
								if (i == (cb.getDetail().split("\\|\\|").length - 2))
								{
									detailComment.append((i + 1) + "楼" + " " + floorName + "\n  "
											+ floorText);
								}
								else
								{
									detailComment.append((i + 1) + "楼" + " " + floorName + "\n  "
											+ floorText + "\n");
								}

							}
						}
						vholder1.mDetailComment.setText(detailComment.toString());
						vholder1.mDetailComment.setVisibility(View.VISIBLE);
						vholder1.mContentTxt.setText(currentComment);
					}
					else
					{
						
						vholder1.mContentTxt.setText(cb.getDetail());
						vholder1.mDetailComment.setVisibility(View.GONE);
					}
					
					// A long press on either text copies it through CopyTxtUtil.
					vholder1.mContentTxt.setOnLongClickListener(new View.OnLongClickListener()
					{

						@Override
						public boolean onLongClick(View v)
						{

							CopyTxtUtil u = new CopyTxtUtil(mContext);
							u.copyContext(v);
							return false;
						}
					});
					vholder1.mDetailComment.setOnLongClickListener(new View.OnLongClickListener()
					{

						@Override
						public boolean onLongClick(View v)
						{
							CopyTxtUtil u = new CopyTxtUtil(mContext);
							u.copyContext(v);
							return false;
						}
					});
					vholder1.mContentTxt.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							reply(cb);

						}
					});
					vholder1.mDetailComment.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							reply(cb);

						}
					});
				}
			}

			return arg1;
		}

		/**
		 * Opens a reply dialog for cb. Sending from it builds the quoted chain and posts it under
		 * cb's id.
		 */
		private void reply(final CommentBean cb)
		{
			View dialog_view = getLayoutInflater().inflate(R.layout.detail_comment_dialog_view, null);
			final EditText commentView = (EditText) dialog_view.findViewById(R.id._comment);
			ImageView delImg = (ImageView) dialog_view.findViewById(R.id.comment_detele_id);
			Button sendBt = (Button) dialog_view.findViewById(R.id.send_btn);

			delImg.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
				}
			});

			sendBt.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					if (!CommunityUtil.checkNetwork(CommunityCenterDetailActivity.this))
					{
						CommunityUtil.setNetworkMethod(CommunityCenterDetailActivity.this);
					}
					else
					{
						if (dialog != null)
						{
							dialog.dismiss();
						}
						// A blank reply still builds myDetail, but sendMsg then rejects it with a
						// toast.
						String msg = commentView.getText().toString().trim();
						String name = cb.getName();
						// Sets myDetail before sending, so the success handler shows the quoted
						// chain rather than the bare message. sendMsg rejects empty text.
						myDetail = getdetailComment(cb.getDetail(), name, msg);
						sendMsg(cb.getFid(), msg);

					}
				}
			});

			// Created after the listeners are attached. Those listeners read the dialog field only
			// when clicked, so they see this instance.
			dialog = new CopyDialogAnimation(mContext, R.style.dialog, "1");
			dialog.showDialog(dialog_view, 0, 105, "");
			// The adapter is built with this activity as its context, so the cast holds.
			CommunityCenterDetailActivity c = (CommunityCenterDetailActivity) mContext;
			c.showDetailComment(commentView, cb.getName(), cb.getFid());
		}

		// Builds the quoted reply chain: floors separated by "||", the replied-to floor as name&&text, then the new message
		private String getdetailComment(String detail, String name, String msg)
		{
			// Appends the replied floor and the new message to the existing chain. For example,
			// detail "A&&x||y" with name "B" and message "z" gives "A&&x||B&&y||z". Plain detail
			// "y" gives "B&&y||z".
			String commentStr = "";
			if (detail.split("\\|\\|").length > 1)
			{
				int length = detail.split("\\|\\|").length;
				for (int i = 0; i < length - 1; i++)
				{
					commentStr = commentStr + detail.split("\\|\\|")[i] + "||";
				}
				String cMsg = detail.split("\\|\\|")[length - 1];
				commentStr = commentStr + name + "&&" + cMsg;
			}
			else
			{
				commentStr = commentStr + name + "&&" + detail;
			}
			commentStr = commentStr + "||" + msg;
			return commentStr;
		}

		/**
		 * Builds one page view per image, with its description and an "(i/n)" counter. Tapping an
		 * image opens the pager at that index with the full image list.
		 */
		private ArrayList<View> getView(ArrayList<ImageBean> list)
		{
			ArrayList<View> pageViews = new ArrayList<View>();
			int count = list.size();
			for (int i = 0; i < count; i++)
			{
				View view = mInflater.inflate(R.layout.new_newsdetails_header_item, null);
				ImageView iv = (ImageView) view.findViewById(R.id.imge);
				TextView mcontent = (TextView) view.findViewById(R.id.content);
				TextView mcount = (TextView) view.findViewById(R.id.count);
				mcontent.setText(list.get(i).getPholistdesc());
				mcount.setText(String.format("(%s/%s)", i + 1, count));
				iv.setTag(i);
				iv.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						int selectIndex = (Integer) v.getTag();
						Intent intent = new Intent(mContext, ViewPagerActivity.class);
						intent.putExtra("select", selectIndex);
						intent.putExtra("ibs", ndb.getList());
						mContext.startActivity(intent);
					}
				});
				ImageLoader.getInstance().displayImage("http://community-host.example/image" + list.get(i).getPholist(), iv, options);
				// Each image is three tenths of the given height tall. For example, 1280 gives
				// 384.
				iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height * 3 / 10));
				pageViews.add(view);
			}
			return pageViews;
		}

		/**
		 * Caches the header row's views so a recycled header is not searched again.
		 */
		public class ViewHolder0
		{
			PageIndicator mIndicator;
			TextView mCtitle;
			TextView mTime;
			TextView mcontent;
			
			private TextView hold;
			private TextView holdUnit;
			
			private TextView activityTimeT;
			private TextView activityTime;
			private TextView activityPlace;
			
			private TextView charge;
			private TextView lastDateT;
			private TextView lastDate;
			private Button applyBtn;

			private TextView limitPeopleCountsTxt;
			private TextView limitPeopleCounts;
			private TextView alreadyApplyCountsTxt;
			private TextView alreadyApplyCounts;
			private TextView startDate;
			private TextView startDateT;
			private TextView startTime;
			private Button onlineAdviceBtn;
			ListView picList;
			TextView mNumTxt;
			TextView commentNumTxt;
			RelativeLayout commentLayout;
		}

		/**
		 * Caches one comment row's views for reuse.
		 */
		public class ViewHolder1
		{
			CircleImageView mHeaderImage;
			TextView mNameTxt;
			TextView mTimeTxt;
			TextView mContentTxt;
			TextView mDetailComment;
			RelativeLayout rLayout;
		}
	}
}
