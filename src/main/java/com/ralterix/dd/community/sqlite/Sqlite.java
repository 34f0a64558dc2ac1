/*
 * Stores plain objects in SQLite by reflecting over their public fields, with one table per class
 * named after the class with dots replaced by underscores. insert creates the table on first use,
 * with an autoincrement _id plus one column per String, char, boolean or numeric primitive field,
 * and then runs a literal INSERT built from the field values. upDate, delete and query build
 * UPDATE, DELETE and SELECT statements and append the caller's condition verbatim as the WHERE
 * clause. Each of them does nothing when the table is absent; query returns null in that case.
 * query reads rows back by creating a new instance per row and filling each public field from the
 * column of the same name.
 */
package com.ralterix.dd.community.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个辅助类，用来对数据库的管理
 * 
 */
public class Sqlite extends SQLiteOpenHelper {

	/**
	 * The version matters only to SQLiteOpenHelper; because onUpgrade is empty, raising it leaves
	 * existing tables as they are.
	 */
	public Sqlite(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * 数据表在插入数据时按需创建，这里不做处理
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Tables are created only when missing, so a table made before a field was added keeps its old
	 * columns.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Creating the table before insertData matters because insertData returns without writing when
	 * the table is absent, so if creation fails nothing is stored.
	 */
	public void insert(Object obj) {
		SQLiteDatabase db = getWritableDatabase();

		Class classz = obj.getClass();

		String tabName = tableName(classz);

		if (!tabIsExist(db, tabName)) {
			ctreateTable(db, classz, tabName);
		}

		insertData(db, classz, obj, tabName);
	}

	/**
	 * Only obj's class is used to find the table; every public field of obj is written to each row
	 * matching condition, or to all rows when condition is null or empty.
	 */
	public void upDate(Object obj, String condition) {
		SQLiteDatabase db = getWritableDatabase();
		update(db, obj, condition);
	}

	/**
	 * obj serves only to name the table; rows are chosen solely by condition, so a null or empty
	 * condition empties the whole table.
	 */
	public void delete(Object obj, String condition) {
		SQLiteDatabase db = getWritableDatabase();
		delete(db, obj, condition);
	}

	/**
	 * 删除数据
	 * 
	 * @param db
	 * @param obj
	 * @param condition
	 */
	private void delete(SQLiteDatabase db, Object obj, String condition) {
		Class classz = obj.getClass();
		String tableName = tableName(classz);
		showMsg("删除数据的表名称为：" + tableName);
		if (tabIsExist(db, tableName) == false) {
			showMsg("所要删除的数据表，不存在!");
			return;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("DELETE FROM " + tableName);
		if (condition != null && "".equals(condition) == false) {
			sb.append(" WHERE " + condition);
		}

		showMsg("删除命令：" + sb);
		db.execSQL(sb.toString());
	}

	/**
	 * 更新数据
	 * 
	 * @param db
	 * @param obj
	 * @param condition
	 */
	private void update(SQLiteDatabase db, Object obj, String condition) {
		try {
			Class classz = obj.getClass();
			String tableName = tableName(classz);
			showMsg("删除数据的表名称为：" + tableName);
			if (tabIsExist(db, tableName) == false) {
				showMsg("所要删除的数据表，不存在!");
				return;
			}

			// getFields returns public fields, including inherited ones, and these become the SET
			// assignments.
			Field[] fields = classz.getFields();
			if (fields.length == 0) {
				showMsg("更新数据时，没有可用的“公共字段”：" + tableName);
				return;
			}

			String sql = buildUpdataString(fields, obj, tableName, condition);
			showMsg("更新数据 : " + sql);
			db.execSQL(sql);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 构造修改命令的字符串
	 * 
	 * @param fields
	 * @param obj
	 * @param tableName
	 * @param condition
	 * @return
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	private String buildUpdataString(Field[] fields, Object obj, String tableName, String condition)
			throws IllegalArgumentException, IllegalAccessException {
		StringBuilder sb = new StringBuilder();
		sb.append("UPDATE " + tableName + " SET ");
		for (Field field : fields) {
			String key = field.getName();
			// Primitives are boxed before toString, so a boolean becomes the text true or false,
			// which rawQuery later compares against.
			String val = field.get(obj).toString();
			String type = field.getType().getSimpleName();
			// Text types are single-quoted with embedded quotes doubled, e.g. O'Neil becomes
			// 'O''Neil'; a field whose type matches neither branch is left out of the SET list.
			if ("String".equals(type) || "boolean".equals(type) || "char".equals(type)) {
				sb.append(key + "=");
				sb.append("'" + val.replace("'", "''") + "',");
			} else if ("byte".equals(type) || "short".equals(type) || "int".equals(type) || "long".equals(type) || "float".equals(type)
					|| "double".equals(type)) {
				sb.append(key + "=");
				sb.append(val + ",");
			}
		}
		// Drops the comma after the last assignment, e.g. "SET a='x',b=2," becomes "SET
		// a='x',b=2".
		sb.deleteCharAt(sb.length() - 1);
		if (condition != null && "".equals(condition) == false) {
			sb.append(" WHERE " + condition);
		}
		return sb.toString();
	}

	/**
	 * The writable database is opened even for reading; the result is null rather than an empty
	 * list when the table is missing, the class has no public fields or no row matches.
	 */
	public List<Object> query(Object obj, String condition) {
		SQLiteDatabase db = getWritableDatabase();
		return queryData(db, obj, condition);
	}

	/**
	 * 查询数据
	 * 
	 * @param db
	 * @param obj
	 *            : 要查询的那个类
	 * @param condition
	 *            :查询时，所给的条件
	 * @return
	 */
	private List<Object> queryData(SQLiteDatabase db, Object obj, String condition) {
		Class classz = obj.getClass();
		String tableName = tableName(classz);
		showMsg("查询数据的表名称为：" + tableName);

		List<Object> resultObj = null;
		if (tabIsExist(db, tableName) == false) {
			showMsg("所要查询的数据表，不存在!");
		} else {

			Field[] fields = classz.getFields();
			if (fields.length == 0) {
				showMsg("查询数据时，没有可用的“公共字段”：" + tableName);
			} else {
				StringBuilder sb = new StringBuilder();
				sb.append("SELECT * FROM " + tableName);
				if (condition != null && "".equals(condition) == false) {
					sb.append(" WHERE " + condition);
				}

				String sql = sb.toString();
				showMsg("查询命令：" + sql);

				Cursor cursor = db.rawQuery(sql, null);
				// The cursor is closed here because rawQuery, which closes it on the other path,
				// is not reached.
				if (cursor.getCount() == 0) {
					showMsg("没有查到数据!");
					cursor.close();
				} else {
					resultObj = rawQuery(classz, cursor);
				}
			}
		}
		return resultObj;
	}

	/**
	 * 查询数据库，并把查到的集合记录转变成，对象集合
	 * 
	 * @param classz
	 * @param cursor
	 * @return
	 */
	private List<Object> rawQuery(Class classz, Cursor cursor) {

		List<Object> resultObj = new ArrayList<Object>();
		Field[] fields = classz.getFields();
		if (fields.length == 0) {
			resultObj = null;
		} else {

			byte valB;
			int valI;
			long valL;
			float valF;
			double valD;
			short valS;
			char valC;
			int fieldIndex;
			Object obj = null;
			String fieldName = "";
			String fieldType = "";

			int length = fields.length;
			while (cursor.moveToNext()) {
				try {
					// Each row gets a new instance, so the class needs an accessible no-argument
					// constructor.
					obj = classz.newInstance();
				} catch (IllegalAccessException e1) {
					e1.printStackTrace();
				} catch (InstantiationException e1) {
					e1.printStackTrace();
				}
				// This is classz again, so the array has the same order and length as the one
				// counted above.
				fields = obj.getClass().getFields();
				try {
					for (int i = 0; i < length; i++) {
						fieldName = fields[i].getName();
						// Columns are found by field name, so the extra _id column is never read
						// into an object.
						fieldIndex = cursor.getColumnIndex(fieldName);
						fieldType = fields[i].getType().getSimpleName();

						if ("byte".equals(fieldType)) {
							valB = (byte) cursor.getInt(fieldIndex);
							fields[i].setByte(obj, valB);
						} else if ("String".equals(fieldType)) {
							fields[i].set(obj, cursor.getString(fieldIndex));
						} else if ("int".equals(fieldType)) {
							valI = cursor.getInt(fieldIndex);
							fields[i].setInt(obj, valI);
						} else if ("boolean".equals(fieldType)) {
							// Booleans were stored as the text true or false; anything else,
							// including null, reads back as false.
							String temp = cursor.getString(fieldIndex);
							if ("true".equals(temp)) {
								fields[i].setBoolean(obj, true);
							} else {
								fields[i].setBoolean(obj, false);
							}
						} else if ("long".equals(fieldType)) {
							valL = cursor.getLong(fieldIndex);
							fields[i].setLong(obj, valL);
						} else if ("float".equals(fieldType)) {
							valF = cursor.getFloat(fieldIndex);
							fields[i].setFloat(obj, valF);
						} else if ("double".equals(fieldType)) {
							valD = cursor.getDouble(fieldIndex);
							fields[i].setDouble(obj, valD);
						} else if ("short".equals(fieldType)) {
							valS = cursor.getShort(fieldIndex);
							fields[i].setShort(obj, valS);
						} else if ("char".equals(fieldType)) {
							String temp = cursor.getString(fieldIndex);
							// A char was stored as one-character text, so its first character is
							// the value.
							valC = temp.charAt(0);
							fields[i].setChar(obj, valC);
						}
					}
					// An object is added only once all its fields are set; a reflection error part
					// way through drops that row and the loop goes on.
					resultObj.add(obj);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			cursor.close();
		}
		return resultObj;
	}

	/**
	 * 判断数据表是否存在
	 * 
	 * @param db
	 * @param tabName
	 * @return true : 存在
	 */
	private boolean tabIsExist(SQLiteDatabase db, String tabName) {
		boolean result = false;
		if (tabName == null) {
			return false;
		}
		Cursor cursor = null;
		try {
			// Looks the name up in sqlite_master; count(*) always yields one row, so a single
			// moveToNext is enough, and trim drops surrounding spaces.
			String sql = "select count(*) as c from sqlite_master where type ='table' and name ='" + tabName.trim() + "' ";
			cursor = db.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
		} catch (Exception e) {
		}
		cursor.close();
		return result;
	}

	/**
	 * 创建数据表
	 * 
	 * @param db
	 * @param classz
	 * @param tableName
	 */
	private void ctreateTable(SQLiteDatabase db, Class classz, String tableName) {
		showMsg("新创建数据表的名称为：" + tableName);
		Field[] fields = classz.getFields();
		if (fields.length == 0) {
			showMsg("新创建数据表，没有可用的“公共字段”：" + tableName);
		} else {

			String sqliteCommand;
			String tableCommand = createFieldsString(fields);

			StringBuilder sb = new StringBuilder();
			// IF NOT EXISTS makes the statement a no-op when the table is already there.
			sb.append("CREATE TABLE IF NOT EXISTS " + tableName);
			sb.append(tableCommand);
			sqliteCommand = sb.toString();

			showMsg("创建数据表的命令字符串为”：" + sqliteCommand);
			try {
				db.execSQL(sqliteCommand);
			} catch (SQLException e) {
				showMsg("创建数据表失败！！");
				e.printStackTrace();
			}
		}
	}

	/**
	 * 插入数据
	 * 
	 * @param db
	 * @param classz
	 * @param obj
	 * @param tableName
	 */
	private void insertData(SQLiteDatabase db, Class classz, Object obj, String tableName) {
		showMsg("插入数据的表名称为：" + tableName);
		// Re-checks existence so that a failed creation in insert ends in a logged return instead
		// of an INSERT on a missing table.
		if (tabIsExist(db, tableName) == false) {
			showMsg("所要操作的数据表，不存在!");
			return;
		}

		Field[] fields = classz.getFields();
		if (fields.length == 0) {
			showMsg("新创建数据表，没有可用的“公共字段”：" + tableName);
		} else {
			try {
				String sql = buildInsertString(fields, obj, tableName);
				System.out.println("插入命令：" + sql);
				db.execSQL(sql);
				showMsg("插入数据成功！");
			} catch (IllegalArgumentException e) {
				showMsg("插入数据失败！");
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				showMsg("插入数据失败！");
				e.printStackTrace();
			} catch (SQLiteException e) {
				showMsg("插入数据失败！");
				e.printStackTrace();
			}
		}
	}

	/**
	 * 创建字段值的字符串
	 * 
	 * @param fields
	 * @return
	 */
	private String createFieldsString(Field[] fields) {
		StringBuilder sb = new StringBuilder();
		// Every table starts with an autoincrement _id that matches no field; inserts leave it for
		// SQLite to fill.
		sb.append("(_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		for (Field field : fields) {
			sb.append(field.getName());
			String type = field.getType().getSimpleName();
			// String, char and boolean map to TEXT, whole numbers to INTEGER, and float and double
			// to REAL.
			if ("String".equals(type) || "char".equals(type) || "boolean".equals(type)) {
				sb.append(" TEXT ,");
			} else if ("byte".equals(type) || "short".equals(type) || "int".equals(type) || "long".equals(type)) {
				sb.append(" INTEGER ,");
			} else if ("float".equals(type) || "double".equals(type)) {
				sb.append(" REAL ,");
			}
		}
		// Drops the last comma before closing, e.g. "(_id INTEGER PRIMARY KEY AUTOINCREMENT, name
		// TEXT ,age INTEGER ," becomes "... age INTEGER )".
		sb.deleteCharAt(sb.length() - 1);
		sb.append(')');
		return sb.toString();
	}

	/** 获取字符串的数据表格 */
	private String tableName(Class classz) {
		// For example, com.ralterix.dd.community.sqlite.PrepayMode gives the table
		// com_ralterix_dd_community_sqlite_PrepayMode.
		return getSplipTableName(classz.getName());
	}

	/**
	 * 日志方法
	 * 
	 * @param msg
	 */
	private void showMsg(String msg) {
		Log.d(" Sqlit ", msg);
	}

	/** 取名时出现".",这个字符号，在创建数据表时，会报错，所以只能用下次线替换，只要保存以做之后的表格名称即可 */
	private String getSplipTableName(String str) {
		return str.replace('.', '_');
	}

	/**
	 * 构造插入语句字符串
	 * 
	 * @param fields
	 * @param obj
	 * @param tableName
	 * @return
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	private String buildInsertString(Field[] fields, Object obj, String tableName) throws IllegalArgumentException,
			IllegalAccessException {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO " + tableName);
		sb.append("(");
		String key = "";
		String val = "";
		for (Field field : fields) {
			key = field.getName();
			// The column list follows getFields order, and the values loop below walks the same
			// array, so names and values line up by position.
			sb.append(key + " ,");
		}
		sb.deleteCharAt(sb.length() - 1);
		sb.append(") values (");
		for (Field field : fields) {
			// Values are written as SQL literals, e.g. a PrepayMode with storeid ab contributes
			// 'ab', while numbers go in unquoted via toString.
			val = field.get(obj).toString();
			String type = field.getType().getSimpleName();
			if ("String".equals(type) || "boolean".equals(type) || "char".equals(type)) {
				sb.append("'" + val.replace("'", "''") + "',");
			} else if ("byte".equals(type) || "short".equals(type) || "int".equals(type) || "long".equals(type) || "float".equals(type)
					|| "double".equals(type)) {
				sb.append(val + ",");
			}
		}
		// Removes the comma after the last value before closing the list with ");".
		sb.deleteCharAt(sb.length() - 1);
		sb.append(");");
		return sb.toString();
	}

}
