/*
 * Holds the SQL and row mapping for three SQLite tables: modules, communities and remembered login
 * users. Getters hand out the create and drop statements so a database helper can build or rebuild
 * the tables. Every read and write method takes an open SQLiteDatabase from the caller and neither
 * opens nor closes it. insertComm and insertMod replace a table's whole contents, and the query
 * methods append rows to a list the caller owns. queryMod filters modules by a comma-separated id
 * list and returns them sorted by their stored num.
 */
package com.dd.community.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dd.community.mode.CommBean;
import com.dd.community.mode.CommBeanMy;
import com.dd.community.mode.ModuleBean;
import com.dd.community.mode.SaveUserId;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Package com.dd.community.db
 * @ClassName: DBTable
 * @Description: 数据库表
 *
 */
public class DBTable {
	/**
	 * Shared instance created by getIntance on first use; the public constructor still allows
	 * other instances.
	 */
	private static DBTable dbTable;
	public DBTable(){};
	public static DBTable getIntance(){
		if(dbTable == null){
			dbTable = new DBTable();
		}
		return dbTable;
	}
	
	//模块表类型
	private static final String MOD_TABLE = "module";
	//保存的用户信息表
	private static final String SAVE_INFOS_TABLE = "userinfos";
	//模块表字段
	private  static final String MODULEID = "moduleid";
	//模块名称
	private  static final String MODULEIDNAME = "modulename";
	//模块类名
	private  static final String CLASSNAME = "classname";
	//模块是否需要验证
	private  static final String ISVALIDATOR = "isvalidator";
	//是否初始化模块
	private  static final String INITMODULE = "initmodule";
	//创建模块表sql语句
	private static final String CREATE_MOD = "CREATE TABLE [module] (" +
			"[moduleid] TEXT PRIMARY KEY,"+
			"[modulename] TEXT, "+
			"[classname] TEXT, "+
			"[isvalidator] TEXT, "+
			"[initmodule] TEXT, "+
			"[target] TEXT,"+
			"[num] INT)";
	public String getCreateModTable(){
		return CREATE_MOD;
	}
	
	/**
	 * Uses "if exists" so it also runs when the table is absent; dropping discards all module rows
	 * before the create statement rebuilds the table.
	 */
	public static final String DB_UPGREADE_MOD = "drop table if exists "+MOD_TABLE;
	
	public String getUpModTable(){
		return DB_UPGREADE_MOD;
	}
	
	//跳转地址
	private static final String TARGET = "target";
	//保留字段，顺序
	private static final String NUM = "num";
	//小区表类型
	private static final String COMM_TABLE = "community";
	//小区id字段
	private static final String COMMID = "commid";
	//小区名称
	private static final String COMMNAME = "commname";
	//小区图片对应url
	private static final String COMMPHOTO = "commphoto";
	//用户id字段
	private static final String USERID = "userid";
	//模块列表
	private static final String MODULELIST = "modulelist";
	//电话号码
	private static final String TELPHONE = "telphone";
	//图片名称
	private static final String PHOTONAME = "photoname";
	//创建小区表sql语句
	private static final String CREATE_COMM = "CREATE TABLE community ([commid] TEXT PRIMARY KEY,[commname] TEXT, [commphoto] TEXT, [modulelist] TEXT, [telphone] TEXT, [photoname] TEXT )";
	public String getCreateCommTable(){
		return CREATE_COMM;
	}
	
	public static final String DB_UPGREADE_COMM = "drop table if exists "+COMM_TABLE;
	
	public String getUpCommTable(){
		return DB_UPGREADE_COMM;
	}
	
	
	/**
	 * Column names of the userinfos table; userinfosid is its primary key.
	 */
	private static final String SAVE_USER_ID = "userinfosid";
	private static final String SAVE_USER = "usertxt";
	private static final String SAVE_PICK_NICK = "picknick";
	
	//创建用户记住的用户，登陆成功保存用户
	private static final String CREATE_SAVE_INFOS = "CREATE TABLE [userinfos] ([userinfosid] TEXT PRIMARY KEY,[usertxt] TEXT, [picknick] TEXT)";
	//升级语句
	public static final String DB_UPGREADE_SAVE = "drop table if exists "+SAVE_INFOS_TABLE;
	
	public String getDbUpgreadeSave(){
		return DB_UPGREADE_SAVE;
	}
	
