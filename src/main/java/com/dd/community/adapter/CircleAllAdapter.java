/*
 * Binds a list of FriendCircleBean posts to list rows and keeps each row's child views in a
 * ViewHolder stored as the row's tag. For each row, getView loads the avatar and the tag icon
 * through ImageLoader, then fills in the name, time and content. It also builds a thumbnail list
 * for a nested grid and picks which panels to show from the post's ptype ("01", "02", "03" or any
 * other value). Clicking the avatar opens UserInfoActivity, and clicking a grid cell opens
 * ViewPagerActivity. onLoading and dismissDialog manage one loading dialog held in cDialog. The
 * share helpers start the WeChat or Weibo activities with the content field.
 */
package com.dd.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.communityFinance.DefineDialog;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.CopyDialogAnimation;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.ImageEntity;
import com.dd.community.utils.CopyTxtUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.FontSizeSet;
import com.dd.community.utils.GlobalData;
import com.dd.community.weibo.WBAuthActivity;
import com.dd.community.wxapi.WXEntryActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CircleAllAdapter extends BaseAdapter {
	private Activity context;
	/**
	 * The list the caller passed in is kept as it is, not copied. getCount and getItem read it
	 * directly, so if the caller changes it, notifyDataSetChanged must be called before the rows
	 * reflect it.
	 */
	private ArrayList<FriendCircleBean> fcbs;
	private LayoutInflater mLayoutInflater;
	private DisplayImageOptions options, oAptions;
	LayoutInflater inflater;
	/**
	 * Read once in the constructor; the avatar click reads the phone from DataManager again rather
	 * than using this value.
	 */
	private String mPhone;
	/**
	 * Every getView call overwrites this with the detail text of the row being bound, so sendText
	 * and towardToWeibo send whichever row was bound most recently.
	 */
	String content;
	DefineDialog shareDialog;
	private CopyDialogAnimation dialogMsg = null;
	public MyDialog cDialog = null;
	private String isattention;
	String ptype_return = "";

	private int currentIndex;
	private String otherid;

	public CircleAllAdapter(Activity context,
			ArrayList<FriendCircleBean> fcbs) {
		this.context = context;
		this.fcbs = fcbs;
		this.mLayoutInflater = LayoutInflater.from(context);
		mPhone = DataManager.getIntance(context).getPhone();
		// Avatar options: the default person drawable is shown while loading and for an empty URI.
		// Images are cached in memory and on disc, and a corner radius of 0 means no visible
		// rounding.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.person_deauft)
				.showImageForEmptyUri(R.drawable.person_deauft)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();

		// Same settings as the avatar options, but with the default image drawable, used for the
		// tag icon of each post.
		oAptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	/**
	 * Any existing dialog is closed first, so cDialog holds at most one loading dialog. A null or
	 * blank msg falls back to the built-in loading text.
	 */
	public void onLoading(String msg) {
		dismissDialog();
		cDialog = new MyDialog(context, 0);
		cDialog.isBottom = true;
		if (StringUtils.isBlank(msg)) {
			msg = "加载中...";
		}
		cDialog.setMessage(msg);
		cDialog.show();
	}

	/**
	 * Does nothing when no dialog exists. Clearing the field keeps the null check in onLoading
	 * meaningful.
	 */
	public void dismissDialog() {
		if (cDialog != null) {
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
		// The position doubles as the id, so an id names a slot in the list, not a particular
		// post.
		return position;
	} 

	/**
	 * Caches the findViewById results for one inflated row, so a recycled row skips the lookups.
	 */
	class ViewHolder {
		CircleImageView mHead;
		TextView mName;
		TextView mTime; 
		TextView mContent;
		NoScrollGridView mGv;
		TextView mComment;
		TextView mShareTextView;
		TextView mFX;
		ImageView mType_img;
		TextView mPraiseNum;
		TextView mDZ;
		TextView mPL;
		LinearLayout mZD;
		TextView integralNumView;
		ImageView ljbPlView;
		TextView ljbpublishNumView;
		TextView limitView;
		TextView closeView;
		LinearLayout ljbView,info2View, cirInfoView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// ptype chooses the layout branch further down. The help state in code is checked only in
		// the "01" branch.
		final FriendCircleBean fb = fcbs.get(position);
		fb.getOtherid();
		final String ptype=fb.getPtype();
		final String code=fb.getNe_state();//0可以救助？1已解决?2已关闭
		ViewHolder mHolder = null;
			

		// A row is inflated only when the list has no recycled view to offer. attachToRoot is
		// false because the ListView attaches the row itself.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.circle_all_adapter_new_item, parent,false);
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
			mHolder.mZD = (LinearLayout)convertView.findViewById(R.id.zhiding);
			
			mHolder.integralNumView=(TextView)convertView.findViewById(R.id.integralNum);
			mHolder.ljbPlView=(ImageView)convertView.findViewById(R.id.imageView1);
			mHolder.ljbpublishNumView=(TextView)convertView.findViewById(R.id.publishNum);
			mHolder.limitView=(TextView)convertView.findViewById(R.id.surplusDate);
			mHolder.closeView=(TextView)convertView.findViewById(R.id.closed_tv);
			
			mHolder.ljbView=(LinearLayout)convertView.findViewById(R.id.ljb);
			mHolder.info2View=(LinearLayout)convertView.findViewById(R.id.info2);
			
			mHolder.cirInfoView=(LinearLayout)convertView.findViewById(R.id.linearLayout1);
			convertView.setTag(mHolder);
		} else {
			// A recycled row keeps whatever text and visibility the previous row left on it. Any
			// field a branch below does not set therefore shows stale data.
			mHolder = (ViewHolder) convertView.getTag();
		}

		//************头像
		final ImageView image = mHolder.mHead;
		// The URL is a fixed prefix followed by getPotname. On failure the default person drawable
		// becomes the view's background; on success the bitmap is set as its image.
		ImageLoader.getInstance().displayImage(
				"http://community.example/image" + fb.getPotname(),
				image, options,new ImageLoadingListener() {
					@Override
					public void onLoadingStarted() {
					}
					@Override
					public void onLoadingFailed(FailReason failReason) {
						Drawable drawable = context
								.getResources().getDrawable(
										R.drawable.person_deauft);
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
		
		
		// 点击头像，显示详细信息
		mHolder.mHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compares the logged-in user's phone with the post's userid. Tapping your own
				// avatar does nothing; any other avatar opens UserInfoActivity with the whole bean
				// as an extra.
				String otherId = DataManager.getIntance(context).getPhone();
				if (!otherId.equals(fb.getUserid())){
					Intent intent = new Intent(context,UserInfoActivity.class);
					intent.putExtra("fb", fb);
					context.startActivity(intent);	
				}
			}
		});
		
		//***********************图标 
		ImageLoader.getInstance().displayImage(
				"http://community.example/image" + fb.getTagphoto(),
				mHolder.mType_img, oAptions);
		
		//*******************名称 , 时间, 文章详情
		mHolder.mName.setText(fb.getNickname());
		// If setText on the publish date throws, the exception is printed and the rest of the row
		// is still bound.
		try{
		mHolder.mTime.setText(fb.getPublishdate());
		}catch(Exception e){
			e.printStackTrace();
			
		}
		
		// The font size is read again on every bind, so a changed setting applies as rows are
		// redrawn.
		FontSizeSet fSize = new FontSizeSet(context);
		mHolder.mContent.setTextSize(fSize.getFontSize());
		content = fb.getDetail();
		// Both a blank detail and the literal text "null" are shown as an empty string.
		if (StringUtils.isBlank(content)||"null".equals(content)) {
			content = "";
		}
		mHolder.mContent.setText(content);
		mHolder.mContent.setTag(position);
		// Returning false leaves the long click unconsumed, so any other long-click handling still
		// runs after the copy.
		mHolder.mContent.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				CopyTxtUtil u = new CopyTxtUtil(context);
				u.copyContext(v);
				return false;
			}
		});
		// The pinned strip is shown only when topstate is exactly "1".
		if ("1".equals(fb.getTopstate())) {
			mHolder.mZD.setVisibility(View.VISIBLE);
		} else {
			mHolder.mZD.setVisibility(View.GONE);
		}
		
		
		//*********** 图片集
		List<ImageEntity> photosSmall = new ArrayList<ImageEntity>();
		if (fb.getPhotos()!=null) {
			for (int i = 0; i < fb.getPhotos().size(); i++) {
				ImageEntity imageBean = fb.getPhotos().get(i);
				ImageEntity imageSmall = new ImageEntity();
				// This builds the thumbnail name by inserting "_small" before the last dot. For
				// example, "abc.jpg" becomes "abc_small.jpg". A name without a dot gets "_small"
				// appended at the end.
				String photo = imageBean.getPhoto();
				int dot = photo.lastIndexOf('.');
				imageSmall.setPhoto(dot < 0 ? photo + "_small" : photo.substring(0, dot) + "_small" + photo.substring(dot));
				photosSmall.add(imageSmall);
			}
		}
		// A new child adapter is created for each bind, so the grid always matches the current
		// row's photos.
		FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(photosSmall, mLayoutInflater, context);
		mHolder.mGv.setAdapter(fccaAdapter);
			
		// The pager gets the full-size photos, not the thumbnails. selectIndex lines up with them
		// because the thumbnails were built in the same order.
		mHolder.mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int selectIndex, long id) {
				
				Intent intent = new Intent(context,ViewPagerActivity.class);
				intent.putExtra("select", selectIndex);
				intent.putExtra("ibs", (Serializable) switchPhotoList(fb.getPhotos()));
				context.startActivity(intent);
			}
		});

	// Help-post layout. info2View is shown, and cirInfoView is set INVISIBLE, so it still takes up
	// its space in the layout.
	if ("01".equals(ptype)) {
			
		mHolder.info2View.setVisibility(View.VISIBLE);
		mHolder.cirInfoView.setVisibility(View.INVISIBLE);
		
			mHolder.ljbView.setVisibility(View.VISIBLE);
			mHolder.integralNumView.setVisibility(View.VISIBLE);
			
			TextView closed=mHolder.closeView;
			TextView day=mHolder.limitView;
			day.setVisibility(View.VISIBLE);
		
			Log.i("code:::",code+":ffffff");
			 // State "0" shows the remaining days; for example, a surplus day value of 3 puts that
			 // 3 inside the day text. States "1" and "2" hide closeView and write the state text
			 // into the day view. Any other state leaves the day text as the reused row had it.
			 if(code.equals("0")){
				closed.setVisibility(View.GONE);
				day.setVisibility(View.VISIBLE);
				day.setText("剩余"+fb.getNe_surplusday()+"天");
			}else if(code.equals("1")){//已解决
				closed.setText("求助已解决");
				closed.setEnabled(false);
				closed.setVisibility(View.GONE);
				day.setText("求助已解决");
			}else if(code.equals("2")){//已关闭
				closed.setText("救助已关闭");
				closed.setEnabled(false);
				closed.setVisibility(View.GONE);
				day.setText("求助已关闭");
			}
			// Both texts come straight from the bean; the reward value is wrapped in fixed prefix
			// and suffix text.
			mHolder.ljbpublishNumView.setText(fb.getNe_cmmtnum());
			mHolder.integralNumView.setText("悬赏:" + fb.getNe_integrationreward()+" 积分");
			
			
			
		
		} else if ("02".equals(ptype)) {
			mHolder.info2View.setVisibility(View.GONE);
			mHolder.cirInfoView.setVisibility(View.VISIBLE);
			
			mHolder.ljbView.setVisibility(View.GONE);
			mHolder.integralNumView.setVisibility(View.GONE);
			
			mHolder.mPraiseNum.setVisibility(View.VISIBLE);
			mHolder.mDZ.setVisibility(View.VISIBLE);
			mHolder.mShareTextView.setVisibility(View.VISIBLE);
			mHolder.mFX.setVisibility(View.VISIBLE);
			
			
			mHolder.mDZ.setText("赞TA(" + fcbs.get(position).getPraise() + ")");
			mHolder.mPL.setText("评论(" + fcbs.get(position).getCmmtnum() + ")");
			
		} else if ("03".equals(ptype)) {
			
						// Exchange-post layout. Both info panels are shown, the day limit and
						// reward are hidden, and the counts come from the ex_ fields.
						mHolder.integralNumView.setVisibility(View.GONE);
						
						mHolder.cirInfoView.setVisibility(View.VISIBLE);
						mHolder.info2View.setVisibility(View.VISIBLE);
						
						mHolder.limitView.setVisibility(View.GONE);
						
				// The state text goes into closeView, which this branch makes visible.
				mHolder.closeView.setVisibility(View.VISIBLE);
				// An ex_state other than "0", "1" or "2" leaves closeView with the text from the
				// row that last used this view.
				if ("0".equals(fb.getEx_state())) {
					mHolder.closeView.setText("未成交");
				} else if ("1".equals(fb.getEx_state())) {
					mHolder.closeView.setText("已成交");
				} else if ("2".equals(fb.getEx_state())) {
					mHolder.closeView.setText("已关闭");
				}
					// The share controls are hidden only in this branch; the "02" and default
					// branches set them visible again.
					mHolder.mFX.setVisibility(View.GONE);
						mHolder.mShareTextView.setVisibility(View.GONE);
						mHolder.ljbView.setVisibility(View.GONE);
						mHolder.mPraiseNum.setVisibility(View.VISIBLE);
						mHolder.mDZ.setVisibility(View.VISIBLE);
						
							
							mHolder.mDZ.setText("赞TA(" + fcbs.get(position).getEx_praise() + ")");

					mHolder.mPL.setText("评论(" + fcbs.get(position).getEx_cmmtnum() + ")");
				
			
			
		} else {
			
					// Any ptype other than the three above gets the same layout and counts as
					// "02".
					mHolder.info2View.setVisibility(View.GONE);
					mHolder.cirInfoView.setVisibility(View.VISIBLE);
					
					
					mHolder.ljbView.setVisibility(View.GONE);
					mHolder.integralNumView.setVisibility(View.GONE);
					
					mHolder.mPraiseNum.setVisibility(View.VISIBLE);
					mHolder.mDZ.setVisibility(View.VISIBLE);
					mHolder.mShareTextView.setVisibility(View.VISIBLE);
					mHolder.mFX.setVisibility(View.VISIBLE);
					
						mHolder.mDZ.setText("赞TA(" + fcbs.get(position).getPraise() + ")");
					
						mHolder.mPL.setText("评论(" + fcbs.get(position)
								.getCmmtnum() + ")");
					
		}
		// The position is stored as a tag on the share and comment views. getView sets no click
		// listeners on them.
		mHolder.mShareTextView.setTag(position);
		mHolder.mComment.setTag(position);
		return convertView;
	}
	
	/**
	 * Turns each entity into an ImageBean for the pager, keeping the list order and giving each an
	 * empty description. An empty input gives an empty list.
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
	 * Builds a share chooser dialog with three buttons. Cancel only closes the dialog; WeChat and
	 * Weibo each start their activity and then close it.
	 */
	@SuppressLint("NewApi")
	private void showShareDialog() {
		View view = inflater.inflate(R.layout.share_choose_layout, null);
		// The dialog width is the screen width less 200 pixels; for example, a widthPixels of 1080
		// gives 880.
		int width = (int) (GlobalData.widthPixels - 200.0f);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.FILL_PARENT);
		shareDialog = new DefineDialog(context);
		shareDialog.setContentView(view,params);
		
		LinearLayout weixinLayout = (LinearLayout) view.findViewById(R.id.weixinLayout);
		LinearLayout weiboLayout = (LinearLayout) view.findViewById(R.id.weiboLayout);
		ImageView cancelImageView = (ImageView) view.findViewById(R.id.cancel);
		
		cancelImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});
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
	private void sendText() {
		// Sends content as an intent extra and also stores it in the static
		// GlobalData.weixinContent.
		Intent intent = new Intent(context, WXEntryActivity.class);
		intent.putExtra("content", content);
		GlobalData.weixinContent = content;
		context.startActivity(intent);
	}

	private void towardToWeibo(){
		// Passes content plus key_share_type set to 1 to WBAuthActivity.
		Intent intent = new Intent(context, WBAuthActivity.class);
		intent.putExtra("content", content);
		intent.putExtra("key_share_type", 1);
		context.startActivity(intent);
	}
}
