/*
 * Shows the detail screen for one item: a header row with an image pager, text and praise and
 * comment counts, followed by a paged comment list. setMyContentView reads the CircumBean and type
 * from the intent, builds the shared NewsDateBean and adapter, and then initView wires the views.
 * initView requests the first comment page only for interactive items, and it requests the detail
 * in every case. Each network call answers through its own Handler, which dismisses the loading
 * dialog, merges the result into ndb or cb and calls notifyDataSetChanged. When scrolling stops at
 * the bottom of the list, the next comment page is requested using the update time from the last
 * response.
 */
package com.dd.community.business.base.circum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.dd.community.adapter.ViewPagerAdapter;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.CircumBean;
import com.dd.community.mode.CommentBean;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.NewsDateBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.WeekTestUtils;
import com.dd.community.viewpagerindicator.PageIndicator;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.AreaviewRequest;
import com.dd.community.web.request.CommtRequest;
import com.dd.community.web.request.PraiseSendRequest;
import com.dd.community.web.request.SendCommentsRequest;
import com.dd.community.web.response.CommReponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 详情页：图片、内容、点赞及评论列表
 */
public class CircumDetailActivity extends BaseViewActivity implements View.OnClickListener, AbsListView.OnScrollListener {

	private TextView mTitle;
	private ListView mainframelist;
	private ImageView mBackBtn;
	private Button mSendBtn;
	private CircumDetailAdapter mAdapter;
	/**
	 * Item passed in the intent under "cb". The adapter holds this same object, so the praise and
	 * cmmtnum strings that the handlers increment are what the header row displays.
	 */
	private CircumBean cb;
	private String typeStr;
	private EditText mCommentEdt;
	private String detailTitle;
	/**
	 * Set by onScroll when the last row is visible. It must be true together with isScrolling when
	 * scrolling stops for a page load to start.
	 */
	private boolean isPagination = false;
	private boolean isScrolling = false;
	/**
	 * Shared by reference with the adapter, so lists the handlers change here appear after
	 * notifyDataSetChanged.
	 */
	private NewsDateBean ndb;
	private LinearLayout sendcommentLayout;
	/**
	 * Avatar image options, assigned in the adapter constructor.
	 */
	private DisplayImageOptions optionsA;
	/**
	 * Makes only the first comment response set allNum, so later pages do not overwrite the total.
	 */
	private boolean isFirstCommentLoading = true;
	private int allNum;
	/**
	 * A separate inflated copy of the layout, used only as the view passed to showScoreDialog.
	 */
	View view;
	/**
	 * 加载详情
	 */
	private Handler mIfmnoteHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog is dismissed before the switch, so it closes on success, on error and on
			// any other message code.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				NewsDateBean nd = (NewsDateBean) msg.obj;
				// The detail and images are replaced only when all three parts are present.
				// Otherwise the empty lists from initData stay, and the header shows no pages.
				if (nd != null && nd.getList() != null && nd.getDetail() != null) {
					ndb.setDetail(nd.getDetail());
					ndb.setList(nd.getList());
					mAdapter.notifyDataSetChanged();
				}

				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg,CircumDetailActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
					ToastUtil.showToast(errmsg1,CircumDetailActivity.this);
				break;

			}

			super.handleMessage(msg);
		}
	};
	
	
	/**
	 * Last comment page received. Its update time is the cursor for the next page request in
	 * onScrollStateChanged.
	 */
	CommReponse crReponse;
	/**
	 * 加载评论列表
	 */
	private Handler mCommentHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				crReponse = (CommReponse) msg.obj;
				if (crReponse != null && crReponse.getList() != null) {
					// The total count is parsed from the first successful response only.
					if(isFirstCommentLoading){
						allNum = Integer.parseInt(crReponse.getAllnum());
						isFirstCommentLoading = false;
					}
					// The scroll listener is attached again when the total exceeds
					// Constant.DATA_INT. Setting it again only replaces the same listener.
					if(allNum>Constant.DATA_INT){
						mainframelist.setOnScrollListener(CircumDetailActivity.this);
					}
					// Pages are appended in the order they arrive, after any comments already
					// loaded.
					ndb.getcList().addAll(crReponse.getList());
					ndb.setCommnum(cb.getCmmtnum());
					mAdapter.notifyDataSetChanged();
				}

				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg,CircumDetailActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
					ToastUtil.showToast(errmsg1,CircumDetailActivity.this);
				break;

			}

			super.handleMessage(msg);
		}
	};
	
	
	/**
	 * 点赞
	 */
	private Handler praiseHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				
				 // The count is updated locally instead of being fetched again, for example "12"
				 // becomes "13". The header reads it from the same cb object.
				 int p = Integer.parseInt(cb.getPraise());
				 cb.setPraise(String.valueOf(++p));
				 mAdapter.notifyDataSetChanged();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg,CircumDetailActivity.this);
				break;
			}

			super.handleMessage(msg);
		}
	};
	
	
	private Handler sendCommentHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// The text is read from the input field when the reply arrives, not from the
				// request that was sent.
				String commentContents = mCommentEdt.getText().toString().trim();
				CommentBean c = new CommentBean();
				c.setDetail(commentContents);
				c.setName(DataManager.getIntance(CircumDetailActivity.this).getLe().getNickname());
				c.setPname(DataManager.getIntance(CircumDetailActivity.this).getLe().getPotname());
				c.setTime(WeekTestUtils.getNowDate());
				// Inserted at index 0 so the new comment becomes the first row under the header.
				ndb.getcList().add(0, c);
				// The comment count is incremented locally, for example "4" becomes "5".
				int cn = Integer.parseInt(cb.getCmmtnum());
				cb.setCmmtnum(String.valueOf(++cn));
				mAdapter.notifyDataSetChanged();
				// Position 0 is the header row, so 1 scrolls to the newly added comment.
				mainframelist.setSelection(1);
				mCommentEdt.setText("");//发送成功置空
				// arg1 carries the score from the reply. The score dialog appears only when it is
				// greater than zero.
				String score = String.valueOf(msg.arg1);
				if(score != null && Integer.parseInt(score) > 0){
					showScoreDialog(view,score,CircumDetailActivity.this);
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg,CircumDetailActivity.this);
				break;
			}

			super.handleMessage(msg);
		}
	};



	@Override
	public void setMyContentView() {
		setContentView(R.layout.news_details_view);
		// Inflates a second copy of the same layout that is never set as content. It is kept in
		// the view field for the score dialog.
		view = LayoutInflater.from(this).inflate(R.layout.news_details_view,
                null);
		// cb must be read before initData, which reads its counts. initData must run before
		// initView, which attaches the adapter it creates.
		cb = (CircumBean) getIntent().getSerializableExtra("cb");
		typeStr = getIntent().getStringExtra("type");
		initData();
		initView();
	}
	
	private void initData() {
		// Empty lists are set up so the adapter can count and bind before any response arrives.
		// The list then shows only the header row.
		ndb = new NewsDateBean();
		ArrayList<ImageBean> ibs = new ArrayList<ImageBean>();
		ndb.setList(ibs);
		ArrayList<CommentBean> cbs = new ArrayList<CommentBean>();
		ndb.setcList(cbs);
		ndb.setCommnum(cb.getCmmtnum());
		ndb.setPraise(cb.getPraise());
		// mDisplayHeight sizes the header image pager to three tenths of its value.
		mAdapter = new CircumDetailAdapter(this, ndb, mDisplayHeight, cb);

	}

	/**
	 * 初始化view
	 */
	private void initView() {
		mainframelist = (ListView) findViewById(R.id.mainframelist);
		mCommentEdt = (EditText) findViewById(R.id.comment);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(cb.getName());
		mBackBtn = (ImageView) findViewById(R.id.menu_back);
		mBackBtn.setOnClickListener(this);
		mSendBtn = (Button) findViewById(R.id.send_btn);
		mSendBtn.setOnClickListener(this);
		mainframelist.setCacheColorHint(0);
		
		mainframelist.setAdapter(mAdapter);
		sendcommentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		// This null check guards only the interactive if/else below it.
		if(cb!=null)
		if("Y".equals(cb.getInteractive())){
			// Interactive items get the comment bar, pagination and a first comment page request.
			// The first request passes "-1" for both time fields.
			mainframelist.setOnScrollListener(this);
			sendcommentLayout.setVisibility(View.VISIBLE);
			//加载评论列表
			CommtRequest cr = new CommtRequest();
			cr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
			cr.setUid(cb.getUid());
			cr.setType(typeStr);
			cr.setNewtime("-1");
			cr.setUpdatetime("-1");
			cr.setNumber(Constant.MORE_DATA);
			cr.setPhone(DataManager.getIntance(this).getPhone());
			HttpConn.getIntance().cmmtlist(mCommentHandler, cr);
		}else{
			// Non-interactive items hide the comment bar and the list dividers, and they never
			// load comments.
			mainframelist.setDivider(null);
			sendcommentLayout.setVisibility(View.GONE);
		}
		// The detail is requested for every item. The empty arguments are not read by
		// requstRefreshData.
		requstRefreshData("", "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.send_btn:
			String commentContents = mCommentEdt.getText().toString().trim();
			// Input that is empty after trimming only shows a toast. The loading dialog appears
			// only when a request is actually sent.
			if(commentContents.length()>0){
			onLoading("");
			SendCommentsRequest sc = new SendCommentsRequest();
			sc.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
			sc.setUid(cb.getUid());
			sc.setType(typeStr);
			sc.setDetail(commentContents);
			sc.setPhone(DataManager.getIntance(this).getPhone());
			HttpConn.getIntance().sendComment(sendCommentHandler, sc);
			}else{
				ToastUtil.showToast(getResources().getString(R.string.send_comment_toast), this);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Both parameters are ignored. The request carries only the community code, the item uid and
	 * the phone number.
	 */
	private void requstRefreshData(String newTime, String updateTime) {
		onLoading("");
		AreaviewRequest ir = new AreaviewRequest();
		ir.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		ir.setUid(cb.getUid());
		ir.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().areaview(mIfmnoteHandler, ir);
	}

	/**
	 * listview adapter
	 */
	public class CircumDetailAdapter extends BaseAdapter {
		private NewsDateBean ndb;
		private Context mContext;
		CircumBean cbn;
		final int TYPE_C = 2;
		final int TYPE_0 = 0;
		final int TYPE_1 = 1;

		private LayoutInflater mInflater;
		private int height;
		DisplayImageOptions options;

		public CircumDetailAdapter(Context context, NewsDateBean ndb,
				int height, CircumBean cbn) {
			this.ndb = ndb;
			this.mContext = context;
			this.cbn = cbn;
			mInflater = LayoutInflater.from(mContext);
			this.height = height;
			options = new DisplayImageOptions.Builder().showStubImage(R.drawable.defult_image).showImageForEmptyUri(R.drawable.defult_image).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
			// Writes the enclosing activity's optionsA field, so avatar options exist once the
			// adapter is constructed.
			optionsA = new DisplayImageOptions.Builder().showStubImage(R.drawable.person_deauft).showImageForEmptyUri(R.drawable.person_deauft).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
		}

		@Override
		public int getCount() {
			// One extra row for the header, so 3 comments give 4 rows.
			return ndb.getcList().size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// Returns a placeholder Integer 0 for the header row.
			if (position == 0)
				return 0;
			else
				return ndb.getcList().get(position - 1);
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0)
				return TYPE_0;
			else
				return TYPE_1;
		}

		@Override
		public int getViewTypeCount() {
			// Must match the two values that getItemViewType returns, so ListView recycles header
			// and comment views separately.
			return 2;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder0 vholder0 = null;
			ViewHolder1 vholder1 = null;
			int type = getItemViewType(position);
			// New views get a holder stored as a tag. Recycled views reuse the holder of the same
			// type, which the view type count guarantees.
			if (view == null) {
				if (type == TYPE_0) {
					vholder0 = new ViewHolder0();
					view = mInflater.inflate(
							R.layout.news_details_listview_header, parent,
							false);
					vholder0.viewPager = (ViewPager) view
							.findViewById(R.id.pager);
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vholder0.viewPager
							.getLayoutParams();
					// Pager height is three tenths of the display height, for example 1920 gives
					// 576.
					lp.height = height * 3 / 10;
					vholder0.mcontent = (TextView) view
							.findViewById(R.id.content);
					vholder0.mCtitle = (TextView) view
							.findViewById(R.id.title_txt);
					vholder0.mTime = (TextView) view.findViewById(R.id.time_txt);
					vholder0.mNumTxt = (TextView) view.findViewById(R.id.praise_num_txt);
					vholder0.commentNumTxt = (TextView) view.findViewById(R.id.comment_num_txt);
					
					vholder0.commentLayout = (RelativeLayout) view.findViewById(R.id.heard_layout);
					
					view.setTag(vholder0);
				} else if (type == TYPE_1) {
					vholder1 = new ViewHolder1();
					view = mInflater.inflate(
							R.layout.news_details_listview_item, parent, false);
					vholder1.mContentTxt = (TextView) view
							.findViewById(R.id.content_txt);
					vholder1.mHeaderImage = (CircleImageView) view
							.findViewById(R.id.header_imge);
					vholder1.mNameTxt = (TextView) view
							.findViewById(R.id.name_txt);
					vholder1.mTimeTxt = (TextView) view
							.findViewById(R.id.time_txt);
					view.setTag(vholder1);
				}

			} else {
				if (type == TYPE_0) {
					vholder0 = (ViewHolder0) view.getTag();
				} else if (type == TYPE_1) {
					vholder1 = (ViewHolder1) view.getTag();
				}
			}

			if (type == TYPE_0) {
				vholder0.mCtitle.setText(cbn.getName());
				vholder0.mTime.setText(cbn.getAddress());
				vholder0.mcontent.setText(ndb.getDetail());
				// The page views and their adapter are rebuilt each time the header row is bound.
				ViewPagerAdapter hpAdapter = new ViewPagerAdapter(
						getView(ndb.getList()));
				vholder0.viewPager.setAdapter(hpAdapter);
				
				final TextView praiseCount = vholder0.mNumTxt;
				final TextView commentNum = vholder0.commentNumTxt;
				RelativeLayout commentL = vholder0.commentLayout;
				// The counts and the praise click are shown only for interactive items. Tapping
				// the praise count sends a request that praiseHandler applies.
				if("Y".equals(cbn.getInteractive())){
					commentL.setVisibility(View.VISIBLE);
					praiseCount.setText(cbn.getPraise());
					commentNum.setText(cbn.getCmmtnum());
					
					
					praiseCount.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							onLoading("");
							PraiseSendRequest psR = new PraiseSendRequest();
							psR.setCommcode(DataManager.getIntance(CircumDetailActivity.this).getLe().getCommcode());
							psR.setUid(cbn.getUid());
							psR.setType(typeStr);
							psR.setPhone(DataManager.getIntance(CircumDetailActivity.this).getPhone());
							HttpConn.getIntance().sendPraise(praiseHandler, psR);
						}
					});
					
				}else{
					commentL.setVisibility(View.GONE);
				}
			} else if (type == TYPE_1) {
				// Guards against binding a comment row while the comment list is empty.
				if(ndb.getcList().size()>0){
				// This local variable hides the activity's cb field inside this block.
				CommentBean cb = ndb.getcList().get(position - 1);
				final ImageView photoImage = vholder1.mHeaderImage;
				// The avatar URL is the base path plus getPname. On failure the default drawable
				// is set as the background, and on success the bitmap is set.
				ImageLoader.getInstance().displayImage("http://imagehost.example/image" + cb.getPname(),
						photoImage,optionsA, new ImageLoadingListener() {
							@Override
							public void onLoadingStarted() {
							}

							@SuppressWarnings("deprecation")
							@Override
							public void onLoadingFailed(FailReason failReason) {
								Drawable drawable = mContext.getResources()
										.getDrawable(R.drawable.person_deauft);
								photoImage.setBackgroundDrawable(drawable);
							}

							@Override
							public void onLoadingComplete(Bitmap loadedImage) {
								photoImage.setImageBitmap(loadedImage);
							}

							@Override
							public void onLoadingCancelled() {

							}
						});
				vholder1.mNameTxt.setText(cb.getName());
				// If the time string cannot be parsed, the stack trace is printed and the time
				// text is left unchanged.
				try {
					vholder1.mTimeTxt.setText(WeekTestUtils.getTime(cb
							.getTime()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				vholder1.mContentTxt.setText(cb.getDetail());
				}
			}
			return view;
		}

		/**
		 * Builds one page per image with its caption and a counter such as "(2/5)". The image's
		 * tag holds its index.
		 */
		private ArrayList<View> getView(ArrayList<ImageBean> list) {
			Log.e("view", "" + list.size());
			ArrayList<View> pageViews = new ArrayList<View>();
			int count = list.size();
			for (int i = 0; i < count; i++) {
				View view = mInflater
						.inflate(R.layout.new_newsdetails_header_item, null);
				ImageView iv = (ImageView) view.findViewById(R.id.imge);
				TextView mcontent = (TextView) view.findViewById(R.id.content);
				TextView mcount = (TextView) view.findViewById(R.id.count);

				mcontent.setText(list.get(i).getPholistdesc());
				mcount.setText(String.format("(%s/%s)", i + 1, count));
				iv.setTag(i);
				iv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens ViewPagerActivity at the tapped index, passing the full image list
						// from ndb.
						int selectIndex = (Integer) v.getTag();
						Intent intent = new Intent(mContext,
								ViewPagerActivity.class);
						intent.putExtra("select", selectIndex);
						intent.putExtra("ibs",
								ndb.getList());
						mContext.startActivity(intent);
					}
				});
				ImageLoader.getInstance().displayImage("http://imagehost.example/image" + list.get(i).getPholist(),
						iv,options);
				// Image height uses the same three-tenths ratio as the pager.
				iv.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, height * 3 / 10));
				pageViews.add(view);
			}
			return pageViews;
		}

		public class ViewHolder0 {
			ViewPager viewPager;
			PageIndicator mIndicator;
			TextView mcontent, mCtitle, mTime,mNumTxt,commentNumTxt;
			RelativeLayout commentLayout;
					
		}

		public class ViewHolder1 {
			TextView mContentTxt;
			CircleImageView mHeaderImage;
			TextView mNameTxt;
			TextView mTimeTxt;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A page load starts only when scrolling goes idle after a user gesture while the last row
		// is visible. Both flags are reset first so the same stop does not load twice.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if(isScrolling && isPagination){
            	isScrolling = false;
            	isPagination = false;
            	// More comments remain while the total exceeds the number loaded. For example, 25
            	// total with 20 loaded requests another page, while 20 of 20 shows a toast
            	// instead.
            	if (allNum > ndb.getcList().size()) {
            		onLoading("");
            		CommtRequest cr = new CommtRequest();
            		cr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
            		cr.setUid(cb.getUid());
            		cr.setType(typeStr);
            		cr.setPhone(DataManager.getIntance(this).getPhone());
            		cr.setNewtime("-1");
            		// Uses the update time from the previous response so the server returns the
            		// following page.
            		cr.setUpdatetime(crReponse.getUpdatetime());
            		cr.setNumber(Constant.MORE_DATA);
            		HttpConn.getIntance().cmmtlist(mCommentHandler, cr);
            	} else{
            		ToastUtil.showToast(getResources().getString(R.string.page_loading_toast), this);
            	}
            	
            }
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
        		|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
        	isScrolling = true;
        }
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The bottom is reached when the first visible index plus the visible count equals the
		// total, for example 15 + 5 = 20.
		if(firstVisibleItem + visibleItemCount == totalItemCount)
			isPagination = true;
		else {
			isPagination = false;
		}
		
	}

}
