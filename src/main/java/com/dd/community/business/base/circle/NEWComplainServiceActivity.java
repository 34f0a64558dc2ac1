/*
 * Shows one complaint or repair record with its comment thread, and lets the user post comments or
 * replies. setMyContentView reads the intent extras, binds views in findView, then getData
 * requests the record. When handler gets the record, it fills the header through uplateUI, keeps
 * the service user's id, name and photo for the avatar click, and asks for the first comment page;
 * mCommentHandler appends each page to commentBeanLists, which NEWCommentAdapter renders. A send
 * goes replyTwo or reply, then sendMsg, then sendCommentHandler, which puts the new comment at the
 * top locally and raises allNum, the count handed back as the result on leaving.
 */
package com.dd.community.business.base.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.im.widget.MyListView;
import com.dd.community.mode.CommentBean;
import com.dd.community.mode.CommunityDetailEntity;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.ImageEntity;
import com.dd.community.utils.CopyTxtUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.WeekTestUtils;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CommtRequest;
import com.dd.community.web.request.ComplistRequest;
import com.dd.community.web.request.SendCommentResponse;
import com.dd.community.web.request.SendCommentsRequest;
import com.dd.community.web.response.CommReponse;
import com.dd.community.web.response.CompviewResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.ralterix.dd.community.adapter.ComplainAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 投诉报修遍连详情,评论
 */
public class NEWComplainServiceActivity extends BaseViewActivity implements AbsListView.OnScrollListener, View.OnClickListener {
	/**
	 * Holds the "mUid" extra; in this class it is only printed after being read.
	 */
	String CMid = "";
	/**
	 * Raw "FriendCircleBean" extra, passed back unchanged in the result intent on back or key
	 * press.
	 */
	String FriendCircleBean;
	private ListView mainframelist;
	private ImageView mBackBtn;
	private TextView mTitle, p_l, comment_num;
	View view;
	/**
	 * Last comment-list response; its updatetime is the paging cursor for the next page, and it is
	 * set before the scroll listener that reads it is attached.
	 */
	CommReponse crReponse;
	ComplainAdapter adapter;
	private MyListView listView;
	private View two_view_id;
	private TextView stateTextView, contentTextView, timeTextView,
			nameTextView;
	LayoutInflater inflater;
	private NoScrollGridView photo_gridview;
	private CircleImageView head_img;
	private ImageView content_type;
	private DisplayImageOptions headOptions;
	/**
	 * Same list object is given to ccAdapter, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private ArrayList<CommentBean> commentBeanLists;
	NEWCommentAdapter ccAdapter;
	/**
	 * Total comment count taken from the first non-empty page and raised by one per successful
	 * send; drives floor numbers, the "评论(n)" label and the paging check.
	 */
	private int allNum;

	LinearLayout hearderViewLayout;
	/**
	 * Compose state read later by sendCommentHandler: mCommentStr is the typed text, myDetail the
	 * threaded detail built for a reply (empty for a top-level comment), fid the target set in
	 * showDetailComment.
	 */
	private String mCommentStr, myDetail = "", fid = "-1";
	CopyDialogAnimation dialog;

