/*
 * Starts image loading and the chat library once per process and keeps a static handle to itself.
 * The chat login name and password are stored in shared preferences, while the contact map lives
 * only in memory.
 */
package com.dd.community.application;

import android.app.Application;
import android.content.Context;

import com.dd.community.im.domain.User;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.web.HttpPostManager;
import com.easemob.chat.EMChat;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 应用：图片加载、聊天的初始化，聊天账号和好友列表
 */
public class CommunityApplication extends Application {
	private static final String PREF_USERNAME = "im_username";
	private static final String PREF_PWD = "im_pwd";

	/**
	 * Set in onCreate; getInstance returns null before the application has been created.
	 */
	private static CommunityApplication instance;
	/** 当前用户在聊天里的昵称 */
	public static String currentUserNick = "";
	private Map<String, User> contactList;

	public static CommunityApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(imageLoaderConfiguration(this));
		EMChat.getInstance().init(this);
	}

	/** 图片加载的设置：图片从community.url的主机取（HttpPostManager.address） */
	public static ImageLoaderConfiguration imageLoaderConfiguration(Context context) {
		// Every network image URI first goes through HttpPostManager.address, and the downloader
		// fetches whatever that call returns.
		return new ImageLoaderConfiguration.Builder(context).imageDownloader(new BaseImageDownloader(context) {
			@Override
			protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
				return super.getStreamFromNetwork(HttpPostManager.address(imageUri), extra);
			}
		}).build();
	}

	public String getUserName() {
		// Reads the value that setUserName stored under im_username.
		return SharedPreferencesUtil.getInstance(this).getStringValue(PREF_USERNAME);
	}

	public void setUserName(String username) {
		SharedPreferencesUtil.getInstance(this).putValue(PREF_USERNAME, username);
	}

	public void setPassword(String pwd) {
		SharedPreferencesUtil.getInstance(this).putValue(PREF_PWD, pwd);
	}

	public Map<String, User> getContactList() {
		// Null until setContactList is called; the map is kept only in this field.
		return contactList;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}
}
