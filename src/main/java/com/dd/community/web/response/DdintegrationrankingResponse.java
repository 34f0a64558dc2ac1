/*
 * Holds myRank, grade, commcode and allintegration strings plus an ArrayList of
 * IntegrationrankingBean entries, each set and read unchanged.
 */
package com.dd.community.web.response;

import com.dd.community.mode.IntegrationrankingBean;

import java.io.Serializable;
import java.util.ArrayList;

public class DdintegrationrankingResponse implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after compatible
	 * changes; a new value makes them fail to deserialize.
	 */
	private static final long serialVersionUID = -1890202190744861611L;

	/**
	 * myRank is a String, so comparing ranks needs parsing first: as text "10" sorts before "9".
	 */
	private String myRank;//	我当前的排名
	public String getAllintegration() {
		return allintegration;
	}

	public void setAllintegration(String allintegration) {
		this.allintegration = allintegration;
	}

	private String grade;//等级
	private String commcode;
	private String allintegration;//	总积分
	

	public String getMyRank() {
		return myRank;
	}

	public void setMyRank(String myRank) {
		this.myRank = myRank;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public ArrayList<IntegrationrankingBean> getList() {
		return list;
	}

	public void setList(ArrayList<IntegrationrankingBean> list) {
		this.list = list;
	}

	private ArrayList<IntegrationrankingBean> list;
	
}
