/*
 * Only adds a shared options field, which subclasses may fill for image loading.
 */
package com.dd.community.activity;

import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 列表适配器的基类：子类在构造时设置图片选项
 */
public abstract class BaseMyAdapter extends BaseAdapter {
	protected DisplayImageOptions options;
}
