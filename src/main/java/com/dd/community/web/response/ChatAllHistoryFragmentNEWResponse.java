/*
 * Wraps a single list of ChatAllHistoryFragmentBean items. The list is null until setList is
 * called and is returned as the same object.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ChatAllHistoryFragmentBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatAllHistoryFragmentNEWResponse implements Serializable{


	private ArrayList<ChatAllHistoryFragmentBean> list;



	public ArrayList<ChatAllHistoryFragmentBean> getList() {
		return list;
	}

	public void setList(ArrayList<ChatAllHistoryFragmentBean> list) {
		this.list = list;
	}


}
