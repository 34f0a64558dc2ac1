/*
 * Serializable bean holding image and url strings, exposed through getters only.
 */
package com.dd.community.business.base.expressbox;

import java.io.Serializable;

public class GetBannerBean implements Serializable {
	private String image;
	private String url;

	public String getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}
}
