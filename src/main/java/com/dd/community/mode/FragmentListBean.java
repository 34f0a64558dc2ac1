/*
 * Pairs a display name with a Fragment instance for use in a tab list. Only the name survives Java
 * serialization.
 */
package com.dd.community.mode;

import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * 主tabs 设置页和添加下OrderBaseFragment的子类
 * 
 */ 
public class FragmentListBean implements Serializable {
	/**
	 * Fixed id, so serialized copies stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = -2860533074704993518L;

	private String fragmentName;
	/**
	 * Marked transient, so after deserialization this field is null and the fragment must be set
	 * again.
	 */
	private transient Fragment mfragment;
	
	public String getFragmentName() {
		return fragmentName;
	}
	public void setFragmentName(String fragmentName) {
		this.fragmentName = fragmentName;
	}
	public Fragment getMfragment() {
		return mfragment;
	}
	public void setMfragment(Fragment mfragment) {
		this.mfragment = mfragment;
	}

}
