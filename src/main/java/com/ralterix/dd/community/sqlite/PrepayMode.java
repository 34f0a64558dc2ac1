/*
 * Holds four public strings, each of which Sqlite would store as a TEXT column.
 */
package com.ralterix.dd.community.sqlite;

public class PrepayMode {
	public String storeid;
	public String distype;
	public String position;
	public String desc;
}
