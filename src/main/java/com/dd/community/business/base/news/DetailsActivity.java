/*
 * Shows one news item with its comment thread and lets the user like it, post comments and reply
 * to comments. setMyContentView reads the uid, type and title from the intent, builds one empty
 * NewsDateBean shared with NewsDetailsAdapter, and requests the first page of comments; onResume
 * then requests the item's detail. Each network call reports to its own Handler, which fills
 * fields of that shared bean in place and calls notifyDataSetChanged. Scrolling to the bottom asks
 * for more comments. A successful send puts the new comment at the top of the list without
 * reloading it.
 */
package com.dd.community.business.base.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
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
import com.dd.community.adapter.PicListViewAdapterForProperty;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.CopyDialogAnimation;
import com.dd.community.mode.CommentBean;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.NewsDateBean;
import com.dd.community.mode.PropertyBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.CopyTxtUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.FontSizeSet;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.WeekTestUtils;
import com.dd.community.viewpagerindicator.PageIndicator;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CommtRequest;
import com.dd.community.web.request.IfmmoteRequest;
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

/**
 * 
 * 文件名：DetailsActivity.java
 * 描述：新闻详情
 */
public class DetailsActivity extends BaseViewActivity implements OnClickListener ,OnScrollListener {
	/**
	 * Static, so every instance of this activity shares both maps; setMyContentView clears the
	 * height map each time the screen is built.
	 */
	public static Map<String, String> viewPaperHeight=new HashMap<String,String>();
	public static Map<String, ViewPager> viewPaper=new HashMap<String,ViewPager>();
	private ListView mainframelist;
	private NewsDetailsAdapter mAdapter;
	/**
	 * The one model the adapter also holds, passed in by initData. Handlers change its fields in
	 * place; assigning a new object here would leave the adapter drawing the old one.
	 */
	private NewsDateBean ndb;
	private TextView mTitle,mTargetName;
	private ImageView mBackBtn;
	View view;
	private String detailTitle;
	private LinearLayout sendcommentLayout;
	CopyDialogAnimation dialog;
	private ImageView mCloced;
	/**
	 * Total number of comments, taken from the first comment response that carries allnum and
	 * raised by one on each successful send. onScrollStateChanged compares it with the loaded
	 * count to decide whether to ask for another page.
	 */
	private int allNum;
	// 判断当前是否为翻页操作
	private boolean isPagination = false;
	// 判断当前是否为滚动行为
	private boolean isScrolling = false;
	// 首次加载判断
	private boolean isFirstCommentLoading = true;
	/**
	 * Latest comment-list response. Its updatetime is the paging cursor for the next request, and
	 * praiseHandler adds to its praise value.
	 */
	CommReponse crReponse;
	private Button mSendBtn;
	// 评论内容
	private EditText mCommentEdt;
	/**
	 * Copy dialog for the body text, created again on each long press.
	 */
	private CopyDialogAnimation dialogMsg =null;
	/**
	 * Threaded detail built by reply for local display, empty for a top-level comment. The send
	 * handler shows it instead of the input box text when it is not blank.
	 */
	private String myDetail="";
	/**
	 * Fid of the comment being replied to; "-1" until showDetailComment sets it.
	 */
	private String fid;
	private String mUid;
	private String typeStr;
	/**
	 * The uid and type must be read before initView, because the first comment request uses them.
	 * initData must run before initView so the adapter exists when it is set on the list. A
	 * missing "pb" extra would throw a NullPointerException at getUid.
	 */
	@Override
	public void setMyContentView() {
		this.setContentView(R.layout.news_details_view);
		viewPaperHeight.clear();	
		// A second, detached copy of the layout; its only use is as the view passed to
		// showScoreDialog.
		this.view = LayoutInflater.from(this).inflate(R.layout.news_details_view, null);
		fid="-1";
		PropertyBean pb=(PropertyBean)this.getIntent().getSerializableExtra("pb");
		mUid=pb.getUid();
		System.out.println("mUid"+mUid);
		
		typeStr=getIntent().getStringExtra("type");
		detailTitle=getIntent().getStringExtra("detailTitle");
		
		initData();
		initView();
	}

