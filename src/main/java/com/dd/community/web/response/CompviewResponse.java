/*
 * Holds ten string fields together with an ArrayList of CompviewBean entries and a List of
 * ImageEntity photos. Every method reads or writes one field, so nothing is derived, validated or
 * defaulted, and an unset field stays null. Both lists are held by the reference passed in, and
 * serializing an instance also serializes their elements, which must themselves be serializable.
 */
package com.dd.community.web.response;

import com.dd.community.mode.CompviewBean;
import com.dd.community.mode.ImageEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompviewResponse implements Serializable {
	private String commcode;
	private String serviceId;
	private String serviceUser;
	/**
	 * serviceSubtime is kept as text, so its format is whatever the caller sets; no parsing
	 * happens here.
	 */
	private String serviceSubtime;
	private String serviceContent;
	/**
	 * serviceStatus is a free string; this class enforces no set of allowed values.
	 */
	private String serviceStatus;
	private String serviceSerialNumber;
	private String potname;
	private String nickname;//用户名
	private String tagphoto;

	public String getTagphoto() {
		return tagphoto;
	}

	public void setTagphoto(String tagphoto) {
		this.tagphoto = tagphoto;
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

	public String getServiceSerialNumber() {
		return serviceSerialNumber;
	}

	public void setServiceSerialNumber(String serviceSerialNumber) {
		this.serviceSerialNumber = serviceSerialNumber;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getServiceStatus() {
		return serviceStatus;
	}

	public void setServiceStatus(String serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public ArrayList<CompviewBean> getList() {
		return list;
	}

	public void setList(ArrayList<CompviewBean> list) {
		this.list = list;
	}

	/**
	 * list is typed as ArrayList while photos is typed as List, so setPhotos accepts any List
	 * implementation but setList needs an ArrayList.
	 */
	private ArrayList<CompviewBean> list;
	

	public String getServiceContent() {
		return serviceContent;
	}

	public void setServiceContent(String serviceContent) {
		this.serviceContent = serviceContent;
	}

	public String getServiceSubtime() {
		return serviceSubtime;
	}

	public void setServiceSubtime(String serviceSubtime) {
		this.serviceSubtime = serviceSubtime;
	}

	
	public List<ImageEntity> getPhotos(){
		return photos;
	}
	 
	public void setPhotos(List<ImageEntity> photos) {
		this.photos = photos;
	}

	/**
	 * Serialization writes whichever List implementation was set here, so that implementation and
	 * its elements must be serializable for writeObject to succeed.
	 */
	private List<ImageEntity> photos;
	

	public String getServiceUser() {
		return serviceUser;
	}

	public void setServiceUser(String serviceUser) {
		this.serviceUser = serviceUser;
	}

}
