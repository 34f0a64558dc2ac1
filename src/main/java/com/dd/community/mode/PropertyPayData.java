/*
 * Wraps a PropertyPayEntity list; tojson serializes it with a new Gson into the JSON array string
 * the server expects.
 */
package com.dd.community.mode;

import com.google.gson.Gson;

import java.util.List;

/**
 * 
 * 
 * 代表服务端需要的数据格式
 * 
 */
public class PropertyPayData {
	List<PropertyPayEntity> placePE;
	
	public PropertyPayData(List<PropertyPayEntity> placePE){
		this.placePE = placePE;
	}

	public String tojson(){
		Gson gson = new Gson();
		return gson.toJson(placePE);
		
	}
}
