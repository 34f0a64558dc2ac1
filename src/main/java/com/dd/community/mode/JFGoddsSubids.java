/*
 * Serializable holder for one subid string, exposed through a single getter and setter.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class JFGoddsSubids implements Serializable {
private String subid;

public String getSubid() {
	return subid;
}

public void setSubid(String subid) {
	this.subid = subid;
}

}
