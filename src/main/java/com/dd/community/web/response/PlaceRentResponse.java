/*
 * Holds an ArrayList of PlaceRentEntity items and a code string, with no logic beyond storing and
 * returning them.
 */
package com.dd.community.web.response;

import com.dd.community.mode.PlaceRentEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class PlaceRentResponse implements Serializable{

    private ArrayList<PlaceRentEntity> list;
    private String commcode;

    public ArrayList<PlaceRentEntity> getList() {
        return list;
    }

    public void setList(ArrayList<PlaceRentEntity> list) {
        this.list = list;
    }

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
    }
}
