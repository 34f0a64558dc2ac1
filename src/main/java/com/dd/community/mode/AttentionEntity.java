/*
 * Describes one followed user: id, nickname, community name and a label, plus a follow flag. The
 * flag starts true, so a new instance counts as followed until setAttention(false) is called.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class AttentionEntity	implements Serializable{

	private String otherid;//关注人ID
	private String nickname;//关注人名称
	private String potname;//关注人小区
	private String label;//点击关注

	/**
	 * Defaults to true, not false, so a record built from data that omits this field still shows
	 * as followed.
	 */
	private boolean isAttention = true;
	public String getOtherid() {
		return otherid;
	}

	public void setOtherid(String otherid) {
		this.otherid = otherid;
	}


	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	

	public String getPotname() {
		return potname;
	}

	public void setPotname(String potname) {
		this.potname = potname;
	}
	
	
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * The boolean getter uses the is- prefix, so by bean naming its property is attention.
	 */
	public boolean isAttention() {
		return isAttention;
	}

	public void setAttention(boolean isAttention) {
		this.isAttention = isAttention;
	}

}
