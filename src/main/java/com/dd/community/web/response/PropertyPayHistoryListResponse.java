/*
 * Holds four String fields (allnum, commcode, newtime, updatetime) and an ArrayList of
 * PropertyPayHistoryEntity items, all behind direct get/set pairs with no checks.
 */
package com.dd.community.web.response;

import com.dd.community.mode.PropertyPayHistoryEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 交易明细列表信息实体类
 */
public class PropertyPayHistoryListResponse implements Serializable {
    /**
     * This count is held as text, and the class does not check that it matches list.size().
     */
    private String  allnum;
    private String commcode;
    private String newtime;
    private String updatetime;
    private ArrayList<PropertyPayHistoryEntity> list;

    public String getNewtime() {
        return newtime;
    }

    public void setNewtime(String newtime) {
        this.newtime = newtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getAllnum() {
        return allnum;
    }

    public void setAllnum(String allnum) {
        this.allnum = allnum;
    }

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
    }

    public ArrayList<PropertyPayHistoryEntity> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference; no copy is made.
     */
    public void setList(ArrayList<PropertyPayHistoryEntity> list) {
        this.list = list;
    }
}
