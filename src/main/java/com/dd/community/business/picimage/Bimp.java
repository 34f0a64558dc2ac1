/*
 * Shares one static list of picked image paths across screens.
 */
package com.dd.community.business.picimage;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图页与发布页之间共用的已选图片路径
 */
public class Bimp {
	public static List<String> drr = new ArrayList<String>();
}
