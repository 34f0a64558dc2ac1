/*
 * Opens the local SQLite file im.db at schema version 1. On first creation it makes the contacts
 * table and the friend-request table, whose names come from the two DAO classes.
 */
package com.dd.community.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 聊天的本地库：通讯录和好友请求两张表
 */
public class DbOpenHelper extends SQLiteOpenHelper {

	public DbOpenHelper(Context context) {
		super(context, "im.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// username is the primary key, which is what lets replace in UserDao.saveContactList
		// overwrite a row that has the same username.
		db.execSQL("CREATE TABLE " + UserDao.TABLE_NAME + " (username TEXT PRIMARY KEY, nick TEXT)");
		db.execSQL("CREATE TABLE " + InviteMessgeDao.TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "username TEXT, groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
