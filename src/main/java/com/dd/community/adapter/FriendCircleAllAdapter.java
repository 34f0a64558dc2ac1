/*
 * Binds FriendCircleBean posts into the same row layout used by FriendCircleAdapter, without a
 * follow button in the row. Tapping an avatar reads the post from the avatar's tag and opens a
 * drop-down PopupWindow under it, whose button sends a follow request of type "Y". The request
 * carries the signed-in user's community code and phone and replies to attentionOprationHandler,
 * which on MSG_OK_1 scans the list for the followed author and redraws it. Tapping a photo opens
 * ViewPagerActivity at that photo.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.ImageEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.WeekTestUtils;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.AttentionOperatorRequest;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>FriendCircleAllAdapter.java</p>
 * 
 * <p>圈子的适配器的展示,展示当前邻居的动态数据</p>
 */
public class FriendCircleAllAdapter extends BaseAdapter {

	/**
	 * Created on the first avatar tap and reused afterwards; only its content view is replaced on
	 * each tap.
	 */
	private PopupWindow mPopupWindow;
	
	private Context context;
	private ArrayList<FriendCircleBean> fcbs;
	
	private LayoutInflater mLayoutInflater;
	
	private DisplayImageOptions options;

	public FriendCircleAllAdapter(Context ct,ArrayList<FriendCircleBean> fcbs){
		this.context = ct;
		this.fcbs = fcbs;
		
		//初始化
		mLayoutInflater = LayoutInflater.from(ct);
		
		// Avatar options: person_deauft while loading and for an empty URI, memory and disc
		// caching, corner radius 0.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.person_deauft)
		.showImageForEmptyUri(R.drawable.person_deauft).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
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
		// The id is the position, so it is not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		//初始化
		if(convertView == null){
			mHolder = new ViewHolder();
			// attachToRoot false applies the XML layout params but leaves adding the row to the
			// list view.
			convertView = mLayoutInflater.inflate(R.layout.circle_all_adapter_item, parent,false);
			mHolder.mHead = (CircleImageView)convertView.findViewById(R.id.head_img);
			mHolder.mName = (TextView)convertView.findViewById(R.id.user_name);
			mHolder.mTime = (TextView)convertView.findViewById(R.id.time);
			mHolder.mContent = (TextView)convertView.findViewById(R.id.content);
			mHolder.mGv = (NoScrollGridView)convertView.findViewById(R.id.photo_gridview);
			mHolder.mComment = (TextView)convertView.findViewById(R.id.comment_num);
			mHolder.mPraiseNum = (TextView)convertView.findViewById(R.id.praise_num);
			
			// The holder rides in the tag so recycled rows skip the findViewById lookups.
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder)convertView.getTag();
		}
		//初始化数据
		final FriendCircleBean fb = fcbs.get(position);
		
		//显示头像
		mHolder.mHead.setTag(fb);
		
