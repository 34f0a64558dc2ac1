/*
 * Carries a list reply in five mutable fields: four Strings (allnum, commcode, newtime,
 * updatetime) and an ArrayList of PlaceHistoryEntity items. Nothing is checked or derived. Each
 * setter stores its argument and the matching getter returns it unchanged.
 */
package com.dd.community.web.response;

import com.dd.community.mode.PlaceHistoryEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class PlaceHistoryListResponse implements Serializable {
    /**
     * This value is held as text, so callers must parse it before any arithmetic and must handle
     * null if it was never set.
     */
    private String allnum;//条数
    private String commcode;//小区id
    private ArrayList<PlaceHistoryEntity> list;
    private String newtime;  //更新时间
    private String updatetime;// 请求时间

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

    public ArrayList<PlaceHistoryEntity> getList() {
        return list;
    }

    public void setList(ArrayList<PlaceHistoryEntity> list) {
        this.list = list;
    }
}
