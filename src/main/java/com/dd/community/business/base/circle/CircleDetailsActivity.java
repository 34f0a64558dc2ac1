/*
 * Shows one circle post and its comment thread in a single list, with the post as row 0 and
 * comments below it. On start it sends two requests through HttpConn: one for the post details and
 * one for the first comment page. Each reply arrives on its own Handler. The handlers update the
 * shared state (cricleB, detailEntity, supportList, allNum) and then refresh CircleDetailAdapter.
 * Comments, replies and praise are sent from dialogs and row listeners. Stopping a scroll at the
 * bottom asks for the next page, keyed by the last reply's update time. Leaving by the back icon
 * or any key returns the praise and comment counts to the caller.
 */
package com.dd.community.business.base.circle;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import com.dd.community.adapter.HolderAdapter;
import com.dd.community.business.base.dd.DdBindCardActivity;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.communityFinance.DefineDialog;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.CopyDialogAnimation;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.CommentBean;
import com.dd.community.mode.CommunityDetailEntity;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.ImageEntity;
import com.dd.community.mode.SupportEntity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.CopyTxtUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.FontSizeSet;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.WeekTestUtils;
import com.dd.community.viewpagerindicator.PageIndicator;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CircleDetailsRequest;
import com.dd.community.web.request.CommtRequest;
import com.dd.community.web.request.PraiseSendRequest;
import com.dd.community.web.request.SendCommentResponse;
import com.dd.community.web.request.SendCommentsRequest;
import com.dd.community.web.request.SupportResponse;
import com.dd.community.web.response.CommReponse;
import com.dd.community.weibo.WBAuthActivity;
import com.dd.community.wxapi.WXEntryActivity;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.umeng.analytics.MobclickAgent;
import com.ralterix.dd.community.widght.listview.HorizontalListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 描述：	详情页 ---
 */