		// A final copy so the image callbacks can reach this row's avatar view.
		final ViewHolder holder = mHolder;
		// The URL is a fixed prefix plus getPotname(); a failure sets person_deauft as the
		// background, completion sets the bitmap, and start and cancel do nothing.
		ImageLoader.getInstance().displayImage("http://community.example/image" + fb.getPotname(), mHolder.mHead, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted() {

            }

            @Override
            public void onLoadingFailed(FailReason failReason) {
            	Drawable drawable = context.getResources().getDrawable(R.drawable.person_deauft);
            	holder.mHead.setBackgroundDrawable(drawable);
            }

            @Override
            public void onLoadingComplete(Bitmap loadedImage) {
            	holder.mHead.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled() {

            }
        });

		
		// The listener reads the post from v.getTag() rather than capturing fb; the tag is reset
		// on every bind, so a recycled avatar yields the post it now shows.
		mHolder.mHead.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FriendCircleBean fcb = (FriendCircleBean)v.getTag();
				// The tapped avatar is passed as the anchor the popup drops down from.
				showPop(fcb,v);
			}
		});
		//显示邻居的名称
		mHolder.mName.setText(fb.getNickname());
		
		
		//设置邻居动态的发布的时间
		try {
			// A parse failure is logged, and the time text is cleared.
			mHolder.mTime.setText(WeekTestUtils.getTime(fb.getPublishdate()));
		} catch (ParseException e) {
			mHolder.mTime.setText("");
			e.printStackTrace();
		}
		//设置邻居动态的具体的内容
		mHolder.mContent.setText(fb.getDetail());
		//设置评论的数量
		mHolder.mComment.setText(fb.getCmmtnum());
		//点赞的数据信息
		mHolder.mPraiseNum.setText(fb.getPraise());
		
		// A fresh child adapter per bind keeps a recycled grid from showing the previous post's
		// photos.
		FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(fb.getPhotos(),mLayoutInflater,context);
		mHolder.mGv.setAdapter(fccaAdapter);
		
		// Captures this bind's fb; the tapped grid index becomes the pager's starting page.
		mHolder.mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// 点击显示图片的点击张数,方便后面的滑动事件
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int selectIndex, long id) {
				Intent intent = new Intent(context,ViewPagerActivity.class);
				intent.putExtra("select", selectIndex);
				// The cast holds because switchPhotoList returns an ArrayList.
				intent.putExtra("ibs",(Serializable)switchPhotoList(fb.getPhotos()));
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	/**
	 * <p>弹出操作菜单</p>
	 * @param   fcb 当前邻居动态的对象
	 * @param   view 当前展示的view的对象
	 */
	private void showPop(FriendCircleBean fcb,View view) {
		// Inflated with a null root on every call, so the button is a new view whose tag holds
		// this post.
		View v = View.inflate(context, R.layout.circle_pop_item, null);
		Button mRecord = (Button)v.findViewById(R.id.guanzhu);
		
		//保存当前的fb对象
		mRecord.setTag(fcb);
		// A tap follows the post's author ("Y", as the other circle adapters send).
		mRecord.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The post is taken from the button's tag set above, so each popup acts on the
				// avatar that opened it.
				operatorAttention("Y", (FriendCircleBean)v.getTag());
			}
		});
		
		// Sized to wrap its content; focusable and outside-touchable with a background set, so a
		// tap outside or Back closes it.
		if (mPopupWindow == null) {
			mPopupWindow = new PopupWindow(context);
			mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.setFocusable(true);
			mPopupWindow.setOutsideTouchable(true);

		}
		// 设置view
		mPopupWindow.setContentView(v);

		// 设置弹出的window的位置
		mPopupWindow.showAsDropDown(view);
		// update() applies the current settings to the window now showing.
		mPopupWindow.update();
	}
	/**
	 * <p>变换图片集合,方便后面的展示</p>
	 * @param   photoLists 后台返回的图片集合的数据
	 * @return  封装好的图片信息的集合
	 */
	private List<ImageBean> switchPhotoList(List<ImageEntity> photoLists){
		// Maps each ImageEntity to an ImageBean with the same photo and an empty description,
		// keeping order so grid indexes match pager pages.
		ArrayList<ImageBean> photoL = new ArrayList<ImageBean>();

		for(ImageEntity iy:photoLists){
			ImageBean ib = new ImageBean();
			ib.setPholist(iy.getPhoto());
			ib.setPholistdesc("");
			
			photoL.add(ib);
		}
		return photoL;
	}
	
	
	/**
	 * <p>View的holder</p>
	 */
	class ViewHolder{
		CircleImageView mHead; // 头像
		TextView mName; // 姓名
		TextView mTime;	// 时间
		TextView mContent; // 内容
		NoScrollGridView mGv; // 照片的展示
		TextView mComment; // 评论的
		TextView mPraiseNum; // 点赞的数量
	}
	
	
	private String isattention;
	private String otherid;

	/**
	 * otherid is recorded first because the handler reads it when the reply comes; userid and
	 * phone both carry the signed-in phone.
	 */
	private void operatorAttention(String type,FriendCircleBean fb){
		otherid = fb.getUserid();

		//统一的request变量
		AttentionOperatorRequest attentionO = new AttentionOperatorRequest();
		attentionO.setCommcode(DataManager.getIntance(context).getLe().getCommcode());
		attentionO.setUserid(DataManager.getIntance(context).getPhone());
		attentionO.setPhone(DataManager.getIntance(context).getPhone());

		attentionO.setOtherid(fb.getUserid());

		attentionO.setType(type);

		// The call returns at once; the result is delivered to attentionOprationHandler as a
		// Message.
		HttpConn.getIntance().attentionOperator(attentionOprationHandler, attentionO);
	}

	/**
	 * The Handler binds to the constructing thread's Looper, so the adapter must be built on the
	 * UI thread for notifyDataSetChanged and the toast to run there.
	 */
	private Handler attentionOprationHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// MSG_OK_1 scans with otherid and redraws; MSG_OTHER_ERROR expects a String in
				// msg.obj and toasts it.
				case Constant.MSG_OK_1:
				{
					filterAttention(fcbs,otherid);
					//重绘
					notifyDataSetChanged();
				}
					
					break;
				case Constant.MSG_OTHER_ERROR:
				{
					String errmsg = (String)msg.obj;
					ToastUtil.showToast(errmsg, context);
				}
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Compares each post's author id with otherid.
	 */
	private void filterAttention(ArrayList<FriendCircleBean> fcbs2, String otherid) {
		int count = fcbs2.size();
		for(int i=0;i<count;i++){
			if(fcbs2.get(i).getUserid().equals(otherid)){
			}
		}
	}
}
