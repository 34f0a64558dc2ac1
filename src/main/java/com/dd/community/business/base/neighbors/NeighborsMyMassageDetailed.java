/*
 * Shows one neighbourhood help post with its comment thread, and lets the user add comments, pick
 * a best answer or close the request. findUI reads the post id from the launching intent and sends
 * two requests. magHandler copies the detail reply into nmsgB and builds the adapter.
 * mCommentHandler appends each comment page to detailEntity's list. detailEntity, nmsgB, the state
 * string code and the counters allNum and mAllNum are shared by reference between the activity and
 * its inner adapter, so later edits only need notifyDataSetChanged. On back or any key, the state,
 * the shown comment count and the passed-in string are returned as the activity result.
 */
package com.dd.community.business.base.neighbors;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.adapter.FriendCircleChildAdapter;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.CopyDialogAnimation;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.CommentBean;
import com.dd.community.mode.CommunityDetailEntity;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.ImageEntity;
import com.dd.community.mode.NeighborsMassageBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.CopyTxtUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.FontSizeSet;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.WeekTestUtils;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CommtRequest;
import com.dd.community.web.request.HelpDatilMassageRequest;
import com.dd.community.web.request.NeighborsBastRequest;
import com.dd.community.web.request.NeighborsClosedMassageRequest;
import com.dd.community.web.request.SendCommentResponse;
import com.dd.community.web.request.SendCommentsRequest;
import com.dd.community.web.response.CommReponse;
import com.dd.community.web.response.HelpDatilMassageResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as its own scroll listener for paging comments, but registers itself only once the server
 * total exceeds Constant.DATA_INT.
 */
public class NeighborsMyMassageDetailed extends BaseViewActivity implements OnScrollListener, OnClickListener {

	private ListView massageDetailList;
	private EditText massageEdt;
	private Button fat;
	private String uid;
	/**
	 * Set by onScroll whenever the last row is visible; onScrollStateChanged needs it and
	 * isScrolling both true before it loads another page.
	 */
	private boolean isPagination = false; // 是否分页
	
	private NeighborsClosedMassageRequest ncmrs;
	/**
	 * Set during touch scrolling or fling, and cleared once a stopped scroll has been handled, so
	 * each gesture triggers at most one page request.
	 */
	private boolean isScrolling = false;
	/**
	 * Post header data filled by magHandler and handed to the adapter as cce; its cmmtnum is
	 * incremented locally after each sent comment.
	 */
	private FriendCircleBean nmsgB = new FriendCircleBean();
	/**
	 * Last comment page reply; its updatetime is the cursor passed when the next page is
	 * requested.
	 */
	CommReponse crReponse;
	/**
	 * Holds the comment list that the adapter reads as ndb; pages are appended at the end and sent
	 * comments are inserted near the top.
	 */
	private CommunityDetailEntity detailEntity = null;
	private LinearLayout sendcommentLayout;

	/**
	 * Cleared before every send; when not blank, sendCommentHandler uses it as the new comment's
	 * text instead of the edit box.
	 */
	private String myDetail = "";
	private String fid = "-1";
	/**
	 * Together with isFirstCommentLoading, ensures mAllNum is taken from the server total only
	 * once, on the first non-empty page.
	 */
	private boolean firstTime = true;

	/**
	 * Comment count shown in the header row; the header copies it into retNum, which is returned
	 * to the caller.
	 */
	private int mAllNum = 0;
	NeighborsMyMassageAdapter nmAdapter;
	/**
	 * Separate inflated copy of the activity layout, used only as the anchor passed to
	 * showScoreDialog.
	 */
	View view;

	/**
	 * Builds a new adapter each time detail arrives. It shares detailEntity and nmsgB by
	 * reference, so comments that arrived before the detail already appear in it.
	 */
	@SuppressWarnings("deprecation")
	private void showMasg() {
		if (nmsgB != null) {
			nmAdapter = new NeighborsMyMassageAdapter(
					NeighborsMyMassageDetailed.this, detailEntity, mDisplayWidth,
					mDisplayHeight, nmsgB);
			massageDetailList.setAdapter(nmAdapter);
		}
	}

