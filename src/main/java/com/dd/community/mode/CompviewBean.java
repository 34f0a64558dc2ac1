/*
 * Holds the evaluation of one service work order as strings: satisfaction and timeliness ratings,
 * comment text and flag, repair number, order id, a content text, a detail text and an accept
 * status. toString covers only the first seven fields and leaves out detail and acceptstatus.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class CompviewBean  implements Serializable{
	private String content;
	
	/**
	 * Ratings are stored as text and are never range-checked here, so parse and validate them
	 * before use.
	 */
	private String satisfaction;//满意度
	private String commentContent;//评价描述
	private String repairNum;//维修编号
	private String serviceAcceptId;//工单id
	private String timeliness;//及时性
	/**
	 * Stored as received; this class gives its values no meaning.
	 */
	private String commentFlag;//评价标记
	private String detail;//封闭内容
	/**
	 * Has no inline label and is not printed by toString.
	 */
	private String acceptstatus;
	
	
	

	
	
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getSatisfaction() {
		return satisfaction;
	}
	public void setSatisfaction(String satisfaction) {
		this.satisfaction = satisfaction;
	}
	public String getCommentContent() {
		return commentContent;
	}
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
	public String getRepairNum() {
		return repairNum;
	}
	public void setRepairNum(String repairNum) {
		this.repairNum = repairNum;
	}
	public String getServiceAcceptId() {
		return serviceAcceptId;
	}
	public void setServiceAcceptId(String serviceAcceptId) {
		this.serviceAcceptId = serviceAcceptId;
	}
	public String getTimeliness() {
		return timeliness;
	}
	public void setTimeliness(String timeliness) {
		this.timeliness = timeliness;
	}
	public String getCommentFlag() {
		return commentFlag;
	}
	public void setCommentFlag(String commentFlag) {
		this.commentFlag = commentFlag;
	}
	
	
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	
	public String getAcceptstatus() {
		return acceptstatus;
	}
	public void setAcceptstatus(String acceptstatus) {
		this.acceptstatus = acceptstatus;
	}
	/**
	 * Concatenation prints any unset field as "null".
	 */
	@Override
	public String toString() {
		return "CompviewBean [content=" + content + ", satisfaction="
				+ satisfaction + ", commentContent=" + commentContent
				+ ", repairNum=" + repairNum + ", serviceAcceptId="
				+ serviceAcceptId + ", timeliness=" + timeliness
				+ ", commentFlag=" + commentFlag + "]";
	}
	
	
	
}
