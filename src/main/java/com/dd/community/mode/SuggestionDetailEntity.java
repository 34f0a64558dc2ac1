/*
 * Read-only suggestion detail: the date, name, place name and score are all kept as strings, with
 * getters only.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class SuggestionDetailEntity implements Serializable {
	private String date;
	private String name;
	private String potname;
	private String score;

	public String getDate() {
		return date;
	}

	public String getName() {
		return name;
	}

	public String getPotname() {
		return potname;
	}

	public String getScore() {
		return score;
	}
}
