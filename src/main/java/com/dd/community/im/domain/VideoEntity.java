/*
 * Plain holder for one video's ID, title, duration, file path and size.
 */
package com.dd.community.im.domain;

public class VideoEntity {
	public int ID ;
	public String title;
	public int duration;
	public String filePath;
	public int size;
}
