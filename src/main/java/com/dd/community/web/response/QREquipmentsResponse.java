/*
 * Carries six string values (uid, name, potname, model, installdate, commcode) together with a
 * list of QREquipmentEntity items, exposed only through plain get/set pairs.
 */
package com.dd.community.web.response;

import com.dd.community.mode.QREquipmentEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class QREquipmentsResponse implements Serializable {

	/**
	 * No constructor is declared, so every field stays null until its setter runs, and each getter
	 * returns null for anything never set.
	 */
	private String uid;
	private String name;
	private String potname;
	private String model;
	private String installdate;
	/**
	 * setList keeps the caller's ArrayList itself rather than a copy, so later changes to that
	 * list show through getList.
	 */
	private ArrayList<QREquipmentEntity>list;
	private String commcode;
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPotname() {
		return potname;
	}
	public void setPotname(String potname) {
		this.potname = potname;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getInstalldate() {
		return installdate;
	}
	public void setInstalldate(String installdate) {
		this.installdate = installdate;
	}
	public ArrayList<QREquipmentEntity> getList() {
		return list;
	}
	public void setList(ArrayList<QREquipmentEntity> list) {
		this.list = list;
	}
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
}
