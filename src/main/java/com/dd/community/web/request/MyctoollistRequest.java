/*
 * Carries the community code, phone, update time and page size for the myctoollist call. getData
 * serializes the fields set at that moment into JSON with Gson, and getMoblie returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class MyctoollistRequest extends WebRequest {
    /**社区编号*/
    private String commcode;
    /**用户手机号*/
    private String phone;
    /**更新时间*/
    private String newtime;
    /**每页数量*/
    private String number;

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    /**
     * Gson also writes any non-transient instance fields inherited from WebRequest; null values
     * are skipped.
     */
    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "myctoollist";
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
