/*
 * Singleton that builds a string by joining the target text of each token HanziToPinyin returns
 * for the input.
 */
package com.ralterix.dd.community.widght.sidebar;

import com.easemob.util.HanziToPinyin;

/**
 * 汉字转拼音：每个汉字取其拼音首字母，其他字符不变（排序只用到首字母）
 */
public class CharacterParser {
	private static CharacterParser characterParser = new CharacterParser();

	public static CharacterParser getInstance() {
		return characterParser;
	}

	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		for (HanziToPinyin.Token token : HanziToPinyin.getInstance().get(chs)) {
			buffer.append(token.target);
		}
		return buffer.toString();
	}
}
