/*
 * Binds a list of forum posts to rows showing avatar, nickname, relative time, text and a photo
 * grid, with a delete button offered for each post. Deletion runs in steps: a confirm dialog
 * stores the post in currentBean and sends a delete request through HttpConn, and
 * deleteMybbsHandler later removes currentBean from fcbs and refreshes when the reply is MSG_OK_1.
 * Tapping a grid photo opens ViewPagerActivity with the tapped index and the post's photos
 * converted to ImageBean. Attention requests report back to attentionOprationHandler, which only
 * shows error toasts.
 */
package com.dd.community.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.custom.view.BadgeViewForCir;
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
import com.dd.community.web.request.DeleteMybbsRequest;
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

public class MyBbsAdapter extends BaseAdapter {
	/**
	 * Post chosen in the most recent confirmed delete; because only one is kept, each success
	 * reply removes whichever post was confirmed last.
	 */
	private FriendCircleBean currentBean;
	private LayoutInflater mLayoutInflater;
	private Context context;
	private ArrayList<FriendCircleBean> fcbs;
	private DisplayImageOptions options;
	private String otherid;
	/**
	 * Set to "1" to hide the delete button on every row.
	 */
	private String isMybbs;
	private String isattention;
	/**
	 * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
	 * that builds the adapter, which must therefore have one, normally the UI thread.
	 */
	private Handler attentionOprationHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only MSG_OTHER_ERROR is acted on, by toasting the error text carried in msg.obj;
			// other codes are ignored.
			switch (msg.what) {
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, MyBbsAdapter.this.context);
				break;
			}
			super.handleMessage(msg);
		};
	};
	// 删除帖子的结果处理
	private Handler deleteMybbsHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// Removes by object equality on the list passed in, so the caller's list shrinks
				// too; a null currentBean removes nothing.
				fcbs.remove(currentBean);
				MyBbsAdapter.this.notifyDataSetChanged();
				ToastUtil.showToast(R.string.deletebbs_ok,
						MyBbsAdapter.this.context);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, MyBbsAdapter.this.context);
				break;
			}
			super.handleMessage(msg);
		};
	};

	public MyBbsAdapter(Context context, ArrayList<FriendCircleBean> fcbs,
			String isMybbs) {
		this.context = context;
		this.fcbs = fcbs;
		this.isMybbs = isMybbs;
		this.mLayoutInflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.person_deauft)
				.showImageForEmptyUri(R.drawable.person_deauft)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();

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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			// Inflating with parent and false gives the row the parent's layout params without
			// attaching it, which the ListView does itself.
			convertView = mLayoutInflater.inflate(
					R.layout.circle_all_adapter_item, parent, false);
			mHolder.mHead = (CircleImageView) convertView
					.findViewById(R.id.head_img);
			mHolder.mName = (TextView) convertView.findViewById(R.id.user_name);
			mHolder.mUnread = (BadgeViewForCir) convertView
					.findViewById(R.id.unread);
			mHolder.mTime = (TextView) convertView.findViewById(R.id.time);
			mHolder.mContent = (TextView) convertView.findViewById(R.id.content);
			mHolder.mGv = (NoScrollGridView) convertView
					.findViewById(R.id.photo_gridview);
			mHolder.mComment = (TextView) convertView
					.findViewById(R.id.comment_num);
			mHolder.mPraiseNum = (TextView) convertView
					.findViewById(R.id.praise_num);
			mHolder.attentionBtn = (TextView) convertView
					.findViewById(R.id.attention_btn);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();

		}

		final FriendCircleBean fb = fcbs.get(position);
		mHolder.mHead.setTag(fb);
		// Final copy so the asynchronous load callbacks can reach the avatar view of this row.
		final ViewHolder holder = mHolder;
		ImageLoader.getInstance().displayImage(
				"http://community.example/image" + fb.getPotname(), mHolder.mHead,
				options, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted() {
					}

					@Override
					public void onLoadingFailed(FailReason arg1) {
						Drawable drawable = context.getResources()
								.getDrawable(R.drawable.person_deauft);
						holder.mHead.setBackgroundDrawable(drawable);
					}

					@Override
					public void onLoadingComplete(Bitmap arg2) {
						// The loaded avatar is set explicitly in addition to the loader's own
						// display.
						holder.mHead.setImageBitmap(arg2);
					}

					@Override
					public void onLoadingCancelled() {
					}
				});

		// 自己的帖子列表不显示删除按钮
		if ("1".equals(isMybbs)) {
			mHolder.attentionBtn.setVisibility(View.GONE);
		} else {
			mHolder.attentionBtn.setVisibility(View.VISIBLE);
		}
		// The label is set on every bind, even when the button is hidden.
		mHolder.attentionBtn.setText(context.getResources().getString(R.string.deletebbs));
		mHolder.attentionBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 确认后删除该帖子
				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setTitle(R.string.regist_dialog_title);
				dialog.setMessage(R.string.suremybbs);
				dialog.setNegativeButton(context.getResources().getString(R.string.cancle_btn),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				dialog.setPositiveButton(R.string.sure_btn,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								// The post to remove once the server confirms the delete.
								currentBean = fb;
								DeleteMybbsRequest dRequest = new  DeleteMybbsRequest();
								// The phone number is sent both as userid and as phone, together
								// with the community code, and the post id is sent as uid.
								dRequest.setCommcode(DataManager.getIntance(context).getLe().getCommcode());
								dRequest.setUserid(DataManager.getIntance(context).getPhone());//添加的是手机号码做为查询字段
								dRequest.setPhone(DataManager.getIntance(context).getPhone());
								dRequest.setUid(fb.getPostid());
								HttpConn.getIntance().deleteMybbsOperator(deleteMybbsHandler,dRequest);
							}
						});
				dialog.show();
			}
		});

		mHolder.mName.setText(fb.getNickname());
		try {
			// If the date cannot be parsed, the time view is cleared.
			mHolder.mTime.setText(WeekTestUtils.getTime(fb.getPublishdate()));
		} catch (ParseException e) {
			e.printStackTrace();
			mHolder.mTime.setText("");
		}

		mHolder.mContent.setText(fb.getDetail());

		// A new child adapter is built on every bind, so a recycled row always shows the photos of
		// its current post.
		FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(
				fb.getPhotos(), mLayoutInflater, context);
		mHolder.mGv.setAdapter(fccaAdapter);
		mHolder.mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int selectIndex, long arg3) {
				Intent intent = new Intent(context, ViewPagerActivity.class);
				intent.putExtra("select", selectIndex);
				// 把ImageEntity转成ImageBean
				intent.putExtra("ibs",
						(Serializable) switchPhotoList(fb.getPhotos()));
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	private List<ImageBean> switchPhotoList(List<ImageEntity> photoLists) {
		// Keeps the source order and leaves every description empty; an empty input gives an empty
		// list, and a null input throws NullPointerException in the for-each.
		ArrayList<ImageBean> photoL = new ArrayList<ImageBean>();
		for (ImageEntity iy : photoLists) {
			ImageBean ib = new ImageBean();
			ib.setPholist(iy.getPhoto());
			ib.setPholistdesc("");
			photoL.add(ib);
		}
		return photoL;
	}

	/**
	 * 关注操作
	 */
	private void operatorAttention(String type, FriendCircleBean fcb) {
		// Records the target user, then sends an attention request of the given type; only
		// failures come back visibly, as toasts from attentionOprationHandler.
		this.otherid = fcb.getUserid();
		AttentionOperatorRequest attentionO = new AttentionOperatorRequest();
		attentionO.setCommcode(DataManager.getIntance(context).getLe().getCommcode());
		attentionO.setUserid(DataManager.getIntance(context).getPhone());//添加的是手机号码做为查询字段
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

	/**
	 * Caches the row's child views, stored as the row's tag, so that recycled rows skip
	 * findViewById.
	 */
	class ViewHolder {
		TextView mTime, mComment, mPraiseNum, mContent, attentionBtn;
		CircleImageView mHead;
		TextView mName;
		BadgeViewForCir mUnread;
		NoScrollGridView mGv;
	}

}
