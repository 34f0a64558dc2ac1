/*
 * Describes one module of the main page: id, name, class to open, whether it is open, parent
 * module code, target tab, list index and an int image field. The toString output lists all eight
 * fields, which helps when logging module lists.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * @Description: 主页面所有子页面实体父类
 * 
 */
public class ModuleBean implements Serializable {
	/**
	 * Fixed id, so serialized modules stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = -5545898744371551157L;
	private String moduleid;// 唯一标识用哪个字段
	private String modulename;// 模块名字
	/**
	 * Held as plain text; nothing here checks that it names a real class.
	 */
	private String classname;// 需要跳转的类
	/**
	 * Open status is kept as text, so callers compare its code with equals.
	 */
	private String isvalidator;// 是否开放
	private String initmodule;// 子页面父类码
	/**
	 * Starts as an empty string rather than null, so callers can call string methods on it before
	 * setTarget runs.
	 */
	private String target = ""; // 底部tab 要显示的页面
	/**
	 * Both int fields default to 0 until their setters are called.
	 */
	private int num;// 列表下标
	private int photoName;// 图片的名称

	public int getPhotoName() {
		return photoName;
	}

	public void setPhotoName(int photoName) {
		this.photoName = photoName;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getModuleid() {
		return moduleid;
	}

	public void setModuleid(String moduleid) {
		this.moduleid = moduleid;
	}

	public String getModulename() {
		return modulename;
	}

	public void setModulename(String modulename) {
		this.modulename = modulename;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getIsvalidator() {
		return isvalidator;
	}

	public void setIsvalidator(String isvalidator) {
		this.isvalidator = isvalidator;
	}

	public String getInitmodule() {
		return initmodule;
	}

	public void setInitmodule(String initmodule) {
		this.initmodule = initmodule;
	}

	/**
	 * Null string fields print as "null", while the two ints print 0 when unset.
	 */
	@Override
	public String toString() {
		return "ModuleBean [moduleid=" + moduleid + ", modulename="
				+ modulename + ", classname=" + classname + ", isvalidator="
				+ isvalidator + ", initmodule=" + initmodule + ", target="
				+ target + ", num=" + num + ", photoName=" + photoName + "]";
	}
}
