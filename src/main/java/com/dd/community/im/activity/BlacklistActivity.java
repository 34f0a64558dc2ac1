/*
 * Shows the chat SDK's blacklist as a list of user profiles, and lets the user remove entries
 * through a context menu. When the content view is built, the blacklisted usernames are read from
 * the contact manager, stripped to user ids by convert, joined with commas and sent in one profile
 * request. cRHandler receives the reply and installs a new adapter over the returned list.
 * Removing an entry asks the SDK first and only then drops the row, so blackNameList, which the
 * adapter shares, follows the SDK's blacklist.
 */
package com.dd.community.im.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.UserInfoMuchRequest;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.utils.Constant;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BlacklistActivity extends BaseViewActivity {
	ListView listView;
	private BlacklistAdapater adapter;

	/**
	 * Holds the rows shown; once a reply arrives it is the same list object the adapter reads, so
	 * removing from it here changes what the adapter shows.
	 */
	List<FriendCircleBean> blackNameList;
	/**
	 * Dismisses the progress dialog for every reply; a successful reply replaces blackNameList and
	 * the adapter, and an error reply shows the server's message as a toast.
	 */
	private Handler cRHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				CircleDynamicResponse resp = (CircleDynamicResponse) msg.obj;
				blackNameList = resp.getList();
				adapter = new BlacklistAdapater(BlacklistActivity.this,
						blackNameList);
				listView.setAdapter(adapter);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, BlacklistActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};
	


	/**
	 * Turns SDK usernames into a comma-separated id string: each name is split at "x" and the
	 * second piece loses its first two characters, e.g. "ax12345" gives "12345" and then "345",
	 * and two names give "345,678" with no trailing comma because the last item skips it. A null
	 * list sends nothing; each name must contain an "x" followed by at least two characters, or
	 * the indexing throws.
	 */
	private void convert(List<String> list) {
		if (list != null) {
			String userStr = "";
			for (int i = 0; i < list.size(); i++) {
				String tempName = list.get(i);
				if (i == list.size() - 1)
					userStr += tempName.split("x")[1].substring(2,
							tempName.split("x")[1].length());
				else
					userStr += tempName.split("x")[1].substring(2,
							tempName.split("x")[1].length()) + ",";
			}
			getUserinfo(userStr);
		}
	}

	/**
	 * Skips the request when the id string is blank, e.g. for an empty blacklist; otherwise it
	 * sends one batch profile request whose reply arrives in cRHandler.
	 */
	private void getUserinfo(String userIds) {
		if (StringUtils.isBlank(userIds))
			return;
		UserInfoMuchRequest request = new UserInfoMuchRequest();
		request.setCommcode(DataManager.getIntance(this).getCommcode());
		request.setPhone(DataManager.getIntance(this).getPhone());
		request.setUserid(DataManager.getIntance(this).getPhone());
		request.setUserids(userIds);
		HttpConn.getIntance().getUserInfos(cRHandler, request);
	}

	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_black_list);
		findViewById(R.id.menu_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		((TextView) findViewById(R.id.menu_title)).setText("黑名单");
		
		listView = (ListView) findViewById(R.id.list);
		blackNameList = new ArrayList<FriendCircleBean>();
		// Stays null if the SDK call throws; convert then issues no request and the list gets no
		// adapter.
		List<String> blacklist = null;
		try {
			blacklist = EMContactManager.getInstance().getBlackListUsernames();
		} catch (Exception e) {
			e.printStackTrace();
		}
		convert(blacklist);
		// Long-pressing a row opens the remove menu inflated in onCreateContextMenu.
		registerForContextMenu(listView);
	}

	@Override
	public void onCreateContextMenu(android.view.ContextMenu menu, View v,
			android.view.ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.remove_from_blacklist, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean ret = false;
		if (item.getItemId() == R.id.remove) {
			// The menu position indexes the adapter's list, which is blackNameList, so the same
			// index is used for removal.
			int _index = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
			FriendCircleBean friend = adapter.getItem(_index);
			// Rebuilds the SDK username by prefixing "x90" to the profile's user id.
			String tobeRemoveUser = "x90" + friend.getUserid();
			removeOutBlacklist(tobeRemoveUser, _index);
			ret = true;
		} else {
			ret = super.onContextItemSelected(item);
		}

		return ret;
	}

	/**
	 * The SDK call comes first: if it throws EaseMobException, the row stays and a toast on the UI
	 * thread reports the failure, so the list only shrinks after a successful removal.
	 */
	void removeOutBlacklist(final String tobeRemoveUser, final int _index) {
		try {
			EMContactManager.getInstance().deleteUserFromBlackList(
					tobeRemoveUser);

			blackNameList.remove(_index);
			adapter.notifyDataSetChanged();

		} catch (EaseMobException e) {
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getApplicationContext(), "移出失败", Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
	}

	/**
	 * Renders each profile with its nickname and avatar, and reuses row views the list hands back.
	 */
	private class BlacklistAdapater extends BaseAdapter {
		
		DisplayImageOptions options;

		public BlacklistAdapater(Context context,
				List<FriendCircleBean> object) {
			this.context = context;
			this.objects = object;
			// Stub and empty-URI cases show default_avatar, images are cached in memory and on
			// disk, and a corner radius of 0 draws them without rounding.
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.default_avatar)
					.showImageForEmptyUri(R.drawable.default_avatar)
					.cacheInMemory().cacheOnDisc()
					.displayer(new RoundedBitmapDisplayer(0))
					.build();
		}

		private Context context;

		private List<FriendCircleBean> objects;

		@Override
		public int getCount() {
			return objects.size();
		}

		@Override
		public FriendCircleBean getItem(int position) {
			return objects.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = View.inflate(context, R.layout.row_contact, null);
			FriendCircleBean bean = objects.get(position);
			TextView name = (TextView) convertView.findViewById(R.id.name);
			final ImageView headView = (ImageView) convertView.findViewById(R.id.avatar);
			name.setText(bean.getNickname());
			// The avatar URL is the image prefix plus getPotname(); a failed load swaps in
			// person_deauft, and a finished load sets the bitmap directly.
			ImageLoader.getInstance().displayImage(
					"http://community.example/image" + bean.getPotname(),
					headView, options, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted() {
						}

						@Override
						public void onLoadingFailed(FailReason failReason) {
							headView.setImageResource(R.drawable.person_deauft);
						}

						@Override
						public void onLoadingComplete(Bitmap loadedImage) {
							headView.setImageBitmap(loadedImage);
						}

						@Override
						public void onLoadingCancelled() {
						}
					});
			return convertView;

		}

	}
}
