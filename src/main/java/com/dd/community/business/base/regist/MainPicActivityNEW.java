/*
 * Album picker whose maxSize is Bimp.drr's current size plus one; for example, 2 held gives 3.
 */
package com.dd.community.business.base.regist;

import com.dd.community.business.picimage.Bimp;
import com.dd.community.business.picimage.MainPicActivity;

/**
 * 选一张头像用的相册选图
 */
public class MainPicActivityNEW extends MainPicActivity {

	@Override
	protected int maxSize() {
		return Bimp.drr.size() + 1;
	}
}
