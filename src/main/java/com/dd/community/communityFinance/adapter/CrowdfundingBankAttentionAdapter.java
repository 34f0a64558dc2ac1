/*
 * Binds a list of attention entities to list rows, each showing one image and two round progress
 * bars. The image is loaded through Universal Image Loader, with a fixed stub shown while loading
 * and when the URI is empty. Each bind also starts a short background thread that sets both bars.
 * Row views are reused through a ViewHolder stored as the view's tag. The holder caches only the
 * image view, so the bars are looked up again on every bind.
 */
package com.dd.community.communityFinance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.communityFinance.entity.CrowdfundingBankAttentionEntity;
import com.dd.community.communityFinance.util.RoundProgressBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

//关注项目
public class CrowdfundingBankAttentionAdapter extends BaseMyAdapter {
	Context mContext;
	private List<CrowdfundingBankAttentionEntity> list = new ArrayList<>();
	private LayoutInflater mInflater;
	/**
	 * Options shared by every image request from this adapter; RoundedBitmapDisplayer(0) gives a
	 * corner radius of zero, so images keep square corners.
	 */
	private DisplayImageOptions options;
	/**
	 * Overwritten on every getView call, so these fields hold only the bars of the row bound most
	 * recently; the thread reads the final locals bar2 and bar3 instead.
	 */
	private RoundProgressBar mRoundProgressBar2;
	private RoundProgressBar mRoundProgressBar3;
	/**
	 * One field shared by all rows and by every thread that getView starts.
	 */
	private int progress = 0;

	public CrowdfundingBankAttentionAdapter(Context context, List<CrowdfundingBankAttentionEntity> list) {
		this.mContext = context;
		this.list = list;
		this.mInflater = LayoutInflater.from(mContext);
		// 创建DisplayImageOptions
		this.options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)// 在ImageView加载过程中显示图片
				.showImageForEmptyUri(R.drawable.defult_image)// image连接地址为空时
				.cacheInMemory()// 加载图片时会在内存中加载缓存
				.cacheOnDisc()// 加载图片时会在磁盘中加载缓存
				.displayer(new RoundedBitmapDisplayer(0))// 设置用户加载图片task(这里是圆角图片显示)
				.build();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows instead of throwing.
		return list != null ? list.size() : 0;
	}

	@Override
	public CrowdfundingBankAttentionEntity getItem(int position) {
		// No bounds check is done here, so an out-of-range position throws from the list itself.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CrowdfundingBankAttentionEntity item = list.get(position);
		ViewHolder holder;
		// Inflation happens only when no recycled view is offered, and the holder is attached as
		// the tag so later binds skip the image lookup.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.crowdfunding_member_funding_attention_view, null);
			holder.activityImage = (ImageView) convertView.findViewById(R.id.activity_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// These lookups run on every bind, recycled or not, because the holder does not cache the
		// bars.
		mRoundProgressBar2 = (RoundProgressBar) convertView.findViewById(R.id.roundProgressBar2);
		mRoundProgressBar3 = (RoundProgressBar) convertView.findViewById(R.id.roundProgressBar3);
		final RoundProgressBar bar2 = mRoundProgressBar2;
		final RoundProgressBar bar3 = mRoundProgressBar3;
				
		// Each bind starts a new thread that sets both bars to a fixed 50 and then sleeps 100 ms.
		// The thread uses the bars captured at bind time.
		new Thread(new Runnable()   
        {   
            public void run()   
            {   
                progress = 50;   
                System.out.println(progress);
                bar2.setProgress(progress);   
     
                bar3.setProgress(progress);    
     
                try   
                {   
                    Thread.sleep(100);   
                }   
                catch (InterruptedException e)   
                {   
                    e.printStackTrace();   
                }   
            }   
        }).start(); 
		
		ImageView img = holder.activityImage;
		// The image URL is a fixed prefix followed by the entity's getPotname() value.
		ImageLoader.getInstance().displayImage("http://images.example/image"+item.getPotname(), img, options);
		
		return convertView;

	}

	/**
	 * Holder attached to each row view as its tag; getView fills in only activityImage.
	 */
	private class ViewHolder {
		private ImageView activityImage;
		private TextView activityTitleTxt;
		private TextView activityTimeTxt;
		private TextView meetPlaceTxt;
		private TextView costTxt;
		private TextView publishTimesTxt;
		private TextView peopleCountsTxt;
		private ImageView discussBtn;
		private TextView discussCountsTxt;
		private ImageView unUserfullImage;
		private TextView alreadApplyNum;
		private TextView unitTxt;
		private TextView praiseCount;
	}

}
