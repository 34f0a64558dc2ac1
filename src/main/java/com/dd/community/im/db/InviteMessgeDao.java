/*
 * Stores and reads InviteMessage rows in the table that DbOpenHelper creates, and each instance
 * opens its own helper. Status is written as the enum's ordinal and read back by indexing
 * values(), so the order of the InviteMesageStatus constants must stay fixed for stored rows to
 * decode.
 */
package com.dd.community.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dd.community.im.domain.InviteMessage;
import com.dd.community.im.domain.InviteMessage.InviteMesageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友请求和入群申请的本地保存，状态按枚举序号存
 */
public class InviteMessgeDao {
	public static final String TABLE_NAME = "new_friends_msgs";
	private DbOpenHelper dbHelper;

	public InviteMessgeDao(Context context) {
		dbHelper = new DbOpenHelper(context);
	}

	public void saveMessage(InviteMessage message) {
		ContentValues values = new ContentValues();
		values.put("username", message.getFrom());
		values.put("groupid", message.getGroupId());
		values.put("groupname", message.getGroupName());
		values.put("reason", message.getReason());
		values.put("status", message.getStatus().ordinal());
		values.put("time", message.getTime());
		// insert returns the new row id, or -1 on failure. That value is narrowed to int and
		// becomes the message id that updateMessage later matches on.
		message.setId((int) dbHelper.getWritableDatabase().insert(TABLE_NAME, null, values));
	}

	/**
	 * values holds only the columns to change, and rows are matched on the id column.
	 */
	public void updateMessage(int msgId, ContentValues values) {
		dbHelper.getWritableDatabase().update(TABLE_NAME, values, "id = ?", new String[] { String.valueOf(msgId) });
	}

	/**
	 * 新的在前
	 */
	public List<InviteMessage> getMessagesList() {
		List<InviteMessage> msgs = new ArrayList<InviteMessage>();
		// Sorted by time descending, so the newest message comes first in the returned list; an
		// empty table gives an empty list.
		Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, "time DESC");
		while (cursor.moveToNext()) {
			InviteMessage msg = new InviteMessage();
			msg.setId(cursor.getInt(cursor.getColumnIndex("id")));
			msg.setFrom(cursor.getString(cursor.getColumnIndex("username")));
			msg.setGroupId(cursor.getString(cursor.getColumnIndex("groupid")));
			msg.setGroupName(cursor.getString(cursor.getColumnIndex("groupname")));
			msg.setReason(cursor.getString(cursor.getColumnIndex("reason")));
			// A stored ordinal of 2 maps back to BEAPPLYED, the third constant.
			msg.setStatus(InviteMesageStatus.values()[cursor.getInt(cursor.getColumnIndex("status"))]);
			msg.setTime(cursor.getLong(cursor.getColumnIndex("time")));
			msgs.add(msg);
		}
		cursor.close();
		return msgs;
	}

	/**
	 * Removes every row with that username, whatever its group or status.
	 */
	public void deleteMessage(String from) {
		dbHelper.getWritableDatabase().delete(TABLE_NAME, "username = ?", new String[] { from });
	}
}
