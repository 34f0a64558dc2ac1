/*
 * Serializable upload result holding a picture id and a relative picture path, matching the keys
 * in the sample above, plus a flag.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * {"picid":"5","prodpic":"/upload/5/45970.png"}
 * 
 */
public class UploadImage implements Serializable {
	private String picid;
	private String prodpic;
	/**
	 * Absent from the sample shown, so it stays null unless set.
	 */
	private String flag;

	public String getPicid() {
		return picid;
	}

	public void setPicid(String picid) {
		this.picid = picid;
	}

	public String getProdpic() {
		return prodpic;
	}

	public void setProdpic(String prodpic) {
		this.prodpic = prodpic;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
