/*
 * Pairs a code string with an ArrayList of PlaceRentOrderEntity items. Setters store the given
 * references and getters hand them back unchanged.
 */
package com.dd.community.web.response;

import com.dd.community.mode.PlaceRentOrderEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class PlaceRentDateResponse implements Serializable{
    private String commcode;
    private ArrayList<PlaceRentOrderEntity> list;

    public ArrayList<PlaceRentOrderEntity> getList() {
        return list;
    }

    /**
     * The list is kept by reference and not copied.
     */
    public void setList(ArrayList<PlaceRentOrderEntity> list) {
        this.list = list;
    }

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
    }
}