	/**
	 * Each comment sent successfully is also put at index 0 of this entity's list.
	 */
	private CommunityDetailEntity detailEntity = null;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.circle_details_view);
		// A second, detached copy of the layout; this copy, not the shown one, is what
		// showScoreDialog gets.
		view = LayoutInflater.from(this).inflate(R.layout.circle_details_view,
				null);
		// Record id, sent as uid in the detail, comment-list and send requests.
		otherId = getIntent().getStringExtra("otherId");
		// When this is "pl", findView opens the comment dialog at once, so it must be read before
		// findView runs.
		openPLtype = getIntent().getStringExtra("opPL");
		FriendCircleBean = getIntent().getStringExtra("FriendCircleBean");
		CMid = getIntent().getStringExtra("mUid");
		System.out.println(" CMid == " + CMid);

		// findView must come first: the response to getData is rendered into the views it binds.
		findView();
		getData();

	}

	private void getData() {
		// Nothing is requested unless checkNet passes, leaving the screen unfilled.
		if (checkNet()) {
			// The progress shown here is closed by dismissDialog at the top of handler for both
			// success and error.
			onLoading("加载中...");
			ComplistRequest request = new ComplistRequest();
			request.setCommcode(DataManager.getIntance(this).getCommcode());
			request.setPhone(DataManager.getIntance(this).getPhone());
			request.setUid(otherId);
			HttpConn.getIntance().complist(handler, request);
		}

	}

	/**
	 * 显示键盘
	 */
	public void showKeyboard(View v) {
		// 得到InputMethodManager的实例
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED raises the keyboard even when it was not asked for by a touch on the field.
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Renders one row per CommentBean, with a floor number, avatar, quoted thread and the latest
	 * text; taps open a reply dialog for that comment.
	 */
	public class NEWCommentAdapter extends BaseMyAdapter {
		private Context context;
		ArrayList<CommentBean> list;
		CommunityDetailEntity entity;
		FriendCircleBean cricleB;
		LayoutInflater inflater;
		private DisplayImageOptions optionsA;

		public NEWCommentAdapter(Context context, ArrayList<CommentBean> list) {
			this.context = context;
			this.list = list;
			inflater = (LayoutInflater) context
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			optionsA = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.person_deauft)
					.showImageForEmptyUri(R.drawable.person_deauft)
					.cacheInMemory().cacheOnDisc()
					.displayer(new RoundedBitmapDisplayer(100)).build();

		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {

			final ViewHolder viewHolder;
			// Rows are recycled: a ViewHolder is built once per inflated view and read back from
			// its tag afterwards.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.community_details_listview_item, null);
				viewHolder.mContentTxt = (TextView) convertView
						.findViewById(R.id.content_txt);
				viewHolder.mHeaderImage = (ImageView) convertView
						.findViewById(R.id.header_imge);
				viewHolder.mNameTxt = (TextView) convertView
						.findViewById(R.id.name_txt);
				viewHolder.mTimeTxt = (TextView) convertView
						.findViewById(R.id.time_txt);
				viewHolder.rLayout = (RelativeLayout) convertView
						.findViewById(R.id.detail_comment);
				viewHolder.mDetailComment = (TextView) convertView
						.findViewById(R.id.detailcomment);

				viewHolder.commentNumTxt = (TextView) convertView
						.findViewById(R.id.floors_txt);
				viewHolder.rll = (RelativeLayout) convertView
						.findViewById(R.id.rllt1);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final CommentBean commentBean = list.get(position);

			viewHolder.commentNumTxt.setVisibility(View.VISIBLE);
			// 楼数从后面往前算
			viewHolder.commentNumTxt.setText("#" + (allNum - position));
			viewHolder.mNameTxt.setText(commentBean.getName());
			viewHolder.mTimeTxt.setText(commentBean.getTime());

			final ImageView image = viewHolder.mHeaderImage;
			ImageLoader.getInstance().displayImage(
					"http://img.example/image" + commentBean.getPname(), image,
					optionsA, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted() {
						}

						// 失败
						@Override
						public void onLoadingFailed(FailReason failReason) {
							Drawable drawable = context.getResources()
									.getDrawable(R.drawable.person_deauft);
							// On a failed load the default avatar is set as the background.
							image.setBackgroundDrawable(drawable);
						}

						// 成功
						@SuppressWarnings("deprecation")
						@Override
						public void onLoadingComplete(Bitmap loadedImage) {
							image.setImageBitmap(loadedImage);
						}

						// 取消
						@Override
						public void onLoadingCancelled() {
						}
					});

			// 点击跳转到个人信息页面
			image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Opens the commenter's profile only when phone, name and photo name are all
					// present and the current user's phone does not end with the commenter's
					// phone.
					if (checkNet()) {
						// This local shadows the activity field of the same name and holds the
						// current user's phone, not the record id.
						String otherId = DataManager.getIntance(context)
								.getPhone();
						if (commentBean.getPhone() != null
								&& commentBean.getName() != null
								&& commentBean.getPname() != null) {
							if (!otherId.endsWith(commentBean.getPhone())) {
								FriendCircleBean fb = new FriendCircleBean();
								fb.setUserid(commentBean.getPhone());
								fb.setNickname(commentBean.getName());
								fb.setPotname(commentBean.getPname());
								Intent intent = new Intent(context,
										UserInfoActivity.class);
								intent.putExtra("fb", fb);
								context.startActivity(intent);
							}
						}
					}
				}
			});
			// Detail is split on "||": every segment but the last is a quoted "name&&text" reply
			// and the last is this comment's own text. Example "A&&hi||B&&yo||ok" shows "1楼 A\n
			// hi\n2楼 B\n  yo" in the quote area and "ok" as content; the second-to-last segment
			// gets no trailing newline.
			if (commentBean.getDetail().split("\\|\\|").length > 1) {
				StringBuffer detailComment = new StringBuffer();
				String currentComment = "";
				for (int i = 0; i < commentBean.getDetail().split("\\|\\|").length; i++) {
					if (i == commentBean.getDetail().split("\\|\\|").length - 1)
						currentComment = commentBean.getDetail().split("\\|\\|")[i];
					else {

						try {
							String[] data = commentBean.getDetail()
									.split("\\|\\|")[i].split("&&");

							if (i == commentBean.getDetail().split("\\|\\|").length - 2) {
								detailComment.append((i + 1) + "楼 " + data[0]+ "\n  " + data[1]);
							} else {
								detailComment.append((i + 1) + "楼 " + data[0]+ "\n  " + data[1] + "\n");
							}

						} catch (ArrayIndexOutOfBoundsException e) {
							e.printStackTrace();
						}

					}
				}
				viewHolder.mDetailComment.setText(detailComment.toString());
				viewHolder.mDetailComment.setVisibility(View.VISIBLE);
				viewHolder.mContentTxt.setText(currentComment);
			} else {
				viewHolder.mContentTxt.setText(commentBean.getDetail());
				viewHolder.mDetailComment.setVisibility(View.GONE);
			}

			viewHolder.mContentTxt
					.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {
							CopyTxtUtil u = new CopyTxtUtil(context);
							u.copyContext(v);
							// Returning false leaves the long press unconsumed.
							return false;
						}
					});

			viewHolder.mDetailComment
					.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {
							CopyTxtUtil u = new CopyTxtUtil(context);
							u.copyContext(v);
							return false;
						}
					});

			// The content text, the row and the quote area all open the same reply dialog for this
			// comment.
			viewHolder.mContentTxt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					reply(commentBean);
				}
			});

			viewHolder.rll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					reply(commentBean);
				}
			});
			viewHolder.mDetailComment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					reply(commentBean);
				}
			});
			return convertView;
		}

		public class ViewHolder {
			ImageView mHeaderImage;
			TextView mNameTxt;
			TextView mTimeTxt;
			TextView mContentTxt;
			RelativeLayout rLayout;
			RelativeLayout rll;
			TextView mDetailComment;
			TextView commentNumTxt;
		}
	}

	/**
	 * Handles the record-detail response from getData.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
				case Constant.MSG_OK_1:// 成功
					CompviewResponse response = (CompviewResponse) msg.obj;
					uplateUI(response);
					// Kept for the head_img click; until this runs they are null and that click
					// does nothing.
					otherID = ((CompviewResponse) msg.obj).getServiceUser();
					otherName = ((CompviewResponse) msg.obj).getNickname();
					otherPic = ((CompviewResponse) msg.obj).getPotname();
					// The first comment page is requested only after the details arrive, with "-1"
					// for both time cursors.
					requestComment("-1", "-1");
					break;
				case Constant.MSG_OTHER_ERROR:// 失败
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, NEWComplainServiceActivity.this);
					break;
			}
		};
	};

	/**
	 * Requests one page of comments of type "complant" for this record; paging passes the previous
	 * response's updatetime as updateTime, with Constant.MORE_DATA as the page size.
	 */
	private void requestComment(String newTime, String updateTime) {
		CommtRequest cr = new CommtRequest();
		cr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		cr.setUid(otherId);
		cr.setType("complant");
		cr.setNewtime(newTime);
		cr.setUpdatetime(updateTime);
		cr.setNumber(Constant.MORE_DATA);
		cr.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().cmmtlist(mCommentHandler, cr);
	}

	private String otherID;
	private String otherName;
	private String otherPic;
	private String otherId;

	private String openPLtype = "";

	private void uplateUI(CompviewResponse response) {
		// flag is true when the service user equals the current user's phone; it is only handed to
		// ComplainAdapter.
		boolean flag = false;
		if (response.getServiceUser().equals(
				DataManager.getIntance(this).getPhone())) {
			flag = true;
		} else {
			flag = false;
		}
		if (response.getList() != null) {
			adapter = new ComplainAdapter(this, response.getList(), flag);
			listView.setAdapter(adapter);
			// A null or empty list hides both the list and two_view_id.
			if (response.getList().size() == 0) {
				two_view_id.setVisibility(View.INVISIBLE);
				listView.setVisibility(View.INVISIBLE);
			}
		} else {
			two_view_id.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.INVISIBLE);
		}
		// An empty status hides the label; codes "0" to "4" map to the texts below, and any other
		// code leaves the label's text as it was.
		if (response.getServiceStatus().equals("")) {
			stateTextView.setVisibility(View.INVISIBLE);
		} else {
			if (response.getServiceStatus().equals("0")) {
				stateTextView.setText("已登记");
			} else if (response.getServiceStatus().equals("1")) {
				stateTextView.setText("已处理");
			} else if (response.getServiceStatus().equals("2")) {
				stateTextView.setText("已派工");
			} else if (response.getServiceStatus().equals("3")) {
				stateTextView.setText("处理中");
			} else if (response.getServiceStatus().equals("4")) {
				stateTextView.setText("已完工");
			}
		}
		contentTextView.setText(response.getServiceContent());
		timeTextView.setText(response.getServiceSubtime());
		// The grid shows thumbnail names, while a tap opens the viewer with the original full
		// names from getPhotos.
		List<ImageEntity> photosSmall = new ArrayList<ImageEntity>();
		if (response.getPhotos() != null) {
			for (int i = 0; i < response.getPhotos().size(); i++) {
				ImageEntity imageBean = response.getPhotos().get(i);
				ImageEntity imageSmall = new ImageEntity();
				// The thumbnail name puts "_small" before the last dot. Example: "abc.jpg" gives
				// "abc_small.jpg", and "a.b.jpg" gives "a.b_small.jpg". A name with no dot gets
				// "_small" appended at the end.
				String photo = imageBean.getPhoto();
				int dot = photo.lastIndexOf('.');
				imageSmall.setPhoto(dot < 0 ? photo + "_small" : photo.substring(0, dot) + "_small" + photo.substring(dot));
				photosSmall.add(imageSmall);
			}
		}
		FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(
				photosSmall, inflater, this);
		// 添加宫格图片适配器
		photo_gridview.setAdapter(fccaAdapter);
		photo_gridview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int selectIndex, long id) {
						Intent intent = new Intent(NEWComplainServiceActivity.this,
								ViewPagerActivity.class);
						intent.putExtra("select", selectIndex);
						// The full-size list is rebuilt on each tap; switchPhotoList keeps order,
						// so selectIndex points at the tapped photo.
						intent.putExtra("ibs",
								(Serializable) switchPhotoList(response
										.getPhotos()));
						startActivity(intent);
					}
				});

		// The header avatar and tag image load only for non-empty names; otherwise the views keep
		// what the layout gives them.
		if (!TextUtils.isEmpty(response.getPotname()))
			ImageLoader.getInstance().displayImage(
					"http://img.example/image" + response.getPotname(),
					head_img, headOptions);
		if (!TextUtils.isEmpty(response.getTagphoto())) {
			ImageLoader.getInstance().displayImage(
					"http://img.example/image" + response.getTagphoto(),
					content_type);
		}

		nameTextView.setText(response.getNickname());
	}

	/**
	 * 格式转换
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
	 * Binds views, builds the image options and attaches the comment adapter to an empty list that
	 * later responses fill.
	 */
	private void findView() {
		mainframelist = (ListView) findViewById(R.id.mainframelist);
		mBackBtn = (ImageView) findViewById(R.id.menu_back);
		mBackBtn.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(R.string.circle_dt_detail);
		if("pl".equals(openPLtype)){
			// replyTwo only uses its own dialog layout, so calling it before the rest of the views
			// are bound is fine.
			replyTwo(this);
		}
		hearderViewLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.my_hearder, null);
		// The header is added before setAdapter, which older ListView versions require; it also
		// counts in the totalItemCount seen by onScroll.
		mainframelist.addHeaderView(hearderViewLayout);
		listView = (MyListView) findViewById(R.id.listview_id);
		two_view_id = findViewById(R.id.two_view_id);
		stateTextView = (TextView) findViewById(R.id.state);
		contentTextView = (TextView) findViewById(R.id.content);
		timeTextView = (TextView) findViewById(R.id.time);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		photo_gridview = (NoScrollGridView) findViewById(R.id.photo_gridview);
		head_img = (CircleImageView) findViewById(R.id.head_img);
		content_type = (ImageView) findViewById(R.id.content_type_id);
		nameTextView = (TextView) findViewById(R.id.user_name);
		p_l = (TextView) findViewById(R.id.p_l);
		comment_num = (TextView) findViewById(R.id.comment_num);
		comment_num.setOnClickListener(this);

		headOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.person_deauft)
				.showImageForEmptyUri(R.drawable.person_deauft).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
		head_img.setOnClickListener(this);

		commentBeanLists = new ArrayList<CommentBean>();

		ccAdapter = new NEWCommentAdapter(NEWComplainServiceActivity.this, commentBeanLists);
		mainframelist.setAdapter(ccAdapter);
		// Starts with an empty comment list so sendCommentHandler can insert into it.
		detailEntity = new CommunityDetailEntity();
		ArrayList<CommentBean> cbs = new ArrayList<CommentBean>();
		detailEntity.setcList(cbs);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menu_back:
				Intent intent = new Intent();
				// The caller gets the current count as a string, including comments sent on this
				// screen.
				intent.putExtra("mAllNum", String.valueOf(allNum));
				intent.putExtra("FriendCircleBean", FriendCircleBean);
				setResult(RESULT_OK, intent);
				finish();
				break;
			case R.id.head_img:
				if (checkNet()) {
					// otherID, otherName and otherPic are set only after the record loads; the
					// profile opens only when the current phone does not end with otherID.
					if (otherID != null && otherName != null && otherPic != null) {

						String myPhone = DataManager.getIntance(this).getPhone();

						if (!myPhone.endsWith(otherID)) {
							FriendCircleBean fb = new FriendCircleBean();
							fb.setUserid(otherID);
							fb.setNickname(otherName);
							fb.setPotname(otherPic);
							Intent intent1 = new Intent(this,
									UserInfoActivity.class);
							intent1.putExtra("fb", fb);
							startActivity(intent1);
						}
					}

				}
				break;
			case R.id.comment_num:
				replyTwo(this);
				break;
		}
	}

	/**
	 * Paging needs both flags at the moment scrolling stops: isPagination set by onScroll when the
	 * last row is visible, and isScrolling set by a touch or fling.
	 */
	private boolean isPagination = false;// 是否翻页
	private boolean isScrolling = false;
	private boolean isFirstCommentLoading = true;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			if (isScrolling && isPagination) {
				// 加载更多功能的代码
				isScrolling = false;
				isPagination = false;
				// More remain while allNum exceeds the loaded count: with allNum 25 and 20 loaded,
				// the next page is requested; with 20 of 20, a toast is shown.
				if (allNum > commentBeanLists.size()) {
					onLoading("");
					// The new-time cursor stays "-1"; only the update-time cursor moves forward.
					requestComment("-1", crReponse.getUpdatetime());

				} else {
					ToastUtil.showToast(getResources().getString(
							R.string.page_loading_toast), this);
				}
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 滚动
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 触摸滚动
			isScrolling = true;
			break;

		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
		// True when the last row, header included, is on screen: first 5 plus 6 visible equals 11
		// total.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			isPagination = true; // 换页

		} else {
			isPagination = false;
		}
	}

	/**
	 * Handles each comment-page response; an empty or null list changes nothing, so allNum stays 0
	 * until a page has rows.
	 */
	private Handler mCommentHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:// 成功
				crReponse = (CommReponse) msg.obj;
				System.out.println(" 评论数据 == " + crReponse);
				if (crReponse.getList() != null
						&& crReponse.getList() != null
						&& crReponse.getList().size() > 0) {
					// allNum is taken only from the first page, so later pages do not overwrite a
					// count that sendCommentHandler has raised.
					if (isFirstCommentLoading) {
						allNum = Integer.parseInt(crReponse.getAllnum());
						isFirstCommentLoading = false;
					}
					// The scroll listener, and so paging, is attached only when the total exceeds
					// Constant.DATA_INT.
					if (allNum > Constant.DATA_INT) {
						mainframelist.setOnScrollListener(NEWComplainServiceActivity.this);
					}
                    // Later pages are appended after what is loaded, keeping newest first.
                    commentBeanLists.addAll(crReponse.getList());
					p_l.setText("评论("+String.valueOf(allNum)+")");
                    if (ccAdapter != null) {
						ccAdapter.notifyDataSetChanged();
                    }

				}
				break;
			case Constant.MSG_OTHER_ERROR:// 失败
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NEWComplainServiceActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Opens the dialog for a top-level comment, sent with fid "-1".
	 */
	private void replyTwo(Context context) {
		View dialog_view = getLayoutInflater().inflate(
				R.layout.detail_comment_dialog_view, null);
		final EditText commentView = (EditText) dialog_view
				.findViewById(R.id._comment);
		TextView targetTextView = (TextView) dialog_view
				.findViewById(R.id.target_name_id);
		ImageView deteleImageView = (ImageView) dialog_view
				.findViewById(R.id.comment_detele_id);
		Button sendBt = (Button) dialog_view.findViewById(R.id.send_btn);
		sendBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
				// Clearing myDetail matters because sendCommentHandler uses myDetail whenever it
				// is not blank, which would otherwise repeat the last reply's thread.
				myDetail = "";
				mCommentStr = commentView.getText().toString().trim();
				sendMsg("-1", mCommentStr);
			}
		});
		targetTextView.setText("评论");
		deteleImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The delete icon closes the dialog when the field is empty and otherwise just
				// clears the text.
				if (commentView.getText().toString().equals("")) {
					dialog.dismiss();
				} else {
					commentView.setText("");
				}

			}
		});
		// The dialog field is replaced on each open; the listeners read the field, so they act on
		// the latest dialog.
		dialog = new CopyDialogAnimation(context, R.style.dialog, "1");
		dialog.showDialog(dialog_view, 0, 105, "");
		commentView.requestFocus();
		showKeyboard(commentView);
	}
	/**
	 * Opens a reply dialog for one comment and, on send, builds the threaded detail from that
	 * comment's history.
	 */
	private void reply(final CommentBean cb) {
		View dialog_view = getLayoutInflater().inflate(
				R.layout.detail_comment_dialog_view, null);
		final EditText commentView = (EditText) dialog_view
				.findViewById(R.id._comment);
		TextView targetTextView = (TextView) dialog_view
				.findViewById(R.id.target_name_id);
		ImageView deteleImageView = (ImageView) dialog_view
				.findViewById(R.id.comment_detele_id);
		Button sendBt = (Button) dialog_view.findViewById(R.id.send_btn);
		sendBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
				String msg = commentView.getText().toString().trim();
				String name = cb.getName();
				// The reply is stored as that thread plus the new text, while only the bare text
				// is sent to the server.
				myDetail = getdetailComment(cb.getDetail(), name, msg);
				mCommentStr = commentView.getText().toString().trim();
				sendMsg(cb.getFid(), msg);
			}
		});
		if (!TextUtils.isEmpty(cb.getName()))
			targetTextView.setText("回复" + cb.getName());
		else
			targetTextView.setText("回复");
		deteleImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (commentView.getText().toString().equals("")) {
					dialog.dismiss();
				} else {
					commentView.setText("");
				}

			}
		});
		dialog = new CopyDialogAnimation(this, R.style.dialog, "1");
		dialog.showDialog(dialog_view, 0, 105, "");
		// Focuses the field, records the target's fid and shows the keyboard.
		showDetailComment(commentView, cb.getName(), cb.getFid());
	}

	private void showDetailComment(final EditText _view, String userName,
			String _fid) {
		_view.setFocusable(true);
		_view.setFocusableInTouchMode(true);
		_view.requestFocus();
		fid = _fid;
		showKeyboard(_view);
	}

	/**
	 * Trimmed empty text only shows a toast; otherwise a "complant" comment with the given fid is
	 * sent.
	 */
	private void sendMsg(String fid, String commentContents) {
		if (commentContents.length() > 0) {
			if (checkNet()) {
				onLoading("");
				SendCommentsRequest sc = new SendCommentsRequest();
				sc.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
				sc.setUid(otherId);
				sc.setType("complant");
				sc.setFid(fid);
				sc.setDetail(commentContents);
				sc.setPhone(DataManager.getIntance(this).getPhone());
				HttpConn.getIntance().sendCommentForCir(sendCommentHandler, sc);
			}
		} else {
			ToastUtil.showToast(
					getResources().getString(R.string.send_comment_toast),
					this);
		}
	}

	/**
	 * On success a local CommentBean built from the current user's data is put at the top instead
	 * of reloading the list.
	 */
	private Handler sendCommentHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:// 成功
				MobclickAgent.onEvent(NEWComplainServiceActivity.this,
						"CommunityCircleRepliesController", "onclick");
				SendCommentResponse repsonse = (SendCommentResponse) msg.obj;

				CommentBean comments = new CommentBean();
				// The threaded detail is used for replies, the plain text for top-level comments.
				if (StringUtils.isNotBlank(myDetail)) {
					comments.setDetail(myDetail);
				} else {
					comments.setDetail(mCommentStr);
				}

				comments.setPhone(DataManager.getIntance(NEWComplainServiceActivity.this)
						.getPhone());
				comments.setName(DataManager
						.getIntance(NEWComplainServiceActivity.this).getLe()
						.getNickname());
				comments.setPname(DataManager
						.getIntance(NEWComplainServiceActivity.this).getLe()
						.getPotname());
				comments.setTime(WeekTestUtils.getNowDate());
				// The server's fid is stored so replies to this new comment target it.
				comments.setFid(repsonse.getFid());
				detailEntity.getcList().add(0, comments);
				// allNum and the list grow together, so the floor numbers stay continuous.
				allNum = allNum + 1;
				p_l.setText("评论("+String.valueOf(allNum)+")");
				commentBeanLists.add(0, comments);
				ccAdapter.notifyDataSetChanged();

				// msg.arg1 carries a score; String.valueOf never returns null here, and the dialog
				// shows only for a positive score.
				String score = String.valueOf(msg.arg1);
				Log.i("score::", ":" + score);
				if (score != null && Integer.parseInt(score) > 0) {
					showScoreDialog(view, score,
							NEWComplainServiceActivity.this);
				}
				break;
			case Constant.MSG_OTHER_ERROR:// 失败
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NEWComplainServiceActivity.this);
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Builds a reply's detail: the replied-to comment's earlier segments are kept, its last
	 * segment is tagged with its author, and the new text becomes the last segment. Example:
	 * detail "A&&hi||ok", name "B", msg "yes" gives "A&&hi||B&&ok||yes"; detail "hello" gives
	 * "B&&hello||yes".
	 */
	private String getdetailComment(String detail, String name, String msg) {
		String commentStr = "";
		if (detail.split("\\|\\|").length > 1) {
			int length = detail.split("\\|\\|").length;
			for (int i = 0; i < length - 1; i++) {
				commentStr = commentStr + detail.split("\\|\\|")[i] + "||";
			}
			String cMsg = detail.split("\\|\\|")[length - 1];
			commentStr = commentStr + name + "&&" + cMsg;
		} else {
			commentStr = commentStr + name + "&&" + detail;
		}
		commentStr = commentStr + "||" + msg;
		return commentStr;
	}

	/**
	 * The result is set on every key press; only the default handling of back actually finishes
	 * the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent intent = new Intent();
		intent.putExtra("mAllNum", String.valueOf(allNum));
		intent.putExtra("FriendCircleBean", FriendCircleBean);
		setResult(RESULT_OK, intent);
		return super .onKeyDown(keyCode, event);

	}

}
