// Stands in for the Easemob chat client: pinyin of Chinese characters, one token a character. The
// target holds the pinyin's initial letter (all the callers read), found from the character's
// GB2312 code, whose first level is ordered by pinyin; other characters stand for themselves.
package com.easemob.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class HanziToPinyin {

	// 各声母在GB2312一级汉字中的第一个字，一级汉字止于"座"
	private static final String FIRST = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
	private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
	private static final HanziToPinyin instance = new HanziToPinyin();

	public static class Token {
		public String target;
	}

	public static HanziToPinyin getInstance() {
		return instance;
	}

	public ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		for (int i = 0; i < input.length(); i++) {
			Token token = new Token();
			token.target = initial(input.charAt(i));
			tokens.add(token);
		}
		return tokens;
	}

	private static String initial(char c) {
		int code = gb(c);
		if (code < gb(FIRST.charAt(0)) || code > gb('座'))
			return String.valueOf(c);
		int i = FIRST.length() - 1;
		while (gb(FIRST.charAt(i)) > code)
			i--;
		return String.valueOf(LETTERS.charAt(i));
	}

	private static int gb(char c) {
		try {
			byte[] b = String.valueOf(c).getBytes("GB2312");
			return b.length == 2 ? (b[0] & 0xff) << 8 | (b[1] & 0xff) : -1;
		} catch (UnsupportedEncodingException e) {
			return -1;
		}
	}
}
