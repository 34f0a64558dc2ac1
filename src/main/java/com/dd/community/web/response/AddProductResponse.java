/*
 * Holds one string, coda, as a serializable response object with a plain getter and setter.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class AddProductResponse implements Serializable {

	
	private String coda;//商品代码

	public String getCoda() {
		return coda;
	}

	public void setCoda(String coda) {
		this.coda = coda;
	}
	
}
