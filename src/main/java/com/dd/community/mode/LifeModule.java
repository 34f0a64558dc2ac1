/*
 * Holds a module entry as text fields classname, modulename, seq, type and url, plus an int
 * photoname. Every field except url has a setter.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class LifeModule implements Serializable {
	private String classname;
	private String modulename;
	/**
	 * Unlike the other fields this one is an int, so it defaults to 0 rather than null when it is
	 * never set.
	 */
	private int photoname;
	private String seq;
	private String type;
	private String url;

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getModulename() {
		return modulename;
	}

	public void setModulename(String modulename) {
		this.modulename = modulename;
	}

	public int getPhotoname() {
		return photoname;
	}

	public void setPhotoname(int photoname) {
		this.photoname = photoname;
	}

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}
}
