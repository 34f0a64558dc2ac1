/*
 * Wraps a List of LifeKey and, unlike the other response classes in this package, does not
 * implement Serializable.
 */
package com.dd.community.web.response;

import com.dd.community.mode.LifeKey;

import java.util.List;

public class LifetagCountResponse {
  private List<LifeKey> list;

public List<LifeKey> getList() {
	return list;
}

public void setList(List<LifeKey> list) {
	this.list = list;
}

 
}
