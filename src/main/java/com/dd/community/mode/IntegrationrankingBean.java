/*
 * Holds one row of the points ranking: nickname, avatar image name, grade name, total points, rank
 * and the user's own placing. All values are strings and nothing here sorts or parses them.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * @Description:积分排行 实体类
 * 
 */
public class IntegrationrankingBean implements Serializable {
	/**
	 * Fixed id, so serialized rows stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 7846665363881899443L;
	private String nickname;// 用户名称
	private String potname;// 头像图片名称
	private String grade;// 用户等级名称
	/**
	 * Text total; parse it before adding or comparing.
	 */
	private String allintegration;// 总积分值（平台会员的历史贡献值）
	/**
	 * Text rank, so a plain string sort puts "10" before "9"; parse it before ordering rows.
	 */
	private String ranking;// 排名值
	private String oneself;// 自己参与前几名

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

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getAllintegration() {
		return allintegration;
	}

	public void setAllintegration(String allintegration) {
		this.allintegration = allintegration;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getOneself() {
		return oneself;
	}

	public void setOneself(String oneself) {
		this.oneself = oneself;
	}

}
