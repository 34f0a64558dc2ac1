/*
 * Fills a contact list from User items, showing a letter header where the group changes and a
 * display name on each row. The row whose username is item_new_friends shows its own nick and
 * unread count; every other row looks up a nickname in the map passed in. getSections builds the
 * sections field from the items' headers in list order, and getPositionForSection and
 * getSectionForPosition read that field, so getSections must run first. Sidebar.jumpTo calls it
 * before doing its lookup.
 */
package com.dd.community.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.im.domain.User;
import com.dd.community.im.widget.Sidebar;
import com.dd.community.mode.FriendCircleBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 联系人列表adapter：首项"申请与通知"带未读数，其余按首字母分组显示昵称，供右侧字母条跳转
 */
public class ContactAdapter extends ArrayAdapter<User> implements SectionIndexer {
	private LayoutInflater layoutInflater;
	private int res;
	/**
	 * Keyed by the string that getView derives from each username; when the key is missing, the
	 * row shows the raw username instead.
	 */
	private Map<String, FriendCircleBean> myFriendMap;
	/**
	 * Null until getSections runs, and rebuilt from scratch on every call to it.
	 */
	private List<String> sections;

	public ContactAdapter(Context context, int resource, List<User> objects, Sidebar sidebar,
			Map<String, FriendCircleBean> myFriendMap) {
		super(context, resource, objects);
		this.res = resource;
		this.myFriendMap = myFriendMap;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(res, parent, false);
		}
		User user = getItem(position);
		TextView header = (TextView) convertView.findViewById(R.id.header);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
		// The letter is hidden on the first row, for a null or empty header, and when the header
		// matches the previous row's. For example, headers A, A, B show a letter only on the third
		// row.
		String h = user.getHeader();
		// 每组第一个显示字母
		if (position == 0 || h == null || "".equals(h) || h.equals(getItem(position - 1).getHeader())) {
			header.setVisibility(View.GONE);
		} else {
			header.setText(h);
			header.setVisibility(View.VISIBLE);
		}
		String username = user.getUsername();
		// This row uses its nick and unread count directly, and the count view is hidden when the
		// count is zero or below.
		if ("item_new_friends".equals(username)) {
			name.setText(user.getNick());
			unread.setText(String.valueOf(user.getUnreadMsgCount()));
			unread.setVisibility(user.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
		} else {
			// The key is the part of the username after its first x, with that part's first two
			// characters dropped. For example, abx12345 splits into ab and 12345, which gives 345.
			FriendCircleBean bean = myFriendMap.get(username.split("x")[1].substring(2));
			name.setText(bean == null ? username : bean.getNickname());
			unread.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public Object[] getSections() {
		// Keeps only non-empty headers, once each, in the order they first appear. With headers A,
		// A, C the sections are A and C, and C has index 1.
		sections = new ArrayList<String>();
		for (int i = 0; i < getCount(); i++) {
			String h = getItem(i).getHeader();
			if (h != null && !"".equals(h) && !sections.contains(h)) {
				sections.add(h);
			}
		}
		return sections.toArray();
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			// Returns the first row whose header equals the section's name, or 0 when no row
			// matches.
			if (sections.get(section).equals(getItem(i).getHeader())) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// indexOf gives -1 for a header not in sections, such as an empty one, and Math.max turns
		// that into section 0.
		return Math.max(0, sections.indexOf(getItem(position).getHeader()));
	}
}
