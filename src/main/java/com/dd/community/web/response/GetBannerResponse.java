/*
 * Wraps a single ArrayList of GetBannerBean entries; setList stores the given reference and
 * getList returns it, so a null list stays null.
 */
package com.dd.community.web.response;

import com.dd.community.business.base.expressbox.GetBannerBean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBannerResponse implements Serializable {
	private ArrayList<GetBannerBean> list;

	public ArrayList<GetBannerBean> getList() {
		return list;
	}

	public void setList(ArrayList<GetBannerBean> list) {
		this.list = list;
	}

}
