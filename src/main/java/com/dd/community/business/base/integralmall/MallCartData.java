/*
 * Holds one process-wide list of ShopBean items, created on the first getIntance call. Callers
 * add, remove and clear items through it, and getShopBeans returns the stored list itself rather
 * than a copy.
 */
package com.dd.community.business.base.integralmall;

import com.dd.community.mode.ShopBean;

import java.util.ArrayList;

public class MallCartData {
	
	private static MallCartData instance;
	
	private ArrayList<ShopBean> shopBeans = new ArrayList<ShopBean>();
	
	public static MallCartData getIntance(){
		if(instance == null){
			instance = new MallCartData();
		}
		return instance;
	}
	
	private MallCartData(){
		
	}
	
	public ArrayList<ShopBean> getShopBeans() {
		return shopBeans;
	}
	public void setShopBeans(ArrayList<ShopBean> shopBeans) {
		this.shopBeans = shopBeans;
	}
	
	public void addShopBean(ShopBean sb){
		shopBeans.add(sb);
	}
	
	public void clearBean(){
		shopBeans.clear();;
	}
	
	public void removeShopBean(ShopBean sb){
		shopBeans.remove(sb);
	}
	
	public int getCount(){
		// Returns 0 if setShopBeans was given null.
		return shopBeans!=null?shopBeans.size():0;
	}

}
