/*
 * Binds a list of FriendCircleBean posts to two row layouts, choosing by post type: "01" posts get
 * the help-post row, and every other type gets the circle row, whose bottom bar depends on the
 * type. getView inflates or reuses a row, caches its views in a holder stored under a
 * layout-specific tag, fills in text and images, and wires taps that open detail, user,
 * image-viewer or copy screens. Many of those screens are started for a result through the
 * fragment tagged "myDynamic" in NewMyCircleActivity. Delete and praise taps send requests through
 * HttpConn with a Handler, whose code changes the shared list or a bean's count and then calls
 * notifyDataSetChanged. Fields such as currentIndex, ptype_return and otherid carry which row or
 * user a request concerned from the tap to its handler.
 */
package com.dd.community.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.business.base.circle.BarterActivity;
import com.dd.community.business.base.circle.CircleDetailsActivity;
import com.dd.community.business.base.neighbors.NeighborsMassageDetailed;
import com.dd.community.business.base.neighbors.NeighborsMyMassageDetailed;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.communityFinance.DefineDialog;
import com.dd.community.custom.view.BadgeViewForCir;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.CopyDialogAnimation;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.ImageEntity;
import com.dd.community.mode.NeighborsMassageBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.CopyTxtUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.FontSizeSet;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.AttentionOperatorRequest;
import com.dd.community.web.request.DelMyCircleRequest;
import com.dd.community.web.request.PraiseSendRequest;
import com.dd.community.weibo.WBAuthActivity;
import com.dd.community.wxapi.WXEntryActivity;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ralterix.dd.community.NewMyCircleActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 邻里信息列表数据适配器
 * 
 */
