/*
 * Orders CommBean by sortLetters with plain string comparison, except that "#" sorts after every
 * other value.
 */
package com.ralterix.dd.community.widght.sidebar;

import com.dd.community.mode.CommBean;

import java.util.Comparator;

/**
 * 按首字母排列社区，"#"排在最后
 */
public class PinyinComparator implements Comparator<CommBean> {

	public int compare(CommBean o1, CommBean o2) {
		// Equal letters, two "#" included, tie.
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("#")) {
			return 1;
		} else if (o2.getSortLetters().equals("#")) {
			return -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