public class CircleDetailsActivity extends BaseViewActivity implements
		OnScrollListener,OnClickListener{
	/**
	 * Dialog id handled in onCreateDialog. It is shown instead of a comment dialog when the stored
	 * validator flag is not "Y".
	 */
	private static final int SHOW_DIALOG = 1122305;
	/**
	 * Raw string extra read under the key "FriendCircleBean" and handed back unchanged in the
	 * result intent. It is a String field that shares its name with the FriendCircleBean type.
	 */
	private String FriendCircleBean;

	private TextView commentNumTextView,supportNumTextView,
					 mTitle;//头布局中的标题
	private ImageView mBackBtn;
	private CircleDetailAdapter ccAdapter;// 列表的适配器
	DefineDialog shareDialog;
	private EditText  mCommentEdt;
	private Button mSendBtn;
	LayoutInflater inflater;
	private GridView supportGridView;
	private HolderAdapter holderAdapter;
	private String mCommentStr;
	private LinearLayout sendcommentLayout;
	View view;
	private boolean isPagination = false; // 此用于滑动加载的时候判断是否滚动到最底部
	private boolean isScrolling = false; // 此用于滑动的时候判断是否滚动到最底部
	private ListView mainframelist;
	/**
	 * 屏幕的高度
	 */
	public int mDisplayHeight;
	/**
	 * 屏幕的宽度
	 */
	public int mDisplayWidth;
	/**
	 * Quoted reply chain built by getdetailComment for a reply. It is reset to "" for top-level
	 * comments. sendCommentHandler uses it for the local row whenever it is not blank.
	 */
	private String myDetail = "";
	/**
	 * The post being shown. mHandler fills it field by field, and praiseHandler and
	 * sendCommentHandler later raise its praise and comment counts locally.
	 */
	private FriendCircleBean cricleB = new FriendCircleBean();
	/**
	 * Stays null until fillUi runs. Handler messages are processed only after setMyContentView
	 * returns, so showMsg always passes a built entity to the adapter.
	 */
	private CommunityDetailEntity detailEntity = null;
	private CopyDialogAnimation dialogMsg = null;
	// 是否是 第一次加载评论列表
	private boolean isFirstCommentLoading = true;
	// 用户评论给某人的评论ID
	private String fid = "-1";
	/**
	 * Full-size photos of the post, rebuilt each time the header row is bound. It stays null until
	 * then, and towardToWeibo reads it for the shared picture.
	 */
	ArrayList<ImageEntity> photosList;
	private IWXAPI api;
	// 帖子ID
	String CMid = "";
	// 转发或者评论的标志：转发为fx，评论为pl，默认为空值
	private String  opFXtype = "",opPLtype = "";
	/**
	 * 关于评论
	 */
   // 总评论数
	private int allNum=0;
	/**
	 * Last comment-page reply. Its update time is the cursor for the next page. The scroll
	 * listener is only attached after this is assigned, so onScrollStateChanged never reads it as
	 * null.
	 */
	CommReponse crReponse;
	
	/**
	 * Startup order matters: the extras are read first, findView binds the views and sends the
	 * first comment request, getData sends the detail request, and fillUi creates the empty
	 * comment holder that the handlers later fill.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setMyContentView() {	
		setContentView(R.layout.circle_details_view);
		// This second inflation is never attached to the window. It is only kept as the anchor
		// view passed to showScoreDialog.
		view = LayoutInflater.from(this).inflate(R.layout.circle_details_view,
				null);
		CMid = getIntent().getStringExtra("mUid");
		opFXtype = getIntent().getStringExtra("opFX");
		opPLtype = getIntent().getStringExtra("opPL");
		FriendCircleBean = getIntent().getStringExtra("FriendCircleBean");
		findView();
		getData();
		fillUi();
	}
	/**
	 * Binds the title bar and comment box, and records the screen size that is passed to the
	 * adapter.
	 */
	private void findView() {
	
		final DisplayMetrics dm = getResources().getDisplayMetrics();
		mDisplayHeight = dm.heightPixels;
		mDisplayWidth = dm.widthPixels;
		// supportList starts empty so the adapter and praiseHandler have a list even when the
		// details carry no heads.
		supportList = new ArrayList<SupportEntity>();

		// "-1" for both times requests the first page.
		requestComment("-1", "-1");

		mainframelist = (ListView) findViewById(R.id.mainframelist);
		mCommentEdt = (EditText) findViewById(R.id.comment);
		mBackBtn = (ImageView) findViewById(R.id.menu_back);
		mBackBtn.setOnClickListener(this);
		mSendBtn = (Button) findViewById(R.id.send_btn);
		mSendBtn.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(R.string.circle_dt_detail);
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * 获取数据
	 */
	private void getData() {
		// The loading indicator is closed by dismissDialog at the top of mHandler, whichever
		// result arrives.
		onLoading("");
		CircleDetailsRequest cr = new CircleDetailsRequest();
		cr.setCommcode(DataManager.getIntance(this).getCommcode());
		cr.setPostid(CMid);
		cr.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().CircleDetails(mHandler, cr);
	}
	// 加载网络数据
	private Handler mHandler = new Handler() {
		// On MSG_OK_1 the post fields are copied into cricleB and the heads become supportList,
		// then showMsg builds the list. On MSG_OTHER_ERROR the server message is shown as a toast.
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				FriendCircleBean fb = (FriendCircleBean) msg.obj;
				cricleB.setCmmtnum(fb.getCmmtnum());
				cricleB.setDetail(fb.getDetail());
				cricleB.setHeads(fb.getHeads());
				cricleB.setMypoints(fb.getMypoints());
				cricleB.setNe_cmmtnum(fb.getNe_cmmtnum());
				cricleB.setNe_integrationreward(fb.getNe_integrationreward());
				cricleB.setNe_state(fb.getNe_state());
				cricleB.setNe_surplusday(fb.getNe_surplusday());
				cricleB.setNickname(fb.getNickname());
				cricleB.setOtherid(fb.getOtherid());
				cricleB.setPhotos(fb.getPhotos());
				cricleB.setPostid(fb.getPostid());
				cricleB.setPotname(fb.getPotname());
				cricleB.setPraise(fb.getPraise());
				cricleB.setPtype(fb.getPtype());
				cricleB.setPublishdate(fb.getPublishdate());
				cricleB.setTagphoto(fb.getTagphoto());
				cricleB.setTopstate(fb.getTopstate());
				cricleB.setUserid(fb.getUserid());
				// If heads is null, the empty list from findView is kept, so the support icon
				// stays hidden.
				if(null!=cricleB.getHeads()){
					supportList = cricleB.getHeads();
				}
				showMsg();
				break;

			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CircleDetailsActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Builds a new adapter for every details reply. It then handles the action the caller asked
	 * for: "pl" opens the comment dialog (or the bind prompt when validator is not "Y"), and "fx"
	 * opens the share dialog. "pl" is checked first, so if both are set only the comment path
	 * runs.
	 */
	private void showMsg() {		
		if (cricleB != null) {				
			ccAdapter = new CircleDetailAdapter(this, detailEntity,
					mDisplayWidth, mDisplayHeight, cricleB);
			mainframelist.setAdapter(ccAdapter);
		}
		if ("pl".equals(opPLtype)) {
			String validator = DataManager.getIntance(CircleDetailsActivity.this).getLe().getIsvalidator();
			if ("Y".equals(validator))
				replyTwo(CircleDetailsActivity.this,cricleB.getNickname());	
			else
				showDialog(SHOW_DIALOG);
		} else if ("fx".equals(opFXtype)) {
			showShareDialog();
		}

	}
	/**
	 * 让输入框获取焦点，记录回复的评论ID并弹出软键盘。
	 */
	private void showDetailComment(final EditText _view,final String userName,final String _fid) {
		_view.setFocusable(true);
		_view.setFocusableInTouchMode(true);
		_view.requestFocus();
		fid = _fid;
		showKeyboard(_view);
	}
	/**
	 * SHOW_FORCED opens the soft keyboard for v. Callers request focus first so the typed text
	 * goes into that field.
	 */
	public void showKeyboard(View v)
	{		
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 获取评论数据
	 * @param newTime
	 * @param updateTime
	 */
	private void requestComment(String newTime, String updateTime) {
		// Without a network nothing is sent. Otherwise it asks for up to Constant.MORE_DATA
		// "circle" comments of post CMid, and the reply goes to mCommentHandler.
		if(checkNet()){
		CommtRequest cr = new CommtRequest();
		cr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		cr.setUid(CMid);
		cr.setType("circle");
		cr.setNewtime(newTime);
		cr.setUpdatetime(updateTime);
		cr.setNumber(Constant.MORE_DATA);
		cr.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().cmmtlist(mCommentHandler, cr);
		}
	}

	/**
	 * The comment list starts empty, so the adapter first shows only the header row. cricleB still
	 * holds a fresh bean here because the details have not arrived yet.
	 */
	private void fillUi() {
		// 评论LAYOUT
		sendcommentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		detailEntity = new CommunityDetailEntity();
		ArrayList<CommentBean> cbs = new ArrayList<CommentBean>();
		detailEntity.setcList(cbs);
		detailEntity.setCommnum(cricleB.getCmmtnum());	
	}

	/**
	 * Paging needs both flags. isScrolling is set by a touch or fling, and isPagination is set by
	 * onScroll when the last row is visible. Both are cleared so one idle stop gives at most one
	 * request. Example: allNum 25 with 20 loaded sends a request; with 25 loaded it shows a toast
	 * instead.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 不滚动的时候去执行
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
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
		}
		// 滚动的时候去执行
		else if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
				|| scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			isScrolling = true;
		}
	}

	/**
	 * totalItemCount 总的条目 ，firstVisibleItem 可见条目的第几个，visibleItemCount 一页可以显示多少条数
	 * 
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True when the last row is on screen. Example: first 3, visible 7, total 10 gives 3 + 7 =
		// 10, so true.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			isPagination = true;
		} else {
			isPagination = false;
		}		
		
		
	}

	/**
	 * An empty or null text only shows a toast. fid "-1" makes a top-level comment; otherwise it
	 * is the fid of the replied comment. The post id comes from the loaded details, not from the
	 * CMid extra.
	 */
	private void sendMsg(final String fid, final String commentContents) {
		if (commentContents != null && commentContents.length() > 0) {
			if (checkNet()) {
				onLoading("");
				SendCommentsRequest sc = new SendCommentsRequest();
				sc.setCommcode(DataManager.getIntance(this).getLe()
						.getCommcode());
				sc.setUid(cricleB.getPostid());
				sc.setType("circle");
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
	@Override
	public void onClick(View v) {
	    	switch (v.getId()) {
			case R.id.menu_back:
				// Same result extras as onKeyDown. retcommentNum is allNum, so it includes
				// comments sent on this screen.
				Intent intent = new Intent();
				 intent.putExtra("retsuporNum", cricleB.getPraise());
				 intent.putExtra("retcommentNum", String.valueOf(allNum)); 
				 intent.putExtra("FriendCircleBean", FriendCircleBean);
				 setResult(RESULT_OK, intent);			
				this.finish();
				break;
            // 直接跟帖    进入直接就是跟帖 
			case R.id.send_btn:
	                // This button sends the text of mCommentEdt as a top-level comment (fid "-1").
	                myDetail = "";
	                mCommentStr = mCommentEdt.getText().toString().trim();
					sendMsg("-1", mCommentStr);
				break;

			default:
				break;
			}
	}    
	/**
	 * 列表的适配器
	 *
	 */
	public class CircleDetailAdapter extends BaseMyAdapter {

		/**
		 * getItemViewType returns TYPE_0 for the header at position 0 and TYPE_1 for every comment
		 * row.
		 */
		final int TYPE_C = 2;
		final int TYPE_0 = 0;
		final int TYPE_1 = 1;
		/**
		 * This is the same detailEntity the handlers append to. They call notifyDataSetChanged
		 * after each change.
		 */
		private CommunityDetailEntity ndb;
		private Context mContext;
		private LayoutInflater layoutInflater;
		FriendCircleBean cce;
		private int height, width;
		private DisplayImageOptions optionsA;

		public CircleDetailAdapter(Context context,
				CommunityDetailEntity ndb, int width, int height,
				FriendCircleBean ccEntity) {
			this.ndb = ndb;
			this.mContext = context;
			this.layoutInflater = LayoutInflater.from(mContext);
			cce = ccEntity;
			this.height = height;
			this.width = width;
			// Avatar options: the default person image shows while loading and for an empty path,
			// images are cached in memory and on disc, and corners are rounded with radius 100.
			optionsA = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.person_deauft)
					.showImageForEmptyUri(R.drawable.person_deauft)
					.cacheInMemory().cacheOnDisc()
					.displayer(new RoundedBitmapDisplayer(100)).build();
		}

		/**
		 * One header row plus the comments, so an empty thread still gives 1.
		 */
		public int getCount() {
			return ndb.getcList().size() + 1;
		}

		/**
		 * Position 0 returns an Integer placeholder. The other positions are shifted by one, so
		 * position 3 returns comment index 2.
		 */
		public Object getItem(int arg0) {
			return arg0 == 0 ? Integer.valueOf(0) : ndb.getcList()
					.get(arg0 - 1);
		}

		@Override
		public int getItemViewType(int position) {
			return position == 0 ? TYPE_0 : TYPE_1;
		}

		/**
		 * 返回Item类型的总数
		 */
		@Override
		public int getViewTypeCount() {
			// Must match the two values getItemViewType returns, or recycled views could be cast
			// to the wrong holder.
			return 2;
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * Views of the post header row, kept in the row's tag.
		 */
		class ViewHolder0 {

			TextView  mTime, mName,
					mComment, mNumTxt,supportNum,commentNumTxt,shareTextView;
			NoScrollGridView mGv;
			TextView mcontent;
			
			ImageView mType,supportIcon;

			ViewPager viewPager;
			PageIndicator mIndicator;
			/** 评论数 */
			TextView newCommenTextView;

			GridView supportGridView;

			TextView  mContent,attentionBtn;
			RelativeLayout commentLayout;
			/** 头像 */
			CircleImageView mHead;
			HorizontalListView horizontalListView;
		}

		// 评论的修改
		public class ViewHolder1 {
			/**
			 * Views of one comment row, kept in the row's tag.
			 */
			ImageView mHeaderImage;// 头像
			TextView mNameTxt;// 用户名称
			TextView mTimeTxt;// 时间
			TextView mContentTxt,mDetailComment;// 内容
			TextView commentNumTxt;
			RelativeLayout rLayout;

		}
		/**
		 * A detail is a chain joined by "||". Each earlier entry is "name&&text", and the last
		 * entry is the plain text. The new chain keeps the earlier entries, prefixes the last one
		 * with name, and appends msg. Example: detail "a&&hi||ok", name "b", msg "yes" gives
		 * "a&&hi||b&&ok||yes". A single entry "ok" gives "b&&ok||yes".
		 */
		@SuppressLint("NewApi")
		@SuppressWarnings("unchecked")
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
		 * Opens the reply dialog for comment cb. The delete icon first clears the text and closes
		 * the dialog only when the text is already empty. It shares the activity's dialog field
		 * with replyTwo, so the listeners act on whichever dialog was opened last.
		 */
		@SuppressWarnings("deprecation")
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
			sendBt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialog != null)
						dialog.dismiss();
					String msg = commentView.getText().toString().trim();
					String name = cb.getName();
					// The server gets only msg plus the target fid. myDetail keeps the quoted
					// chain for the local row that sendCommentHandler adds. mCommentStr and msg
					// are both the trimmed text.
					myDetail = getdetailComment(cb.getDetail(), name, msg);
					mCommentStr = commentView.getText().toString().trim();
					sendMsg(cb.getFid(), msg);
				}
			});

			if (!TextUtils.isEmpty(cb.getName())) {
				targetTextView.setText("回复"+cb.getName());
			} else {
				targetTextView.setText("回复");
			}
			deteleImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if(commentView.getText().toString().equals(""))
						dialog.dismiss();
					else
						commentView.setText("");
					
				}
			});

			// The listeners above read dialog when clicked, so they see this instance even though
			// it is assigned after them.
			dialog = new CopyDialogAnimation(mContext, R.style.dialog, "1");
			dialog.showDialog(dialog_view, 0,
					105, "");
			// The cast holds because showMsg builds the adapter with the activity as context.
			CircleDetailsActivity c = ((CircleDetailsActivity) mContext);			
			c.showDetailComment(commentView,cb.getName(),cb.getFid());
		}
		/**
		 * Rows are inflated and tagged per type on first use. ListView hands back only views of
		 * the same type, so the tag casts below match. Binding then uses cricleB for the header
		 * and the comment list for the other rows.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder0 mHolder = null;
			ViewHolder1 vholder1 = null;
			int type = getItemViewType(position);
			if (convertView == null) {
				if (type == TYPE_0) {
					mHolder = new ViewHolder0();
					convertView = layoutInflater.inflate(
							R.layout.circle_detail_listview_item, parent,
							false);
					mHolder.mHead = (CircleImageView) convertView
							.findViewById(R.id.head_img);
					mHolder.mName = (TextView) convertView
							.findViewById(R.id.user_name);
					mHolder.mTime = (TextView) convertView
							.findViewById(R.id.time);
					mHolder.mContent = (TextView) convertView
							.findViewById(R.id.content);
					mHolder.mGv = (NoScrollGridView) convertView
							.findViewById(R.id.photo_gridview);
					mHolder.mComment = (TextView) convertView
							.findViewById(R.id.comment_num);
					mHolder.attentionBtn = (TextView) convertView
							.findViewById(R.id.attent_btn);
					mHolder.mNumTxt = (TextView) convertView
							.findViewById(R.id.praise_num_txt);
					mHolder.commentNumTxt = (TextView) convertView
							.findViewById(R.id.comment_num_txt);
					mHolder.commentLayout = (RelativeLayout) convertView
							.findViewById(R.id.comment_layout);
					mHolder.mType = (ImageView) convertView
							.findViewById(R.id.content_type_id);
					mHolder.horizontalListView = (HorizontalListView) convertView
							.findViewById(R.id.horizontalListViewId);
				    mHolder.supportNum =  (TextView)convertView.findViewById(R.id.praise_num_txt_right);
				    mHolder.newCommenTextView = (TextView)convertView.findViewById(R.id.new_comment_num);
				    mHolder.supportIcon = (ImageView)convertView.findViewById(R.id.support_icon_id);	
				    mHolder.shareTextView = (TextView)convertView.findViewById(R.id.share_id);
					convertView.setTag(mHolder);
				} else if (type == TYPE_1) {
					vholder1 = new ViewHolder1();
					convertView = layoutInflater.inflate(
							R.layout.community_details_listview_item, parent,
							false);
					vholder1.mContentTxt = (TextView) convertView
							.findViewById(R.id.content_txt);
					vholder1.mHeaderImage = (ImageView) convertView
							.findViewById(R.id.header_imge);
					vholder1.mNameTxt = (TextView) convertView
							.findViewById(R.id.name_txt);
					vholder1.mTimeTxt = (TextView) convertView
							.findViewById(R.id.time_txt);
					vholder1.rLayout = (RelativeLayout) convertView
							.findViewById(R.id.detail_comment);
					vholder1.mDetailComment = (TextView) convertView.findViewById(R.id.detailcomment);
					vholder1.commentNumTxt = (TextView) convertView
							.findViewById(R.id.floors_txt);
					convertView.setTag(vholder1);
				}
			} else {
				if (type == TYPE_0) {
					mHolder = (ViewHolder0) convertView.getTag();
				} else if (type == TYPE_1) {
					vholder1 = (ViewHolder1) convertView.getTag();
				}
			}

			if (type == TYPE_0) {
				final TextView attentionBtn = mHolder.attentionBtn;
				final CircleImageView image = mHolder.mHead;
				// Loads the author avatar from the image path prefix plus potname. On failure the
				// default image is set as the background.
				ImageLoader.getInstance().displayImage(
						"http://community.example/image" + cce.getPotname(), image,
						optionsA, new ImageLoadingListener() {

							public void onLoadingStarted() {

							}

							public void onLoadingFailed(FailReason failReason) {
								Drawable drawable = mContext.getResources()
										.getDrawable(R.drawable.person_deauft);
								image.setBackgroundDrawable(drawable);
							}

							public void onLoadingComplete(Bitmap loadedImage) {

								image.setImageBitmap(loadedImage);
							}

							public void onLoadingCancelled() {

							}
						});
				// Opens the author's profile only when user id, nickname and avatar are present
				// and the stored phone does not end with the author's user id.
				image.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						String otherId = DataManager.getIntance(mContext)
								.getPhone();
						if (cce.getUserid() != null
								&& cce.getNickname() != null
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
				ImageLoader.getInstance().displayImage(
						"http://community.example/image" + cce.getTagphoto(),
						mHolder.mType, options);
				mHolder.mName.setText(cce.getNickname());
				// A failure while setting the time is only logged, so the rest of the header still
				// binds.
				try {
					mHolder.mTime.setText(cce.getPublishdate());
				} catch (Exception e) {
					e.printStackTrace();
				}
				FontSizeSet fSize = new FontSizeSet(mContext);
				mHolder.mContent.setTextSize(fSize.getFontSize());
				mHolder.mContent.setText(cce.getDetail());
				// Returning false leaves the long press unconsumed after the text is copied.
				mHolder.mContent.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						CopyTxtUtil u = new CopyTxtUtil(mContext);
						u.copyContext(v);
						return false;
					}
				});

				// Rebuilt on every header bind, so it always matches the loaded photos.
				photosList = new ArrayList<ImageEntity>(); // photosList 供分享使用
				if (cce.getPhotos() != null)
					photosList.addAll(cce.getPhotos());
				// The grid shows the small variants, while a tap passes the full-size list to the
				// viewer.
				List<ImageEntity> photosSmall = new ArrayList<ImageEntity>();
				if (cce.getPhotos() != null
						&& cce.getPhotos().size() != 0) {
					for (int i = 0; i < cce.getPhotos().size(); i++) {
						ImageEntity imageBean = cce.getPhotos().get(i);
						ImageEntity imageSmall = new ImageEntity();
						// Inserts "_small" before the last dot. Example: "p/a.jpg" becomes
						// "p/a_small.jpg". A name without a dot gets "_small" appended at the end.
						String photo = imageBean.getPhoto();
						int dot = photo.lastIndexOf('.');
						imageSmall.setPhoto(dot < 0 ? photo + "_small" : photo.substring(0, dot) + "_small" + photo.substring(dot));
						photosSmall.add(imageSmall);
					}
				}
				mHolder.mComment.setText(cce.getCmmtnum());

				FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(
						photosSmall, layoutInflater, mContext);

				mHolder.mGv.setAdapter(fccaAdapter);
				
		
				// Opens ViewPagerActivity at the tapped index. The grid has items only when photos
				// exist, so switchPhotoList never gets a null list here.
				mHolder.mGv.setOnItemClickListener(new OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View arg1,
							int selectIndex, long arg3) {
						Intent intent = new Intent(mContext,
								ViewPagerActivity.class);
						intent.putExtra("select", selectIndex);
						// 传递原始数据给viewpager

						intent.putExtra("ibs", (Serializable) switchPhotoList(cce.getPhotos()));

						mContext.startActivity(intent);
					}

				});
				final TextView praiseCount = mHolder.mNumTxt;
				// These fields are reassigned on every header bind so that uIHandler updates the
				// header views currently on screen.
				supportNumTextView = mHolder.supportNum;
				supportNumTextView.setText("赞TA("+cricleB.getPraise()+")");
				commentNumTextView = mHolder.newCommenTextView;			
				commentNumTextView.setText("评论("+cricleB.getCmmtnum()+")");
				mHolder.supportNum.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					}
				});
				mHolder.shareTextView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showShareDialog();
					}
				});                          
				final TextView commentNum = mHolder.commentNumTxt;
				final RelativeLayout commentL = mHolder.commentLayout;
				commentL.setVisibility(View.VISIBLE);

				// The support icon is hidden when there are no supporters and shown otherwise.
				// holderAdapter is rebuilt each bind, which is the instance praiseHandler later
				// notifies.
				if (supportList == null || supportList.size() == 0) 
					mHolder.supportIcon.setVisibility(View.GONE);
				holderAdapter = new HolderAdapter(CircleDetailsActivity.this, supportList);
				mHolder.horizontalListView.setAdapter(holderAdapter);

				if (supportList != null && supportList.size() != 0) {
					mHolder.supportIcon.setVisibility(View.VISIBLE);
				} 
				
				// Sends a praise for the post. praiseHandler updates the counts when the reply
				// arrives.
				praiseCount.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						if(checkNet()){
							onLoading("");
							PraiseSendRequest psR = new PraiseSendRequest();
							psR.setCommcode(DataManager.getIntance(CircleDetailsActivity.this).getLe().getCommcode());
							psR.setUid(cricleB.getPostid());
							psR.setType("circle");
							psR.setPhone(DataManager.getIntance(CircleDetailsActivity.this).getPhone());
							HttpConn.getIntance().sendPraise(praiseHandler, psR);
						}
						}

					

				});
				// Uses the same validator gate as showMsg: "Y" opens the comment dialog, anything
				// else shows the bind prompt.
				commentNum.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						String validator = DataManager.getIntance(mContext).getLe().getIsvalidator();
						if ("Y".equals(validator)) 
							replyTwo(CircleDetailsActivity.this,cce.getNickname());
						else {
							showDialog(SHOW_DIALOG);
							return;
						}
					}
				});
			} else if (type == TYPE_1  && ndb.getcList().size() > 0){
				// position - 1 maps the list row to the comment index, skipping the header.
				final CommentBean cb = ndb.getcList().get(
						position - 1);
				final ImageView img = vholder1.mHeaderImage;
				ImageLoader.getInstance().displayImage(
						"http://community.example/image" + cb.getPname(), img, optionsA,
						new ImageLoadingListener() {
							public void onLoadingStarted() {

							}

							public void onLoadingFailed(FailReason failReason) {

							}

							public void onLoadingComplete(Bitmap loadedImage) {

								// Shrinks the loaded avatar to 60x60 before rounding it.
								img.setImageBitmap(CommunityUtil
										.toRoundBitmap(ThumbnailUtils
												.extractThumbnail(loadedImage,
														60, 60), loadedImage
												.getWidth(), loadedImage
												.getHeight()));
							}

							public void onLoadingCancelled() {

							}
						});

				// Opens the commenter's profile unless fields are missing or the phone equals the
				// stored phone. Unlike the header, this uses equals rather than endsWith.
				img.setOnClickListener(new OnClickListener() {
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

				// Floors count down from allNum because the newest comment is first. Example:
				// allNum 12 gives position 1 "#12" and position 12 "#1". A sent comment is
				// inserted at index 0 and allNum is raised, so the numbering stays in step.
				vholder1.commentNumTxt.setVisibility(View.VISIBLE);
				vholder1.commentNumTxt.setText("#"
						+ (allNum - position + 1));
				vholder1.mNameTxt.setText(cb.getName());// 评论人
				vholder1.mTimeTxt.setText(cb.getTime());// 时间
				vholder1.rLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
							reply(cb);
					}
				});
				// For a chain, each earlier entry becomes "N楼 name" with its text on the next
				// line, and the last entry becomes the main content. Example: "a&&hi||b&&ok||yes"
				// shows floors 1 and 2 above the content "yes". An entry without "&&" throws on
				// data[1]; the exception is caught and that entry is skipped.
				if (cb.getDetail().split("\\|\\|").length > 1) {
					StringBuffer detailComment = new StringBuffer();
					String currentComment = "";
					for (int i = 0; i < cb.getDetail().split("\\|\\|").length; i++) {	
						if(i==(cb.getDetail().split("\\|\\|").length - 1))
							currentComment =  cb.getDetail().split("\\|\\|")[i];
						else
							try {
							String comment = cb.getDetail().split("\\|\\|")[i];
							String [] data = comment.split("&&");
							// The entry just before the last gets no trailing newline, so the
							// block ends without a blank line.
							if(i==(cb.getDetail().split("\\|\\|").length - 2))
								detailComment.append((i+1)+"楼 "+data[0]+"\n"+"  "+data[1]);
							else 
								detailComment.append((i+1)+"楼 "+data[0]+"\n"+"  "+data[1]+"\n");
							} catch (ArrayIndexOutOfBoundsException e) {
								e.printStackTrace();
							}
					}
					vholder1.mDetailComment.setText(detailComment.toString());
					vholder1.mDetailComment.setVisibility(View.VISIBLE);
					vholder1.mContentTxt.setText(currentComment);
				} else {
					vholder1.mContentTxt.setText(cb.getDetail());
					vholder1.mDetailComment.setVisibility(View.GONE);
				}
				// Long press copies the text, and a click on the content, the quoted block or the
				// row opens the reply dialog for cb.
				vholder1.mContentTxt
						.setOnLongClickListener(new OnLongClickListener() {

							@Override
							public boolean onLongClick(View v) {
								CopyTxtUtil u = new CopyTxtUtil(mContext);
								u.copyContext(v);
								return false;
							}
						});
				vholder1.mDetailComment
				.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						CopyTxtUtil u = new CopyTxtUtil(mContext);
						u.copyContext(v);
						return false;
					}
				});
				vholder1.mContentTxt
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reply(cb);
							}
						});
				vholder1.mDetailComment
				.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						reply(cb);
					}
				});
			
			}

			return convertView;

		}

		/**
		 * Converts each photo to an ImageBean with an empty description, the form the picture
		 * viewer receives.
		 */
		private List<ImageBean> switchPhotoList(
				List<ImageEntity> photoLists) {
			ArrayList<ImageBean> photoL = new ArrayList<ImageBean>();
			for (ImageEntity iy : photoLists) {
				ImageBean ib = new ImageBean();
				ib.setPholist(iy.getPhoto());
				ib.setPholistdesc("");
				photoL.add(ib);
			}
			return photoL;
		}
	}
