/*
 * Serializable update notice of four strings: changelog, force, url and version, read only through
 * getters.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class SetUpdateResponse implements Serializable {
	private String changelog;
	private String force;
	private String url;
	private String version;

	public String getChangelog() {
		return changelog;
	}

	public String getForce() {
		return force;
	}

	public String getUrl() {
		return url;
	}

	public String getVersion() {
		return version;
	}
}
