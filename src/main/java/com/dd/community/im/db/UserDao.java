/*
 * Keeps the contact list in the users table: it replaces the whole table from a list, or drops
 * single contacts by username.
 */
package com.dd.community.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dd.community.im.domain.User;

import java.util.List;

/**
 * 通讯录的本地保存
 */
public class UserDao {
	public static final String TABLE_NAME = "users";
	private DbOpenHelper dbHelper;

	public UserDao(Context context) {
		dbHelper = new DbOpenHelper(context);
	}

	/**
	 * 用登录时取到的通讯录替换库里的
	 */
	public void saveContactList(List<User> contactList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Clearing the table first means contacts missing from the new list are gone afterwards,
		// and an empty list leaves the table empty. If two entries share a username, only the
		// later one remains, because replace overwrites on the primary key.
		db.delete(TABLE_NAME, null, null);
		for (User user : contactList) {
			ContentValues values = new ContentValues();
			values.put("username", user.getUsername());
			values.put("nick", user.getNick());
			db.replace(TABLE_NAME, null, values);
		}
	}

	public void deleteContact(String username) {
		dbHelper.getWritableDatabase().delete(TABLE_NAME, "username = ?", new String[] { username });
	}
}
