/*
 * Holds seven String fields and an ArrayList of PropertyPayHistoryDetailEntity rows. Each is
 * reached through a getter and setter that store and return the value directly, with no
 * validation.
 */
package com.dd.community.web.response;

import com.dd.community.mode.PropertyPayHistoryDetailEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 物业详情实体
 */
public class PropertyPayHistoryDetailResponse implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape, and
     * adding, removing or retyping any field changes it.
     */
    private String commcode;
    private String housecode;
    private String uid;
    //商品名称
    private String productname;
    //下单时间
    private String orderdate;
    //费用周期
    private String costcycle;
    //费用金额
    private String costmoney;
    //属性 1)名称 2)内容
    private ArrayList<PropertyPayHistoryDetailEntity> list;

    /**
     * Returns the stored list itself, so edits made by the caller change this response.
     */
    public ArrayList<PropertyPayHistoryDetailEntity> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setList(ArrayList<PropertyPayHistoryDetailEntity> list) {
        this.list = list;
    }

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
    }

    public String getHousecode() {
        return housecode;
    }

    public void setHousecode(String housecode) {
        this.housecode = housecode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getCostcycle() {
        return costcycle;
    }

    public void setCostcycle(String costcycle) {
        this.costcycle = costcycle;
    }

    /**
     * Returns the same text it was set with, or null if never set; parse it before doing
     * arithmetic.
     */
    public String getCostmoney() {
        return costmoney;
    }

    public void setCostmoney(String costmoney) {
        this.costmoney = costmoney;
    }
}
