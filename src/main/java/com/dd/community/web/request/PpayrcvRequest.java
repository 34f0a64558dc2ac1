/*
 * Requests a page of entries by community, house code, time and page size under the method name
 * ppayrcvlist3. getData serializes the fields that are set with Gson, and getMoblie returns the
 * phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

/**
 * 代缴账单请求
 */
public class PpayrcvRequest extends WebRequest {

    private String commcode;
    private String housecode;
    /**
     * Stored and sent as text with no parsing, so its format is whatever the caller supplies.
     */
    private String newtime;
    private String number;
    private String phone;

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

    public String getNewtime() {
        return newtime;
    }

    public void setNewtime(String newtime) {
        this.newtime = newtime;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getData() {
        Gson gson =new Gson();
        return gson.toJson(this);
    }

    /**
     * Returned verbatim for every instance, trailing 3 included.
     */
    @Override
    public String getMethod() {
        return "ppayrcvlist3";
    }

    @Override
    public String getMoblie() {
        return getPhone();
    }

    /**
     * Always 1.
     */
    @Override
    public int getCount() {
        return 1;
    }
}
