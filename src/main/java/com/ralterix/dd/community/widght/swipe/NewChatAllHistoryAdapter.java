package com.ralterix.dd.community.widght.swipe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.FriendCircleBean;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 会话列表（可左滑删除）：对方昵称、最后一条消息、时间、未读数；后视图的删除按钮移除该行
 */
public class NewChatAllHistoryAdapter extends ArrayAdapter<EMConversation> {
	private LayoutInflater inflater;
	private Map<String, FriendCircleBean> myFriendMap;
	private SwipeListView mSwipeListView;
	// 过滤前的全部会话
	private List<EMConversation> copyConversationList;

	public NewChatAllHistoryAdapter(Context context, int textViewResourceId, List<EMConversation> objects,
			Map<String, FriendCircleBean> myFriendMap, SwipeListView swipeListView) {
		super(context, textViewResourceId, objects);
		inflater = LayoutInflater.from(context);
		this.myFriendMap = myFriendMap;
		mSwipeListView = swipeListView;
		copyConversationList = new ArrayList<EMConversation>(objects);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_chat_history, parent, false);
		}
		EMConversation conversation = getItem(position);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
		TextView message = (TextView) convertView.findViewById(R.id.message);
		TextView time = (TextView) convertView.findViewById(R.id.time);
		name.setText(nickname(conversation));
		if (conversation.getUnreadMsgCount() > 0) {
			unread.setText(String.valueOf(conversation.getUnreadMsgCount()));
			unread.setVisibility(View.VISIBLE);
		} else {
			unread.setVisibility(View.INVISIBLE);
		}
		EMMessage lastMessage = conversation.getLastMessage();
		message.setText(((TextMessageBody) lastMessage.getBody()).getMessage());
		time.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(lastMessage.getMsgTime())));
		convertView.findViewById(R.id.example_row_b_action_2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSwipeListView.closeAnimate(position);
				mSwipeListView.dismiss(position);
			}
		});
		return convertView;
	}

	// 用户名x90后面是用户ID，资料取到后显示昵称
	private String nickname(EMConversation conversation) {
		String username = conversation.getUserName();
		FriendCircleBean bean = myFriendMap.get(username.split("x")[1].substring(2));
		return bean == null ? username : bean.getNickname();
	}

	@Override
	public void remove(EMConversation object) {
		copyConversationList.remove(object);
		super.remove(object);
	}

	/**
	 * 按昵称或用户名含所输文字过滤
	 */
	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence prefix) {
				List<EMConversation> values = new ArrayList<EMConversation>();
				for (EMConversation conversation : copyConversationList) {
					if (nickname(conversation).contains(prefix) || conversation.getUserName().contains(prefix)) {
						values.add(conversation);
					}
				}
				FilterResults results = new FilterResults();
				results.values = values;
				results.count = values.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				setNotifyOnChange(false);
				clear();
				addAll((List<EMConversation>) results.values);
				notifyDataSetChanged();
			}
		};
	}
}
