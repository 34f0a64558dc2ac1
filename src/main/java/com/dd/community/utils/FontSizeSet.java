/*
 * Converts the stored font-size label into a number: "小号" gives 14, "中号" gives 16, "大号" gives 18,
 * and a missing or unknown label gives 16.
 */
package com.dd.community.utils;

import android.content.Context;

public class FontSizeSet {
	
	private Context context;
	
	public FontSizeSet(Context context){
		super();
		this.context = context;
	}
	
	public int getFontSize(){
		int size = 16;
		String sizeType = SharedPreferencesUtil.getInstance(context).getStringValue(Constant.FONT_SIZE);
		if (sizeType != null) {
			if ("小号".equals(sizeType)) {
				size = 14;
			} else if("中号".equals(sizeType)){
				size = 16;
			} else if("大号".equals(sizeType)){
				size = 18;
			}
		}
		return size;
	}

}
