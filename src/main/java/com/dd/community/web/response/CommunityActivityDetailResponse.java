/*
 * Pairs a community code with a list of CommunityCenterDetailEntity entries. The list is kept by
 * reference and is null until setList runs.
 */
package com.dd.community.web.response;

import com.dd.community.mode.CommunityCenterDetailEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 社区活动中心详情
 */
public class CommunityActivityDetailResponse implements Serializable {
	private String commcode;//小区代码

	private ArrayList<CommunityCenterDetailEntity> list;

	public ArrayList<CommunityCenterDetailEntity> getList() {
		return list;
	}
	public void setList(ArrayList<CommunityCenterDetailEntity> list) {
		this.list = list;
	}
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

}
