/*
 * Binds NeighborsMassageBean posts to rows showing the poster's avatar, name, points, date,
 * comment count, text, a remaining-time or status line and a grid of thumbnail photos. Each bind
 * builds a new FriendCircleChildAdapter from _small versions of the post's photo paths for the
 * row's grid. The grid's click handler opens ViewPagerActivity with the tapped index and the
 * full-size paths. Tapping the avatar opens UserInfoActivity for the poster unless the poster's id
 * equals the phone stored by DataManager. onLoading and dismissDialog manage one loading dialog
 * held in cDialog.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.ImageEntity;
import com.dd.community.mode.NeighborsMassageBean;
import com.dd.community.utils.DataManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ShowMassageAdapter extends BaseAdapter{
	
	private Context context;
 	private ArrayList<NeighborsMassageBean> nmbs;
 	private LayoutInflater mLayoutInflater;
 	private DisplayImageOptions options;
 	/**
 	 * At most one dialog is kept: onLoading dismisses any current one before creating the next,
 	 * and dismissDialog nulls the field so a second call does nothing.
 	 */
 	public MyDialog cDialog = null;
 	
 	public ShowMassageAdapter(Context context, ArrayList<NeighborsMassageBean> nmbs) {
		this.context = context;
		this.nmbs	 = nmbs;;
		mLayoutInflater = LayoutInflater.from(context);

		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.person_deauft)
				.showImageForEmptyUri(R.drawable.person_deauft)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
	}
 	
 	/**
 	 * A blank msg, meaning null, empty or only whitespace for StringUtils.isBlank, falls back to
 	 * 加载中....
 	 */
 	public void onLoading(String msg){
 		dismissDialog();
 		cDialog = new MyDialog(context, 0);
		cDialog.isBottom = true;
		String s;
		if (StringUtils.isBlank(msg)){
			s = "加载中...";
		}else{
			s = msg;
		}
		cDialog.setMessage(s);
		cDialog.show();
 	}
 	
 	public void dismissDialog(){
 		if (cDialog != null){
			cDialog.dismiss();
			cDialog = null;
 		}
 	}
 	
 	
	@Override
	public int getCount() {
		return nmbs.size();
	}

	@Override
	public NeighborsMassageBean getItem(int position) {
		return nmbs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder mHolder ;
		if(convertView == null){
			mHolder = new ViewHolder();
			// Inflating with the parent and false takes layout params from the list while leaving
			// the list to attach the row.
			convertView = mLayoutInflater.inflate(R.layout.neighbors_main_list, parent,false);
			mHolder.mImage = (CircleImageView) convertView.findViewById(R.id.userPhoto);
			mHolder.mName = (TextView) convertView.findViewById(R.id.userName);
			mHolder.mIntegralNum = (TextView) convertView.findViewById(R.id.integralNum);
			mHolder.mPublishDate = (TextView) convertView.findViewById(R.id.publishDate);
			mHolder.mPublishNum = (TextView) convertView.findViewById(R.id.publishNum);
			mHolder.mUserMsg = (TextView) convertView.findViewById(R.id.userMsg);
			mHolder.mGv = (NoScrollGridView) convertView.findViewById(R.id.myGridView);
			mHolder.mSurplusDate = (TextView) convertView.findViewById(R.id.surplusDate);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		//设置资料
		final NeighborsMassageBean nb = nmbs.get(position);
		mHolder.mImage.setTag(nb);
		//头像
		String url = "http://images.example/image"+nb.getPotname();
		// The anonymous listener below can capture only final locals, hence this final copy of
		// mHolder.
		final ViewHolder holder = mHolder;
		ImageLoader.getInstance().displayImage(url, mHolder.mImage,options,new ImageLoadingListener(){
				
				@Override
				public void onLoadingStarted() {
					
				}
				
				@Override
				public void onLoadingFailed(FailReason failReason) {
					// On failure the default avatar is set as the view's background rather than
					// its image.
					Drawable drawable = context.getResources().getDrawable(R.drawable.person_deauft);
					holder.mImage.setBackgroundDrawable(drawable);
				}
				
				@Override
				public void onLoadingComplete(Bitmap loadedImage) {
					holder.mImage.setImageBitmap(loadedImage);
					
				}
				
				@Override
				public void onLoadingCancelled() {
					
				}
			});	
		
		// A new listener is attached on each bind so it captures this row's bean, replacing the
		// one bound to the row's previous item.
		mHolder.mImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The stored phone is compared with the poster's userid, so the phone serves as
				// the current user's id here.
				String otherId = DataManager.getIntance(context).getPhone();
				
				if (!otherId.equals(nb.getUserid())) {
				//点击自己头像不跳转
					FriendCircleBean fb = new FriendCircleBean();
					fb.setUserid(nb.getUserid());
					fb.setNickname(nb.getNickname());
					fb.setPotname(nb.getPotname());
					Intent intent = new Intent(context, UserInfoActivity.class);
					intent.putExtra("fb", fb);
					context.startActivity(intent);
				}
			}
		});
		
		
		mHolder.mName.setText(nb.getNickname());//设置姓名
		mHolder.mIntegralNum.setText(nb.getIntegrationreward());//设置积分
		mHolder.mPublishDate.setText(nb.getPublishdate());//发布时间
		mHolder.mPublishNum.setText(nb.getCmmtnum());//评论个数
		mHolder.mUserMsg.setText(nb.getDetail());//消息
		//控制剩余时间长度
			if (nb.getState().toString().equals("0")) {
				mHolder.mSurplusDate.setText("剩余"+nb.getSurplusday()+" 天");
			} else if (nb.getState().toString().equals("1")){
				mHolder.mSurplusDate.setText("救助已解决");
			} else if(nb.getState().toString().equals("2")){
				mHolder.mSurplusDate.setText("救助已关闭");
			}
		//切割图片地址，生成小图
			List<ImageEntity> photosSmall = new ArrayList<ImageEntity>();
		// One ImageEntity per photo in the same order, so grid position i matches index i of
		// nb.getPhotos(), which the click handler relies on.
		for (int i = 0; i < nb.getPhotos().size(); i++) {//生成小图集合
			  ImageEntity imageBean = nb.getPhotos().get(i);
			  ImageEntity imageSmall = new ImageEntity();
			  // "p/3.jpg" becomes "p/3_small.jpg"; the suffix goes before the last dot of the file
			  // name, and a name without one is used as is.
			  String photo = imageBean.getPhoto();
			  int dot = photo.lastIndexOf('.');
			  // A dot that is not in the file name is ignored: "img.v2/pic" has its last dot at 3,
			  // before the slash at 6, so it stays unchanged.
			  imageSmall.setPhoto(dot > photo.lastIndexOf('/') ? photo.substring(0, dot)+"_small"+photo.substring(dot) : photo);
			  photosSmall.add(imageSmall);
		}
		//设置gridview内容
		FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(photosSmall,mLayoutInflater,context);
		mHolder.mGv.setAdapter(fccaAdapter);
		
		//给gridview绑定监听事件（查看大图）
		mHolder.mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, ViewPagerActivity.class);
				// The extras are the tapped index and the full-size photo paths, converted to
				// ImageBean entries with empty descriptions.
				intent.putExtra("select", position);
				intent.putExtra("ibs",(Serializable)switchPhotoList(nb.getPhotos()));
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}	
	/**
	 * Copies each photo path into an ImageBean's pholist with an empty description, keeping order
	 * and count; an empty input gives an empty list, and the ArrayList result is Serializable, so
	 * the cast in onItemClick holds.
	 */
	private List<ImageBean> switchPhotoList(List<ImageEntity> photoLists){
		ArrayList<ImageBean> photoL= new ArrayList<ImageBean>();
		for (ImageEntity iy : photoLists) {
			ImageBean ib = new ImageBean();
			ib.setPholist(iy.getPhoto());
			ib.setPholistdesc("");
			photoL.add(ib);
		}
		return photoL;
	}
	class ViewHolder {
		CircleImageView mImage ;
		TextView mName,mIntegralNum,mPublishDate,mPublishNum,mUserMsg,mSurplusDate;
		NoScrollGridView mGv; 
	}

}
