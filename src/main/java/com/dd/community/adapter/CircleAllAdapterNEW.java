/*
 * Binds a list of FriendCircleBean posts to list rows and picks which sections of each row show
 * from the post's ptype: "01", "02", "03" or anything else. getView reuses rows through the
 * ViewHolder and loads the avatar and tag image through Universal Image Loader. It also builds
 * thumbnail names for the photo grid and wires click listeners that open detail activities for a
 * result from the hosting UserInfoActivity. A praise tap records the row index and type in fields,
 * shows a loading dialog and sends a request. Its reply arrives in praiseHandler, which dismisses
 * the dialog, raises the stored count and redraws. The adapter keeps the caller's list by
 * reference, so caller and adapter see the same beans.
 */
package com.dd.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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
import com.dd.community.web.request.PraiseSendRequest;
import com.dd.community.weibo.WBAuthActivity;
import com.dd.community.wxapi.WXEntryActivity;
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

public class CircleAllAdapterNEW extends BaseAdapter {
	private Context context = null;
	/**
	 * The caller's list, shared rather than copied; getCount, getItem, getView and praiseHandler
	 * all read it, and praiseHandler changes beans inside it in place.
	 */
	private ArrayList<FriendCircleBean> fcbs = null;
	private LayoutInflater mLayoutInflater = null;
	/**
	 * Avatar load options, built once in the constructor and reused for every row; tagPhotoOptions
	 * below does the same for the type tag image.
	 */
	private DisplayImageOptions options = null;
	private DisplayImageOptions tagPhotoOptions = null;
	private CopyDialogAnimation dialogMsg = null;
	/**
	 * The loading dialog shown while a praise request is in flight. onLoading dismisses any
	 * earlier one first, so at most one is held here at a time.
	 */
	public MyDialog cDialog = null;
	/**
	 * The current user's phone, read once in the constructor. Content, share and comment taps
	 * compare it with the post's userid to choose between the own-post and other-post detail
	 * screens.
	 */
	private String mPhone = null;
	LayoutInflater inflater;
	/**
	 * Created and shown by showShareDialog; its button listeners dismiss it.
	 */
	DefineDialog shareDialog;
	/**
	 * The ptype of the row whose praise was last sent. praiseHandler reads it to choose between
	 * the exchange count and the circle count.
	 */
	String ptype_return;
	/**
	 * Overwritten with the detail text on every getView call. sendText and towardToWeibo share
	 * whatever this holds when they run.
	 */
	String content;
	/**
	 * Position of the row whose praise request was sent last, set just before sending and read by
	 * praiseHandler to find the bean to update.
	 */
	private int currentIndex;
	private String isattention;
	private String otherid;
	/**
	 * Caches a row's child views once at inflation and is stored as the row's tag, so recycled
	 * rows skip findViewById.
	 */
	class ViewHolder {
		CircleImageView mHead;
		TextView mName;
		TextView mTime;
		TextView mContent;
		TextView mComment;
		TextView mPraiseNum;
		TextView mDZ;
		TextView mPL;
		TextView mFX;
		NoScrollGridView mGv;
		LinearLayout mZD;
		ImageView mType_img;
		TextView mShareTextView;
		TextView integralNumView;//积分
		
		ImageView ljbPlView;//ljb评论图标
		TextView ljbpublishNumView;//ljb评论内容
		TextView limitView;//ljb时间限制
		TextView closeView;//ljb关闭
		LinearLayout ljbView;//临界币布局
		LinearLayout info2View;//评论赞他
		LinearLayout cirInfoView;//圈子信息布局
	}
	
	/**
	 * Both option sets cache in memory and on disk and show a placeholder while loading or when
	 * the URI is empty. RoundedBitmapDisplayer(0) uses radius zero, so corners stay square.
	 */
	public CircleAllAdapterNEW(Context context, ArrayList<FriendCircleBean> fcbs) {
		this.context = context;
		this.fcbs = fcbs;
		mLayoutInflater = LayoutInflater.from(context);
		mPhone = DataManager.getIntance(context).getPhone();
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.person_deauft)
		.showImageForEmptyUri(R.drawable.person_deauft)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
		
		tagPhotoOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.defult_image)
		.showImageForEmptyUri(R.drawable.defult_image)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
	}
	
	/**
	 * Shows a bottom-positioned dialog, replacing a blank message with the default loading text.
	 * The earlier dialog is dismissed first, so repeated calls never leave several on screen.
	 */
	public void onLoading( String msg ){
		dismissDialog();
		cDialog = new MyDialog( context , 0 );
		cDialog.isBottom = true;
		if ( StringUtils.isBlank( msg ) )
			msg = "加载中...";

		cDialog.setMessage( msg );
		cDialog.show();
	}
	
	/**
	 * 关闭Dialog
	 */
	public void dismissDialog(){
		// Clearing the field after dismissing makes a second call a no-op.
		if ( cDialog != null  ){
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
		// The id is just the position, so it does not follow a bean when the list is reordered.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// These finals are captured by the listeners below, so each listener keeps the bean and
		// type of the row it was bound for, even after the row view is recycled for another
		// position.
		final FriendCircleBean fb = fcbs.get(position);
		final String otherid = fb.getOtherid();
		final String ptype = fb.getPtype();
		String code=fb.getNe_state();
		Log.i("999999999", ptype+":");
		// A row is inflated and its views looked up only when the list has no view to recycle.
		if(convertView == null) {
			mHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.circle_all_adapter_new_item, parent, false);
			mHolder.mHead = (CircleImageView) convertView.findViewById(R.id.head_img);
			mHolder.mName = (TextView) convertView.findViewById(R.id.user_name);
			mHolder.mTime = (TextView) convertView.findViewById(R.id.time);
			mHolder.mContent = (TextView) convertView.findViewById(R.id.content);
			mHolder.mGv = (NoScrollGridView) convertView.findViewById(R.id.photo_gridview);
			mHolder.mComment = (TextView) convertView.findViewById(R.id.comment_num);
			mHolder.mShareTextView = (TextView) convertView.findViewById(R.id.share_bg);
			mHolder.mFX = (TextView) convertView.findViewById(R.id.share);
			mHolder.mType_img = (ImageView) convertView.findViewById(R.id.content_type_id);
			mHolder.mPraiseNum = (TextView) convertView.findViewById(R.id.praise_num);
			mHolder.mDZ = (TextView) convertView.findViewById(R.id.d_z);
			mHolder.mPL = (TextView) convertView.findViewById(R.id.p_l);
			mHolder.mZD = (LinearLayout) convertView.findViewById(R.id.zhiding);
			mHolder.integralNumView = (TextView) convertView.findViewById(R.id.integralNum);
			
			mHolder.ljbPlView = (ImageView) convertView.findViewById(R.id.imageView1);
			mHolder.ljbpublishNumView = (TextView) convertView.findViewById(R.id.publishNum);
			mHolder.limitView = (TextView) convertView.findViewById(R.id.surplusDate);
			mHolder.closeView = (TextView) convertView.findViewById(R.id.closed_tv);
			mHolder.ljbView = (LinearLayout) convertView.findViewById(R.id.ljb);
			mHolder.info2View = (LinearLayout) convertView.findViewById(R.id.info2);
			mHolder.cirInfoView = (LinearLayout) convertView.findViewById(R.id.linearLayout1);
			
			
			
			convertView.setTag(mHolder);
		} else {
			// A recycled row keeps the previous row's visibility, text and listeners. Any view
			// that one ptype branch below changes must be set again by the others, or the old
			// state carries over.
			mHolder = (ViewHolder) convertView.getTag();
		}
		// 头像显示
		final ImageView image = mHolder.mHead;
		// The avatar URL is a fixed prefix plus potname. On failure the placeholder is set as the
		// background; on success the bitmap is set as the image.
		ImageLoader.getInstance().displayImage("http://community-images.example/image" + fb.getPotname(), image, options,	new ImageLoadingListener() {

			@Override
			public void onLoadingStarted() {
			}

			@Override
			public void onLoadingFailed(FailReason failReason) {
				Drawable drawable = context.getResources().getDrawable(R.drawable.person_deauft);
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
		
		//大标显示
		ImageLoader.getInstance().displayImage("http://community-images.example/image" + fb.getTagphoto(),mHolder.mType_img,tagPhotoOptions);
		
		//头像跳转到详细界面
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The stored phone is treated as the current user's id. Tapping one's own avatar
				// does nothing; any other author opens UserInfoActivity with the whole bean.
				String otherId = DataManager.getIntance(context).getPhone();
				if (!otherId.equals(fb.getUserid())) {
					Intent intent = new Intent(context, UserInfoActivity.class);
					intent.putExtra("fb", fb);
					context.startActivity(intent);
				}
			}
		});
		
		
		mHolder.mName.setText(fb.getNickname());
		// The publish date string is shown as received, with no formatting.
		try {
			mHolder.mTime.setText(fb.getPublishdate());
		} catch(Exception e1) {
			
			e1.printStackTrace();
		}
		
		//文字显示
		FontSizeSet fSize = new FontSizeSet(context);
		// The font size is read on every bind, so a changed setting takes effect the next time a
		// row is drawn.
		mHolder.mContent.setTextSize(fSize.getFontSize());
		content = fb.getDetail();
		// A blank detail or the literal text "null" is shown as an empty string.
		if( StringUtils.isBlank( content ) || "null".equals(content) )
			content = "";
		mHolder.mContent.setText(content);
		
		// The position stored here is sent as the "FriendCircleBean" extra in the form
		// ""+v.getTag(). Row 3, for example, sends "3".
		mHolder.mContent.setTag(position);
		
		mHolder.mContent.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Routes by ptype. "01" copies the post into a NeighborsMassageBean and opens the
				// own or other detail screen with request 9001 or 9002. "02" and unknown types
				// open CircleDetailsActivity with postid (8001). "03" opens BarterActivity with
				// otherid (8008). The cast requires the adapter's context to be a
				// UserInfoActivity; any other context throws ClassCastException here.
				if ("01".equals(ptype)) {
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
					if(fb.getUserid().equals(mPhone)){
						Intent intent;
						intent=new Intent(context,NeighborsMyMassageDetailed.class);
						intent.putExtra("NeighborsMyMassageDetailed", e);
						intent.putExtra("Code", fb.getNe_state());
						intent.putExtra("Code", fb.getNe_state());
						intent.putExtra("FriendCircleBean", "" + v.getTag());
						((UserInfoActivity)context).startActivityForResult(intent, 9001);
					}else{
						Intent intent;
						intent=new Intent(context,NeighborsMassageDetailed.class);
						intent.putExtra("NeighborsMassageDetailed", e);
						intent.putExtra("Code", fb.getNe_state());
						intent.putExtra("FriendCircleBean", "" + v.getTag());
						((UserInfoActivity)context).startActivityForResult(intent, 9002);  
					}
				}else if ("02".equals(ptype)) {
					Intent intent = new Intent(context, CircleDetailsActivity.class);
					intent.putExtra("mUid", fb.getPostid());
					intent.putExtra("FriendCircleBean", ""+ v.getTag());
					((UserInfoActivity)context).startActivityForResult(intent, 8001);
				}else if ("03".equals(ptype)) {
					Intent intent = new Intent(context, BarterActivity.class);
					intent.putExtra("mUid", fb.getOtherid());
					intent.putExtra("FriendCircleBean", ""+ v.getTag());
					intent.putExtra("CircleType", "0");
					((UserInfoActivity)context).startActivityForResult(intent, 8008);
				}
				else {
					Intent intent = new Intent(context, CircleDetailsActivity.class);
					intent.putExtra("mUid", fb.getPostid());
					intent.putExtra("FriendCircleBean", ""+ v.getTag());
					((UserInfoActivity)context).startActivityForResult(intent, 8001);
				}
			}
		});
		
		mHolder.mContent.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				CopyTxtUtil u = new CopyTxtUtil(context);
				u.copyContext(v);
				// Returning false leaves the long press unconsumed after the text is copied.
				return false;
			}
		});
		
		//置顶显示
		if("1".equals(fb.getTopstate())) {
			// The pinned marker shows only when topstate is exactly "1"; any other value, null
			// included, hides it.
			mHolder.mZD.setVisibility(View.VISIBLE);
		}else {
			mHolder.mZD.setVisibility(View.GONE);
		}
		
		List<ImageEntity> photosSmall = new ArrayList<ImageEntity>();
		// A null photo list gives an empty grid. A fresh child adapter is set on every bind, so a
		// recycled row never shows the previous row's photos.
		if(fb.getPhotos()!=null){
			for(int i=0;i<fb.getPhotos().size();i++){
				ImageEntity imageBean=fb.getPhotos().get(i);
				ImageEntity imageSmall = new ImageEntity();
				// Thumbnails are named by inserting "_small" before the last dot: "abc.jpg"
				// becomes "abc_small.jpg". A name without a dot gets "_small" appended at the end.
				String photo=imageBean.getPhoto();
				// lastIndexOf uses only the final dot, so "a.b.png" becomes "a.b_small.png".
				int dot=photo.lastIndexOf('.');
				imageSmall.setPhoto(dot<0 ? photo+"_small" : photo.substring(0, dot)+"_small"+photo.substring(dot));
				photosSmall.add(imageSmall);
			}
		}
		
		FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(photosSmall, mLayoutInflater, context);
		mHolder.mGv.setAdapter(fccaAdapter);
		// The grid shows the "_small" names, but a tap passes the original full names and the
		// tapped index to the pager.
		mHolder.mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int selectIndex, long id) {
				Intent intent = new Intent(context, ViewPagerActivity.class);
				intent.putExtra("select", selectIndex);
				intent.putExtra("ibs", (Serializable) switchPhotoList(fb.getPhotos()));
				context.startActivity(intent);
			}
		});
		
		
		// Help-request posts show the reward, the comment count and a state line, and hide the
		// circle info bar.
		if("01".equals(ptype)){
			mHolder.info2View.setVisibility(View.VISIBLE);
			mHolder.cirInfoView.setVisibility(View.INVISIBLE);
			mHolder.ljbView.setVisibility(View.VISIBLE);
			mHolder.integralNumView.setVisibility(View.VISIBLE);
			final TextView closed=mHolder.closeView;
			final TextView day=mHolder.limitView;
			
			Log.i("code:::", code+":ffffff");
			// ne_state "0" shows the days left, so surplusday "5" gives "剩余5天". "1" and "2" put a
			// status text in the day view and hide closeView. Any other state leaves both views as
			// the recycled row had them.
			if(code.equals("0")){
				closed.setVisibility(View.GONE);
				day.setVisibility(View.VISIBLE);
				day.setText("剩余"+fb.getNe_surplusday()+"天");
			}else if(code.equals("1")){
				closed.setText("求助已解决");
				closed.setEnabled(false);
				closed.setVisibility(View.GONE);
				day.setVisibility(View.VISIBLE);
				day.setText("求助已解决");
			}else if(code.equals("2")){
				closed.setText("救助已关闭");
				closed.setEnabled(false);
				closed.setVisibility(View.GONE);
				day.setVisibility(View.VISIBLE);
				day.setText("求助已关闭");
			}
			
			mHolder.ljbpublishNumView.setText(fb.getNe_cmmtnum());
			mHolder.integralNumView.setText("悬赏:"+fb.getNe_integrationreward()+" 积分");
		}else if("02".equals(ptype)){
			mHolder.cirInfoView.setVisibility(View.VISIBLE);
			mHolder.mPraiseNum.setVisibility(View.GONE);
			mHolder.mDZ.setVisibility(View.GONE);
			mHolder.mShareTextView.setVisibility(View.GONE);
			mHolder.mFX.setVisibility(View.GONE);
			mHolder.info2View.setVisibility(View.GONE);
			mHolder.ljbView.setVisibility(View.GONE);
			mHolder.integralNumView.setVisibility(View.GONE);
			mHolder.mPL.setText( "评论(" + fcbs.get(position).getCmmtnum() + ")");
		}else if("03".equals(ptype)){
			mHolder.integralNumView.setVisibility(View.GONE);
			mHolder.cirInfoView.setVisibility(View.VISIBLE);
			mHolder.info2View.setVisibility(View.VISIBLE);
			mHolder.limitView.setVisibility(View.GONE);
			mHolder.closeView.setVisibility(View.VISIBLE);
			// ex_state "0", "1" and "2" each set a label. Any other value leaves closeView's
			// earlier text.
			if("0".equals(fb.getEx_state())){
				mHolder.closeView.setText("未成交");
			}else if("1".equals(fb.getEx_state())){
				mHolder.closeView.setText("已成交");
			}else if("2".equals(fb.getEx_state())){
				mHolder.closeView.setText("已关闭");
			}
			mHolder.mFX.setVisibility(View.GONE);
			mHolder.mShareTextView.setVisibility(View.GONE);
			mHolder.ljbView.setVisibility(View.GONE);
			mHolder.mPraiseNum.setVisibility(View.VISIBLE);
			mHolder.mDZ.setVisibility(View.VISIBLE);
			mHolder.mDZ.setText( "赞TA(" + fcbs.get(position).getEx_praise() + ")");
			mHolder.mPL.setText( "评论(" + fcbs.get(position).getEx_cmmtnum() + ")");
			mHolder.mPraiseNum.setOnClickListener( new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 点赞 
					if ( !CommunityUtil.checkNetwork( context ) ){
						CommunityUtil.setNetworkMethod(context);
					}else{
						onLoading( "" );
						// Index and type are stored before sending because praiseHandler receives
						// only the reply, not the row it belongs to.
						currentIndex = position;
						ptype_return=fb.getPtype();
						
						PraiseSendRequest psR = new PraiseSendRequest();
						
						psR.setCommcode( DataManager.getIntance( context ).getLe().getCommcode() );
						psR.setUid(fb.getOtherid());
						// Exchange praise is keyed by otherid with type "exchange"; the default
						// branch below uses postid with type "circle".
						psR.setType("exchange");
						psR.setPhone(DataManager.getIntance(context).getPhone());
						HttpConn.getIntance().sendPraise(praiseHandler, psR);
					}
				}
			} );
		}else{
			// Any ptype other than "01", "02" and "03" is shown like a full circle post, with
			// praise, share and comment counts.
			mHolder.info2View.setVisibility(View.GONE);
			mHolder.cirInfoView.setVisibility(View.VISIBLE);
			mHolder.ljbView.setVisibility(View.GONE);
			mHolder.integralNumView.setVisibility(View.GONE);
			
			mHolder.mPraiseNum.setVisibility(View.VISIBLE);
			mHolder.mDZ.setVisibility(View.VISIBLE);
			mHolder.mShareTextView.setVisibility(View.VISIBLE);
			mHolder.mFX.setVisibility(View.VISIBLE);
			mHolder.mDZ.setText( "赞TA(" + fcbs.get(position).getPraise() + ")");
			mHolder.mPL.setText( "评论(" + fcbs.get(position).getCmmtnum() + ")");
			mHolder.mPraiseNum.setOnClickListener( new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 点赞 
					if ( !CommunityUtil.checkNetwork( context ) ){
						CommunityUtil.setNetworkMethod(context);
					}else{
						onLoading( "" );
						currentIndex = position;
						ptype_return=fb.getPtype();
						PraiseSendRequest psR = new PraiseSendRequest();
						
						psR.setCommcode( DataManager.getIntance( context ).getLe().getCommcode() );
						psR.setUid(fb.getPostid());
						psR.setType("circle");
						psR.setPhone(DataManager.getIntance(context).getPhone());
						HttpConn.getIntance().sendPraise(praiseHandler, psR);
					}
				}
			} );
		}
				
		// Share taps route like content taps, but both CircleDetailsActivity branches add opFX
		// "fx". The "01" and "03" branches send the same extras as a content tap.
		mHolder.mShareTextView.setTag( position );
		mHolder.mShareTextView.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ("01".equals(ptype)) {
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
					if(fb.getUserid().equals(mPhone)){
						Intent intent;
						intent=new Intent(context,NeighborsMyMassageDetailed.class);
						intent.putExtra("NeighborsMyMassageDetailed", e);
						intent.putExtra("Code", fb.getNe_state());
						intent.putExtra("FriendCircleBean", "" + v.getTag());
						((UserInfoActivity)context).startActivityForResult(intent, 9001);
					}else{
						Intent intent;
						intent=new Intent(context,NeighborsMassageDetailed.class);
						intent.putExtra("NeighborsMassageDetailed", e);
						intent.putExtra("Code", fb.getNe_state());
						intent.putExtra("FriendCircleBean", "" + v.getTag());
						((UserInfoActivity)context).startActivityForResult(intent, 9002);  
					}
				}else if ("02".equals(ptype)) {
					Intent intent = new Intent(context, CircleDetailsActivity.class);
					intent.putExtra("mUid", fb.getPostid());
					intent.putExtra("opFX", "fx");
					intent.putExtra("FriendCircleBean", ""+ v.getTag());
					((UserInfoActivity)context).startActivityForResult(intent, 8001);
				}else if ("03".equals(ptype)) {
					Intent intent = new Intent(context, BarterActivity.class);
					intent.putExtra("mUid", fb.getOtherid());
					intent.putExtra("FriendCircleBean", ""+ v.getTag());
					intent.putExtra("CircleType", "0");
					((UserInfoActivity)context).startActivityForResult(intent, 8008);
				}
				else {
					Intent intent = new Intent(context, CircleDetailsActivity.class);
					intent.putExtra("mUid", fb.getPostid());
					intent.putExtra("opFX", "fx");
					intent.putExtra("FriendCircleBean", ""+ v.getTag());
					((UserInfoActivity)context).startActivityForResult(intent, 8001);
				}
			}
		});
		
		// Comment taps route like content taps and add opPL "pl" for "02", "03" and unknown types.
		// "01" has no marker extra.
		mHolder.mComment.setTag( position );
		mHolder.mComment.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ("01".equals(ptype)) {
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
					if(fb.getUserid().equals(mPhone)){
						Intent intent;
						intent=new Intent(context,NeighborsMyMassageDetailed.class);
						intent.putExtra("NeighborsMyMassageDetailed", e);
						intent.putExtra("Code", fb.getNe_state());
						intent.putExtra("FriendCircleBean", "" + v.getTag());
						((UserInfoActivity)context).startActivityForResult(intent, 9001);
					}else{
						Intent intent;
						intent=new Intent(context,NeighborsMassageDetailed.class);
						intent.putExtra("NeighborsMassageDetailed", e);
						intent.putExtra("Code", fb.getNe_state());
						intent.putExtra("FriendCircleBean", "" + v.getTag());
						((UserInfoActivity)context).startActivityForResult(intent, 9002);  
					}
				}else if ("02".equals(ptype)) {
					Intent intent = new Intent(context, CircleDetailsActivity.class);
					intent.putExtra("mUid", fb.getPostid());
					intent.putExtra("opPL", "pl");
					intent.putExtra("FriendCircleBean", ""+ v.getTag());
					((UserInfoActivity)context).startActivityForResult(intent, 8001);
				}else if ("03".equals(ptype)) {
					Intent intent = new Intent(context, BarterActivity.class);
					intent.putExtra("mUid", fb.getOtherid());
					intent.putExtra("FriendCircleBean", ""+ v.getTag());
					intent.putExtra("opPL", "pl");
					intent.putExtra("CircleType", "0");
					((UserInfoActivity)context).startActivityForResult(intent, 8008);
				}
				else {
					Intent intent = new Intent(context, CircleDetailsActivity.class);
					intent.putExtra("mUid", fb.getPostid());
					intent.putExtra("opPL", "pl");
					intent.putExtra("FriendCircleBean", ""+ v.getTag());
					((UserInfoActivity)context).startActivityForResult(intent, 8001);
				}
			}
		});
				
		return convertView;
	}

	/**
	 * Wraps each photo name in an ImageBean with an empty description, keeping order. It is
	 * reached only from a grid tap, and the grid is empty when photos is null, so the list is
	 * non-null here.
	 */
	private List<ImageBean> switchPhotoList(List<ImageEntity> photoLists) {
		List<ImageBean> photoL = new ArrayList<ImageBean>();
		for(ImageEntity iy : photoLists) {
			ImageBean ib = new ImageBean();
			ib.setPholist(iy.getPhoto());
			ib.setPholistdesc("");
			photoL.add(ib);
		}
		return photoL;
	}
	
	/**
	 * Handler() binds to the looper of the thread that creates the adapter, so replies are handled
	 * on that thread.
	 */
	private Handler praiseHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Every reply closes the loading dialog first, whatever its outcome.
			dismissDialog();
			switch(msg.what) {
				case Constant.MSG_OTHER_ERROR://点赞失败
					// On failure the server's message in msg.obj is shown as a toast and no count
					// changes.
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, context);
					break;
				case Constant.MSG_OK_1://点赞成功
					// The count is stored as a string, so it is parsed, raised by one and stored
					// back: "7" becomes "8". notifyDataSetChanged then redraws the row from the
					// bean.
					FriendCircleBean fb = fcbs.get(currentIndex);
					if("03".equals(ptype_return)){
						int priaseCount = Integer.parseInt(fb.getEx_praise());
						fb.setEx_praise(String.valueOf(priaseCount+1));
					}else{
						int priaseCount = Integer.parseInt(fb.getPraise());
						fb.setPraise(String.valueOf(priaseCount+1));
					}
					notifyDataSetChanged();
					break;
				default :
					break;
			}
			super.handleMessage(msg);
		}
	};
	
	@SuppressLint("NewApi")
	private void showShareDialog() {
		View view = inflater.inflate(R.layout.share_choose_layout, null);
		// The dialog width is the screen width minus 200 pixels, so a 1080-pixel screen gives 880.
		// The height matches the parent.
		int width = (int) (GlobalData.widthPixels -200.0F);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
		shareDialog = new DefineDialog(context);
		shareDialog.setContentView(view, params);
		LinearLayout weixinLayout = (LinearLayout) view.findViewById(R.id.weixinLayout);
		LinearLayout weiboLayout = (LinearLayout) view.findViewById(R.id.weiboLayout);
		ImageView cancelImageView = (ImageView) view.findViewById(R.id.cancel);
		cancelImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});
		
		// Each share target starts its activity first and only then dismisses the dialog.
		weixinLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText();
				shareDialog.dismiss();
			}
		});
		
		weiboLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				towardToWeibo();
				shareDialog.dismiss();
			}
		});

		shareDialog.show();
	}
	
	/**
	 * 分享到微信
	 */
	private void sendText() {
		// The text goes both as the "content" extra and through GlobalData.weixinContent, so the
		// receiver can read either.
		Intent intent = new Intent(context, WXEntryActivity.class);
		intent.putExtra("content", content);
		GlobalData.weixinContent = content;
		context.startActivity(intent);
	}
	
	/**
	 * 分享到微博
	 */
	private void towardToWeibo() {
		Intent intent = new Intent(context, WBAuthActivity.class);
		intent.putExtra("content", content);
		// Sends the same "content" extra as sendText, plus key_share_type 1, to the Weibo auth
		// screen.
		intent.putExtra("key_share_type", 1);
		context.startActivity(intent);
	}
}
