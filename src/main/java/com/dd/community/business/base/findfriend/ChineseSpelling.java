package com.dd.community.business.base.findfriend;

/**
 * 汉字转拼音（联系人页只建了它，没有用到别的）
 */
public class ChineseSpelling {
}
