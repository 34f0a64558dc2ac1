/*
 * Same grid as its parent with another cell layout, which the constructor assigns after the
 * parent's and before any getView call reads it.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.dd.community.R;
import com.dd.community.mode.ImageEntity;

import java.util.List;

/**
 * 以物换物评论里的小图格
 */
public class NEWFriendCircleChildAdapter extends FriendCircleChildAdapter {

	public NEWFriendCircleChildAdapter(List<ImageEntity> photos, LayoutInflater inflater, Context context) {
		super(photos, inflater, context);
		itemLayout = R.layout.circle_goods_adapter_gridview_item;
	}
}
