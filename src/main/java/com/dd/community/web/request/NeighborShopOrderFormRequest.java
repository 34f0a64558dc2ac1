/*
 * Assembles an order for the offlineorder call. It holds the buyer's community, phone, user and
 * house, the total cost, the receiver's name and phone, the invoice choice and header, and a list
 * of FormEntity items. getData serializes all of it with Gson, so the list becomes a nested JSON
 * array of each FormEntity's fields. getMoblie reports the buyer's phone, not the receiver's.
 */
package com.dd.community.web.request;

import com.dd.community.mode.FormEntity;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

public class NeighborShopOrderFormRequest extends WebRequest {


    private String commcode;
    private String phone;
    private String userid;
    private String housecode;
    /**
     * Cost is a string and is sent as given; no arithmetic or check against the list happens here.
     */
    private String cost;
    private String receivename;
    private String receivephone;
    private String isinvoice;
    private String invoiceheader;
    /**
     * A null list is omitted from the JSON, while an empty list is sent as [].
     */
    private List<FormEntity> list;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getReceivename() {
        return receivename;
    }

    public void setReceivename(String receivename) {
        this.receivename = receivename;
    }

    public String getReceivephone() {
        return receivephone;
    }

    public void setReceivephone(String receivephone) {
        this.receivephone = receivephone;
    }

    public String getIsinvoice() {
        return isinvoice;
    }

    public void setIsinvoice(String isinvoice) {
        this.isinvoice = isinvoice;
    }

    public String getInvoiceheader() {
        return invoiceheader;
    }

    public void setInvoiceheader(String invoiceheader) {
        this.invoiceheader = invoiceheader;
    }

    public List<FormEntity> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference, so changes made to that list before getData are
     * reflected in the payload.
     */
    public void setList(List<FormEntity> list) {
        this.list = list;
    }

    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "offlineorder";
    }

    @Override
    public String getMoblie() {
        return getPhone();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
