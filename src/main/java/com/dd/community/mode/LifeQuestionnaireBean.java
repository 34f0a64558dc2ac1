/*
 * Holds four read-only Strings, id, investigationname, number and starttime, exposed through
 * getters only.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class LifeQuestionnaireBean implements Serializable {
	private String id;
	private String investigationname;
	private String number;
	private String starttime;

	public String getId() {
		return id;
	}

	public String getInvestigationname() {
		return investigationname;
	}

	public String getNumber() {
		return number;
	}

	public String getStarttime() {
		return starttime;
	}
}