	/**
	 * Starts with empty picture and comment lists, so getCount returns 1 (the header only) until
	 * data arrives. mDisplayHeight becomes the adapter's height.
	 */
	private void initData() {
		ndb = new NewsDateBean();
		ArrayList<ImageBean> ibs = new ArrayList<ImageBean>();
		ndb.setList(ibs);
		ArrayList<CommentBean> cbs=new ArrayList<CommentBean>();
		ndb.setcList(cbs);
		mAdapter = new NewsDetailsAdapter(this, ndb, mDisplayHeight);
	}

	private void initView() {
		// Without a network this only opens the prompt; the comment request below is still sent.
		if (!CommunityUtil.checkNetwork(DetailsActivity.this)) {
			CommunityUtil.setNetworkMethod(DetailsActivity.this);
		}

		mainframelist = (ListView) this.findViewById(R.id.mainframelist);
		mCommentEdt = (EditText) findViewById(R.id._comment);
		mCommentEdt.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (!mCommentEdt.hasFocus()) {
				}

			}
		});
		mTargetName = (TextView) findViewById(R.id.target_name_id);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(detailTitle);
		findViewById(R.id.menu_back).setOnClickListener(this);
		mSendBtn = (Button) findViewById(R.id.send_btn);
		mSendBtn.setOnClickListener(this);
		// A transparent cache hint stops the list background from going dark while it scrolls.
		mainframelist.setCacheColorHint(0);
		mCloced = (ImageView) findViewById(R.id.comment_detele_id);
		mCloced.setOnClickListener(this);
		mainframelist.setAdapter(mAdapter);
		sendcommentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		CommtRequest cr=new CommtRequest();
		cr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		cr.setUid(mUid);
		cr.setType(typeStr);
		// "-1" for both times asks for the first page of Constant.MORE_DATA comments.
		cr.setNewtime("-1");
		cr.setUpdatetime("-1");
		cr.setNumber(Constant.MORE_DATA);
		cr.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().cmmtlist(mCommentHandler, cr);
	}

	/**
	 * Handles both the first comment page and later pages. Each success replaces the whole comment
	 * list with the response's list and takes the like count from it.
	 */
	private Handler mCommentHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Runs before the switch, so the loading dialog closes for every outcome, including
			// unknown codes.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				MobclickAgent.onEvent(DetailsActivity.this, "InfomationCommentNum", "onclick");
				 crReponse = (CommReponse) msg.obj;
				if(crReponse!=null&&crReponse.getList()!=null){
				if(isFirstCommentLoading&&crReponse.getAllnum()!=null){
					allNum=Integer.parseInt( crReponse.getAllnum());
					isFirstCommentLoading=false;
				}
				// The scroll listener is attached only when the total exceeds Constant.DATA_INT,
				// so shorter threads never trigger paging.
				if(allNum>Constant.DATA_INT){
				mainframelist.setOnScrollListener(DetailsActivity.this);
				}
				ndb.setcList(crReponse.getList());
				ndb.setPraise(crReponse.getPraise());
				mAdapter.notifyDataSetChanged();
				
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg=(String)msg.obj;
				ToastUtil.showToast(errmsg, DetailsActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1=(String)msg.obj;
				ToastUtil.showToast(errmsg1, DetailsActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Copies the detail response field by field into the shared bean. The server's cmmtnum and
	 * publishdate become the bean's commnum and time. The title also labels the comment box.
	 */
	private Handler mIfmnoteHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				NewsDateBean nd = (NewsDateBean) msg.obj;
				// 加载图片列表
				// 加载详情列表内容
				System.out.println(nd);
				
				// 处理数据

				if (nd != null) {
					ndb.setDetail(nd.getDetail());
					ndb.setList(nd.getList());
					ndb.setCommnum(nd.getCmmtnum());
					ndb.setPraise(nd.getPraise());
					ndb.setTitle(nd.getTitle());
					ndb.setTime(nd.getPublishdate());
					ndb.setInteractive(nd.getInteractive());
					mAdapter.notifyDataSetChanged();
					mTargetName.setText("评论" + nd.getTitle());
					
					System.out.println(nd);

				}

				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg=(String)msg.obj;
				ToastUtil.showToast(errmsg, DetailsActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1=(String)msg.obj;
				ToastUtil.showToast(errmsg1, DetailsActivity.this);

				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Reloads the detail every time the screen comes back to the front, for example after the
	 * picture viewer or a profile screen; each reload shows the loading dialog.
	 */
	protected void onResume() {

		requstRefreshData("","");
		super.onResume();
	}

	/**
	 * 数据请求
	 */
	private void requstRefreshData(String newTime,String updateTime) {
		// The loading dialog stays up until mIfmnoteHandler dismisses it.
		this.onLoading("");
		IfmmoteRequest ir=new  IfmmoteRequest();
		ir.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		ir.setUid(mUid);
		ir.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().ifmnoteview(mIfmnoteHandler, ir);
		
	}

	/**
	 * Back returns RESULT_OK with an empty intent. Close clears the draft and hides the input bar.
	 * Send first clears myDetail, so the success handler shows the typed text, and sends with fid
	 * "-1" to mark a top-level comment.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			Intent intent = new Intent();
			this.setResult(RESULT_OK, intent);
			this.finish();
			break;
		// 关闭按钮
		case R.id.comment_detele_id:
			mCommentEdt.setText("");
			sendcommentLayout.setVisibility(View.GONE);
			break;
		// 发送内容
		case R.id.send_btn:
			myDetail="";
			String commentContents = mCommentEdt.getText().toString().trim();
			sendMsg("-1", commentContents);
			break;
		}
	}

	/**
	 * Position 0 is the header: title, time, body, pictures and the like and comment counts.
	 * Position n (n >= 1) shows comment n-1, so the list always has one row more than there are
	 * comments.
	 */
	public class NewsDetailsAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private Context mContext;
		private NewsDateBean ndb;
		private int height;

		public NewsDetailsAdapter(Context context, NewsDateBean ndb,
				int height) {
			this.ndb = ndb;
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
			this.height = height;
			// Avatars are cached in memory and on disk, and person_deauft is shown while loading
			// or when there is no address.
			optionsA = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.person_deauft).showImageForEmptyUri(R.drawable.person_deauft).cacheInMemory()
					.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
		}

		/**
		 * getItemViewType only returns TYPE_0 and TYPE_1, which matches the view type count of 2.
		 */
		final int TYPE_C = 2;
		final int TYPE_0 = 0;
		final int TYPE_1 = 1;
		DisplayImageOptions optionsA;
		@Override
		public int getCount() {
			return ndb.getcList().size()+1;
		}

		/**
		 * The header row has no model object, so it yields the Integer 0.
		 */
		@Override
		public Object getItem(int position) {
			return position==0?0:ndb.getcList().get(position-1);
		}

		@Override
		public int getItemViewType(int position) {
			 return position==0?TYPE_0:TYPE_1;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled view always comes back for the same view type, so its tag is always the
		 * holder class that type created.
		 */
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder0 vholder0 = null;
			ViewHolder1 vholder1 = null;
			final int type = getItemViewType(position);
			if (view == null) {

				if (type == TYPE_0) {
					vholder0 = new ViewHolder0();
					view = mInflater.inflate(
							R.layout.news_details_listview_header, parent,false);
					vholder0.picList=(ListView) view.findViewById(R.id.picList);
					vholder0.mcontent = (TextView) view
							.findViewById(R.id.content);
					vholder0.mCtitle = (TextView) view
							.findViewById(R.id.title_txt);
					vholder0.mTime = (TextView) view.findViewById(R.id.time_txt);
					vholder0.mNumTxt = (TextView) view
							.findViewById(R.id.praise_num_txt);
					vholder0.commentNumTxt = (TextView) view
							.findViewById(R.id.comment_num_txt);
					vholder0.commentLayout = (RelativeLayout) view
							.findViewById(R.id.heard_layout);
					view.setTag(vholder0);
				} else if (type == TYPE_1) {
					vholder1 = new ViewHolder1();
					view = mInflater.inflate(
							R.layout.news_details_listview_item2, parent,false);
					vholder1.mContentTxt = (TextView) view
							.findViewById(R.id.content_txt);
					vholder1.mDetailComment = (TextView) view
							.findViewById(R.id.detailcomment);
					vholder1.rLayout=(RelativeLayout) view.findViewById(R.id.detail_comment);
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
				vholder0.mCtitle.setText(ndb.getTitle());
				vholder0.mTime.setText(ndb.getTime());
				vholder0.mcontent.setText(ndb.getDetail());
				// The font size is read again on every bind, so a changed setting shows when the
				// header is next redrawn.
				FontSizeSet fSize=new FontSizeSet(mContext);
				vholder0.mcontent.setTextSize(fSize.getFontSize());
				// 长按监听
				vholder0.mcontent.setOnLongClickListener(new OnLongClickListener() {
					
					// Copies the text of the long-pressed body view, not a stored string.
					// Returning false leaves the long click unconsumed.
					@Override
					public boolean onLongClick(final View v) {
						View  dialog_view = LayoutInflater.from(mContext)  
					       .inflate(R.layout.copy_dialog_view, null);
						TextView cView=(TextView)dialog_view.findViewById(R.id.copy_txt);
						 dialogMsg = new  CopyDialogAnimation(mContext,R.style.dialog);
						 dialogMsg.showDialog(dialog_view, 0, 105,"");
						cView.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View vv) {
								// 复制正文内容
								TextView view = (TextView) v;
								String text = view.getText().toString();
								ClipboardManager cmb1 = (ClipboardManager) mContext
										.getSystemService(Context.CLIPBOARD_SERVICE);
								cmb1.setText(text);
								dialogMsg.dismiss();
								ToastUtil.showToast(R.string.copy_sucess, mContext);
								
							}
						});
						return false;
					}
				});
				// Set only when there are pictures; with an empty list the picture list's adapter
				// is left as it was.
				if(ndb.getList()!=null&&ndb.getList().size()>0){
				PicListViewAdapterForProperty picAdapter=new PicListViewAdapterForProperty(mContext, vholder0.picList, ndb.getList(), mDisplayWidth);
				vholder0.picList.setAdapter(picAdapter);}
				
				final TextView praiseCount = vholder0.mNumTxt;
				final TextView commentNum = vholder0.commentNumTxt;
				RelativeLayout commentL = vholder0.commentLayout;
				commentL.setVisibility(View.VISIBLE);

				praiseCount.setText(" "
						+ ndb.getPraise());
				commentNum.setText("  "
						+ ndb.getCommnum());
				// Without a network the tap only opens the settings prompt. Otherwise it sends a
				// like request, and praiseHandler updates the count.
				praiseCount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//点赞
						if (!CommunityUtil.checkNetwork(DetailsActivity.this)) {
							CommunityUtil.setNetworkMethod(DetailsActivity.this);
						} else {
						DetailsActivity.this.onLoading("");
						PraiseSendRequest psR=new PraiseSendRequest();
						psR.setCommcode(DataManager.getIntance(DetailsActivity.this).getLe().getCommcode());
						psR.setUid(mUid);
						psR.setType(typeStr);
						psR.setPhone(DataManager.getIntance(DetailsActivity.this).getPhone());
						HttpConn.getIntance().sendPraise(praiseHandler, psR);
						}
						
					}
				});
				
				// Tapping the comment count only shows the top-level input bar; nothing is sent
				// until the send button.
				commentNum.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// 评论
						if (ndb != null) {
							
							sendcommentLayout.setVisibility(View.VISIBLE);
						}
						
					}
				});
			} else if (type == TYPE_1) {
				// Type 1 only occurs at positions of 1 or more, so position-1 is a valid index
				// whenever the list is not empty.
				if(ndb.getcList().size()>0){
				final CommentBean cb=ndb.getcList().get(position-1);
				final CircleImageView photoImage = vholder1.mHeaderImage;
				photoImage.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// 点击头像
						String otherId=DataManager.getIntance(mContext).getPhone();
						// Compares phone numbers; tapping your own avatar does nothing. For anyone
						// else, the profile screen opens with their phone, nickname and picture
						// name.
						if(!otherId.equals(cb.getPhone())){
							FriendCircleBean fb=new FriendCircleBean();
							fb.setUserid(cb.getPhone());
							fb.setNickname(cb.getName());
							fb.setPotname(cb.getPname());
							Intent intent=new Intent(mContext, UserInfoActivity.class);
							intent.putExtra("fb", fb);
							mContext.startActivity(intent);
						}
						
					}
				});
				// The avatar address is the image base address plus the comment's pname. If
				// loading fails, the default picture is set as the background.
				ImageLoader.getInstance().displayImage("http://community.example/image"
						+ cb.getPname(), photoImage, optionsA,
						new ImageLoadingListener() {
							@Override
							public void onLoadingStarted() {
							}

							@Override
							public void onLoadingFailed(FailReason failReason) {
								Drawable drawable = getResources().getDrawable(R.drawable.person_deauft);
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
				// If the time cannot be parsed, the stack trace is printed and a recycled row
				// keeps its previous time text.
				try {
					vholder1.mTimeTxt.setText(WeekTestUtils.getTime(cb.getTime()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The whole row, the main text and the thread text all open the same reply dialog
				// for this comment.
				vholder1.rLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						reply(cb);
						
					}
				});
				// A detail containing "||" is a thread. Every segment but the last is a floor,
				// shown as "N楼 name" with its text indented below, and the last segment is the
				// comment itself. Example: "A&&hi||B&&yo||ok" shows "1楼 A\n  hi\n2楼 B\n  yo" above
				// "ok". An earlier segment without "&&" shows its whole text as the name.
				if(cb.getDetail().split("\\|\\|").length>1){
					StringBuffer detailComment=new StringBuffer();
					String currentComment="";
					for(int i=0;i<cb.getDetail().split("\\|\\|").length;i++){
						if(i==cb.getDetail().split("\\|\\|").length-1){
							currentComment=cb.getDetail().split("\\|\\|")[i];
						}else{
							String comment= cb.getDetail().split("\\|\\|")[i];
							String[] data= comment.split("&&");
							if(data.length<2){
								data=new String[]{comment,""};
							}
							// The last floor gets no trailing newline, so the thread text does not
							// end with an empty line.
							if(i==cb.getDetail().split("\\|\\|").length-2){
							detailComment.append((i+1)+"楼 "+data[0]+"\n  "+data[1]);
							}else{
								detailComment.append((i+1)+"楼 "+data[0]+"\n  "+data[1]+"\n");	
							}
						}
					}
					vholder1.mDetailComment.setText(detailComment.toString());
					vholder1.mDetailComment.setVisibility(View.VISIBLE);
					vholder1.mContentTxt.setText(currentComment);
				}else{
				vholder1.mContentTxt.setText(cb.getDetail());
				vholder1.mDetailComment.setVisibility(View.GONE);
				}
				// Long press copies through CopyTxtUtil, and returning false leaves the event
				// unconsumed.
				vholder1.mContentTxt.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						CopyTxtUtil u=new CopyTxtUtil(mContext);
						u.copyContext(v);
						return false;
					}
				});
				vholder1.mDetailComment.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						CopyTxtUtil u=new CopyTxtUtil(mContext);
						u.copyContext(v);
						return false;
					}
				});
				// 主评论点击
				vholder1.mContentTxt.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						reply(cb);

					}
				});
				vholder1.mDetailComment.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
					reply(cb);
					}
				});
				
				}

			}
			return view;
		}
		/**
		 * Each call replaces the dialog field with a new dialog. Send closes it, builds the
		 * threaded detail for local display, and sends only the typed text with the replied
		 * comment's fid. The cast holds because the adapter is built with this activity as its
		 * context. showDetailComment runs after the dialog is shown, so focus and the keyboard go
		 * to the dialog's box.
		 */
		private void reply(final CommentBean cb) {
			View  dialog_view = getLayoutInflater()
				       .inflate(R.layout.detail_comment_dialog_view, null);
			final EditText commentView = (EditText) dialog_view
					.findViewById(R.id._comment);
			ImageView coled = (ImageView) dialog_view
					.findViewById(R.id.comment_detele_id);
			Button sendBt = (Button) dialog_view
					.findViewById(R.id.send_btn);
			sendBt.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (dialog != null) {
						dialog.dismiss();
					}
					// 发送详细评论、
					String msg = commentView.getText().toString().trim();
					
					String name = cb.getName();
					// Must be set before sendMsg, because the success handler reads it to build
					// the comment it inserts.
					myDetail = getdetailComment(cb.getDetail(), name, msg);
					sendMsg(cb.getFid(), msg);

				}
			});
			coled.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			dialog = new CopyDialogAnimation(mContext,R.style.dialog,"1");
			 
			dialog.showDialog(dialog_view, 0, 105,"");
			
			DetailsActivity c = (DetailsActivity) mContext;
			c.showDetailComment(commentView, cb.getName(), cb
					.getFid());
		}

		/**
		 * 获取回复评论数据
		 * 
		 * @param detail
		 * @return
		 */
		private String getdetailComment(String detail, String name, String msg) {
			// Keeps the floors already in detail, turns its last segment into a floor named after
			// the replied author, then adds the new text. Example: detail "A&&hi||ok", name "B",
			// msg "re" gives "A&&hi||B&&ok||re". Without "||", detail "ok" gives "B&&ok||re".
			String commentStr = "";
			String cMsg;
			if (detail.split("\\|\\|").length > 1) {
				int length = detail.split("\\|\\|").length;
				for (int i = 0; i < length - 1; i++) {
					commentStr = commentStr + detail.split("\\|\\|")[i] + "||";
				}
				cMsg = detail.split("\\|\\|")[length - 1];
				commentStr = commentStr + name + "&&" + cMsg;
			} else {
				commentStr = commentStr + name + "&&" + detail;
			}
			return commentStr + "||" + msg;
		}

		/**
		 * Builds one page per image, with its caption and a counter such as "(2/5)". Tapping an
		 * image opens ViewPagerActivity at that index with the full image list. Each image is 3/10
		 * of height tall; for example 1280 gives 384.
		 */
		private ArrayList<View> getView(ArrayList<ImageBean> list) {
			ArrayList<View> pageViews = new ArrayList<View>();
			int count = list.size();
			for (int i = 0; i < count; i++) {
				View view = mInflater.inflate(
						R.layout.new_newsdetails_header_item, null);
				ImageView iv = (ImageView) view.findViewById(R.id.imge);
				TextView mcontent = (TextView) view.findViewById(R.id.content);
				TextView mcount = (TextView) view.findViewById(R.id.count);
				mcontent.setText(list.get(i).getPholistdesc());
				mcount.setText(String.format("(%s/%s)", (i + 1), count));
				// The index is stored on the view, so the click handler reads it back from the
				// tapped view.
				iv.setTag(Integer.valueOf(i));
				iv.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						int selectIndex = (Integer) v.getTag();
						Intent intent = new Intent(mContext,
								ViewPagerActivity.class);
						intent.putExtra("select", selectIndex);
						intent.putExtra("ibs", ndb.getList());
						mContext.startActivity(intent);
					}
				});

				ImageLoader.getInstance().displayImage(
						"http://community.example/image" + list.get(i).getPholist(), iv,
						options);
				iv.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, height * 3 / 10));
				pageViews.add(view);
			}
			return pageViews;
		}

		/**
		 * Holds the header row's views, created once per inflated header and stored as its tag.
		 */
		public class ViewHolder0 {
			TextView mCtitle;
			TextView mTime;
			TextView mcontent;
			PageIndicator mIndicator;
			TextView mNumTxt;
			TextView commentNumTxt;
			RelativeLayout commentLayout;
			ListView picList;
		}

		/**
		 * Holds the comment row's views, created once per inflated comment row and stored as its
		 * tag.
		 */
		public class ViewHolder1 {
			CircleImageView mHeaderImage;
			TextView mNameTxt;
			TextView mTimeTxt;
			TextView mContentTxt;
			TextView mDetailComment;
			RelativeLayout rLayout;
		}

	}

	/**
	 * On success, adds one to the praise value of the last comment response and redraws; for
	 * example "5" becomes "6". With no response or no praise value, the shown count is left
	 * unchanged, and a non-numeric value is printed and ignored. Any other message code only
	 * closes the loading dialog.
	 */
	private Handler praiseHandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch(msg.what){
			case Constant.MSG_OK_1:
				MobclickAgent.onEvent(DetailsActivity.this, "InfomationPraiseNum", "onclick");
				if(crReponse!=null&&crReponse.getPraise()!=null){
					try{
						int priaseCount= Integer.parseInt(crReponse.getPraise());
						ndb.setPraise(String.valueOf(priaseCount+1));
						mAdapter.notifyDataSetChanged();
					}catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg=(String)msg.obj;
				ToastUtil.showToast(errmsg, DetailsActivity.this);
				
				break;
			default:
				break;
			}
			
			super.handleMessage(msg);
		}
		
	};

	/**
	 * Paging needs both flags: a touch scroll or fling has to come to rest while onScroll reports
	 * the last row visible. Both flags are reset first, so one stop sends at most one request.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (SCROLL_STATE_IDLE == scrollState ) {
			if(isScrolling&&isPagination){
				// 滑动到底部时加载更多评论
	            // 当不滚动时
				isScrolling=false;
				isPagination=false;
	            // 判断是否还有未加载的评论
				if(allNum>ndb.getcList().size()){
					// Example: allNum 25 with 20 loaded sends a request, while 20 of 20 shows the
					// no-more toast. crReponse is set here, because the listener is only attached
					// after a non-null response.
					onLoading("");
					CommtRequest cr=new CommtRequest();
					cr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
					cr.setUid(mUid);
					cr.setType(typeStr);
					cr.setPhone(DataManager.getIntance(this).getPhone());
					cr.setNewtime("-1");
					// The previous response's updatetime is the cursor for the next page.
					cr.setUpdatetime(crReponse.getUpdatetime());
					cr.setNumber(Constant.MORE_DATA);
					HttpConn.getIntance().cmmtlist(mCommentHandler, cr);
				}else{
					ToastUtil.showToast(this.getResources().getString(R.string.page_loading_toast),this);
				}
				
			}
			


            }
		else if(SCROLL_STATE_TOUCH_SCROLL==scrollState||scrollState==SCROLL_STATE_FLING){
			isScrolling=true;
			
			
		}
	}

	/**
	 * True when the last visible row is the last item. For example, first 15 + visible 6 = total
	 * 21.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			isPagination = true;
			
		}else{
		isPagination = false;
		}
	}
	/**
	 * Back sets the same RESULT_OK as the back button before finishing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();
			this.setResult(RESULT_OK, intent);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 发送消息
	 * @param fid
	 * @param commentContents
	 */
	private void sendMsg(String fid, String commentContents) {
		// Text must be 1 to 80 characters. Both the top-level and the reply path trim it
		// beforehand. fid "-1" marks a top-level comment, otherwise it is the fid of
		// the replied comment.
		if (commentContents.length() > 0) {
			// Longer text shows the length toast and nothing is sent.
			if (commentContents.length() > 80) {
				ToastUtil.showToast(R.string.comment_max_length,
						DetailsActivity.this);
			} else {
				// Without a network only the settings prompt appears, and the typed text stays in
				// place.
				if (!CommunityUtil.checkNetwork(DetailsActivity.this)) {
					CommunityUtil.setNetworkMethod(DetailsActivity.this);
				} else {
					
					// sendCommentHandler closes this loading dialog.
					onLoading("");
					SendCommentsRequest sc=new SendCommentsRequest();
					sc.setCommcode(DataManager.getIntance(DetailsActivity.this).getLe().getCommcode());
					sc.setUid(mUid);
					sc.setType(typeStr);
					sc.setFid(fid);
					sc.setDetail(commentContents);
					sc.setPhone(DataManager.getIntance(DetailsActivity.this).getPhone());
					HttpConn.getIntance().sendCommentForCir(sendCommentHandler, sc);
				}
			}
		} else {
			ToastUtil.showToast(
					DetailsActivity.this.getResources().getString(
							R.string.send_comment_toast), DetailsActivity.this);
		}
	}