/**
 * 对本条圈文发表评论；
 * @param context
 * @param targetName 被评论的用户昵称
 */
	CopyDialogAnimation dialog;
	/**
	 * Top-level comment dialog. myDetail is cleared so the local row shows the plain text, and the
	 * label names targetName when it is not empty.
	 */
	private void replyTwo(final Context context, final String targetName) {
		View dialog_view = getLayoutInflater().inflate(
				R.layout.detail_comment_dialog_view, null);
		final EditText commentView = (EditText) dialog_view
				.findViewById(R.id._comment);

		TextView targetTextView = (TextView) dialog_view
				.findViewById(R.id.target_name_id);
		ImageView deteleImageView = (ImageView) dialog_view
				.findViewById(R.id.comment_detele_id);
		Button sendBt = (Button) dialog_view.findViewById(R.id.send_btn);

		sendBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null)
					dialog.dismiss();
				myDetail = "";
				mCommentStr = commentView.getText().toString().trim();
				sendMsg("-1", mCommentStr);
			}
		});

		if (!TextUtils.isEmpty(targetName)) {
			targetTextView.setText("评论"+targetName);
		} else {
			targetTextView.setText("评论");
		}
		deteleImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if(commentView.getText().toString().equals(""))
					dialog.dismiss();
				else
					commentView.setText("");
				
			}
		});
		dialog = new CopyDialogAnimation(context, R.style.dialog, "1");
		dialog.showDialog(dialog_view, 0,105, "");
		// Focus is taken before the keyboard is shown so the input reaches the dialog's field.
		commentView.requestFocus();
		showKeyboard(commentView);
	}
	/**
	 * 评论数据查询
	 */
	private Handler mCommentHandler = new Handler() {
		// Each successful reply logs an analytics event. Only a non-empty page changes state. The
		// first page sets allNum, and the scroll listener is attached only when allNum exceeds
		// Constant.DATA_INT, so short threads never page. The adapter may still be null if the
		// comments arrive before the details.
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				crReponse = (CommReponse) msg.obj;
				MobclickAgent.onEvent(CircleDetailsActivity.this, "CommunityCircleRepliesController", "onclick");
				if (crReponse != null && crReponse.getList() != null
						&& crReponse.getList().size() > 0) {
					if (isFirstCommentLoading) {
						allNum = Integer.parseInt(crReponse.getAllnum());
						isFirstCommentLoading = false;
					}	
					if(allNum>Constant.DATA_INT)
						mainframelist.setOnScrollListener(CircleDetailsActivity.this);
					// Each page is appended to the shown list.
					detailEntity.getcList().addAll(crReponse.getList());
					detailEntity.setCommnum(cricleB.getCmmtnum());
					
				
					if (ccAdapter != null)
						ccAdapter.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CircleDetailsActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Message 101 rewrites the header's praise and comment labels from cricleB. It is sent only
	 * after a praise, which needs the header to have been bound already.
	 */
	private Handler uIHandler = new Handler() {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:
				supportNumTextView.setText("赞TA("+cricleB.getPraise()+")");
				commentNumTextView.setText("评论("+cricleB.getCmmtnum()+")");
				break;

			default:
				break;
			}}};

	private List<SupportEntity> supportList;
	/**
	 * On success the current user is prepended to the supporters and the praise string is raised
	 * by one, for example "4" to "5". Both adapters are then notified and the labels refreshed
	 * through uIHandler.
	 */
	private Handler praiseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				MobclickAgent.onEvent(CircleDetailsActivity.this, "CommunityCirclePraiseController", "onclick");				
				SupportResponse response = (SupportResponse) msg.obj;
				SupportEntity entity = new SupportEntity();
				
				entity.setPnickname(response.getNickname());
				entity.setPpotname(response.getHead());
				entity.setPuserid(DataManager.getIntance(CircleDetailsActivity.this).getPhone());
				supportList.add(0,entity);
				holderAdapter.notifyDataSetChanged();
				int priaseCount = Integer.parseInt(cricleB.getPraise());				
				cricleB.setPraise(String.valueOf(priaseCount+1));
				ccAdapter.notifyDataSetChanged();
				uIHandler.sendEmptyMessage(101);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CircleDetailsActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Builds the new comment locally instead of reloading the thread. It is inserted at index 0,
	 * both cmmtnum and allNum rise by one, the list jumps to position 1 (the first comment under
	 * the header) and the main box is cleared. msg.arg1 carries the score, and the score dialog
	 * opens only when it is above zero.
	 */
	private Handler sendCommentHandler = new Handler() { 
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
                SendCommentResponse repsonse = (SendCommentResponse)msg.obj;
                CommentBean comments = new CommentBean();
				if (StringUtils.isNotBlank(myDetail)) {
					comments.setDetail(myDetail);
				} else {
					comments.setDetail(mCommentStr);
				}
					comments.setPhone(DataManager.getIntance(CircleDetailsActivity.this).getPhone());
					comments.setName(DataManager.getIntance(CircleDetailsActivity.this).getLe().getNickname());
					comments.setPname(DataManager.getIntance(CircleDetailsActivity.this).getLe().getPotname());
					comments.setTime(WeekTestUtils.getNowDate());
					comments.setFid(repsonse.getFid());
					detailEntity.getcList().add(0,comments);
					int commentCounts = Integer.parseInt(cricleB.getCmmtnum());
					cricleB.setCmmtnum(String.valueOf(commentCounts + 1));
					detailEntity.setCommnum(cricleB.getCmmtnum());
					allNum = allNum + 1;
					ccAdapter.notifyDataSetChanged();
                    mainframelist.setSelection(1);
                    mCommentEdt.setText("");
              //积分增加处理
				String score = String.valueOf(msg.arg1);
				if (score != null && Integer.parseInt(score) > 0) {
					showScoreDialog(view, score, CircleDetailsActivity.this);
				}
                break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CircleDetailsActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	}; 
	
	@SuppressLint("NewApi")//分享栏的弹出
	private void showShareDialog() {
		// The dialog width is the screen width minus 100 pixels. Each share option dismisses the
		// dialog after launching its screen.
		View view = inflater.inflate(R.layout.share_choose_layout, null);
		int width = (int)(GlobalData.widthPixels-100.0F);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.MATCH_PARENT);
		shareDialog = new DefineDialog(this);
		shareDialog.setCanceledOnTouchOutside(true);
		shareDialog.setContentView(view, params);
		
		LinearLayout weixinLayout=(LinearLayout) view.findViewById(R.id.weixinLayout);
		LinearLayout weiboLayout = (LinearLayout) view.findViewById(R.id.weiboLayout);
		ImageView cancelImageView = (ImageView)view.findViewById(R.id.cancel); 
		cancelImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});
		
		weixinLayout.setOnClickListener(new OnClickListener() {//分享到微信
			@Override
			public void onClick(View v) {
				sendText();
				shareDialog.dismiss();
			}
		});
		weiboLayout.setOnClickListener(new OnClickListener() {// 新浪微博分享
					@Override
					public void onClick(View v) {
						towardToWeibo();
						shareDialog.dismiss();
					}
				});

		shareDialog.show();
	}

	/**
	 * Shares a web page to the timeline scene, with the bitmap as thumbnail. The transaction
	 * string adds the current time so each request gets a distinct id.
	 */
	public void sendWx(IWXAPI api,String title,String content,Bitmap bitmap,String posId){
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://community.example/ddweb/dd_admin/htmlPost/postDetail?postId="+posId;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		msg.thumbData = Util.bmpToByteArray(bitmap, true);
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;//“WXSceneTimeline”表示朋友圈
		boolean result = api.sendReq(req);
		
		Log.i("qqqqqqqqqqqq", "uuuuuuuuuuuuuuuuuuuuu111u"+result);
	}
	/**
	 * Text longer than 140 is cut to 135 characters plus "...". Example: 200 characters give 138.
	 * Lengths 136 to 140 stay whole, and blank text gets the default label. The text is also
	 * stored in GlobalData.weixinContent.
	 */
	private void sendText(){
		String content = cricleB.getDetail();
		if(StringUtils.isNotBlank(content) && content.length()>140){
			content = content.substring(0, 135)+"...";
		}else if(StringUtils.isBlank(content)){
			content = "邻里圈";
		}
		Intent intent = new Intent(this, WXEntryActivity.class);
		intent.putExtra("id", cricleB.getPostid());
		intent.putExtra("content", content);
		intent.putExtra("flag","1");
		GlobalData.weixinContent = content;
		startActivity(intent);
	}
	
	/**
	 * 分享到微博
	 */
	private void towardToWeibo() {
		// Text longer than 120 is cut to 120 characters plus "...", and blank text gets the
		// default label. picUrl is added only when the header has bound at least one photo.
		Intent intent = new Intent(this, WBAuthActivity.class);
		String content = cricleB.getDetail();
		if(StringUtils.isNotBlank(content) && content.length()>120){
			content = content.substring(0, 120)+"...";
		}else if(StringUtils.isBlank(content)){
			content = "邻里圈";
		}
		
		intent.putExtra("content", content);
		intent.putExtra("id", cricleB.getPostid());
		if(photosList!=null && photosList.size()>0){
			intent.putExtra("picUrl", "http://community.example/image"+photosList.get(0).getPhoto());
		}
		intent.putExtra("imageList", photosList);
		intent.putExtra("key_share_type", 1);
		startActivity(intent);
	}
	/**
	 * SHOW_DIALOG builds the prompt: cancel closes it, and OK opens DdBindCardActivity for a
	 * result with a slide animation. Other ids are handled by the superclass.
	 */
	@Override
	@SuppressLint("NewApi")
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case SHOW_DIALOG:
			dialog = new Dialog(this, R.style.MyDialog);
			View view = LayoutInflater.from(this).inflate(
					R.layout.main_dd_dialog, null);
			TextView mCancel = (TextView) view.findViewById(R.id.cancel_btn);
			TextView mOk = (TextView) view.findViewById(R.id.ok_btn);
			final Dialog dialog1 = dialog;
			mCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog1.cancel();
				}
			});
			mOk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog1.cancel();
					Intent intent = new Intent(CircleDetailsActivity.this, DdBindCardActivity.class);
					CircleDetailsActivity.this.startActivityForResult(intent, 0);
					CircleDetailsActivity.this.overridePendingTransition(
							R.anim.push_right_in, R.anim.push_right_out);
				}
			});
			dialog.setContentView(view, new ActionBar.LayoutParams(
					ActionBar.LayoutParams.FILL_PARENT,
					ActionBar.LayoutParams.FILL_PARENT));
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	/**
	 * Sets the result for every key, then defers to the superclass, so the back key returns the
	 * same extras as the back icon.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    Intent intent = new Intent();
		intent.putExtra("retsuporNum", cricleB.getPraise());
		intent.putExtra("retcommentNum", String.valueOf(allNum));
		intent.putExtra("FriendCircleBean", FriendCircleBean);
		setResult(RESULT_OK, intent);
		return super.onKeyDown(keyCode, event);
	}
}
