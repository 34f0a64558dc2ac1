/*
 * Only forwards its constructor arguments; FindFriendAdapter builds all the rows.
 */
package com.dd.community.adapter;

import android.content.Context;

import com.dd.community.mode.MyFriendBean;

import java.util.ArrayList;

/**
 * 好友列表：每行头像、昵称与个性标签，与 FindFriendAdapter 一样
 */
public class MyFriendAdapter extends FindFriendAdapter {

	public MyFriendAdapter(Context context, ArrayList<MyFriendBean> list) {
		super(context, list);
	}
}
