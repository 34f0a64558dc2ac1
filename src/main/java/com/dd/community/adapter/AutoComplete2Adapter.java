/*
 * Adds nothing but a constructor, so FindFriendAdapter builds every row from the given friend
 * list.
 */
package com.dd.community.adapter;

import android.content.Context;

import com.dd.community.mode.MyFriendBean;

import java.util.ArrayList;

/**
 * 搜索好友时按昵称筛出的好友：每行头像、昵称与个性标签，与 FindFriendAdapter 一样
 */
public class AutoComplete2Adapter extends FindFriendAdapter {

	public AutoComplete2Adapter(Context context, ArrayList<MyFriendBean> list) {
		super(context, list);
	}
}
