/*
 * Binds a list of MyCommentBean records to list rows. Each row shows an avatar loaded through the
 * shared ImageLoader, a three-part coloured title, a relative time, the feedback text and an
 * optional quoted post. getView reuses rows through a ViewHolder kept in the view's tag.
 * splitTitle writes the title parts into instance fields that every getView call overwrites and
 * then reads at once. Taps on the quoted post, the jump text or its arrow open a detail screen
 * chosen by the bean's post type code.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.circle.BarterActivity;
import com.dd.community.business.base.circle.CircleDetailsActivity;
import com.dd.community.business.base.neighbors.NeighborsMassageDetailed;
import com.dd.community.business.base.neighbors.NeighborsMyMassageDetailed;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.MyCommentBean;
import com.dd.community.mode.NeighborsMassageBean;
import com.dd.community.utils.WeekTestUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Keeps a reference to the caller's list rather than a copy, so changes the caller makes to that
 * list show after notifyDataSetChanged.
 */
public class MyCommentAdapter extends BaseAdapter{
	private LayoutInflater mLayoutInflater;
	private ArrayList<MyCommentBean> fcbs;
	private Context context;
	private MyCommentBean currentBean;

	private DisplayImageOptions options;
	/**
	 * Scratch fields for the row being bound. Their values last only until the next getView call
	 * fills them again.
	 */
	String titleHead;
	String titleMiddle;
	String titleTail;
	
	public MyCommentAdapter(Context context,ArrayList<MyCommentBean> fcbs ) {
		super();
		this.context=context;
		this.fcbs=fcbs;
		mLayoutInflater = LayoutInflater.from(this.context);
		// Rows show the person_deauft drawable while an image loads and when its URI is empty.
		// Images are cached in memory and on disk, and the radius 0 displayer leaves their corners
		// square.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.person_deauft)
				.showImageForEmptyUri(R.drawable.person_deauft) 
				.cacheInMemory() 
				.cacheOnDisc() 
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
	}



	@Override
	public int getCount() {
		return fcbs.size();
		
	}

