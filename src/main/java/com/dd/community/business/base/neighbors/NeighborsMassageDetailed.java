/*
 * Shows one neighbour help post with its comments in a single list and lets the user add comments
 * to it. Setup sends two requests: magHandler copies the post detail into nmsgB and builds the
 * adapter, and mCommentHandler appends each page of comments to the list held by detailEntity. The
 * adapter shares nmsgB and that list, so every handler that changes them calls
 * notifyDataSetChanged. When scrolling stops at the bottom, the next page is requested using the
 * update time from the last comment response. Both the back button and key presses return the post
 * state, the shown comment count and the original string extra to the caller.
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.dd.community.custom.view.MyDialog;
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

public class NeighborsMassageDetailed extends BaseViewActivity implements
		AbsListView.OnScrollListener, View.OnClickListener {
	/**
	 * Total comment count parsed from the first non-empty comment page and raised by one per sent
	 * comment; compared with the loaded list size to decide paging, and used for floor numbers.
	 */
	private int allNum;
	/**
	 * Set by onScroll when the last row is visible; onScrollStateChanged loads more only when this
	 * and isScrolling are both true.
	 */
	private boolean isPagination = false;// 是否是分页
	private boolean isScrolling = false;// 是否正在滚动
	public MyDialog cDialog = null;
	private ListView massageDetail = null;
	private EditText massageEdt = null;
	private Button fat = null;
	/**
	 * Last successful comment response; its update time is the cursor for the next page.
	 */
	private CommReponse crReponse;
	/**
	 * Filled by magHandler and passed to the adapter as its header data, so later changes to it
	 * show after a refresh.
	 */
	private FriendCircleBean nmsgB = new FriendCircleBean();
	private String uid;
	private CommunityDetailEntity detailEntity = null;
	/**
	 * Passed back unchanged in the result intent.
	 */
	String friendCircleBeanExtra;

	/**
	 * Header comment-count text captured while the header row is drawn; returned to the caller.
	 */
	private String retNum;
	/**
	 * Cleared on every send; if it is not blank, the send handler uses it as the comment text
	 * instead of the edit box.
	 */
	private String myDetail = "";
	private String fid = "-1";

	/**
	 * firstTime makes mAllNum copy allNum only once; after that mAllNum changes only when a
	 * comment is sent, and it is the count shown in the header.
	 */
	private boolean firstTime = true;
	private int mAllNum = 0;
	private boolean isFirstCommentLoading = true;
	private NeighborsMassageAdapter nmAdapter;
	View view;
	/**
	 * Handles the post-detail reply on the UI thread.
	 */
	private Handler magHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// 显示请求成功后从服务器端返回的数据
				HelpDatilMassageResponse hmResponse = (HelpDatilMassageResponse) msg.obj;
				// A null response leaves the list without an adapter, so nothing but the loaded
				// state is kept.
				if (hmResponse != null) {
					nmsgB.setPostid(hmResponse.getUid());
					nmsgB.setUserid(hmResponse.getUserid());
					nmsgB.setNickname(hmResponse.getNickname());
					nmsgB.setPotname(hmResponse.getPotname());
					nmsgB.setPublishdate(hmResponse.getPublishdate());
					nmsgB.setCmmtnum(hmResponse.getCmmtnum());
					nmsgB.setPraise(hmResponse.getPraise());
					nmsgB.setDetail(hmResponse.getDetail());
					nmsgB.setIntegrationreward(hmResponse.getIntegrationreward());
					nmsgB.setState(hmResponse.getState());
					nmsgB.setSurplusday(hmResponse.getSurplusday());
					nmsgB.setPhotos(hmResponse.getPhotos());
					nmsgB.setTagphoto(hmResponse.getTagphoto());
					// The adapter reads code directly in getView and calls equals on it, so it
					// must be set before showMasg creates the adapter.
					code = nmsgB.getState();
					showMasg();
				}
				break;
			case Constant.MSG_OTHER_ERROR:// 网络错误
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NeighborsMassageDetailed.this);
				break;
			}
			super.handleMessage(msg);
		}
	};

	private String code;

	/**
	 * Builds a fresh adapter over the current detailEntity list, so comments already loaded before
	 * the detail arrived appear at once.
	 */
	private void showMasg() {
		if (nmsgB != null) {
			nmAdapter = new NeighborsMassageAdapter(
					NeighborsMassageDetailed.this, detailEntity,
					mDisplayWidth, mDisplayHeight, nmsgB);
			massageDetail.setAdapter(nmAdapter);
		}
	}

	/**
	 * Also inflates a second, detached copy of the layout into view; that copy is only used as the
	 * anchor passed to the score dialog.
	 */
	@Override
	public void setMyContentView() {
		setContentView(R.layout.neighbors_massage_detail);
		view = LayoutInflater.from(this).inflate(
				R.layout.neighbors_massage_detail, null);
		friendCircleBeanExtra = getIntent().getStringExtra("FriendCircleBean");
		// findUI sends the requests before uiAction creates detailEntity; the comment handler
		// needs detailEntity to exist by the time a response message is handled.
		findUI();
		uiAction();
	}

	// 显示详情信息
	private void requestDetail() {
		HelpDatilMassageRequest hr = new HelpDatilMassageRequest();
		hr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		hr.setHelpid(uid);
		hr.setPhone(DataManager.getIntance(this).getPhone());
		hr.setType("neighbour");
		HttpConn.getIntance().helpdatil(magHandler, hr);
	}

	private void findUI() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.menu_title);
		title.setText("帖子详情");
		massageDetail = (ListView) findViewById(R.id.mainframelist);
		massageEdt = (EditText) findViewById(R.id.comment);
		fat = (Button) findViewById(R.id.send_btn);
		Serializable extra = getIntent().getSerializableExtra("NeighborsMassageDetailed");
		// The extra may be a NeighborsMassageBean or a plain id string; a null extra leaves uid
		// null.
		uid = extra instanceof NeighborsMassageBean ? ((NeighborsMassageBean) extra).getUid() : (String) extra;
		requestDetail();
		// "-1" for both cursors asks for the first page.
		requestComment("-1", "-1");
	}

	/**
	 * 获取评论列表,每次30条
	 */
	private void requestComment(String newTime, String updateTime) {
		if (checkNet()) {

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
	 * Dismisses the loading dialog first, so it also closes when the request fails.
	 */
	private Handler mCommentHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				crReponse = (CommReponse) msg.obj;
				// An empty page skips appending but still refreshes the count and the list.
				if (crReponse.getList() != null && crReponse.getList().size() > 0) {
					// allNum is parsed only from the first non-empty page; later pages do not
					// refresh it. Integer.parseInt throws if the server's allnum is not numeric.
					if (isFirstCommentLoading) {
						allNum = Integer.parseInt(crReponse.getAllnum());
						if (firstTime) {
							mAllNum = allNum;
							firstTime = false;
						}
						isFirstCommentLoading = false;
					}
					// Paging on scroll is turned on only when the total exceeds Constant.DATA_INT;
					// setting the same listener again on later pages has no further effect.
					if (allNum > Constant.DATA_INT) {
						massageDetail.setOnScrollListener(NeighborsMassageDetailed.this);
					}
					detailEntity.getcList().addAll(crReponse.getList());
				}
				// Copies the post's count, which is still null if the detail reply has not arrived
				// yet.
				detailEntity.setCommnum(nmsgB.getCmmtnum());
				// The adapter is null until the detail reply arrives; the appended comments then
				// show when showMasg builds it.
				if (nmAdapter != null) {
					nmAdapter.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:// 网络错误
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NeighborsMassageDetailed.this);
				break;
			}
			super.handleMessage(msg);
		};
	};

	private LinearLayout sendcommentLayout;

	/**
	 * Creates the shared comment list that both the handlers and the adapter work on.
	 */
	private void uiAction() {
		fat.setOnClickListener(this);
		sendcommentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		detailEntity = new CommunityDetailEntity();
		ArrayList<CommentBean> cbs = new ArrayList<CommentBean>();
		detailEntity.setcList(cbs);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Returns the state code, the header count text and the original extra, then closes.
		case R.id.menu_back:
			Intent intent = new Intent();
			intent.putExtra("code", code);
			intent.putExtra("mAllNum", retNum);
			intent.putExtra("FriendCircleBean", friendCircleBeanExtra);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.send_btn:
			myDetail = "";// 点击发送按钮时至为空,以防再次使用
			// Trimmed text; an empty result makes sendMsg show a toast instead of sending.
			String commentContents = massageEdt.getText().toString().trim();
			sendMsg("-1", commentContents);
			break;
		}
	}

	/**
	 * fid "-1" comes from the send button. The loading dialog is shown only when the network check
	 * passes, and sendCommentHandler dismisses it.
	 */
	private void sendMsg(String fid, String commentContents) {
		if (commentContents.length() > 0) {
			if (checkNet()) {
				onLoading("");
				SendCommentsRequest sc = new SendCommentsRequest();
				sc.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
				sc.setUid(uid);
				sc.setType("neighbour");
				sc.setFid(fid);
				sc.setDetail(commentContents);
				sc.setPhone(DataManager.getIntance(this).getPhone());
				HttpConn.getIntance().sendCommentForCir(sendCommentHandler, sc);
			}
		} else {
			ToastUtil.showToast(
					getResources().getString(R.string.send_comment_toast), this);
		}
	}

	/**
	 * On success it adds the new comment locally from the current user's data instead of reloading
	 * the list.
	 */
	private Handler sendCommentHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:// 发布评论成功
				SendCommentResponse repsonse = (SendCommentResponse) msg.obj;
				// The edit box is read again here, so it must not be cleared before the response
				// arrives; it is cleared further down.
				String commentContents = massageEdt.getText().toString().trim();
				// 向显示的列表中添加评论
				CommentBean comments = new CommentBean();
				if (StringUtils.isNotBlank(myDetail)) {
					comments.setDetail(myDetail);
				} else {
					comments.setDetail(commentContents);
				}
				comments.setPhone(DataManager.getIntance(
						NeighborsMassageDetailed.this).getPhone());
				comments.setName(DataManager.getIntance(
						NeighborsMassageDetailed.this).getLe().getNickname());
				comments.setPname(DataManager.getIntance(
						NeighborsMassageDetailed.this).getLe().getPotname());
				comments.setTime(WeekTestUtils.getNowDate());
				comments.setFid(repsonse.getFid());
				comments.setIschoose("0");
				// 将最新添加的评论显示在最前面,如果最佳点评存在,则从第二个位置,如果不存在,就显示在第一个位置上
				if (detailEntity.getcList().size() > 0) {
					if ("1".equals(detailEntity.getcList().get(0).getIschoose())) {
						detailEntity.getcList().add(1, comments);
					} else {
						detailEntity.getcList().add(0, comments);
					}
				} else {
					detailEntity.getcList().add(0, comments);
				}
				// Integer.parseInt throws if the stored count is not numeric.
				if (nmsgB.getCmmtnum() != null) {
					int commentCounts = Integer.parseInt(nmsgB.getCmmtnum());
					nmsgB.setCmmtnum(String.valueOf(commentCounts + 1));
				}
				// Both counters rise with the list, so paging stays consistent: with allNum 40 and
				// 30 loaded, sending gives 41 and 31, leaving 10 still to load.
				allNum += 1;
				mAllNum += 1;
				if (nmAdapter != null) {
					nmAdapter.notifyDataSetChanged();
				}
				massageEdt.setText("");
				// The points reward arrives in arg1; a value above zero opens the score dialog on
				// the detached view.
				String score = String.valueOf(msg.arg1);
				Log.i("score::", ":" + score);
				if (score != null && Integer.parseInt(score) > 0) {
					showScoreDialog(view, score, NeighborsMassageDetailed.this);
				}
				break;
			case Constant.MSG_OTHER_ERROR:// 网络错误
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NeighborsMassageDetailed.this);
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Forces the soft keyboard open for the given view.
	 */
	private void showKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	// 控制listview的排版格式
	private class NeighborsMassageAdapter extends BaseMyAdapter {
		CopyDialogAnimation dialog;
		private CommunityDetailEntity ndb;
		private Context mContext;
		private LayoutInflater layoutInflater;
		FriendCircleBean cce;
		private int height;
		private int width;
		/**
		 * TYPE_C is the number of view types, not a type itself.
		 */
		final int TYPE_C = 2;
		final int TYPE_0 = 0;
		final int TYPE_1 = 1;
		private DisplayImageOptions optionsA;

		public NeighborsMassageAdapter(Context context,
				CommunityDetailEntity ndb, int widrh, int height,
				FriendCircleBean ccEntity) {
			this.ndb = ndb;
			mContext = context;
			layoutInflater = LayoutInflater.from(mContext);
			this.cce = ccEntity;
			this.height = height;
			this.width = widrh;
			// Avatar and tag images use a placeholder while loading and when the URI is empty,
			// with caching and a rounded display.
			optionsA = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.person_deauft)
					// 设置图片下载期间显示的图片
					.showImageForEmptyUri(R.drawable.person_deauft)
					// 设置图片Uri为空或是错误的时候显示的图片
					.cacheInMemory().cacheOnDisc()
					.displayer(new RoundedBitmapDisplayer(100)).build();// 设置下载的图片是否缓存在SD卡中
		}

		@Override
		public int getCount() {
			// One extra row for the header, so an empty comment list still shows the post.
			return ndb.getcList().size() + 1;
		}

		@Override
		public Object getItem(int arg0) {
			// Position 0 has no bean and returns the boxed integer 0.
			return arg0 == 0 ? 0 : ndb.getcList().get(arg0 - 1);
		}

		@Override
		public int getItemViewType(int position) {
			return position == 0 ? TYPE_0 : TYPE_1;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public int getViewTypeCount() {
			return TYPE_C;
		}

		/**
		 * @机能:把评论信息和点评用2个分隔符的前后连接
		 * @参数: detail 用户点评 , name 用户名 ,msg 评论
		 */
		private String getdetailComment(String detail, String name, String msg) {
			String commentStr = "";
			if (detail.split("\\|\\|").length > 1) {
				int length = detail.split("\\|\\|").length;
				for (int i = 0; i < length - 1; i++) {
					commentStr += detail.split("\\|\\|")[i] + "||";
				}
				String cMsg = detail.split("\\|\\|")[length - 1];
				commentStr += name + "&&" + cMsg;

			} else {
				commentStr += name + "&&" + detail;
			}
			return commentStr + "||" + msg;
		}

		/**
		 * Uses the holder kept in the view's tag; getViewTypeCount lets the list recycle header
		 * and comment views separately.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder0 mHolder = null;
			ViewHolder1 vHolder = null;
			int type = getItemViewType(position); // 获取当前item展示的type类型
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
					mHolder.mLine = (TextView) convertView
							.findViewById(R.id.line);

					convertView.setTag(mHolder);
				} else if (type == TYPE_1) {
					vHolder = new ViewHolder1();
					convertView = layoutInflater
							.inflate(R.layout.neighbors_massage_details_listview_item,
									parent,false);
					vHolder.mContentTxt = (TextView) convertView
							.findViewById(R.id.content_txt);
					vHolder.mHeaderImage = (ImageView) convertView
							.findViewById(R.id.header_imge);
					vHolder.mNameTxt = (TextView) convertView
							.findViewById(R.id.name_txt);
					vHolder.mTimeTxt= (TextView) convertView
							.findViewById(R.id.time_txt);

					vHolder.rLayout = (RelativeLayout) convertView
							.findViewById(R.id.detail_comment);
					vHolder.mDetailComment = (TextView) convertView
							.findViewById(R.id.detailcomment);
					vHolder.mBast = (Button) convertView
							.findViewById(R.id.bastmsg);
					vHolder.mBast_Img = (ImageView) convertView
							.findViewById(R.id.best_answer);
					vHolder.mFloors=(TextView) convertView.findViewById(R.id.floors_txt);
					convertView.setTag(vHolder);
				}

			} else {
				// A recycled view always has the same type as the position, so the tag cast
				// matches.
				if (type == TYPE_0)
					mHolder = (ViewHolder0) convertView.getTag();
				else if (type == TYPE_1)
					vHolder = (ViewHolder1) convertView.getTag();
			}
			if (type == TYPE_0) {
				final ImageView image = mHolder.mImage;
				// On failure the placeholder is set as the background, not the image.
				ImageLoader.getInstance().displayImage(
						"http://images.example/image" + cce.getPotname(), image,
						optionsA, new ImageLoadingListener() {
							@Override
							public void onLoadingStarted() {
							}

							// 加载失败时执行的方法
							@Override
							public void onLoadingFailed(FailReason failReason) {
								Drawable drawable = mContext
										.getResources().getDrawable(
												R.drawable.person_deauft);
								image.setBackgroundDrawable(drawable);
							}

							// 加载完成时执行的方法
							@Override
							public void onLoadingComplete(Bitmap loadedImage) {
								image.setImageBitmap(loadedImage);
							}

							@Override
							public void onLoadingCancelled() {
							}
						});
				// Opens the author's profile only if all three fields are present and the user's
				// phone does not end with the author's user id.
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String otherId = DataManager.getIntance(mContext)
								.getPhone();
						if (cce.getUserid() != null && cce.getNickname() != null
								&& cce.getPotname() != null
								&& !otherId.endsWith(cce.getUserid())) {
							FriendCircleBean fb = new FriendCircleBean();
							fb.setUserid(cce.getUserid());
							fb.setNickname(cce.getNickname());
							fb.setPotname(cce.getPotname());

							Intent intent = new Intent(mContext,
									UserInfoActivity.class);
							intent.putExtra("fb", fb);
							mContext.startActivity(intent);
							
						}
					}
				});
				ImageLoader.getInstance()
						.displayImage("http://images.example/image"+cce.getTagphoto(),
								mHolder.mType,optionsA);
				TextView closed = mHolder.mClosed;
				TextView day = mHolder.mSurplusDate;
				Log.i("code:::", code + ":ffffff");
				// "0" shows the days left, "1" and "2" show resolved or closed text; any other
				// value leaves the recycled views unchanged.
				if (code.equals("0")) {
					closed.setVisibility(View.GONE);
					day.setVisibility(View.VISIBLE);
					day.setText("剩余" + cce.getSurplusday() + "天");
				} else if (code.equals("1")) {
					closed.setText("求助已解决");
					closed.setEnabled(false);
					closed.setVisibility(View.GONE);
					day.setText("求助已解决");
				} else if (code.equals("2")) {
					closed.setText("求助已关闭");
					closed.setEnabled(false);
					closed.setVisibility(View.GONE);
					day.setText("求助已关闭");
				}
				mHolder.mLine.setVisibility(View.GONE);
				mHolder.mName.setText(cce.getNickname());
				try {
					mHolder.mPublishDate.setText(cce.getPublishdate());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The post body uses the user's chosen font size.
				FontSizeSet fSize = new FontSizeSet(mContext);
				mHolder.mUserMsg.setTextSize(fSize.getFontSize());
				mHolder.mUserMsg.setText(cce.getDetail());
				// Long press copies the text; returning false lets other long-click handling still
				// run.
				mHolder.mUserMsg.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						CopyTxtUtil u=new CopyTxtUtil(mContext);
						u.copyContext(v);
						
						return false;
					}
				});
				// Builds thumbnail names: "a/b.jpg" becomes "a/b_small.jpg", and a name with no
				// dot such as "abc" becomes "abc_small".
				List<ImageEntity> photosSmall = new ArrayList<ImageEntity>();
				// 将图片地址分割
				for (int i = 0; i < cce.getPhotos().size(); i++) {
					ImageEntity imageBean = cce.getPhotos().get(i);
					ImageEntity imageSmall = new ImageEntity();
					String photo = imageBean.getPhoto();
					int dot = photo.lastIndexOf('.');
					imageSmall.setPhoto(dot < 0 ? photo + "_small" : photo.substring(0, dot) + "_small" + photo.substring(dot));
					photosSmall.add(imageSmall);
				}
				FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(
						photosSmall, layoutInflater, mContext);
				mHolder.mGv.setAdapter(fccaAdapter);
				// The gallery is given the full-size photos and the tapped index, not the
				// thumbnails.
				mHolder.mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int selectIndex, long id) {
						Intent intent = new Intent(mContext,
								ViewPagerActivity.class);
						// 启动一个新的ACTIVITY用来显示图片
						intent.putExtra("select", selectIndex);
						intent.putExtra("ibs",
								(Serializable) switchPhotoList(cce.getPhotos()));
						mContext.startActivity(intent);
					}
				});
				// retNum takes whatever the header last showed, so the count returned to the
				// caller matches the screen.
				final TextView commentNum = mHolder.mPublishNum;
				commentNum.setText("" + mAllNum);
				retNum = commentNum.getText().toString();
				mHolder.mIntegralNum.setText(cce.getIntegrationreward());

			} else if (type == TYPE_1 && ndb.getcList().size() > 0) {// 就是评论
				final CommentBean cb = ndb.getcList().get(position - 1);
				final ImageView img = vHolder.mHeaderImage;
				// A loaded avatar is cut to a 60x60 thumbnail, then rounded.
				ImageLoader.getInstance().displayImage(
						"http://images.example/image" + cb.getPname(), img,
						optionsA, new ImageLoadingListener() {
							@Override
							public void onLoadingStarted() {
							}

							// 加载失败时执行的方法
							@Override
							public void onLoadingFailed(FailReason failReason) {

							}

							// 加载完成时执行的方法
							@Override
							public void onLoadingComplete(Bitmap loadedImage) {
								// 对bitmap进行圆角处理

								img.setImageBitmap(CommunityUtil
										.toRoundBitmap(
												ThumbnailUtils
														.extractThumbnail(
																loadedImage,
																60, 60),
												loadedImage.getWidth(),
												loadedImage.getHeight()));
							}

							@Override
							public void onLoadingCancelled() {
							}
						});
				// Unlike the header, this compares the whole phone number, and skips the user's
				// own comments.
				img.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String otherId = DataManager.getIntance(mContext)
								.getPhone();
						Log.i("otherId:", otherId + "::");
						Log.i("cb:", cb.getPhone() + "::");
						if (cb.getPhone() != null && cb.getName() != null
								&& cb.getPname() != null
								&& !otherId.equals(cb.getPhone())) {
							FriendCircleBean fb = new FriendCircleBean();
							fb.setUserid(cb.getPhone());
							fb.setNickname(cb.getName());
							fb.setPotname(cb.getPname());

							Intent intent = new Intent(mContext,
									UserInfoActivity.class);
							intent.putExtra("fb", fb);
							mContext.startActivity(intent);
							
						}
					}
				});
				// Floors count down from the top: with allNum 25, position 1 shows #25 and
				// position 25 shows #1.
				vHolder.mFloors.setText("#"+(allNum-position+1));
				vHolder.mNameTxt.setText(cb.getName());
				vHolder.mTimeTxt.setText(cb.getTime());
				vHolder.mBast.setVisibility(View.GONE);
				// A best comment is highlighted only when the post state is "1" (resolved).
				if (code.equals("1")) {
					if ("1".equals(cb.getIschoose())) {
						vHolder.mBast_Img.setVisibility(View.VISIBLE);
						
						vHolder.mContentTxt.setTextColor(NeighborsMassageDetailed.this.getResources().getColor(R.color.best_textcolor));
					} else {
						vHolder.mBast_Img.setVisibility(View.GONE);
						vHolder.mContentTxt.setTextColor(NeighborsMassageDetailed.this.getResources().getColor(R.color.black_1));
					}
				} else {
					vHolder.mBast_Img.setVisibility(View.GONE);
					vHolder.mContentTxt.setTextColor(NeighborsMassageDetailed.this.getResources().getColor(R.color.black_1));
				}
				// Parts before the last "||" are quoted replies in the form "name&&text"; the last
				// part is the comment itself. "A&&hi||B&&yo||ok" gives "1楼 A\n  hi\n2楼 B\n yo"
				// above the text "ok".
				if (cb.getDetail().split("\\|\\|").length > 1) {
					// 构建附加评论
					StringBuffer detailComment = new StringBuffer();
					// 构建当前评论
					String currentComment = "";
					// 拆分评论和附加评论
					for (int i = 0; i < cb.getDetail().split("\\|\\|").length; i++) {
						if (i == cb.getDetail().split("\\|\\|").length - 1) {
							currentComment = cb.getDetail().split("\\|\\|")[i];
						} else {
							String comment = cb.getDetail().split("\\|\\|")[i];
							String[] data = comment.split("&&");
							// A quoted part without "&&" shows an empty text under its name.
							String quoted = data.length > 1 ? data[1] : "";
							if (i == cb.getDetail().split("\\|\\|").length - 2) {
								detailComment.append(i + 1 + "楼 " + data[0]
										+ "\n " + quoted);
							} else {
								detailComment.append(i + 1 + "楼 " + data[0]
										+ "\n  " + quoted + "\n");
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
				vHolder.mContentTxt.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						CopyTxtUtil u=new CopyTxtUtil(mContext);
						u.copyContext(v);
						
						return false;
					}
				});
				vHolder.mDetailComment.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						CopyTxtUtil u=new CopyTxtUtil(mContext);
						u.copyContext(v);
						
						return false;
					}
				});

				// The best-comment button stays hidden and disabled on every comment row.
				vHolder.mBast.setEnabled(false);

			}
			return convertView;
		}

		/**
		 * Wraps each photo path for the gallery, with an empty description.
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

		/**
		 * Views of the header row, cached in its tag.
		 */
		class ViewHolder0 {
			CircleImageView mImage;
			TextView mName;
			TextView mPublishDate;
			TextView mPublishNum;
			TextView mIntegralNum;
			TextView mUserMsg;
			NoScrollGridView mGv;
			TextView mSurplusDate;
			TextView mClosed;
			ImageView mType;
			TextView mLine;

		}

		/**
		 * Views of a comment row, cached in its tag.
		 */
		class ViewHolder1 {
			ImageView mHeaderImage; // 头像
			TextView mNameTxt; // 名字
			TextView mTimeTxt; // 时间
			TextView mContentTxt;
			RelativeLayout rLayout;
			TextView mDetailComment;
			Button mBast; // 最佳点评按钮
			ImageView mBast_Img; // 最佳点评 图片
			TextView mFloors;//楼数
		}
	}

	/**
	 * 滚动停止且已到列表底部时,加载下一页评论
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// One request per stop: both flags are reset, and more is loaded only while allNum exceeds
		// the loaded count; otherwise a toast says everything is loaded.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (isScrolling && isPagination) {
				isScrolling = false;
				isPagination = false;
				if (allNum > detailEntity.getcList().size()) {
					// Only the dialog depends on this check; requestComment checks the network
					// again and sends nothing when offline.
					if (checkNet()) {
						onLoading("");
					}

					requestComment("-1", crReponse.getUpdatetime());
				} else {
					ToastUtil.showToast(getResources().getString(
							R.string.page_loading_toast), this);
				}
			}
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
				|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			isScrolling = true;
		}
	}

	/**
	 * 判断列表是否已滚动到最后一个元素
	 * firstVisibleItem -> 当前显示的第一个元素的Position
	 * visibleItemCount -> 当前屏幕可见的元素个数 totalItemCount -> 当前列表的元素总个数
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The header row is counted in totalItemCount. Example: first 20 + visible 11 = total 31
		// means the bottom is reached.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			isPagination = true;
		} else {
			isPagination = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets the result on every key press, then passes the key to the default handling, which
		// finishes the activity for the back key.
		Intent intent = new Intent();
		intent.putExtra("code", code);
		intent.putExtra("mAllNum", retNum);
		intent.putExtra("FriendCircleBean", friendCircleBeanExtra);
		setResult(RESULT_OK, intent);
		return super.onKeyDown(keyCode, event);
	}
}