	/**
	 * The string extra read here is only carried through and returned unchanged in the result
	 * intent.
	 */
	@Override
	public void setMyContentView() {
		setContentView(R.layout.neighbors_massage_detail);
		view = LayoutInflater.from(this).inflate(
				R.layout.neighbors_massage_detail, null);
		FriendCircleBean = getIntent().getStringExtra("FriendCircleBean");
		findUI();
		uiAction();
	}

	/**
	 * Requests the post detail by uid with type "neighbour"; the reply goes to magHandler, which
	 * is the only place the adapter is created.
	 */
	private void requestDetail() {
		final HelpDatilMassageRequest hr = new HelpDatilMassageRequest();
		hr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		hr.setHelpid(uid);
		hr.setPhone(DataManager.getIntance(this).getPhone());
		hr.setType("neighbour");
		HttpConn.getIntance().helpdatil(magHandler, hr);

	}

	/**
	 * The extra may be a NeighborsMassageBean or a plain id string. The first comment page is
	 * requested with both time cursors as "-1", while later pages pass the previous reply's
	 * updatetime.
	 */
	private void findUI() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		((TextView) findViewById(R.id.menu_title)).setText("帖子详情");
		massageDetailList = (ListView) findViewById(R.id.mainframelist);
		massageEdt = (EditText) findViewById(R.id.comment);
		fat = (Button) findViewById(R.id.send_btn);
		Serializable extra = getIntent().getSerializableExtra("NeighborsMyMassageDetailed");
		uid = extra instanceof NeighborsMassageBean ? ((NeighborsMassageBean) extra).getUid() : (String) extra;
		requestDetail();
		requestComment("-1", "-1");
	}

	// 请求评论列表
	private void requestComment(String newTime, String updateTime) {
		if (checkNet()) {
			onLoading("");
			CommtRequest cr = new CommtRequest();
			cr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
			cr.setUid(uid);
			cr.setType("neighbour");
			cr.setNewtime(newTime);
			cr.setUpdatetime(updateTime);
			cr.setNumber(Constant.MORE_DATA);
			cr.setPhone(DataManager.getIntance(this).getPhone());
			HttpConn.getIntance().cmmtlist(mCommentHandler, cr);
		}
	}

	/**
	 * Starts detailEntity with an empty list, so the adapter's count is 1 (header only) until
	 * comments arrive. The handlers read detailEntity, which is created here right after findUI
	 * has sent both requests.
	 */
	private void uiAction() {
		fat.setOnClickListener(this);
		sendcommentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		detailEntity = new CommunityDetailEntity();
		ArrayList<CommentBean> cbs = new ArrayList<CommentBean>();
		detailEntity.setcList(cbs);
	}

	/**
	 * The back button returns code (the post state), retNum (null until the header row has been
	 * drawn) and the carried-through string before finishing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			Intent intent = new Intent();
			intent.putExtra("code",code);
			intent.putExtra("mAllNum", retNum);
			intent.putExtra("FriendCircleBean", FriendCircleBean);
			setResult(RESULT_OK, intent);
			finish();
			break;
		// myDetail is cleared so the reply handler takes the comment text from the edit box; "-1"
		// is passed as the fid of a top-level comment.
		case R.id.send_btn:
			// 发表，调用接口
			myDetail = "";
			String commentContents = massageEdt.getText().toString().trim();
			sendMsg("-1", commentContents);

			break;
		}
	}
	String FriendCircleBean;
	private String code;
	private String retNum;
	/**
	 * On success, copies the reply field by field into nmsgB, records the state in code, and only
	 * then builds the adapter. Errors only show a toast, so no post is shown.
	 */
	private Handler magHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				HelpDatilMassageResponse hmResponse = (HelpDatilMassageResponse) msg.obj;

				if (hmResponse != null) {
					nmsgB.setPostid(hmResponse.getUid());
					nmsgB.setUserid(hmResponse.getUserid());
					nmsgB.setNickname(hmResponse.getNickname());
					nmsgB.setPotname(hmResponse.getPotname());
					nmsgB.setPublishdate(hmResponse.getPublishdate());
					nmsgB.setCmmtnum(hmResponse.getCmmtnum());
					nmsgB.setPraise(hmResponse.getPraise());
					nmsgB.setDetail(hmResponse.getDetail());
					nmsgB.setIntegrationreward(hmResponse
							.getIntegrationreward());
					nmsgB.setState(hmResponse.getState());
					nmsgB.setSurplusday(hmResponse.getSurplusday());
					nmsgB.setPhotos(hmResponse.getPhotos());
					nmsgB.setTagphoto(hmResponse.getTagphoto());
					// The adapter reads this state as "0" open, "1" solved and "2" closed.
					code =  nmsgB.getState();
					showMasg();
				}
				break;

			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NeighborsMyMassageDetailed.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Handles one comment page. The first non-empty page fixes allNum from the server's allnum
	 * string, and every non-empty page is appended to the shared list. An empty or missing list
	 * changes nothing and leaves the scroll listener unregistered.
	 */
	private Handler mCommentHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				crReponse = (CommReponse) msg.obj;
				if (crReponse.getList() != null
						&& crReponse.getList().size() > 0) {

					// 获取总楼层，根据总楼层动态生成楼层label
					if (isFirstCommentLoading) {
						allNum = Integer.parseInt(crReponse.getAllnum());
						if (firstTime) {
							mAllNum = allNum;
							firstTime = false;
						}
						isFirstCommentLoading = false;
					}

					// Threads whose total is no more than Constant.DATA_INT never get the scroll
					// listener, so they never page.
					if (allNum > Constant.DATA_INT) {
						// 设置滚动
						massageDetailList.setOnScrollListener(NeighborsMyMassageDetailed.this);
					}
					detailEntity.getcList().addAll(crReponse.getList());
					// Re-copies the post's comment count on every page, so local increments to
					// cmmtnum carry into detailEntity on the next page.
					detailEntity.setCommnum(nmsgB.getCmmtnum());

					if (nmAdapter != null) {
						nmAdapter.notifyDataSetChanged();
					}

				}

				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NeighborsMyMassageDetailed.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 发送评论或回复
	 * 
	 * @param fid
	 */
	private void sendMsg(String fid, String commentContents) {

		if (checkNet()) {
			if (commentContents.length() > 0) {

				if (checkNet()) {
					onLoading("");
					SendCommentsRequest sc = new SendCommentsRequest();
					sc.setCommcode(DataManager.getIntance(this).getLe()
							.getCommcode());
					sc.setUid(uid);
					sc.setType("neighbour");
					sc.setFid(fid);
					sc.setDetail(commentContents);
					sc.setPhone(DataManager.getIntance(this).getPhone());

					HttpConn.getIntance().sendCommentForCir(sendCommentHandler,
							sc);
				}
			} else {
				ToastUtil.showToast(
						getResources().getString(R.string.send_comment_toast),
						this);
			}
		}
	}

	/**
	 * On success, inserts a local CommentBean instead of reloading the thread. Its text is read
	 * from the edit box again when the reply arrives, unless myDetail is set. Its fid comes from
	 * the reply, its time is now, and it is never marked best.
	 */
	private Handler sendCommentHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				SendCommentResponse repsonse = (SendCommentResponse) msg.obj;
				String commentContents = massageEdt.getText().toString().trim();
				String Fid = repsonse.getFid();
				// 发表成功后刷新页面
				CommentBean comments = new CommentBean();

				if (StringUtils.isNotBlank(myDetail)) {
					comments.setDetail(myDetail);
				} else {
					comments.setDetail(commentContents);
				}

				comments.setPhone(DataManager.getIntance(
						NeighborsMyMassageDetailed.this).getPhone());
				comments.setName(DataManager.getIntance(
						NeighborsMyMassageDetailed.this).getLe().getNickname());
				comments.setPname(DataManager.getIntance(
						NeighborsMyMassageDetailed.this).getLe().getPotname());
				comments.setTime(WeekTestUtils.getNowDate());
				comments.setFid(Fid);
				comments.setPhone(DataManager.getIntance(
						NeighborsMyMassageDetailed.this).getPhone());
				// 1是最佳回答
				comments.setIschoose("0");

				// Keeps a chosen best answer pinned at the top: [best, A, B] becomes [best, new,
				// A, B], while [A, B] becomes [new, A, B].
				if (detailEntity.getcList().size() > 0) {
					if ("1".equals(detailEntity.getcList().get(0)
							.getIschoose())) {
						detailEntity.getcList().add(1, comments);
					} else {
						detailEntity.getcList().add(0, comments);
					}
				} else {
					detailEntity.getcList().add(0, comments);
				}

				// Expects cmmtnum to be a decimal string: "5" becomes "6". allNum and mAllNum also
				// grow by one, so floor labels and the header count include the new comment.
				int commentCounts = Integer.parseInt(nmsgB.getCmmtnum());
				nmsgB.setCmmtnum(commentCounts + 1 + "");
				allNum = allNum + 1;
				mAllNum = mAllNum + 1;
				nmAdapter.notifyDataSetChanged();
				massageEdt.setText("");

				// arg1 carries points earned for commenting; the score dialog appears only when it
				// is positive.
				String score = String.valueOf(msg.arg1);
				if (score != null && Integer.parseInt(score) > 0) {
					showScoreDialog(view, score,
							NeighborsMyMassageDetailed.this);
				}

				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NeighborsMyMassageDetailed.this);

				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * True until the first non-empty comment page has set allNum.
	 */
	private boolean isFirstCommentLoading = true;
	/**
	 * Server total plus comments sent here. It decides whether another page exists and gives each
	 * row its floor number.
	 */
	private int allNum;

	/**
	 * When a scroll that reached the last row comes to rest, loads another page if fewer comments
	 * are held than allNum. For example, with allNum 25 and 20 loaded it requests more; with 25
	 * loaded it shows the no-more toast.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 当不滚动时
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// 判断滚动到底部
			if (isScrolling && isPagination) {
				isScrolling = false;
				isPagination = false;
				if (allNum > detailEntity.getcList().size()) {
					onLoading("");
					requestComment("-1", crReponse.getUpdatetime());
				} else {
					ToastUtil.showToast(
							getResources().getString(
									R.string.page_loading_toast), this);
				}
			}
		} else if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
				|| scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			// 正在滚动做标示
			isScrolling = true;
		}
	}

	/**
	 * The last row counts as reached when first visible plus visible count equals the total; for
	 * example, 15 + 6 == 21 sets the flag.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 滚动到最后一项时标记可分页
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			isPagination = true;
		} else {
			isPagination = false;
		}

	}
	/**
	 * Sets the same result as the back button for every key, then lets default handling run, so a
	 * back press finishes with this result.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent intent = new Intent();
		intent.putExtra("code",code);
		intent.putExtra("mAllNum", retNum);
		intent.putExtra("FriendCircleBean", FriendCircleBean);
		setResult(RESULT_OK, intent);
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Row 0 is the post header built from cce; row n (n ≥ 1) shows comment n-1 of ndb. bast,
	 * closde and day keep the views of the most recently bound rows, so the response handlers can
	 * update the header in place.
	 */
	private class NeighborsMyMassageAdapter extends BaseMyAdapter {

		private CommunityDetailEntity ndb;
		private Context mContext;
		private LayoutInflater layoutInflater;
		FriendCircleBean cce;
		private int height;
		private int width;
		private DisplayImageOptions optionsA;
		final int TYPE_C = 2;
		final int TYPE_0 = 0;
		final int TYPE_1 = 1;
		Button bast;
		ImageView bast_image;
		/**
		 * Adapter position of the comment whose best button was tapped last; bastHandler maps it
		 * to list index currentIndex - 1.
		 */
		int currentIndex;
		TextView closde;
		TextView day;
		CopyDialogAnimation dialog;
		String fatPhone;
		private ArrayList<CommunityDetailEntity> mcList;
		String myPhone;
		
		 class ViewHolder0 {
			CircleImageView mImage;
			TextView mName;
			TextView mIntegralNum;
			TextView mPublishDate;
			TextView mPublishNum;
			TextView mUserMsg;
			NoScrollGridView mGv;
			TextView mSurplusDate;
			TextView mClosed;
			ImageView mType;
			TextView mLins;
		}

		 class ViewHolder1 {
			TextView mContentTxt;
			ImageView mHeaderImage;
			TextView mNameTxt;
			TextView mTimeTxt;
			RelativeLayout rLayout;
			TextView mDetailComment;
			Button mBast;
			ImageView mBeat_answer;
			TextView mFloors;

		}

		/**
		 * Avatar options use person_deauft while loading and for empty URIs, cache in memory and
		 * on disc, and draw with a rounded displayer of radius 100.
		 */
		public NeighborsMyMassageAdapter(Context context,
				CommunityDetailEntity ndb, int widrh, int height,
				FriendCircleBean ccEntity) {
			super();
			this.ndb = ndb;
			this.mContext = context;
			this.layoutInflater = LayoutInflater.from(mContext);
			this.cce = ccEntity;
			this.height = height;
			this.width = widrh;
			this.optionsA = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.person_deauft)
					// 设置图片下载期间显示的图片
					.showImageForEmptyUri(R.drawable.person_deauft)
					// 设置图片Uri为空或是错误的时候显示的图片
					.cacheInMemory()
					// 设置下载的图片是否缓存在内存中
					.cacheOnDisc()
					// 设置下载的图片是否缓存在SD卡中
					.displayer(new RoundedBitmapDisplayer(100))
					.build();
		}

		@Override
		public int getCount() {
			// One extra row for the post header; an empty comment list still yields 1.
			return ndb.getcList().size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// The header position returns the Integer 0 rather than a bean.
			return position == 0 ? 0 : ndb.getcList().get(position - 1);
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				return TYPE_0;
			}
			return TYPE_1;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Two view types keep header and comment layouts from being recycled into each other.
		 */
		@Override
		public int getViewTypeCount() {
			return 2;
		}

		/**
		 * Uses the view-holder pattern per type: a new row is inflated and its holder tagged,
		 * while a recycled row reuses the holder of its own type.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder0 mHolder = null;
			ViewHolder1 vHolder = null;
			final int type = getItemViewType(position);
			if (convertView == null) {
				if (type == TYPE_0) { 
					mHolder = new ViewHolder0();
					convertView = layoutInflater.inflate(
							 R.layout.neighbors_main_list, parent, false);
					mHolder.mImage = (CircleImageView) convertView
							.findViewById(R.id.userPhoto);
					mHolder.mName = (TextView) convertView
							.findViewById(R.id.userName);
					mHolder.mIntegralNum = (TextView) convertView
							.findViewById(R.id.integralNum);
					mHolder.mPublishDate = (TextView) convertView
							.findViewById(R.id.publishDate);
					mHolder.mPublishNum = (TextView) convertView
							.findViewById(R.id.publishNum);
					mHolder.mUserMsg = (TextView) convertView
							.findViewById(R.id.userMsg);
					mHolder.mGv = (NoScrollGridView) convertView
							.findViewById(R.id.myGridView);
					mHolder.mSurplusDate = (TextView) convertView
							.findViewById(R.id.surplusDate);
					mHolder.mClosed = (TextView) convertView
							.findViewById(R.id.closed_tv);
					mHolder.mType = (ImageView) convertView
							.findViewById(R.id.type_img);
					mHolder.mLins = (TextView)convertView
							.findViewById(R.id.line);
					convertView.setTag(mHolder);
				} else if(type==TYPE_1){
					vHolder = new ViewHolder1();
					convertView = layoutInflater.inflate(
							R.layout.neighbors_massage_details_listview_item,
							parent, false);
					vHolder.mContentTxt = (TextView) convertView
							.findViewById(R.id.content_txt);
					vHolder.mHeaderImage = (ImageView) convertView
							.findViewById(R.id.header_imge);
					vHolder.mNameTxt = (TextView) convertView
							.findViewById(R.id.name_txt);
					vHolder.mTimeTxt = (TextView) convertView
							.findViewById(R.id.time_txt);
					vHolder.rLayout = (RelativeLayout) convertView
							.findViewById(R.id.detail_comment);
					vHolder.mDetailComment = (TextView) convertView
							.findViewById(R.id.detailcomment);
					vHolder.mBast = (Button) convertView
							.findViewById(R.id.bastmsg);
					vHolder.mBeat_answer = (ImageView) convertView
							.findViewById(R.id.best_answer);
					vHolder.mFloors = (TextView) convertView
							.findViewById(R.id.floors_txt);
					convertView.setTag(vHolder);
				}
			} else {
				if (type == TYPE_0) {
					mHolder = (ViewHolder0) convertView.getTag();
				} else if(type == TYPE_1){
					vHolder = (ViewHolder1) convertView.getTag();
				}
			}
			// Binds the post header: avatar, status area, text, photo grid and counts.
			if (type == TYPE_0) {
				
				final ImageView image = mHolder.mImage;
				ImageLoader.getInstance().displayImage(
						"http://community.example/image"
								+ cce.getPotname(), image, optionsA,
						new ImageLoadingListener() {
							@Override
							public void onLoadingStarted() {
							}
							@Override
							public void onLoadingFailed(FailReason failReason) {
								// If the avatar fails to load, the default person image is set as
								// the view's background.
								Drawable drawable = mContext.getResources()
										.getDrawable(R.drawable.person_deauft);
								image.setBackgroundDrawable(drawable);
							}
							@Override
							public void onLoadingComplete(Bitmap loadedImage) {
								image.setImageBitmap(loadedImage);
							}
							@Override
							public void onLoadingCancelled() {
							}
						});
				
				// Tapping the avatar opens the poster's profile, but only when user id, nickname
				// and photo are all present and the current user's phone does not end with the
				// poster's user id.
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 去跳转至其他用户详情页
						String otherId = DataManager.getIntance(mContext).getPhone();

						if (cce.getUserid() != null && cce.getNickname() != null && cce.getPotname() != null) {

							if (!otherId.endsWith(cce.getUserid())) {
								FriendCircleBean fb = new FriendCircleBean();
								fb.setUserid(cce.getUserid());
								fb.setNickname(cce.getNickname());
								fb.setPotname(cce.getPotname());

								Intent intent = new Intent(mContext, UserInfoActivity.class);
								intent.putExtra("fb", fb);
								mContext.startActivity(intent);
							}
						}
					}
				});
				
				ImageLoader.getInstance().displayImage(
						"http://community.example/image"
								+cce.getTagphoto(), mHolder.mType, optionsA);
				
				// Kept in fields so cHandler can hide the close button and change the status text
				// after a close succeeds.
				closde = mHolder.mClosed;
				day = mHolder.mSurplusDate;
				closde.setVisibility(View.VISIBLE);
				// Solved or closed posts hide the close button and show the status in the day
				// field; an open post shows the remaining days and lets the close button send a
				// close request to cHandler.
				if (code.equals("1")) {
					closde.setText("求助已解决");
					closde.setEnabled(false);
					closde.setVisibility(View.GONE);
					day.setText("");
					day.setText("求助已解决");

				} else if (code.equals("2")) {
					closde.setText("求助已关闭");
					closde.setEnabled(false);
					closde.setVisibility(View.GONE);
					day.setText("");
					day.setText("求助已关闭");
				} 
				else if(code.equals("0")){
					day.setText("剩余" + cce.getSurplusday() + "天");
				closde.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
								NeighborsClosedMassageRequest cr = new NeighborsClosedMassageRequest();

						cr.setPhone(DataManager.getIntance(
								NeighborsMyMassageDetailed.this).getPhone());
						cr.setUid(uid);
						cr.setCommcode(DataManager.getIntance(
								NeighborsMyMassageDetailed.this).getLe()
								.getCommcode());

						HttpConn.getIntance().NeighborsClosedMassage(cHandler,
								cr);
					}
				});
				}
				mHolder.mLins.setVisibility(View.GONE);
				mHolder.mName.setText(cce.getNickname());
				try {
					mHolder.mPublishDate.setText(cce.getPublishdate());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Post text uses the user's configured font size, and a long press copies it.
				FontSizeSet fSize = new FontSizeSet(mContext);
				mHolder.mUserMsg.setTextSize(fSize.getFontSize());
				mHolder.mUserMsg.setText(cce.getDetail());
				mHolder.mUserMsg.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						CopyTxtUtil u = new CopyTxtUtil(mContext);
						u.copyContext(v);
						
						return false;
					}
				});
				
				List<ImageEntity> photosSmall = new ArrayList<ImageEntity>();

				for (int i = 0; i < cce.getPhotos().size(); i++) {

					ImageEntity imageBean = cce.getPhotos().get(i);

					ImageEntity imageSmall = new ImageEntity();
					// Builds the thumbnail name by inserting "_small" before the last dot: "p1.jpg"
					// becomes "p1_small.jpg". A name without a dot gets "_small" appended at the end.
					String photo = imageBean.getPhoto();
					int dot = photo.lastIndexOf('.');
					imageSmall.setPhoto(dot < 0 ? photo + "_small" : photo.substring(0, dot) + "_small" + photo.substring(dot));
					photosSmall.add(imageSmall);
				}
				
				// The grid shows the "_small" thumbnails, while a tap opens the pager with the
				// full-size photos and the tapped index, in the same order.
				FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(photosSmall, layoutInflater, mContext);
				mHolder.mGv.setAdapter(fccaAdapter);
				mHolder.mGv.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int selectIndex, long id) {

						Intent intent = new Intent(mContext, ViewPagerActivity.class);
						intent.putExtra("select", selectIndex);
						intent.putExtra("ibs", (Serializable) switchPhotoList(cce.getPhotos()));
						mContext.startActivity(intent);
					}
				});
				// Shows mAllNum and copies the shown text into retNum, so the result intent
				// reports what the header last displayed.
				TextView commentNum = mHolder.mPublishNum;
				commentNum.setText(mAllNum + "");
				retNum=commentNum.getText().toString();
				mHolder.mIntegralNum.setText(cce.getIntegrationreward());
				
			} else if (type == TYPE_1) {
				
				// The guard also protects get(position - 1) from running against an empty list.
				if (ndb.getcList().size() > 0) {
					final CommentBean cb = ndb.getcList().get(position - 1);
					
					final ImageView img = vHolder.mHeaderImage;
					
					ImageLoader.getInstance().displayImage(
							"http://community.example/image"
									+ cb.getPname(), img, optionsA,
							new ImageLoadingListener() {
								
								@Override
								public void onLoadingStarted() {
								}
								@Override
								public void onLoadingFailed(FailReason failReason) {
								}
								@Override
								public void onLoadingComplete(Bitmap loadedImage) {
									img.setImageBitmap(CommunityUtil.toRoundBitmap(ThumbnailUtils.extractThumbnail(loadedImage, 60, 60), loadedImage.getWidth(), loadedImage.getHeight()));
								}
								@Override
								public void onLoadingCancelled() {
								}
							});
					
					img.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// 去跳转至其他用户详情页
							String otherId = DataManager.getIntance(mContext).getPhone();

							Log.i("otherId:", otherId+"::");
							Log.i("cb:", cb.getPhone()+"::");
							if (cb.getPhone() != null && cb.getName() != null && cb.getPname() != null) {

								if (!otherId.equals(cb.getPhone())) {
									FriendCircleBean fb = new FriendCircleBean();
									fb.setUserid(cb.getPhone());
									fb.setNickname(cb.getName());
									fb.setPotname(cb.getPname());

									Intent intent = new Intent(mContext, UserInfoActivity.class);
									intent.putExtra("fb", fb);
									mContext.startActivity(intent);
								}
							}
						}
					});
					
					// Floors count down from the top: with allNum 10, position 1 is #10 and
					// position 10 is #1.
					vHolder.mFloors.setText("#" + (allNum - position + 1));
					vHolder.mNameTxt.setText(cb.getName());
					vHolder.mTimeTxt.setText(cb.getTime());

					// Detail is "||"-separated, where every segment but the last is a quoted
					// earlier comment "name&&text" and the last is the reply itself. For example,
					// "Ann&&hi||Bob&&yo||thanks" shows "1楼 Ann\n  hi\n2楼 Bob\n yo" in the quote
					// box and "thanks" as the content. A segment without "&&" quotes empty text.
					if (cb.getDetail().split("\\|\\|").length > 1) {

						StringBuffer detailComment = new StringBuffer();
						String currentComment = "";
						for (int i = 0; i < cb.getDetail().split("\\|\\|").length; i++) {

							if (i == (cb.getDetail().split("\\|\\|").length - 1)) {
								currentComment = cb.getDetail().split("\\|\\|")[i];
							} else {
								String comment = cb.getDetail().split("\\|\\|")[i];
								String[] data = comment.split("&&");
								String quoted = data.length > 1 ? data[1] : "";

								if (i == (cb.getDetail().split("\\|\\|").length - 2)) {
									detailComment.append((i + 1) + "楼 " + data[0] + "\n "
											+ quoted);
								} else {
									detailComment.append((i + 1) + "楼 " + data[0] + "\n  "
											+ quoted + "\n");
								}
								
							}
						}

						vHolder.mDetailComment.setText(detailComment.toString());
						vHolder.mDetailComment.setVisibility(View.VISIBLE);
						vHolder.mContentTxt.setText(currentComment);
					} else {
						vHolder.mContentTxt.setText(cb.getDetail());
						vHolder.mDetailComment.setVisibility(View.GONE);
					}

					vHolder.mContentTxt.setOnLongClickListener(new OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {
							CopyTxtUtil u = new CopyTxtUtil(mContext);
							u.copyContext(v);
							
							return false;
						}
					});
					
					vHolder.mDetailComment.setOnLongClickListener(new OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {
							CopyTxtUtil u = new CopyTxtUtil(mContext);
							u.copyContext(v);
							
							return false;
						}
					});

					bast = vHolder.mBast;
					bast_image = vHolder.mBeat_answer;
					
					// "0" draws a normal comment; any other value shows the best-answer badge and
					// the highlight colour.
					if ("0".equals(cb.getIschoose())) {
						bast_image.setVisibility(View.GONE);
						vHolder.mContentTxt.setTextColor(getResources().getColor(
								R.color.black_1));
					} else {
						bast_image.setVisibility(View.VISIBLE);
						vHolder.mContentTxt.setTextColor(getResources().getColor(
								R.color.best_textcolor));
					}

					// The best button is hidden once the post is solved or closed, and on comments
					// whose phone equals the poster's user id.
					if ("1".equals(code) || "2".equals(code)) {
						bast.setVisibility(View.GONE);
					} else {
						fatPhone = cb.getPhone();
						myPhone = cce.getUserid();
						Log.i("11111111", fatPhone + "---------" + myPhone);
						if (fatPhone.equals(myPhone)) {
							bast.setVisibility(View.GONE);
						} else {
							bast.setVisibility(View.VISIBLE);
						}

						// Records the row position before sending, so bastHandler knows which
						// comment to move. No request is sent when the current user wrote this
						// comment; otherwise the request carries the comment's fid.
						bast.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

								currentIndex = position;
								String fid = cb.getFid();
								String otherId = DataManager.getIntance(mContext).getPhone();

								if (otherId.equals(cb.getPhone())) {
								} else {
									NeighborsBastRequest br = new NeighborsBastRequest();
									br.setPhone(DataManager.getIntance(NeighborsMyMassageDetailed.this).getPhone());
									br.setUid(uid);
									br.setOtherid(otherId);
									Log.i("fidfidP", fid + "fff" + uid);
									br.setFid(fid);
									br.setCommcode(DataManager.getIntance(
											NeighborsMyMassageDetailed.this).getLe()
											.getCommcode());
									HttpConn.getIntance().NeighborsBsatMassage(
											bastHandler, br);
								}
							}
						});
					}
				}
				
			}

			return convertView;
		}

		/**
		 * After a successful close, sets code to "2" and refreshes, which hides the header close
		 * button and every best button.
		 */
		private Handler cHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case Constant.MSG_OK_1:
					closde.setVisibility(View.GONE);
					closde.setEnabled(false);
					day.setText("此求助已关闭");
					code = "2";
					nmAdapter.notifyDataSetChanged();
					ToastUtil.showToast("此求助已关闭", NeighborsMyMassageDetailed.this);
					break;
				case Constant.MSG_OTHER_ERROR:
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, NeighborsMyMassageDetailed.this);
					break;
				}
				super.handleMessage(msg);
			}
		};
		/**
		 * After a successful choice, sets code to "1" and moves the chosen comment to the top
		 * flagged as best. For example, a tap on position 3 removes index 2 and reinserts it at
		 * index 0.
		 */
		private Handler bastHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case Constant.MSG_OK_1:
					code = "1";
					CommentBean bean = ndb.getcList().get(currentIndex - 1);
					ndb.getcList().remove(currentIndex - 1);
					bean.setIschoose("1");
					ndb.getcList().add(0, bean);
					notifyDataSetChanged();
					break;
				case Constant.MSG_OTHER_ERROR:
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, NeighborsMyMassageDetailed.this);
					break;
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * Converts photo entities into the pager's ImageBean list, keeping order and leaving each
		 * description empty.
		 */
		private List<ImageBean> switchPhotoList(List<ImageEntity> photoLists) {

			List<ImageBean> photoL = new ArrayList<ImageBean>();

			for (ImageEntity iy : photoLists) {

				ImageBean ib = new ImageBean();
				ib.setPholist(iy.getPhoto());
				ib.setPholistdesc("");

				photoL.add(ib);
			}
			return photoL;
		}
	}
}
