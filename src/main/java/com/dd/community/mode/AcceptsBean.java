/*
 * Holds one progress record of a property service order as plain strings that setters fill and
 * getters read back with no checks or conversion. Every status, time and count is a String, so
 * status codes must be compared as text, and a field that was never set reads back as null.
 * Implementing Serializable lets a record pass through Java serialization as a whole.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 *  我的物业进度的model
 * @ClassName: AcceptsBean
 *
 */
public class AcceptsBean implements Serializable{

	private String assignnumber;//deal_group 处理部门。
	private String dutyperson;//分配结果 AssignResult类型为90时，赋值处理人名称。
	/**
	 * Kept as text, so test it with equals("90") and not numerically; this value decides whether
	 * dutyperson is filled.
	 */
	private String serviceprocesstype;//分配结果类型 0分配接单，1接单再分派，90直接处理类型
	private String cfupdatedtimes;//更新次数 ,
	private String assignman;//分配人 ,
	/**
	 * This code set differs from acceptstatus: "3" means finished here but fee added and not
	 * closed in acceptstatus, so never mix the two fields.
	 */
	private String assignstatus;// 完成状态 0未处理，1上一环节未处理，2进行中，3已完成，4指派
	/**
	 * Stored exactly as received; nothing here parses or validates the time format.
	 */
	private String waitingtime;// 等待处理时间 延时后返回hh:MM
	/**
	 * The time fields below are plain text and may be null, so guard before parsing or displaying
	 * them.
	 */
	private String assigntime;//分配时间 null,
	private String begintime;//开始处理时间 null,
	private String cffinishconfirmtime;//客户确认时间 ,
	private String finishtime;//其他系统确认时间
	private String repairnum; //维修编号
	private String acceptcontent;//工单描述 ,
	/**
	 * Null until set; callers should compare against the listed codes with equals, for example
	 * "99" for a withdrawn order.
	 */
	private String acceptstatus ;//进度状态0未处理，1已接单，2处理中，3已添加管理费-未结单，4已结单，99已撤单，1进度
	
	/**
	 * The accessors below only read or replace the matching field; none of them copy, trim or
	 * default the value.
	 */
	public String getAssignnumber() {
		return assignnumber;
	}
	public void setAssignnumber(String assignnumber) {
		this.assignnumber = assignnumber;
	}
	public String getDutyperson() {
		return dutyperson;
	}
	public void setDutyperson(String dutyperson) {
		this.dutyperson = dutyperson;
	}
	public String getServiceprocesstype() {
		return serviceprocesstype;
	}
	public void setServiceprocesstype(String serviceprocesstype) {
		this.serviceprocesstype = serviceprocesstype;
	}
	public String getCfupdatedtimes() {
		return cfupdatedtimes;
	}
	public void setCfupdatedtimes(String cfupdatedtimes) {
		this.cfupdatedtimes = cfupdatedtimes;
	}
	public String getAssignman() {
		return assignman;
	}
	public void setAssignman(String assignman) {
		this.assignman = assignman;
	}
	public String getAssignstatus() {
		return assignstatus;
	}
	public void setAssignstatus(String assignstatus) {
		this.assignstatus = assignstatus;
	}
	public String getWaitingtime() {
		return waitingtime;
	}
	public void setWaitingtime(String waitingtime) {
		this.waitingtime = waitingtime;
	}
	public String getAssigntime() {
		return assigntime;
	}
	public void setAssigntime(String assigntime) {
		this.assigntime = assigntime;
	}
	public String getBegintime() {
		return begintime;
	}
	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}
	public String getCffinishconfirmtime() {
		return cffinishconfirmtime;
	}
	public void setCffinishconfirmtime(String cffinishconfirmtime) {
		this.cffinishconfirmtime = cffinishconfirmtime;
	}
	public String getFinishtime() {
		return finishtime;
	}
	public void setFinishtime(String finishtime) {
		this.finishtime = finishtime;
	}
	public String getRepairnum() {
		return repairnum;
	}
	public void setRepairnum(String repairnum) {
		this.repairnum = repairnum;
	}
	public String getAcceptcontent() {
		return acceptcontent;
	}
	public void setAcceptcontent(String acceptcontent) {
		this.acceptcontent = acceptcontent;
	}
	public String getAcceptstatus() {
		return acceptstatus;
	}
	public void setAcceptstatus(String acceptstatus) {
		this.acceptstatus = acceptstatus;
	}
	
	

	
}