	@Override
	public MyCommentBean getItem(int position) {
		return fcbs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder ;
		// A row is inflated only when the list offers no recycled view. Otherwise the holder
		// stored in the tag supplies the child views without further findViewById calls.
		if(convertView==null){
			mHolder=new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.my_comment_adapter_item_new, parent, false);
			mHolder.mHead=(CircleImageView) convertView.findViewById(R.id.head_img);
			mHolder.mName=(TextView) convertView.findViewById(R.id.user_name);
			mHolder.mTime=(TextView) convertView.findViewById(R.id.time);
			mHolder.mContent=(TextView) convertView.findViewById(R.id.content);
			mHolder.mOriComment=(TextView) convertView.findViewById(R.id.ori_comment);
			mHolder.mLL=(LinearLayout) convertView.findViewById(R.id.ll);
			mHolder.mJump=(TextView) convertView.findViewById(R.id.jump_txt);
			mHolder.Jump_img=(ImageView) convertView.findViewById(R.id.jump_img);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) convertView.getTag();
		}
		final MyCommentBean fb=fcbs.get(position);
		currentBean = fb;
		mHolder.mHead.setTag(fb);
		// The anonymous listener below can reach only final locals, so it gets this final copy of
		// the holder to set the avatar.
		final ViewHolder holder=mHolder;
		// The bean's picture path is appended to the fixed server prefix. If the load fails, the
		// default avatar goes in as the background, behind any image the view already holds.
		ImageLoader.getInstance().displayImage("http://app-server.example/image"+fb.getPotname(), mHolder.mHead,options, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted() {

			}
			@Override
			public void onLoadingFailed(FailReason failReason) {
				  Resources res=context.getResources();
			      Drawable drawable=res.getDrawable(R.drawable.person_deauft);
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
		String title = fb.getTitle();
		// splitTitle fills titleHead, titleMiddle and titleTail as fields, so it must run before the
		// builder reads them.
		splitTitle(title);
	      SpannableStringBuilder builder = new SpannableStringBuilder(titleHead + titleMiddle + titleTail);
	      // The middle part of the title is shown in #ff8123. For example, with titleHead "ab" and
	      // titleMiddle "cde", that colour covers characters 2 to 5.
	      ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff8123"));
	      ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
	      // The head and tail spans are exclusive at their edges, while the middle span is
	      // inclusive at both ends.
	      builder.setSpan(blackSpan, 0, titleHead.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	      builder.setSpan(redSpan, titleHead.length(), titleHead.length() +  
	      		titleMiddle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	      builder.setSpan(new ForegroundColorSpan(Color.BLACK), titleHead.length() + titleMiddle.length(), titleHead.length() +  
	      		titleMiddle.length() + titleTail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mHolder.mName.setText(builder);
		try {
			// A ParseException is logged and the time view is cleared.
			mHolder.mTime.setText(WeekTestUtils.getTime(fb.getPublishdate()));
		} catch (ParseException e) {
			e.printStackTrace();
			mHolder.mTime.setText("");
		}
		// Only the empty string hides the content and both jump controls. A null feedback fails
		// that test and takes the second branch, so it is shown.
		if("".equals(fb.getFeedback())){
			mHolder.mContent.setVisibility(View.GONE);
			mHolder.mJump.setVisibility(View.GONE);
			mHolder.Jump_img.setVisibility(View.GONE);
		}else if(!"".equals(fb.getFeedback())){
			mHolder.mContent.setText(fb.getFeedback());
			mHolder.mContent.setVisibility(View.VISIBLE);
			mHolder.mJump.setVisibility(View.VISIBLE);
			mHolder.Jump_img.setVisibility(View.VISIBLE);
		}
		// An empty or null post text hides the quoted-post block and clears its text. Any other
		// text is shown after the 原贴 label.
		if("".equals(fb.getPosttext())||fb.getPosttext()==null){
			mHolder.mLL.setVisibility(View.GONE);
			mHolder.mOriComment.setText("");
		}else if(!"".equals(fb.getPosttext())||fb.getPosttext()==null){
			if(!"".equals(fb.getPosttext())||fb.getPosttext()==null){
				mHolder.mLL.setVisibility(View.VISIBLE);
				mHolder.mOriComment.setText("原贴:"+fb.getPosttext());
			}
		}
		// Type "01" opens a neighbour message screen, and picks the own-message screen when
		// otherid equals userid. "02" and any unknown type open circle details with the post id.
		// "03" opens the barter screen with otherid. A null otherid throws for types "01" and
		// "03".
		mHolder.mLL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if("01".equals(fb.getPtype())){
					NeighborsMassageBean e=new NeighborsMassageBean();
					// The message uid is the post's id, as the jump text and the arrow pass it.
					e.setUid(fb.getPostid());
					if(fb.getOtherid().equals(fb.getUserid())){
						Intent intent = new Intent(context, NeighborsMyMassageDetailed.class);
						intent.putExtra("NeighborsMyMassageDetailed", e);
						context.startActivity(intent);
					}else{
						Intent intent = new Intent(context, NeighborsMassageDetailed.class);
						intent.putExtra("NeighborsMassageDetailed", e);
						context.startActivity(intent);
					}
					
				}else if("02".equals(fb.getPtype())){
					Intent in=new Intent(context,CircleDetailsActivity.class);
					in.putExtra("mUid", fb.getPostid());
					context.startActivity(in);
				}else if("03".equals(fb.getPtype())){
					Intent in=new Intent(context,BarterActivity.class);
					// Only this listener passes CircleType for barter posts: "1" when otherid
					// equals userid, "0" otherwise.
					if(fb.getOtherid().equals(fb.getUserid())){
						in.putExtra("CircleType", "1");
					}else{
						in.putExtra("CircleType", "0");
					}
					in.putExtra("mUid",fb.getOtherid()	);
					context.startActivity(in);
				}else {
					Intent in=new Intent(context,CircleDetailsActivity.class);
					in.putExtra("mUid", fb.getPostid());
					context.startActivity(in);
				}
			}
		});
		// Routes the same way as the quoted-post block, except that type "03" sends no CircleType
		// extra.
		mHolder.mJump.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if("01".equals(fb.getPtype())){
					NeighborsMassageBean e=new NeighborsMassageBean();
					e.setUid(fb.getPostid());
					if(fb.getOtherid().equals(fb.getUserid())){
						Intent intent = new Intent(context, NeighborsMyMassageDetailed.class);
						intent.putExtra("NeighborsMyMassageDetailed", e);
						context.startActivity(intent);
					}else{
						Intent intent = new Intent(context, NeighborsMassageDetailed.class);
						intent.putExtra("NeighborsMassageDetailed", e);
						context.startActivity(intent);
					}
					
				}else if("02".equals(fb.getPtype())){
					Intent in=new Intent(context,CircleDetailsActivity.class);
					in.putExtra("mUid", fb.getPostid());
					context.startActivity(in);
				}else if("03".equals(fb.getPtype())){
					Intent in=new Intent(context,BarterActivity.class);
					in.putExtra("mUid",fb.getOtherid());
					context.startActivity(in);
				}else {
					Intent in=new Intent(context,CircleDetailsActivity.class);
					in.putExtra("mUid", fb.getPostid());
					context.startActivity(in);
				}
			}
		});
		// Routes the same way as the jump text, so a tap on the arrow or on the text opens the
		// same screen.
		mHolder.Jump_img.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if("01".equals(fb.getPtype())){
					NeighborsMassageBean e=new NeighborsMassageBean();
					e.setUid(fb.getPostid());
					if(fb.getOtherid().equals(fb.getUserid())){
						Intent intent = new Intent(context, NeighborsMyMassageDetailed.class);
						intent.putExtra("NeighborsMyMassageDetailed", e);
						context.startActivity(intent);
					}else{
						Intent intent = new Intent(context, NeighborsMassageDetailed.class);
						intent.putExtra("NeighborsMassageDetailed", e);
						context.startActivity(intent);
					}
					
				}else if("02".equals(fb.getPtype())){
					Intent in=new Intent(context,CircleDetailsActivity.class);
					in.putExtra("mUid", fb.getPostid());
					context.startActivity(in);
				}else if("03".equals(fb.getPtype())){
					Intent in=new Intent(context,BarterActivity.class);
					in.putExtra("mUid",fb.getOtherid());
					context.startActivity(in);
				}else {
					Intent in=new Intent(context,CircleDetailsActivity.class);
					in.putExtra("mUid", fb.getPostid());
					context.startActivity(in);
				}
			}
		});
		return convertView;
	}
	/**
	 * Holds the row's child views in the convertView tag, so recycled rows skip the view lookups.
	 */
	class ViewHolder{
		CircleImageView mHead;
		TextView mName;
		TextView mTime;
		TextView mContent;
		TextView mOriComment;
		LinearLayout mLL;
		TextView mJump;
		ImageView Jump_img;
	}
	// Splits the title at the first and last '&' into the three parts shown in the name line
	private void splitTitle(String title){
		// The title needs at least two '&'. With none, indexOf returns -1, and with one, the
		// middle's start passes its end; substring throws in both cases. A null title throws too.
		// Any '&' between the first and last stays in the middle. Example: "ab&cde&f" gives head
		// "ab", middle "cde" and tail "f".
		titleHead = title.substring(0, title.indexOf("&"));
	    titleMiddle = title.substring(title.indexOf("&") + 1, title.lastIndexOf("&"));
	    titleTail = title.substring(title.lastIndexOf("&") + 1, title.length());
	    
	}
}
