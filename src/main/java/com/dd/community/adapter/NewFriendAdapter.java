/*
 * Shows a list of MyFriendBean rows, each with a picture loaded from a URL, a nickname and a
 * message, and lets the user tap a row's action text to send an AgreeJoinFriendRequest for that
 * row's otherid. The reply reaches a Handler built in req. On success it removes the row's bean
 * from the list, then hands the message to cRHandler, which refreshes the list and shows a toast.
 * The list is the caller's own instance, so removals are visible to the caller too.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.MyFriendBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.AgreeJoinFriendRequest;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class NewFriendAdapter extends BaseAdapter {

	private ArrayList<MyFriendBean> eList;
	private Context mcontext;
	private LayoutInflater mInflater;
	private DisplayImageOptions options;
	/**
	 * Type of the last request sent by req. Both reply handlers read it to decide whether a
	 * success removes a row and shows the confirmation.
	 */
	private String pType;

	public NewFriendAdapter(Context mContext, ArrayList<MyFriendBean> eList) {
		this.mcontext = mContext;
		this.eList = eList;
		mInflater = LayoutInflater.from(mcontext);
		// While loading, and when the URI is empty, images show the default drawable. They are
		// cached in memory and on disc, and drawn with a corner radius of 0.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
	}

	@Override
	public int getCount() {
		return eList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return eList.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mholder;
		// The bean is captured as final so the click listener set below refers to this position's
		// item. The listener is replaced on every bind, so a recycled row never keeps an earlier
		// row's bean.
		final MyFriendBean bean = eList.get(position);
		if (convertView == null) {
			mholder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.new_friend_list_view, null);
			mholder.nameView = (TextView) convertView.findViewById(R.id.name);
			mholder.imageView = (CircleImageView) convertView
					.findViewById(R.id.image);
			mholder.iDoView = (TextView) convertView.findViewById(R.id.i_do);
			mholder.labView = (TextView) convertView.findViewById(R.id.lab);
			// The holder is stored as the view's tag, so a recycled view skips the findViewById
			// lookups.
			convertView.setTag(mholder);
		} else {
			mholder = (ViewHolder) convertView.getTag();
		}
		// The picture URL is the fixed base with the bean's potname appended directly, with no
		// separator added.
		ImageLoader.getInstance().displayImage(
				"http://community-images.example/image" + bean.getPotname(),
				mholder.imageView, options);
		mholder.nameView.setText(bean.getNickname());
		mholder.labView.setText(bean.getMessage());
		mholder.iDoView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tapped row's bean goes with its own request, so each success reply removes
				// the row that was tapped.
				req(bean ,"1");
			}
		});
		return convertView;
	}

	public class ViewHolder {
		TextView nameView;
		CircleImageView imageView;
		TextView iDoView;
		TextView labView;
	}
	
	/**
	 * Fills the request from the values stored in DataManager, with both phone and userid set from
	 * the stored phone, plus the tapped bean's otherid. pType is set before sending so the reply
	 * handlers see this request's type.
	 */
	private void req(final MyFriendBean bean,String type) {
		pType = type;
		AgreeJoinFriendRequest request = new AgreeJoinFriendRequest();
		request.setCommcode(DataManager.getIntance(mcontext).getCommcode());
		request.setPhone(DataManager.getIntance(mcontext).getPhone());
		request.setUserid(DataManager.getIntance(mcontext).getPhone());
		request.setOtherid(bean.getOtherid());
		request.setType(type);
		HttpConn.getIntance().processFriendReq(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == Constant.MSG_OK_1 && "1".equals(pType)) {
					// The bean is removed before the message reaches cRHandler, whose
					// notifyDataSetChanged then redraws the list without this row.
					eList.remove(bean);
				}
				// cRHandler.handleMessage is called directly rather than posted, so it runs at
				// once on this handler's thread.
				cRHandler.handleMessage(msg);
			}
		}, request);
	}

	/**
	 * Shared by every request and used only for feedback. It reads pType in the success case and
	 * reads msg.obj, which must be a String, for MSG_OTHER_ERROR. Other message codes do nothing
	 * here.
	 */
	private Handler cRHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// Only a type "1" request (its row is already removed) shows the confirmation. Other
				// types leave the list unchanged.
				if ("1".equals(pType))
				{
					notifyDataSetChanged();
					ToastUtil.showToast(
							R.string.join_friend,
							mcontext);
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,
						mcontext);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Returns a changed copy of input, which must not be null. Code 12288 becomes 32, and each
	 * code from 65281 to 65374 drops by 65248, so 65281 becomes 33 and 65374 becomes 126. All
	 * other characters are kept as they are.
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}

			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}
}
