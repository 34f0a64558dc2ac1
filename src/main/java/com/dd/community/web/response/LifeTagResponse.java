/*
 * Sorts Lifetag entries into six separate lists (terrible, bad, cold, normal, good and satisfied),
 * each with its own getter and setter. The lists are independent, so nothing stops one tag from
 * appearing in several of them. Any list that was never set is null, so a reader must check each
 * of the six on its own.
 */
package com.dd.community.web.response;

import com.dd.community.mode.Lifetag;

import java.io.Serializable;
import java.util.List;

/**
 * 生活标签
 *
 */
public class LifeTagResponse implements  Serializable{
private List<Lifetag> terrible;//糟糕

  private  List<Lifetag> bad;

  

private  List<Lifetag> cold;



private  List<Lifetag>   normal;



private  List<Lifetag>   good;


private  List<Lifetag>    satisfied;


public List<Lifetag> getTerrible() {
		return terrible;
	}

	public void setTerrible(List<Lifetag> terrible) {
		this.terrible = terrible;
	}

public List<Lifetag> getBad() {
	return bad;
}



public void setBad(List<Lifetag> bad) {
	this.bad = bad;
}



public List<Lifetag> getCold() {
	return cold;
}



public void setCold(List<Lifetag> cold) {
	this.cold = cold;
}



public List<Lifetag> getNormal() {
	return normal;
}



public void setNormal(List<Lifetag> normal) {
	this.normal = normal;
}



public List<Lifetag> getGood() {
	return good;
}



public void setGood(List<Lifetag> good) {
	this.good = good;
}



public List<Lifetag> getSatisfied() {
	return satisfied;
}



public void setSatisfied(List<Lifetag> satisfied) {
	this.satisfied = satisfied;
}



	
}
