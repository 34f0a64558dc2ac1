/*
 * Holds id, investigationname, number, starttime and status as read-only Strings: the same fields
 * as LifeQuestionnaireBean, plus status.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class QuestionnaireBean implements Serializable {
	private String id;
	private String investigationname;
	private String number;
	private String starttime;
	private String status;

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

	public String getStatus() {
		return status;
	}
}
