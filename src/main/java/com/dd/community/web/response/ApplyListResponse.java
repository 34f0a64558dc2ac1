/*
 * Pairs a community code with a list of CommunityOnlineApplyEntity rows. setList stores the given
 * list reference as is, so the response and the caller share it.
 */
package com.dd.community.web.response;

import com.dd.community.mode.CommunityOnlineApplyEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 提交申请列表数据
 */
public class ApplyListResponse implements Serializable {

	private String commcode;
	private ArrayList<CommunityOnlineApplyEntity> list;


	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public ArrayList<CommunityOnlineApplyEntity> getList() {
		return list;
	}

	public void setList(ArrayList<CommunityOnlineApplyEntity> list) {
		this.list = list;
	}

}