	public String getCreateSaveInfos(){
		return CREATE_SAVE_INFOS;
	}
	/**
	 * 插入小区默认信息
	 * @param db
	 * @param cbs
	 */
	public void insertComm(SQLiteDatabase db,ArrayList<CommBean> cbs){
		//做新增功能时先删除所有
		db.delete(COMM_TABLE, null, null);
		// The table is emptied first, so the list becomes the full contents; an empty list leaves
		// the table empty.
		ContentValues values = null;
		for(int i = 0,num = cbs.size();i < num; i ++ ){
			CommBean cb = cbs.get(i);
			values = new ContentValues();
			values.put(COMMID, cb.getCommcode());
			values.put(COMMNAME, cb.getCommname());
			values.put(COMMPHOTO, cb.getCommphoto());
			values.put(MODULELIST, cb.getModuleidlist());
			values.put(TELPHONE, cb.getTelphone());
			values.put(PHOTONAME, cb.getPhotoname());
			// insert reports a failure, such as a second bean with the same commid, by returning
			// -1 rather than throwing. That result is ignored, so for a duplicate id only the
			// first row is kept.
			db.insert(COMM_TABLE, null, values);
		}
	}
	/**
	 * 使用记住用户登陆删除
	 * @param db
	 * @param userId
	 */
	public void delete(SQLiteDatabase db,String userId){
		// Removes the row whose userinfosid matches; when nothing matches, nothing is deleted.
		db.delete(SAVE_INFOS_TABLE, SAVE_USER_ID+"=?", new String[]{userId});
	}
	/**
	 * 插入记录用户信息
	 * @param db
	 * @param lr
	 */
	public void insertSaveInfos(SQLiteDatabase db,SaveUserId lr){
		//做新增用户功能时候保存该用户信息
		ContentValues values = new ContentValues();
		values.put(SAVE_USER_ID, lr.getUserId());
		values.put(SAVE_USER, lr.getUserCount());
		values.put(SAVE_PICK_NICK, lr.getPickName());
		// userinfosid is the primary key, so inserting an id that is already stored fails with -1
		// and the old row stays.
		db.insert(SAVE_INFOS_TABLE, null, values);
	}
	/**
	 * 请求的模块插入列表中
	 * @param db
	 * @param mbs
	 */
	public void insertMod(SQLiteDatabase db,ArrayList<ModuleBean> mbs){
		//做新增功能时先删除所有
		db.delete(MOD_TABLE, null, null);
		ContentValues values = null;
		for(int i = 0,num = mbs.size();i<num;i++){
			ModuleBean mb = mbs.get(i);
			values = new ContentValues();
			values.put(MODULEID, mb.getModuleid());
			values.put(MODULEIDNAME, mb.getModulename());
			values.put(CLASSNAME, mb.getClassname());
			values.put(ISVALIDATOR, mb.getIsvalidator());
			values.put(INITMODULE, mb.getInitmodule());
			values.put(TARGET, mb.getTarget());
			// num is the list index, so queryMod returns modules in the order of mbs; the third
			// bean gets num 2.
			values.put(NUM, i);
			db.insert(MOD_TABLE, null, values);
		}
	}
	/**
	 * 根据模块id更新模块
	 */
	public void updataMod(SQLiteDatabase db,ModuleBean mb){
		//做新增功能时候该表
		ContentValues values = new ContentValues();
		values.put(TARGET, mb.getTarget());
		// Only the target column changes; an id with no matching row updates nothing.
		db.update(MOD_TABLE, values, MODULEID+"=?", new String[]{mb.getModuleid()});
	}
	/**
	 * 根据模块id更新模块
	 */
	public void updataNumMod(SQLiteDatabase db,ModuleBean mb){
		//做修改顺序时改表
		ContentValues values = new ContentValues();
		// Rewrites num, which is the sort key queryMod uses, so this changes the order of returned
		// modules.
		values.put(NUM, mb.getNum());
		db.update(MOD_TABLE, values, MODULEID+"=?", new String[]{mb.getModuleid()});
	}
	/**
	 * 查询小区默认信息
	 * @param db
	 * @param cbs
	 */
	public void queryComm(SQLiteDatabase db,ArrayList<CommBean> cbs){
		// Reads every row in storage order with no sorting, adding to cbs without clearing what it
		// already holds.
		Cursor cursor = db.query(COMM_TABLE, null, null, null, null, null, null);
		while(cursor.moveToNext()){
			String commid = cursor.getString(cursor.getColumnIndex(COMMID));
			String commname = cursor.getString(cursor.getColumnIndex(COMMNAME));
			String commphoto = cursor.getString(cursor.getColumnIndex(COMMPHOTO));
			String modulelist = cursor.getString(cursor.getColumnIndex(MODULELIST));
			String telphone = cursor.getString(cursor.getColumnIndex(TELPHONE));
			String photoname = cursor.getString(cursor.getColumnIndex(PHOTONAME));
			CommBean cb = new CommBean();
			cb.setCommcode(commid);
			cb.setCommname(commname);
			cb.setCommphoto(commphoto);
			cb.setModuleidlist(modulelist);
			cb.setTelphone(telphone);
			cb.setPhotoname(photoname);
			cbs.add(cb);
		}
		cursor.close();
	}
	/**
	 * 查询我的默认小区的图片信息
	 * @param db
	 * @param cbsm
	 */
	public void queryCommMy(SQLiteDatabase db,ArrayList<CommBeanMy> cbsm){
		// Same rows as queryComm, but only the id, name and photo columns are copied.
		Cursor cursor = db.query(COMM_TABLE, null, null, null, null, null, null);
		while(cursor.moveToNext()){
			String commid = cursor.getString(cursor.getColumnIndex(COMMID));
			String commname = cursor.getString(cursor.getColumnIndex(COMMNAME));
			String commphoto = cursor.getString(cursor.getColumnIndex(COMMPHOTO));
			CommBeanMy cb = new CommBeanMy();
			cb.setCommcode(commid);
			cb.setCommname(commname);
			cb.setCommphoto(commphoto);
			cbsm.add(cb);
		}
		cursor.close();
	}
	/**
	 * 获取保存用户信息
	 */
	public void queryUserInfos(SQLiteDatabase db,List<SaveUserId> saveLists){
		// Appends every remembered user to saveLists; no order is requested.
		Cursor cursor = db.query(SAVE_INFOS_TABLE, null, null, null, null, null, null);
		while(cursor.moveToNext()){
			String userid = cursor.getString(cursor.getColumnIndex(SAVE_USER_ID));
			String userCount = cursor.getString(cursor.getColumnIndex(SAVE_USER));
			String pickname = cursor.getString(cursor.getColumnIndex(SAVE_PICK_NICK));
			SaveUserId su = new SaveUserId();
			su.setUserId(userid);
			su.setUserCount(userCount);
			su.setPickName(pickname);
			saveLists.add(su);
		}
		cursor.close();
	}
	/**
	 * 查询模块表信息
	 * @param db
	 * @param mbs
	 * @param instr
	 */
	public void queryMod(SQLiteDatabase db,ArrayList<ModuleBean> mbs,String instr){
		// Each id is bound to its own "?" placeholder, so id values never become part of the SQL
		// text.
		List<String> ids = splitInList(instr);
		StringBuilder placeholders = new StringBuilder();
		for(int i = 0; i < ids.size(); i++){
			if(i > 0){
				placeholders.append(",");
			}
			placeholders.append("?");
		}
		// Example: instr "'m1', 'm2'" builds "in (?,?)" bound to m1 and m2. A null or empty instr
		// gives an empty IN list, which SQLite treats as false, so no rows are added.
		Cursor cursor = db.rawQuery("select * from "+MOD_TABLE+" where moduleid in ("+placeholders+") order by "+NUM+" asc",ids.toArray(new String[ids.size()]));
		while(cursor.moveToNext()){
			String moduleid = cursor.getString(cursor.getColumnIndex(MODULEID));
			String moduleidname = cursor.getString(cursor.getColumnIndex(MODULEIDNAME));
			String classname = cursor.getString(cursor.getColumnIndex(CLASSNAME));
			String isvalidator = cursor.getString(cursor.getColumnIndex(ISVALIDATOR));
			String initmodule = cursor.getString(cursor.getColumnIndex(INITMODULE));
			String target = cursor.getString(cursor.getColumnIndex(TARGET));
			int num = cursor.getInt(cursor.getColumnIndex(NUM));
			ModuleBean mb = new ModuleBean();
			mb.setModuleid(moduleid);
			mb.setModulename(moduleidname);
			mb.setClassname(classname);
			mb.setIsvalidator(isvalidator);
			mb.setInitmodule(initmodule);
			mb.setTarget(target);
			mb.setNum(num);
			mbs.add(mb);
		}
		cursor.close();
	}
	/**
	 * 将逗号分隔的模块id列表拆分为单个id
	 */
	private static List<String> splitInList(String instr){
		// A null instr yields an empty list, not an exception.
		List<String> ids = new ArrayList<String>();
		if(instr == null){
			return ids;
		}
		// Example: " 'm1' , \"m2\", ,m3" splits and trims to m1, m2 and m3, and the blank part is
		// skipped.
		for(String part : instr.split(",")){
			String id = part.trim();
			if(id.length() == 0){
				continue;
			}
			// Strips one matching pair of single or double quotes, then turns doubled single
			// quotes into one, so "'o''k'" becomes o'k. A lone quote character is kept as it is
			// because its length is below 2.
			if(id.length() >= 2 && ((id.startsWith("'") && id.endsWith("'")) || (id.startsWith("\"") && id.endsWith("\"")))){
				id = id.substring(1, id.length() - 1).replace("''", "'");
			}
			ids.add(id);
		}
		return ids;
	}
}
