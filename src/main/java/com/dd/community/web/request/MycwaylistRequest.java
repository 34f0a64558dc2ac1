/*
 * Carries the community code, update time, page size and phone for the mycwaylist call. getData
 * turns the fields set at that moment into JSON with Gson, and getMoblie returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class MycwaylistRequest extends WebRequest {
    /**社区编号*/
    private String commcode;
    /**更新时间*/
    private String newtime;
    /**每页数量*/
    private String number;
    /**
     * Used twice: it is written into the JSON body and returned by getMoblie.
     */
    private String phone;

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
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
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "mycwaylist";
    }

    @Override
    public String getMoblie() {
        return getPhone();
    }

    /**
     * Fixed at 1; it is not derived from number.
     */
    @Override
    public int getCount() {
        return 1;
    }
}
