/*
 * Wraps a code string and an ArrayList of PlaceRentOrderDataEntity items with direct get/set
 * pairs.
 */
package com.dd.community.web.response;

import com.dd.community.mode.PlaceRentOrderDataEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class PlaceOrderDetailResponse implements Serializable{
    private String commcode;    private ArrayList<PlaceRentOrderDataEntity> list;

    /**
     * The accessors are named rltData while the field is named list, so accessor-based and
     * field-based mapping see different property names.
     */
    public ArrayList<PlaceRentOrderDataEntity> getRltData() {
        return list;
    }

    public void setRltData(ArrayList<PlaceRentOrderDataEntity> rltData) {
        this.list = rltData;
    }

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
    }
}
