/*
 * Binds the crowdfunding projects the user follows to list rows. For each row, getView finds two
 * round progress bars and starts a thread that sets both to 50. It then loads the row image
 * through ImageLoader from a fixed URL prefix joined to the item's potname, using the cached
 * display options built in the constructor.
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
import com.dd.community.communityFinance.entity.CrowdfundingAttentionEntity;
import com.dd.community.communityFinance.util.RoundProgressBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的众筹项目
 */
public class CrowdfundingAttentionAdapter extends BaseMyAdapter {
	Context mContext;
	private LayoutInflater mInflater;
	private List<CrowdfundingAttentionEntity> list = new ArrayList<CrowdfundingAttentionEntity>();
	private DisplayImageOptions options;
	/**
	 * These fields hold the bars of the row bound most recently; each getView call overwrites
	 * them, and progress is shared by every row's thread.
	 */
	private RoundProgressBar mRoundProgressBar2;
	private RoundProgressBar mRoundProgressBar3; 
	private int progress=0;
	public CrowdfundingAttentionAdapter(Context ct,
			List<CrowdfundingAttentionEntity> l) {
		super();
		this.mContext = ct;
		list = l;
		mInflater = LayoutInflater.from(mContext);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0))
				.build();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public CrowdfundingAttentionEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		CrowdfundingAttentionEntity item = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.crowdfunding_member_funding_attention_view, null);
			holder.activityImage = (ImageView) convertView
					.findViewById(R.id.activity_image);
			// Only activityImage is stored in the holder; the progress bars are looked up again on
			// every call.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		mRoundProgressBar2 = (RoundProgressBar) convertView.findViewById(R.id.roundProgressBar2);
		mRoundProgressBar3 = (RoundProgressBar) convertView.findViewById(R.id.roundProgressBar3);
		// The final locals let each Runnable keep this row's bars, even after a later getView
		// overwrites the fields.
		final RoundProgressBar rowBar2 = mRoundProgressBar2;
		final RoundProgressBar rowBar3 = mRoundProgressBar3;
		
		// Each getView call starts a new thread. It sets the fixed value 50 on both bars, then
		// sleeps 100 ms before it ends.
		new Thread(new Runnable() {

			@Override
			public void run() {
					progress = 50;

					System.out.println(progress);
					rowBar2.setProgress(progress);
					rowBar3.setProgress(progress);
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
			}
		}).start();

		
		ImageView img=holder.activityImage;
		// potname is appended directly to the prefix with no separator. Options give default_image
		// as the placeholder, plus memory and disk caching.
		ImageLoader.getInstance().displayImage(
				"http://images.example/image" + item.getPotname(),
				img, options);

		return convertView;
	}

	private class ViewHolder {
		private ImageView activityImage, discussBtn, unUserfullImage;
		private TextView activityTimeTxt, unitTxt, costTxt, activityTitleTxt,
				peopleCountsTxt, alreadApplyNum, meetPlaceTxt, publishTimesTxt,
				discussCountsTxt, praiseCount;

	}
}
