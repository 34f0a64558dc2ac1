/*
 * Serializable pair of lists, communities and types, read through getters; this class has no
 * setters or constructor that fills them.
 */
package com.dd.community.web.response;

import com.dd.community.mode.CommunitiesBean;
import com.dd.community.mode.TypesBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ListconditionResponse implements Serializable {
	private ArrayList<CommunitiesBean> communities;
	private ArrayList<TypesBean> types;

	public ArrayList<CommunitiesBean> getCommunities() {
		return communities;
	}

	public ArrayList<TypesBean> getTypes() {
		return types;
	}
}
