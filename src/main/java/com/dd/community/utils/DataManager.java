/*
 * Keeps one process-wide cache of the logged-in entity, the community lists, the selected
 * community and its module list. The constructor reads the stored phone number and opens the
 * database. If saved login data exists, it also fills cbs and cbsm from their tables and then
 * calls getMenuItem, which needs both lists. getMenuItem picks the current community by commcode
 * and loads its modules, reusing the same db handle. Setters let other classes replace any cached
 * value later.
 */
package com.dd.community.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.dd.community.db.DBHelper;
import com.dd.community.db.DBTable;
import com.dd.community.mode.CommBean;
import com.dd.community.mode.CommBeanMy;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.mode.ModuleBean;
import com.dd.community.mode.SaveCodeId;

import java.util.ArrayList;
import java.util.List;

public class DataManager {

	private ArrayList<ModuleBean> mbs;
	private LoginReponseEntity le;
	private String commcode, phone;
	private ArrayList<CommBean> cbs;
	private CommBean cb;
	static DataManager dm;
	private CommBeanMy cbns;
	private ArrayList<CommBeanMy> cbsm;
	private ArrayList<SaveCodeId> sclist;
	private List<String> phones;

	/**
	 * Starts as the string "0", so getPoints never returns null unless a caller sets it to null.
	 */
	private String points = "0";

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public List<String> getPhones() {
		return phones;
	}

	public void setPhones(List<String> phones) {
		this.phones = phones;
	}

	private SQLiteDatabase db;
	private DBHelper dbHelper;

	/**
	 * Only the first call builds the instance; the context passed on any later call is ignored.
	 */
	public static DataManager getIntance(Context context) {
		if (dm == null) {
			dm = new DataManager(context);
		}
		return dm;
	}

	public ArrayList<SaveCodeId> getSclist() {
		return sclist;
	}

	public void setSclist(ArrayList<SaveCodeId> sclist) {
		this.sclist = sclist;
	}

	public ArrayList<CommBeanMy> getCbsm() {
		return cbsm;
	}

	public void setCbsm(ArrayList<CommBeanMy> cbsm) {
		this.cbsm = cbsm;
	}

	public CommBeanMy getCbns() {
		return cbns;
	}

	public void setCbns(CommBeanMy cbns) {
		this.cbns = cbns;
	}

	public CommBean getCb() {
		return cb;
	}

	public void setCb(CommBean cb) {
		this.cb = cb;
	}

	public ArrayList<CommBean> getCbs() {
		return cbs;
	}

	public void setCbs(ArrayList<CommBean> cbs) {
		this.cbs = cbs;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@SuppressLint("NewApi")
	private DataManager(Context context) {

		phone = SharedPreferencesUtil.getInstance(context).getStringValue(
				Constant.USER_NAME);
		dbHelper = DBHelper.getInstance(context);
		dbHelper.close();
		try {
			// If the database is locked, the error is only printed and db stays null, so every
			// later DBTable query receives a null handle.
			db = dbHelper.getWritableDatabase();
		} catch (SQLiteDatabaseLockedException ed) {
			ed.printStackTrace();
		}
		LoginReponseEntity lre = DDUtil.readFileData(context);
		// With no saved login data, cbs, cbsm and mbs stay null. Calling getMenuItem or setTagert
		// before the setters fill them throws NullPointerException.
		if (lre != null) {
			cbs = new ArrayList<CommBean>();
			DBTable.getIntance().queryComm(db, cbs);

			cbsm = new ArrayList<CommBeanMy>();
			DBTable.getIntance().queryCommMy(db, cbsm);
			getMenuItem(lre);
		}

	}

	public ArrayList<ModuleBean> getMbs() {
		return mbs;
	}

	public void setMbs(ArrayList<ModuleBean> mbs) {
		this.mbs = mbs;
	}

	public LoginReponseEntity getLe() {
		return le;
	}

	public void setLe(LoginReponseEntity le) {
		this.le = le;
	}

	/**
	 * Copies mb's target onto every cached module whose moduleid equals mb's; duplicates are all
	 * updated. Needs mbs to be non-null.
	 */
	public void setTagert(ModuleBean mb) {
		int count = mbs.size();
		for (int i = 0; i < count; i++) {
			ModuleBean mbean = mbs.get(i);
			if (mbean.getModuleid().equals(mb.getModuleid())) {
				mbean.setTarget(mb.getTarget());
			}
		}
	}

	/**
	 * Needs cbs and cbsm to be non-null. The last matching community wins. With no match, cb and
	 * cbns are cleared.
	 */
	public void getMenuItem(LoginReponseEntity le) {
		this.le = le;
		commcode = le.getCommcode();
		// Cleared first so that a selection from an earlier login cannot survive when the new
		// commcode matches nothing.
		cb = null;
		cbns = null;
		int count = cbs.size();
		for (int i = 0; i < count; i++) {
			CommBean cn = cbs.get(i);
			if (cn.getCommcode().equals(le.getCommcode())) {
				setCb(cn);
			}
		}
		int count2 = cbsm.size();
		for (int i = 0; i < count2; i++) {
			CommBeanMy cn = cbsm.get(i);
			if (cn.getCommcode().equals(le.getCommcode())) {
				setCbns(cn);
			}
		}
		// Modules are reloaded only when a community matched; otherwise mbs keeps whatever list it
		// held before.
		if (cb != null) {
			mbs = new ArrayList<ModuleBean>();
			DBTable.getIntance().queryMod(db, mbs, cb.getModuleidlist());
		}

	}
}
