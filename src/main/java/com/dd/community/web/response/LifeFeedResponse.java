/*
 * Holds a page of LifeFeed entries with three string markers (newtime, droptime and allnum), the
 * same field set used by LifeProblemResponse and MyShopJifResponse. No field is derived from
 * another.
 */
package com.dd.community.web.response;

import com.dd.community.mode.LifeFeed;

import java.io.Serializable;
import java.util.List;

public class LifeFeedResponse implements  Serializable{
   
	 private String newtime;
	 
	 private  String droptime;
	 
	 /**
	  * Not kept in step with list: calling setList leaves allnum unchanged.
	  */
	 private String allnum;
	
      private  List<LifeFeed> list;

	public List<LifeFeed> getList() {
		return list;
	}

	public void setList(List<LifeFeed> list) {
		this.list = list;
	}


	

	public String getNewtime() {
		return newtime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public String getDroptime() {
		return droptime;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	public String getAllnum() {
		return allnum;
	}

	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}
      
	  
	   
       
}
