/*
 * Single process-wide SQLiteOpenHelper for community.db, with all table SQL coming from DBTable.
 * onCreate runs DBTable's three create statements. onUpgrade runs its three upgrade statements and
 * then onCreate again.
 */
package com.dd.community.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：建DBTable描述的模块、小区、记住的用户三张表
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "community.db";
	/**
	 * Raising this makes onUpgrade run on devices that already have the database.
	 */
	private static final int DB_VERSION = 1;
	private static DBHelper dbHelper;

	private DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static synchronized DBHelper getInstance(Context context) {
		if (dbHelper == null) {
			// The application context is kept, so the singleton holds no reference to an activity.
			dbHelper = new DBHelper(context.getApplicationContext());
		}
		return dbHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		DBTable table = DBTable.getIntance();
		db.execSQL(table.getCreateModTable());
		db.execSQL(table.getCreateCommTable());
		db.execSQL(table.getCreateSaveInfos());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		DBTable table = DBTable.getIntance();
		db.execSQL(table.getUpModTable());
		db.execSQL(table.getUpCommTable());
		db.execSQL(table.getDbUpgreadeSave());
		// Recreates the tables after the upgrade statements have run.
		onCreate(db);
	}
}