//发表评论
	private Handler sendCommentHandler=new Handler(){

		// On success, builds a local CommentBean with the user's nickname and picture, the current
		// time and the fid the server returned, instead of reloading the list.
		@Override
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch(msg.what){
			case Constant.MSG_OK_1:
				SendCommentResponse repsonse=(SendCommentResponse) msg.obj;
				// Read again from the top-level box; the text sent for a reply is not in this box,
				// which is why myDetail takes priority below.
				String commentContents = mCommentEdt.getText().toString().trim();
				CommentBean comments=new CommentBean(); 
				if(StringUtils.isNotBlank(myDetail)){
					comments.setDetail(myDetail);
				}else{
				comments.setDetail(commentContents);
				}
				comments.setName(DataManager.getIntance(DetailsActivity.this).getLe().getNickname());
				comments.setPname(DataManager.getIntance(DetailsActivity.this).getLe().getPotname());
				comments.setTime(WeekTestUtils.getNowDate());
				comments.setFid(repsonse.getFid());
				// Index 0 puts the new comment first, right under the header.
				ndb.getcList().add(0, comments);
				try{
					int commentCounts=Integer.parseInt(ndb.getCommnum());
					ndb.setCommnum(String.valueOf(commentCounts+1));
				}catch(NumberFormatException e){
					e.printStackTrace();
				}
				sendcommentLayout.setVisibility(View.GONE);
				//评论成功 总评论数加1
				allNum=allNum+1;
				// The comment count and allNum are both raised by one first, so the header and the
				// paging check include the new comment.
				mAdapter.notifyDataSetChanged();

				// Position 1 is the first comment row, because position 0 is the header.
				mainframelist.setSelection(1);
				mCommentEdt.setText("");
				String score=String.valueOf(msg.arg1);
				if(score!=null){
					try{
				// arg1 carries a score; only a positive value opens the score dialog, using the
				// detached layout as its view.
				if(Integer.parseInt(score)>0){
					showScoreDialog(view, score, DetailsActivity.this);
				}
					}catch(NumberFormatException e){
						e.printStackTrace();
					}
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errormsg=(String)msg.obj;
				ToastUtil.showToast(errormsg, DetailsActivity.this);
				
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
		
	};
	/**
	 * 用来记录楼层评论详情
	 * 
	 * @param _view
	 *            ,父类对象
	 * @param userName
	 *            ,当前评论者用户名
	 * @param _fid
	 *            ，回复的fid
	 */
	private void showDetailComment(EditText _view, String userName, String _fid) {
		// Both focus flags are set before requestFocus, so the box can take focus and the keyboard
		// can attach.
		_view.setFocusable(true);
		_view.setFocusableInTouchMode(true);
		_view.requestFocus();
		// 默认显示用户名
		_view.setHint("回复" + userName + ":");
		// Records which comment the reply is for.
		fid = _fid;
		// SHOW_FORCED opens the keyboard even when the focus did not come from a touch.
		showKeyboard(_view);
	}
	/**
	 * 唤起editText处的软键盘
	 * 
	 * @param editText
	 */
	private void showKeyboard(View editText) {
		((InputMethodManager) editText.getContext().getSystemService(
				INPUT_METHOD_SERVICE)).showSoftInput(editText,
				InputMethodManager.SHOW_FORCED);
	}

}
