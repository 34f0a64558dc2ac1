package com.ralterix.dd.community.adapter;

import android.widget.BaseExpandableListAdapter;

/**
 * 付款页按店铺分组的商品列表的适配器类型（付款页只声明了这个字段）
 */
public abstract class ExpandAdapter extends BaseExpandableListAdapter {
}
