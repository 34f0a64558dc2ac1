/*
 * Holds one process-wide shopping cart list behind a lazily created single instance; callers add,
 * remove, clear or count ShopBean entries on it.
 */
package com.dd.community.business.base.shopping;

import com.dd.community.mode.ShopBean;

import java.util.ArrayList;

public class CartData {
	static CartData sharedInstance = null;
	private   ArrayList<ShopBean> shopBeans = new ArrayList<ShopBean>();
	
	/**
	 * Creates the instance on the first call and returns that same object afterwards, so all
	 * callers share one list.
	 */
	public static CartData getIntance(){
		if (sharedInstance == null)
			sharedInstance = new CartData();
		return sharedInstance;
	}
	private CartData(){}
	
	/**
	 * Returns the live list, not a copy, so changes made through it alter the cart itself.
	 */
	public ArrayList<ShopBean> getShopBeans() {
		return  shopBeans;
	}
	public void setShopBeans(ArrayList<ShopBean> shopBeans) {
		this.shopBeans = shopBeans;
	}
	/**
	 * 添加商品
	 */
	public void addShopBean(ShopBean sb) {
		shopBeans.add(sb);
		
	}
	
	public void clearBean() {
		shopBeans.clear();
	}
	
	/**
	 * 移除商品
	 */
	public void removeShopBean(ShopBean sb) {
		shopBeans.remove(sb);
	}
	
	/**
	 * 获取数目
	 */
	public int getCount() {
		 return shopBeans!=null?shopBeans.size():0;
	}

}