public class MyBbsFragmentAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private Context context;

	private ArrayList<FriendCircleBean> fcbs;
	// 全局图片设置
	private DisplayImageOptions options;
	/**
	 * Set to "Y" by setAttentionAction just before it is passed to operatorAttention as the
	 * request type.
	 */
	private String isattention;
	/**
	 * User id of the last attention request, written by operatorAttention and read by
	 * attentionOprationHandler when the reply arrives. The local otherid in getView shadows this
	 * field.
	 */
	private String otherid;

	/**
	 * Copy dialog from the most recent long press on circle content; each long press replaces it,
	 * and its copy button dismisses whichever dialog is current.
	 */
	private CopyDialogAnimation dialogMsg = null;

	/**
	 * Loading dialog shown while a praise request is pending. onLoading and dismissDialog keep at
	 * most one referenced here.
	 */
	public MyDialog cDialog = null;

	LayoutInflater inflater;
	DefineDialog shareDialog;
	/**
	 * Detail text of the circle-type row bound most recently; sendText and towardToWeibo share
	 * this value.
	 */
	String content;
	/**
	 * Current user's phone, re-read on every getView call; the help-post click compares it with
	 * the post's user id to choose the detail screen.
	 */
	private String mPhone;

	/**
	 * delid and mUid are written just before Del is called; Del itself works from its parameters.
	 */
	private int delid;//要删除的id位置
	/**
	 * Position of the row whose praise button was tapped last; praiseHandler uses it to find the
	 * bean to increment.
	 */
	private int currentIndex;
	private String mUid;//要删除的帖子的id
	/**
	 * This is set whenever a post is praised. praiseHandler reads it to choose between the
	 * exchange count and the circle count.
	 */
	String ptype_return = "";//获得当前点赞的类型

	/**
	 * The list is kept by reference, so removals made after a delete are visible to the caller
	 * that passed it in.
	 */
	public MyBbsFragmentAdapter(Context context, ArrayList<FriendCircleBean> fcbs) {
		this.context = context;
		// The options below show the default avatar as a stub and for an empty URI, cache images
		// in memory and on disc, and use a corner radius of 0.
		this.fcbs = fcbs;
		mLayoutInflater = LayoutInflater.from(context);
		// 图片显示配置
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.person_deauft)
				// 设置图片地址为空的时候显示图片
				.showImageForEmptyUri(R.drawable.person_deauft)
				// 指定是否应将图像缓存在内存中
				.cacheInMemory().cacheOnDisc()
				// 显示圆角图片数
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	/**
	 * 显示加载对话框
	 * 
	 */
	public void onLoading(String msg) {
		// Closing any earlier dialog first keeps a single loading dialog on screen and in cDialog.
		dismissDialog();
		cDialog = new MyDialog(context, 0);
		cDialog.isBottom = true;
		// A null, empty or whitespace-only message falls back to "加载中...".
		msg = StringUtils.isBlank(msg) ? "加载中..." : msg;
		cDialog.setMessage(msg);
		cDialog.show();
	}
	/**
	 * 关闭加载对话框
	 * 
	 */
	public void dismissDialog(){
		// Nulling the field after dismiss makes repeated calls harmless.
		if(cDialog != null){
			cDialog.dismiss();
			cDialog = null;
		}
	}

	@Override
	public int getCount() {
		return fcbs.size();
	}

	@Override
	public FriendCircleBean getItem(int position) {
		return fcbs.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids are row positions, so they change when an earlier post is deleted.
		return position;
	}

	/**
	 * Cached views of the circle_all_adapter_item_new row, used for every post type other than
	 * "01".
	 */
	class ViewHolder {
		CircleImageView mHead;// 头像
		TextView mDel;
		TextView mName;// 姓名
		TextView mTime;// 浏览时间
		TextView mContent;// 内容
		NoScrollGridView mGv;// 图片列表
		TextView mPL;// 评论
		TextView mFX;// 分享
		TextView mDZ;// 点赞
		TextView mComment;// 评论
		ImageView mType_img;// 分类小图片
		TextView mPraiseNum;// 点赞数量
		TextView mShareId;// 分享图标
		TextView closed;// 求助已关闭、已解决、待解决
		BadgeViewForCir mUnread;// 未读消息提示
		TextView attentionBtn;//关注按钮
		LinearLayout mZD;//置顶
	}

	/**
	 * Cached views of the neighbors_main_list_new row, used only for "01" posts.
	 */
	class ViewHolder1 {
		CircleImageView mImage;// 用户头像
		TextView mName;// 用户名
		TextView mIntegralNum;// 积分数值
		TextView mPublishDate;// 发帖日期
		TextView mPublishNum;// 回帖数量
		TextView mUserMsg;// 文字信息
		NoScrollGridView mGv;// 图片列表
		TextView mClosed;// 求助已关闭、已解决、待解决
		TextView mSurplusDate;// 剩余日期
		TextView mDel;
		ImageView mType;// 图片分类
		LinearLayout mZD;//置顶
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		ViewHolder1 vHolder = null;
		// The bean and the values read from it below are final so that the click listeners created
		// for this row keep using this post.
		final FriendCircleBean fb = fcbs.get(position);
		final String otherid = fb.getOtherid();
		// Refreshed per bind so the help-post click handler compares against the current login.
		mPhone = DataManager.getIntance(context).getPhone();

		final String ptype = fb.getPtype();

		final String code = fb.getNe_state();

		Log.i("999999999", ptype + ":");
		// A fresh row is inflated for the layout matching ptype, and its holder is stored under
		// cir_tag1 for "01" or cir_tag2 for the rest.
		if (convertView == null) {
			if ("01".equals(ptype)) {
				vHolder = new ViewHolder1();
				// 加入新的layout布局
				convertView = mLayoutInflater.inflate(
						R.layout.neighbors_main_list_new, parent, false);
				vHolder.mImage = (CircleImageView) convertView
						.findViewById(R.id.userPhoto);
				vHolder.mName = (TextView) convertView
						.findViewById(R.id.userName);
				vHolder.mIntegralNum = (TextView) convertView
						.findViewById(R.id.integralNum);
				vHolder.mPublishDate = (TextView) convertView
						.findViewById(R.id.publishDate);
				vHolder.mPublishNum = (TextView) convertView
						.findViewById(R.id.publishNum);
				vHolder.mUserMsg = (TextView) convertView
						.findViewById(R.id.userMsg);
				vHolder.mGv = (NoScrollGridView) convertView
						.findViewById(R.id.myGridView);
				vHolder.mSurplusDate = (TextView) convertView
						.findViewById(R.id.surplusDate);
				vHolder.mClosed = (TextView) convertView
						.findViewById(R.id.closed_tv);
				vHolder.mType = (ImageView) convertView
						.findViewById(R.id.type_img);
				vHolder.mZD = (LinearLayout) convertView.findViewById(R.id.zhiding);
				vHolder.mDel = (TextView) convertView.findViewById(R.id.del);
				convertView.setTag(R.id.cir_tag1, vHolder);
			} else if (!"01".equals(ptype)) {
				mHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.circle_all_adapter_item_new, parent, false);
				mHolder.mHead = (CircleImageView) convertView
						.findViewById(R.id.head_img);
				mHolder.mName = (TextView) convertView
						.findViewById(R.id.user_name);
				mHolder.mTime = (TextView) convertView.findViewById(R.id.time);
				mHolder.mContent = (TextView) convertView
						.findViewById(R.id.content);
				mHolder.mGv = (NoScrollGridView) convertView
						.findViewById(R.id.photo_gridview);
				mHolder.mComment = (TextView) convertView
						.findViewById(R.id.comment_num);
				mHolder.mType_img = (ImageView) convertView
						.findViewById(R.id.content_type_id);
				mHolder.mPraiseNum = (TextView) convertView
						.findViewById(R.id.praise_num);
				mHolder.mShareId = (TextView) convertView
						.findViewById(R.id.share_id);
				mHolder.attentionBtn = (TextView) convertView
						.findViewById(R.id.attention_btn);

				// This untagged setTag also stores the holder, but the lookups in this adapter
				// read only the keyed tags.
				convertView.setTag(mHolder);
				mHolder.mUnread = (BadgeViewForCir) convertView
						.findViewById(R.id.unread);
				mHolder.closed = (TextView) convertView
						.findViewById(R.id.closed_tv);
				mHolder.mDZ = (TextView) convertView.findViewById(R.id.d_z);
				mHolder.mPL = (TextView) convertView.findViewById(R.id.p_l);
				mHolder.mFX = (TextView) convertView.findViewById(R.id.f_x);
				mHolder.mZD = (LinearLayout) convertView.findViewById(R.id.zhiding);
				mHolder.mDel = (TextView) convertView.findViewById(R.id.del);
				convertView.setTag(R.id.cir_tag2, mHolder);
			}

		} else {
			// A recycled row may come from the other layout. Its keyed tag for this type is then
			// null, so a new row of the right layout is inflated and returned in place of
			// convertView.
			if ("01".equals(ptype)) {
				vHolder = (ViewHolder1) convertView.getTag(R.id.cir_tag1);
				// Example: a "02" row scrolled off and reused for an "01" post has only cir_tag2
				// set, so getTag(cir_tag1) yields null and this branch inflates a new help-post
				// row.
				if (vHolder == null) {
					vHolder = new ViewHolder1();
					// 加入新的layout布局
					convertView = mLayoutInflater.inflate(
							R.layout.neighbors_main_list_new, parent, false);
					vHolder.mImage = (CircleImageView) convertView
							.findViewById(R.id.userPhoto);
					vHolder.mName = (TextView) convertView
							.findViewById(R.id.userName);
					vHolder.mIntegralNum = (TextView) convertView
							.findViewById(R.id.integralNum);
					vHolder.mPublishDate = (TextView) convertView
							.findViewById(R.id.publishDate);
					vHolder.mPublishNum = (TextView) convertView
							.findViewById(R.id.publishNum);
					vHolder.mUserMsg = (TextView) convertView
							.findViewById(R.id.userMsg);
					vHolder.mGv = (NoScrollGridView) convertView
							.findViewById(R.id.myGridView);
					vHolder.mSurplusDate = (TextView) convertView
							.findViewById(R.id.surplusDate);
					vHolder.mClosed = (TextView) convertView
							.findViewById(R.id.closed_tv);
					vHolder.mType = (ImageView) convertView
							.findViewById(R.id.type_img);
					vHolder.mZD = (LinearLayout) convertView.findViewById(R.id.zhiding);
					vHolder.mDel = (TextView) convertView.findViewById(R.id.del);
					convertView.setTag(R.id.cir_tag1, vHolder);
				}

			} else if (!"01".equals(ptype)) {
				mHolder = (ViewHolder) convertView.getTag(R.id.cir_tag2);
				// Same rule as the "01" branch: a null cir_tag2 means the recycled view was a
				// help-post row, so a circle row is inflated.
				if (mHolder == null) {
					mHolder = new ViewHolder();
					convertView = mLayoutInflater.inflate(
							R.layout.circle_all_adapter_item_new, parent,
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
					mHolder.mType_img = (ImageView) convertView
							.findViewById(R.id.content_type_id);
					mHolder.mPraiseNum = (TextView) convertView
							.findViewById(R.id.praise_num);
					mHolder.mShareId = (TextView) convertView
							.findViewById(R.id.share_id);
					mHolder.attentionBtn = (TextView) convertView
							.findViewById(R.id.attention_btn);

					convertView.setTag(mHolder);
					mHolder.mUnread = (BadgeViewForCir) convertView
							.findViewById(R.id.unread);
					mHolder.closed = (TextView) convertView
							.findViewById(R.id.closed_tv);
					mHolder.mDZ = (TextView) convertView.findViewById(R.id.d_z);
					mHolder.mPL = (TextView) convertView.findViewById(R.id.p_l);
					mHolder.mFX = (TextView) convertView.findViewById(R.id.f_x);
					mHolder.mZD = (LinearLayout) convertView.findViewById(R.id.zhiding);
					mHolder.mDel = (TextView) convertView.findViewById(R.id.del);
					convertView.setTag(R.id.cir_tag2, mHolder);
				}

			}
		}

		// The two branches below fill whichever holder was set above; for "01" only vHolder is
		// non-null, and otherwise only mHolder.
		if ("01".equals(ptype)) {
			// 用户头像
			final ImageView image = vHolder.mImage;
			// The avatar URL is the server image prefix plus the potname path. On failure the
			// default avatar is set as the background; on success the bitmap replaces the image.
			ImageLoader.getInstance().displayImage(
					"http://community.example/image" + fb.getPotname(), image,
					options, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted() {
						}

						@Override
						public void onLoadingFailed(FailReason arg1) {
							Drawable drawable = context.getResources()
									.getDrawable(R.drawable.person_deauft);
							image.setBackgroundDrawable(drawable);
						}

						@Override
						public void onLoadingComplete(Bitmap bmp) {
							image.setImageBitmap(bmp);
						}

						@Override
						public void onLoadingCancelled() {
						}
					});

			// 用户头像点击操作
			image.setOnClickListener(new View.OnClickListener() {
				// 跳转到用户详情页
				@Override
				public void onClick(View v) {
					// This local holds the current user's phone and is compared with the post's
					// user id; tapping your own avatar does nothing.
					String otherid = DataManager.getIntance(context).getPhone();
					if (!otherid.equals(fb.getUserid())) {
						Intent intent = new Intent(context,
								UserInfoActivity.class);
						intent.putExtra("fb", fb);
						context.startActivity(intent);
					}
				}
			});

			// 发帖类型图标
			ImageLoader.getInstance().displayImage(
					"http://community.example/image" + fb.getTagphoto(),
					vHolder.mType, options);

			// 求助状态
			TextView closed = vHolder.mClosed;
			// 剩余发帖时间
			TextView day = vHolder.mSurplusDate;
			Log.i("code:::", code + ":ffffff");
			// Help-post state: "0" shows the remaining days (surplusday "5" gives "剩余5天"), while
			// "1" and "2" keep closed_tv hidden and put the status text into the days view. Any
			// other state leaves both views as the recycled row had them.
			if (code.equals("0")) {
				closed.setVisibility(View.GONE);
				day.setVisibility(View.VISIBLE);
				day.setText("剩余" + fb.getNe_surplusday() + "天");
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

			// 用户名
			vHolder.mName.setText(fb.getNickname());

			// 发帖日期
			try {
				// Text-setting errors are only logged, so one bad date does not stop the rest of
				// the row from binding.
				vHolder.mPublishDate.setText(fb.getPublishdate());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// 根据设置的字体大小调整
			FontSizeSet fSize = new FontSizeSet(context);
			// The font size is read from FontSizeSet on each bind, so a changed setting applies to
			// rows as they are rebound.
			vHolder.mUserMsg.setTextSize(fSize.getFontSize());
			// 文字信息
			vHolder.mUserMsg.setText(fb.getDetail());
			// The position tag is sent to the detail screen as a string extra, so a tap on row 3
			// passes "3".
			vHolder.mUserMsg.setTag(position);
			// 点击进入求助帖的详情
			vHolder.mUserMsg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Copies the help-post fields into a NeighborsMassageBean for the detail
					// screen; the uid is the post's otherid, not its postid.
					NeighborsMassageBean massageBean = new NeighborsMassageBean();

					massageBean.setUid(otherid);
					massageBean.setState(fb.getNe_state());
					massageBean.setPotname(fb.getPotname());
					massageBean
							.setSurplusday(fb.getNe_surplusday());
					massageBean.setUserid(fb.getUserid());
					massageBean.setPhotos(fb.getPhotos());
					massageBean.setCmmtnum(fb.getNe_cmmtnum());
					massageBean.setPublishdate(fb
							.getPublishdate());
					massageBean.setNickname(fb.getNickname());
					massageBean.setDetail(fb.getDetail());
					massageBean.setIntegrationreward(fb
							.getNe_integrationreward());
					// Posts by the current user open NeighborsMyMassageDetailed with request code
					// 9001, and others open NeighborsMassageDetailed with 9002. Both are started
					// from the "myDynamic" fragment, so the context must be a NewMyCircleActivity
					// holding that fragment.
					if (fb.getUserid().equals(mPhone)) {
						Intent intent = new Intent(context,
								NeighborsMyMassageDetailed.class);
						intent.putExtra("NeighborsMyMassageDetailed",
								massageBean);
						intent.putExtra("Code",fb.getNe_state());
						intent.putExtra("FriendCircleBean",""+v.getTag());
						 ((NewMyCircleActivity)context).getSupportFragmentManager().findFragmentByTag("myDynamic").startActivityForResult(intent, 9001);
					} else {
						Intent intent = new Intent(context,
								NeighborsMassageDetailed.class);
						intent.putExtra("NeighborsMassageDetailed",
								massageBean);
						intent.putExtra("Code",fb.getNe_state());
						intent.putExtra("FriendCircleBean",""+v.getTag());
						 ((NewMyCircleActivity)context).getSupportFragmentManager().findFragmentByTag("myDynamic").startActivityForResult(intent, 9002);
					}

				}

			});

			// Without a network, CommunityUtil's network prompt is shown and nothing is deleted.
			vHolder.mDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!CommunityUtil.checkNetwork(context)) {
						CommunityUtil.setNetworkMethod(context);
					} else {
						try {
							// The post id is read from the list when the tap happens; if the list
							// has shrunk below this position, the exception is caught and the tap
							// is ignored.
							mUid = fcbs.get(position).getPostid();
							delid = position;
							Del(delid, mUid);
						} catch (IndexOutOfBoundsException e) {
							e.printStackTrace();
						}

					}
				}
			});

			// Returning false leaves the long click unconsumed after the text has been copied.
			vHolder.mUserMsg.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					CopyTxtUtil u = new CopyTxtUtil(context);
					u.copyContext(v);
					return false;
				}
			});

			// 置顶按钮
			if ("1".equals(fb.getTopstate())) {
				// Only "1" and "0" change the pin marker; any other topstate keeps the visibility
				// the recycled row had.
				vHolder.mZD.setVisibility(View.VISIBLE);
			} else if ("0".equals(fb.getTopstate())) {
				vHolder.mZD.setVisibility(View.GONE);
			}
			// 图片列表
			// 把图片大图换成小图
			List<ImageEntity> photosSmall = new ArrayList<ImageEntity>();
			// Builds the thumbnail list shown in the grid, while the viewer opened below still
			// gets the full-size paths from fb.getPhotos().
			for (int i = 0; i < fb.getPhotos().size(); i++) {
				ImageEntity imageBean = fb.getPhotos().get(i);
				ImageEntity imageSmall = new ImageEntity();
				// "a/b.jpg" becomes "a/b_small.jpg": "_small" goes before the last dot, or at the
				// end of a name with no dot.
				String photo = imageBean.getPhoto();
				int dot = photo.lastIndexOf('.');
				imageSmall.setPhoto(dot < 0 ? photo + "_small"
						: photo.substring(0, dot) + "_small" + photo.substring(dot));
				photosSmall.add(imageSmall);
			}
			// A new child adapter is built on each bind, so a recycled grid never shows the
			// previous post's images.
			FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(
					photosSmall, mLayoutInflater, context);
			vHolder.mGv.setAdapter(fccaAdapter);
			// Opens the full-screen viewer at the tapped index, e.g. the third thumbnail gives
			// select 2, along with every full-size photo of the post converted by switchPhotoList.
			vHolder.mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int selectIndex, long id) {
					Intent intent = new Intent(context, ViewPagerActivity.class);
					intent.putExtra("select", selectIndex);
					intent.putExtra("ibs",
							(Serializable) switchPhotoList(fb.getPhotos()));
					context.startActivity(intent);
				}
			});

			// 回帖数量
			vHolder.mPublishNum.setText(fb.getNe_cmmtnum());
			TextView commentNum = vHolder.mPublishNum;
			commentNum.setText(fb.getNe_cmmtnum());
			// 积分数
			vHolder.mIntegralNum.setText(fb.getNe_integrationreward());
		} else if (!"01".equals(ptype)) {
			// 头像
			final ImageView image = mHolder.mHead;

			// The avatar view carries its bean as a tag in this layout.
			image.setTag(fb);
			ImageLoader.getInstance().displayImage(
					"http://community.example/image" + fb.getPotname(),
					mHolder.mHead, options, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted() {
						}

						@Override
						public void onLoadingFailed(FailReason arg1) {
							Drawable drawable = context.getResources()
									.getDrawable(R.drawable.person_deauft);
							image.setBackgroundDrawable(drawable);
						}

						@Override
						public void onLoadingComplete(Bitmap bmp) {
							image.setImageBitmap(bmp);
						}

						@Override
						public void onLoadingCancelled() {
						}
					});

			// Same delete flow as the help-post row: a network check, then Del with the post id
			// read at tap time.
			mHolder.mDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!CommunityUtil.checkNetwork(context)) {
						CommunityUtil.setNetworkMethod(context);
					} else {
						try {
							mUid = fcbs.get(position).getPostid();
							delid = position;
							Del(delid, mUid);
						} catch (IndexOutOfBoundsException e) {
							e.printStackTrace();
						}

					}
				}
			});

			// 头像点击
			mHolder.mHead.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String otherid = DataManager.getIntance(context).getPhone();
					if (!otherid.equals(fb.getUserid())) {
						Intent intent = new Intent(context,
								UserInfoActivity.class);
						intent.putExtra("fb", fb);
						context.startActivity(intent);
					}
				}
			});
			// 用户名
			mHolder.mName.setText(fb.getNickname());

			// 关注
			TextView attentionBtn = mHolder.attentionBtn;
			// The attention button is shown only on other users' posts; setAttentionTxt is then
			// given the bean and button.
			if (!DataManager.getIntance(context).getPhone()
					.equals(fb.getUserid())) {
				mHolder.attentionBtn.setVisibility(View.VISIBLE);

				setAttentionTxt(fb, mHolder.attentionBtn);
			} else {
				mHolder.attentionBtn.setVisibility(View.GONE);
			}

			// 类型图标
			ImageLoader.getInstance().displayImage(
					"http://community.example/image" + fb.getTagphoto(),
					mHolder.mType_img, options);

			// This runs after the check above, so the attention button ends up hidden on every
			// circle row.
			mHolder.attentionBtn.setVisibility(View.GONE);
			// 置顶按钮
			if ("1".equals(fb.getTopstate())) {
				// As in the help-post row, only "1" and "0" change the pin marker.
				mHolder.mZD.setVisibility(View.VISIBLE);
			} else if ("0".equals(fb.getTopstate())) {
				mHolder.mZD.setVisibility(View.GONE);
			}

			// 浏览时间
			try {
				mHolder.mTime.setText(fb.getPublishdate());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// 隐藏未读提示
			mHolder.mUnread.setVisibility(View.GONE);

			// content is overwritten by each circle row bound, so it holds the detail text of the
			// last such row getView handled.
			mHolder.mContent.setText(fb.getDetail());
			content = fb.getDetail();
			// 长按复制工具
			mHolder.mContent.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// A new copy dialog is inflated on every long press and stored in dialogMsg so
					// the copy button can dismiss it.
					View dialog_view = LayoutInflater.from(context).inflate(
							R.layout.copy_dialog_view, null);
					TextView cView = (TextView) dialog_view
							.findViewById(R.id.copy_txt);
					dialogMsg = new CopyDialogAnimation(context, R.style.dialog);
					dialogMsg.showDialog(dialog_view, 0,
							105, "");
					cView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View vv) {
							// Copies the text of the long-pressed content view, not the dialog's
							// own text, through the legacy android.text ClipboardManager, then
							// closes the dialog and shows a toast.
							TextView view = (TextView) v;
							String text = view.getText().toString();
							ClipboardManager cmb = (ClipboardManager) context
									.getSystemService(Context.CLIPBOARD_SERVICE);
							cmb.setText(text);
							dialogMsg.dismiss();
							ToastUtil.showToast("复制成功", context);
						}
					});
					return false;
				}
			});

			// The position tag is what the detail screens receive as the "FriendCircleBean" string
			// extra.
			mHolder.mContent.setTag(position);
			// 点击内容区域进入详情页面
			mHolder.mContent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// "03" posts open BarterActivity with the post's otherid, CircleType "1" and
					// request code 8008. "02" and any other type open CircleDetailsActivity with
					// the postid and request code 8001.
					if ("02".equals(ptype)) {
						Log.i("eeeee", ptype);
						Intent intent = new Intent(context, CircleDetailsActivity.class);
						intent.putExtra("mUid", fb.getPostid());
						intent.putExtra("FriendCircleBean",""+v.getTag());
						 ((NewMyCircleActivity)context).getSupportFragmentManager().findFragmentByTag("myDynamic").startActivityForResult(intent, 8001);
					} else if ("03".equals(ptype)) {

						Intent intent = new Intent(context, BarterActivity.class);
						intent.putExtra("mUid", fb.getOtherid());
						intent.putExtra("FriendCircleBean",""+v.getTag());
						intent.putExtra("CircleType", "1");
						 ((NewMyCircleActivity)context).getSupportFragmentManager().findFragmentByTag("myDynamic").startActivityForResult(intent, 8008);
					} else {
						Log.i("eeeee", ptype);
						Intent intent = new Intent(context, CircleDetailsActivity.class);
						intent.putExtra("mUid", fb.getPostid());
						intent.putExtra("FriendCircleBean",""+v.getTag());
						 ((NewMyCircleActivity)context).getSupportFragmentManager().findFragmentByTag("myDynamic").startActivityForResult(intent, 8001);
					}
				}

			});

			// 根据帖子类型设置底栏按钮
			if ("02".equals(ptype)) {
				// Bottom bar by type: "02" shows only the comment controls; "03" shows praise and
				// comment plus a trade status; any other type shows praise, comment and share and
				// hides the status view. The comment count shows as e.g. "评论(4)".
				mHolder.mPraiseNum.setVisibility(View.GONE);
				mHolder.mDZ.setVisibility(View.GONE);
				mHolder.mComment.setVisibility(View.VISIBLE);
				mHolder.mPL.setVisibility(View.VISIBLE);
				mHolder.mShareId.setVisibility(View.GONE);
				mHolder.mFX.setVisibility(View.GONE);
				mHolder.closed.setVisibility(View.GONE);
				// 评论数量
				mHolder.mPL.setText("评论(" + fcbs.get(position).getCmmtnum()+")");
			} else if ("03".equals(ptype)) {

				mHolder.mPraiseNum.setVisibility(View.VISIBLE);
				mHolder.mDZ.setVisibility(View.VISIBLE);
				mHolder.mComment.setVisibility(View.VISIBLE);
				mHolder.mPL.setVisibility(View.VISIBLE);
				mHolder.mShareId.setVisibility(View.GONE);
				mHolder.mFX.setVisibility(View.GONE);

				// 评论数量
				mHolder.mPL.setText("评论(" + fcbs.get(position).getEx_cmmtnum()+")");

				mHolder.mDZ.setText("赞TA(" + fcbs.get(position).getEx_praise()+")");
				// currentIndex and ptype_return are set before the request is sent, so
				// praiseHandler knows which row and which counter to increment. The "03" request
				// sends the otherid as uid with type "exchange".
				mHolder.mPraiseNum.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onLoading("");
						currentIndex=position;
						ptype_return = fb.getPtype();
						PraiseSendRequest psR = new PraiseSendRequest();
						psR.setCommcode(DataManager.getIntance(context).getLe()
								.getCommcode());
						psR.setUid(fb.getOtherid());
						psR.setType("exchange");
						psR.setPhone(DataManager.getIntance(context).getPhone());
						HttpConn.getIntance().sendPraise(praiseHandler, psR);
					}

				});
				mHolder.closed.setVisibility(View.VISIBLE);

				// Trade state "0", "1" and "2" map to not traded, traded and closed; any other
				// value keeps the text the recycled row had.
				if ("0".equals(fb.getEx_state())) {
					mHolder.closed.setText("未成交");
				} else if ("1".equals(fb.getEx_state())) {
					mHolder.closed.setText("已成交");
				} else if ("2".equals(fb.getEx_state())) {
					mHolder.closed.setText("已关闭");
				}
			} else {
				mHolder.closed.setVisibility(View.GONE);
				mHolder.mPraiseNum.setVisibility(View.VISIBLE);
				mHolder.mDZ.setVisibility(View.VISIBLE);
				mHolder.mComment.setVisibility(View.VISIBLE);
				mHolder.mPL.setVisibility(View.VISIBLE);
				mHolder.mShareId.setVisibility(View.VISIBLE);

				// 点赞数量和评论数量
				mHolder.mDZ.setText("赞TA(" + fcbs.get(position).getPraise()+")");
				mHolder.mPL.setText("评论(" + fcbs.get(position).getCmmtnum()+")");

				// 点击分享按钮点击事件
				mHolder.mShareId.setTag(position);
				// The share tap opens the circle detail screen with opFX "fx" and request code
				// 8001 instead of sharing directly.
				mHolder.mShareId.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, CircleDetailsActivity.class);
						intent.putExtra("mUid", fb.getPostid());
						intent.putExtra("opFX", "fx");
						intent.putExtra("FriendCircleBean",""+v.getTag());
						 ((NewMyCircleActivity)context).getSupportFragmentManager().findFragmentByTag("myDynamic").startActivityForResult(intent, 8001);
					}
				});
				mHolder.mFX.setVisibility(View.VISIBLE);
				// Circle praise sends the postid as uid with type "circle"; the reply goes to
				// praiseHandler, which increments praise rather than ex_praise because
				// ptype_return is not "03".
				mHolder.mPraiseNum.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onLoading("");
						currentIndex=position;
						ptype_return = fb.getPtype();
						PraiseSendRequest psR = new PraiseSendRequest();
						psR.setCommcode(DataManager.getIntance(context).getLe()
								.getCommcode());
						psR.setUid(fb.getPostid());
						psR.setType("circle");
						psR.setPhone(DataManager.getIntance(context).getPhone());
						HttpConn.getIntance().sendPraise(praiseHandler, psR);
					}

				});
			}

			// The comment tap follows the same routing by type as the content tap and adds opPL
			// "pl" to every intent.
			mHolder.mComment.setTag(position);
			// 点击评论按钮点击事件
			mHolder.mComment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("02".equals(ptype)) {
						Log.i("eeeee", ptype);
						Intent intent = new Intent(context, CircleDetailsActivity.class);
						intent.putExtra("mUid", fb.getPostid());
						intent.putExtra("opPL", "pl");
						intent.putExtra("FriendCircleBean",""+v.getTag());
						 ((NewMyCircleActivity)context).getSupportFragmentManager().findFragmentByTag("myDynamic").startActivityForResult(intent, 8001);
					} else if ("03".equals(ptype)) {

						Intent intent = new Intent(context, BarterActivity.class);
						intent.putExtra("mUid", fb.getOtherid());
						intent.putExtra("FriendCircleBean",""+v.getTag());
						intent.putExtra("opPL", "pl");
						intent.putExtra("CircleType", "1");
						 ((NewMyCircleActivity)context).getSupportFragmentManager().findFragmentByTag("myDynamic").startActivityForResult(intent, 8008);
					} else {
						Log.i("eeeee", ptype);
						Intent intent = new Intent(context, CircleDetailsActivity.class);
						intent.putExtra("mUid", fb.getPostid());
						intent.putExtra("opPL", "pl");
						intent.putExtra("FriendCircleBean",""+v.getTag());
						 ((NewMyCircleActivity)context).getSupportFragmentManager().findFragmentByTag("myDynamic").startActivityForResult(intent, 8001);
					}
				}
			});

			// 图片列表
			// 把图片大图换成小图
			List<ImageEntity> photosSmall = new ArrayList<ImageEntity>();
			// Same thumbnail naming as the help-post branch, e.g. "p/1.png" becomes
			// "p/1_small.png"; the viewer again receives the full-size list.
			for (int i = 0; i < fb.getPhotos().size(); i++) {
				ImageEntity imageBean = fb.getPhotos().get(i);
				ImageEntity imageSmall = new ImageEntity();
				String photo = imageBean.getPhoto();
				int dot = photo.lastIndexOf('.');
				imageSmall.setPhoto(dot < 0 ? photo + "_small"
						: photo.substring(0, dot) + "_small" + photo.substring(dot));
				photosSmall.add(imageSmall);
			}
			FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(
					photosSmall, mLayoutInflater, context);
			mHolder.mGv.setAdapter(fccaAdapter);
			mHolder.mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int selectIndex, long id) {
					Intent intent = new Intent(context, ViewPagerActivity.class);
					intent.putExtra("select", selectIndex);
					intent.putExtra("ibs",
							(Serializable) switchPhotoList(fb.getPhotos()));
					context.startActivity(intent);
				}
			});
		}

		return convertView;
	}

	@SuppressLint("NewApi")
	private void showShareDialog() {
		// Builds the share chooser from the inflater field, with the dialog width set to the
		// screen width minus 200 pixels, e.g. 1080 gives 880.
		View view = inflater.inflate(R.layout.share_choose_layout, null);
		// 设置布局参数
		int width = (int) (GlobalData.widthPixels - 200f);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.MATCH_PARENT);
		shareDialog = new DefineDialog(context);
		shareDialog.setContentView(view, params);

		LinearLayout weixinLayout = (LinearLayout) view
				.findViewById(R.id.weixinLayout);
		LinearLayout weiboLayout = (LinearLayout) view
				.findViewById(R.id.weiboLayout);

		ImageView cancelImageView = (ImageView) view.findViewById(R.id.cancel);
		// 点击取消按钮事件监听
		cancelImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});
		// 微信响应事件监听
		weixinLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 发送文字信息
				sendText();
				shareDialog.dismiss();
			}
		});

		// 微博响应事件监听
		weiboLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 分享内容到微博
				towardToWeibo();
				shareDialog.dismiss();
			}
		});
		shareDialog.show();
	}

	/**
	 * 发送文字信息
	 */
	private void sendText() {
		// The text travels both as the "content" extra and through GlobalData.weixinContent.
		Intent intent = new Intent(context, WXEntryActivity.class);
		intent.putExtra("content", content);
		GlobalData.weixinContent = content;
		context.startActivity(intent);
	}

	/**
	 * 到微博
	 */
	private void towardToWeibo() {
		// Starts the Weibo activity with the current content and key_share_type 1.
		Intent intent = new Intent(context, WBAuthActivity.class);
		intent.putExtra("content", content);
		intent.putExtra("key_share_type", 1);
		context.startActivity(intent);
	}

	// 删除帖子
	private void Del(final int index, final String uid) {
		// The bean is captured when the dialog opens, so the later removal targets this post even
		// if positions shift before the server replies. index is used only for this lookup.
		final FriendCircleBean bean = fcbs.get(index);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("是否删除");

		// The button labelled "取消" only closes any loading dialog held in cDialog; the alert
		// itself closes on any button tap.
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dismissDialog();
			}
		});
		// The button labelled "确认" sends the delete request.
		builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// The item is removed from the list only when the server answers 1001, and the
				// list view is refreshed then.

				// 删除帖子请求
				DelMyCircleRequest dr = new DelMyCircleRequest();

				dr.setCommcode(DataManager.getIntance(context).getCommcode());
				dr.setPhone(DataManager.getIntance(context).getPhone());
				// The post id comes from the uid parameter of this delete tap.
				dr.setPostid(uid);
				// The bean is removed before the reply is passed to crHandler, so its
				// notifyDataSetChanged redraws the shorter list. Error replies reach crHandler
				// with the list unchanged.
				HttpConn.getIntance().Delmynamic(new Handler() {
					public void handleMessage(android.os.Message msg) {
						if (msg.what == Constant.MSG_OK_1) {
							fcbs.remove(bean);
						}
						crHandler.handleMessage(msg);
					}
				}, dr);

			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Handles replies to operatorAttention: success calls filterAttention with the otherid stored
	 * at request time and refreshes the list, and an error shows the server message from msg.obj.
	 */
	private Handler attentionOprationHandler = new Handler() {// 关注操作返回事件
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:

				filterAttention(fcbs, otherid);

				notifyDataSetChanged();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, context);
				break;
			}

			super.handleMessage(msg);

		};
	};

	/**
	 * Swaps the button background before the request is sent, so the change shows even if the
	 * request later fails.
	 */
	private void setAttentionAction(FriendCircleBean fcb, TextView attentionBtn) {
		isattention = "Y";
		attentionBtn.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.circle_unattention));
		operatorAttention(isattention, fcb);
	}

	/**
	 * Converts each entity to an ImageBean with its photo path and an empty description, keeping
	 * the same order, for the image viewer.
	 */
	private List<ImageBean> switchPhotoList(List<ImageEntity> photoLists) {
		ArrayList<ImageBean> photoL = new ArrayList<ImageBean>();
		for (ImageEntity iy : photoLists) {
			ImageBean ib = new ImageBean();
			ib.setPholist(iy.getPhoto());
			ib.setPholistdesc("");
			photoL.add(ib);
		}
		return photoL;
	}
	// 关注、取消关注
	private void operatorAttention(String type, FriendCircleBean fcb) {
		// Stores the target user for attentionOprationHandler; userid and phone in the request
		// both carry the current user's phone.
		otherid = fcb.getUserid();
		AttentionOperatorRequest attentionO = new AttentionOperatorRequest();
		attentionO.setCommcode(DataManager.getIntance(context).getLe()
				.getCommcode());
		attentionO.setUserid(DataManager.getIntance(context).getPhone());
		attentionO.setPhone(DataManager.getIntance(context).getPhone());
		attentionO.setOtherid(fcb.getUserid());
		attentionO.setType(type);
		HttpConn.getIntance().attentionOperator(attentionOprationHandler,
				attentionO);
	}
	private void filterAttention(ArrayList<FriendCircleBean> attentionLists,
			String userid) {
		int count = attentionLists.size();
		for (int i = 0; i < count; i++) {
			if (attentionLists.get(i).getUserid().equals(userid)) {
			}
		}
	}

	private void setAttentionTxt(FriendCircleBean fb, TextView attentionBtn) {
	}

	/**
	 * Shared by every delete request: success redraws the list and shows "帖子已删除", and an error
	 * shows msg.obj; other message codes do nothing here.
	 */
	private Handler crHandler = new Handler() {// 获取删除我的帖子返回事件
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// 通知界面返回信息的处理
				notifyDataSetChanged();
				ToastUtil.showToast("帖子已删除", context);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, context);
				break;
			}

			super.handleMessage(msg);

		};
	};

	private Handler praiseHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// The loading dialog started by the praise tap is closed first, whatever the reply.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// The row is found by the index saved at tap time, so it must still point at the
				// praised post when the reply arrives.
				FriendCircleBean fb = fcbs.get(currentIndex);

				if("03".equals(ptype_return)){
					// The count is kept as a decimal string and incremented by one, e.g. "7"
					// becomes "8"; a value that Integer.parseInt cannot read throws a
					// NumberFormatException.
					int priaseCount = Integer.parseInt(fb.getEx_praise());

					fb.setEx_praise(String.valueOf(priaseCount + 1));

				}else{
					int priaseCount = Integer.parseInt(fb.getPraise());

					fb.setPraise(String.valueOf(priaseCount + 1));
				}



				// The list is redrawn so the row's "赞TA(n)" label shows the new count.
				notifyDataSetChanged();

				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, context);
				break;
			}

			super.handleMessage(msg);
		}

		;
	};
}
