/*
 * Serializable holder exposing a list of ModuleBean entries through a getter; the list is never
 * assigned in this class.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ModuleBean;

import java.io.Serializable;
import java.util.ArrayList;

public class BasemoduleResponse implements Serializable {
	private ArrayList<ModuleBean> list;

	public ArrayList<ModuleBean> getList() {
		return list;
	}
}
